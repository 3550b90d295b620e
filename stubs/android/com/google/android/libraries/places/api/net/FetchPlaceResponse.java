// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not served here: place details
// (the stand-in client never answers with one).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public abstract class FetchPlaceResponse {
    public abstract Place getPlace();
}
