// Stand-in for Google Maps SDK (play-services-maps), which is not served here: what a marker is made from.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    boolean visible = true;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
