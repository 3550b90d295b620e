// Stand-in for Google Maps SDK (play-services-maps), which is not served here: a marker kept in memory, not drawn.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /**
     * This only sets a flag, and nothing is drawn.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
