// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not served here: one
// autocomplete row (the stand-in client never answers with one).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract SpannableString getFullText(CharacterStyle matchStyle);
}
