// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real service:
// no registry here serves Firebase and no sign-in server can be reached. Real class and member names.
package com.google.firebase.auth;

/**
 * Offers only getSmsCode, and verificationId is never read; Firebase's credential also answers
 * getProvider and getSignInMethod.
 */
public class PhoneAuthCredential extends AuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
