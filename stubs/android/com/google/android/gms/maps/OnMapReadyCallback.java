// Stand-in for Google Maps SDK (play-services-maps), which is not served here: the callback MapsActivity implements.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
