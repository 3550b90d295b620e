// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real service:
// no registry here serves Firebase and no sign-in server can be reached. Real class and member names.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Extends FirebaseException directly and has no getErrorCode, unlike Firebase, where it extends
 * FirebaseAuthException, which gives the code.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }
}
