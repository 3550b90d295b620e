// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), not the
// real service: no push server can be reached here, so nothing calls these methods on its own. The
// app's subclass keeps the real callback names; a test can hand it a RemoteMessage directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }

    /**
     * Returns null, so nothing can bind to this service, while Firebase's service returns its own
     * binder from its final onBind.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
