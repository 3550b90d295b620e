// Stand-in for Firebase's FirebaseTooManyRequestsException (com.google.firebase:firebase-common),
// not the real library: no registry here serves Firebase. Real class name and constructor.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {

    public FirebaseTooManyRequestsException(String detailMessage) {
        super(detailMessage);
    }
}
