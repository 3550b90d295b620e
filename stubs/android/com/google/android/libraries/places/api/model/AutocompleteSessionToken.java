// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not served here: groups
// autocomplete queries into one session.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        // Each token here is an empty object with nothing inside, unlike the Places SDK, where
        // newInstance gives every token its own random UUID.
        return new AutocompleteSessionToken();
    }
}
