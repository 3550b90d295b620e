// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real service:
// no registry here serves Firebase and no sign-in server can be reached. Real class and member names.
// Nobody is ever signed in: getCurrentUser() is null and signInWithCredential fails with a
// FirebaseException saying phone sign-in is not available here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    static final String NOT_AVAILABLE = "Firebase phone sign-in is not available here";

    private static FirebaseAuth instance;

    private String languageCode;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseException(NOT_AVAILABLE));
    }

    /**
     * The code is only stored and nothing reads it, while Firebase uses it as the language of the
     * SMS and emails it sends.
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Does nothing, since nobody is ever signed in; Firebase's signOut clears the current user.
     */
    public void signOut() {
    }
}
