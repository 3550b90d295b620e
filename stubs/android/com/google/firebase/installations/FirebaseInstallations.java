// Stand-in for Firebase Installations (firebase-installations, used by Firebase Cloud Messaging),
// not the real service. delete() drops this device's installation, and with it the push token the
// FirebaseMessaging stand-in keeps, then completes successfully.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Only delete is offered here; Firebase's FirebaseInstallations also has getId and getToken.
 */
public class FirebaseInstallations {

    private static FirebaseInstallations instance;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public Task<Void> delete() {
        return FirebaseMessaging.getInstance().deleteToken();
    }
}
