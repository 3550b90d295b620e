/*
 * A stateless wrapper over FingerprintManagerCompat. The three availability methods all return the
 * same test, that hardware is present and at least one finger is enrolled. authenticate starts a
 * scan through the compat manager.
 */
package security;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Fingerprint unlock support for the lock screens: whether the device has a sensor with at least
 * one enrolled finger, and starting a scan.
 */
public class FingerprintChecker {

    public boolean isFingerprintAvailable(Context context) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public boolean isAvailable(Context context) {
        return isFingerprintAvailable(context);
    }

    public boolean isSupported(Context context) {
        return isFingerprintAvailable(context);
    }

    /** Starts a scan; the result goes to callback, and cancelling the signal stops it. */
    public void authenticate(Context context, CancellationSignal signal,
                             FingerprintManagerCompat.AuthenticationCallback callback) {
        // No crypto object, no flags and no handler are passed, so the scan is not bound to a key
        // and callbacks use the manager's default handler.
        FingerprintManagerCompat.from(context).authenticate(null, 0, signal, callback, null);
    }
}
