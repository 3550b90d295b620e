// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real service:
// no registry here serves Firebase and no sign-in server can be reached. Real class and member names.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Only two members here; Firebase's FirebaseUser also has getUid, getPhoneNumber and many more.
 */
public abstract class FirebaseUser {

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract String getDisplayName();
}
