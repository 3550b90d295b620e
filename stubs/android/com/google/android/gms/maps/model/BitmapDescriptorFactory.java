// Stand-in for Google Maps SDK (play-services-maps), which is not served here: default marker icons by hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** The real default marker is red, hue 0. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0.0f);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
