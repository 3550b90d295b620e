/*
 * Runs a ZXing camera scanner that reads one barcode, hands its text back through the static
 * scanResult field and then closes. onCreate inflates the layout, sets up the toolbar and calls
 * startCameraScan. That method either starts the camera with this activity as result handler or
 * requests the camera permission under code 300, and onRequestPermissionsResult repeats the same
 * start steps once it is granted. handleResult beeps, stores the text and finishes, while back and
 * the toolbar home button set scanResult to null, so null marks a cancelled scan. onPause stops
 * the camera and onResume restarts it only if permission was held at pause time.
 */
package sydevik.drim2.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.device.AppUtils;
import app.device.PermissionHelper;
import app.helper.AppHelper;

import sydevik.drim2.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.google.zxing.Result;

public class BarCode extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Looked up in onCreate; startCameraScan and the permission callback inflate the layout and
     * look it up again only when it is still null.
     */
    private ZXingScannerView scannerView;

    /**
     * Static, so the decoded text outlives this activity and can be read by other classes after
     * finish; it holds the last scan, or null after back or home.
     */
    public static String scanResult;
    private final int defaultFlashFlag = 0;
    /**
     * Id of the flash menu item; being a compile-time constant, it can serve as a case label in
     * onOptionsItemSelected.
     */
    private final int flashMenuId = 1;
    /**
     * Set in onPause to whether the camera permission was held; onResume reads it, then resets it
     * to false.
     */
    private boolean cameraPaused;
    ActionBar actionBar;
    /**
     * Created in onCreate from the raw barcode sound and started once per decoded result.
     */
    MediaPlayer beepPlayer;
    private Toolbar toolbar;

    /**
     * Starts scanning if the camera permission is already held; otherwise asks for it, and the
     * answer arrives in onRequestPermissionsResult under the same request code.
     */
    private void startCameraScan() {
        try {
            if (PermissionHelper.hasCameraPermission()) {
                if (scannerView == null) {
                    setContentView(R.layout.activity_barcode);
                    scannerView = (ZXingScannerView) findViewById(R.id.zxview);
                }
                // The handler is attached before startCamera so every decode is delivered to
                // handleResult.
                scannerView.setResultHandler(this);
                scannerView.startCamera();

            } else {
                // Runtime permission requests exist only from API 23; on older versions only a
                // toast is shown and the activity stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        // Both branches issue the same request; code 300 is the case that
                        // onRequestPermissionsResult handles.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 300);

                    } else {
                        try {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 300);

                        } catch (Exception e) {
                            Toast.makeText(this, "يرجى تشغيل أذونات الكاميرا يدويا من معلومات التطبيق في الإعدادات  "
                                    , Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                } else {
                    Toast.makeText(this, "يرجى تشغيل أذونات الكاميرا يدويا من معلومات التطبيق في الإعدادات 2 "
                            , Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(BarCode.this, " RequestPermission " + e.getMessage(), Toast.LENGTH_LONG).show();

        }

    }


    @Override
    public void handleResult(Result rawResult) {
        beepPlayer.start();
        // Stored before finish so the caller can read it once this activity is gone.
        scanResult = rawResult.getText();
        finish();
    }

    @Override
    public void onBackPressed() {
        try {
            // Clears any earlier result so that leaving with back reads as no scan.
            scanResult = null;
            finish();
        } catch (Exception exc) {
            Toast.makeText(this, "on Back Pressed ex" + exc.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout must be set before the scanner view and toolbar can be found.
        setContentView(R.layout.activity_barcode);

        scannerView = (ZXingScannerView) findViewById(R.id.zxview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run first, or getSupportActionBar below has no toolbar to
        // return.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, where it is treated
        // like back.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getString(R.string.acty_BarCode));
        actionBar.setSubtitle(getString(R.string.acty_BarCode_sub_tit));
        AppUtils.setNavigationBarColor(this, Color.TRANSPARENT);

        startCameraScan();
        beepPlayer = MediaPlayer.create(getApplicationContext(), R.raw.barcode);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Added in code with flashMenuId; the initial title is the "open flash" text that
        // onOptionsItemSelected compares against to flip the label.
        MenuItem flashMenuItem = menu.add(Menu.NONE, flashMenuId, Menu.NONE, "فتح الفلاش");
        flashMenuItem.setIcon(R.drawable.ic_flash_on_black_24dp);
        flashMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera when the activity is torn down.
        scannerView.stopCamera();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case flashMenuId:
                // The item title tracks the current flash state
                if (menuItem.getTitle().equals("فتح الفلاش")) {
                    menuItem.setTitle("إغلاق الفلاش");
                    menuItem.setIcon(R.drawable.ic_flash_off_black_24dp);

                } else if (menuItem.getTitle().equals("إغلاق الفلاش")) {
                    menuItem.setTitle("فتح الفلاش");
                    menuItem.setIcon(R.drawable.ic_flash_on_black_24dp);
                }
                // The torch is toggled whatever the title was; only the label and icon depend on
                // the comparison.
                scannerView.toggleFlash();
                break;

            // Same as back: clears scanResult and closes.
            case android.R.id.home:
                try {
                    scanResult = null;
                    finish();
                } catch (Exception exc) {
                    Toast.makeText(this, "onBackPressed ex" + exc.getMessage(), Toast.LENGTH_SHORT).show();
                }

                break;
        }
        // Both handled cases still return the superclass result.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            switch (requestCode) {
                case 300:
                    // An empty grantResults array means the request was interrupted; only a toast
                    // is shown.
                    if (grantResults.length > 0) {
                        // Only the first entry is checked, because each request asks for the
                        // camera alone.
                        boolean cameraPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                        if (cameraPermission) {
                            // Same start steps as startCameraScan, now that the permission is
                            // granted.
                            if (scannerView == null) {
                                setContentView(R.layout.activity_barcode);
                                scannerView = (ZXingScannerView) findViewById(R.id.zxview);
                            }
                            scannerView.setResultHandler(this);
                            scannerView.startCamera();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // True when the user denied without choosing "don't ask again";
                                // the dialog's OK then asks again under code 300, which brings
                                // control back here.
                                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                    showPermissionDialog(BarCode.this, "يتطلب ضرورة سماح الوصول للكاميرا",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 300);

                                                }
                                            });

                                } else {
                                    // A permanent denial shows a toast, opens this app's settings
                                    // screen and closes the scanner.
                                    Toast.makeText(this,
                                            "يرجى تشغيل أذونات الكاميرا يدويا من معلومات التطبيق في الإعدادات  "
                                            , Toast.LENGTH_LONG).show();
                                    AppHelper.openAppSettings(BarCode.this);
                                    finish();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, "يرجى تشغيل أذونات الكاميرا يدويا من معلومات التطبيق في الإعدادات 3 "
                                , Toast.LENGTH_LONG).show();
                    }
                    break;
                // Any request code other than 300 only shows a denial toast.
                default:
                    Toast.makeText(this, "PERMISSIONS Deny", Toast.LENGTH_LONG).show();

                    break;
            }
        }catch (Exception e) {
            Toast.makeText(BarCode.this, " RequestPermissionsResult " + e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * OK runs the caller's listener; Cancel finishes the activity, leaving the scanner without a
     * camera.
     */
    public void showPermissionDialog(Context ctx, String msg, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(ctx)
                .setMessage(msg)
                .setPositiveButton("Ok", okListener)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded before stopping, so onResume restarts the camera only when the permission was
        // held at pause time.
        cameraPaused = PermissionHelper.hasCameraPermission();
        scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared at once so each pause leads to at most one restart, and the handler
        // is set again before startCamera.
        if (cameraPaused) {
            cameraPaused = false;
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }
}
