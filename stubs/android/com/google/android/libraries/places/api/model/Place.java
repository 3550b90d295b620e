// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not served here: a place
// (the stand-in client never answers with one).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    /**
     * Only LAT_LNG is defined here; the Places SDK's Place.Field also has ID, NAME, ADDRESS and
     * many more.
     */
    public enum Field {
        LAT_LNG
    }

    public abstract String getId();

    public abstract LatLng getLatLng();
}
