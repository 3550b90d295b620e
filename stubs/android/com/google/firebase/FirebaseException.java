// Stand-in for Firebase's base exception (com.google.firebase:firebase-common), not the real
// library: no registry here serves Firebase. Real class name and constructors.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String detailMessage) {
        // An empty message is accepted here, while Firebase's constructor rejects an empty detail
        // message.
        super(detailMessage);
    }

    public FirebaseException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
