/*
 * Wraps a plain Dialog holding an animated indicator and a message line. The constructor builds it
 * at once, and then show, hide, setMessage and dismiss drive it. Each operation catches its own
 * exceptions and logs or ignores them, so after a failed build later calls do nothing beyond
 * logging.
 */
package app.payment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;

import app.helper.UiUtils;
import app.helper.AppHelper;

public class LoadingDialog {

    /**
     * Only dismiss() sets this; hide() and a user cancel leave it false, and nothing resets it.
     */
    private boolean dismissed = false;

    private Dialog progressDialog;
    AVLoadingIndicatorView loadingIndicator;
    private TextView messageView;
    /**
     * Refers to the same object as progressDialog once initDialog gets that far; the public
     * methods act through this reference.
     */
    private Dialog activeDialog;
    private AppCompatActivity context;
    private boolean cancelable;

    public LoadingDialog(AppCompatActivity context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        initDialog();
    }

    /**
     * The cancelable flag governs both the back key and taps outside. Any failure is logged, and
     * fields not yet assigned stay null.
     */
    private LoadingDialog initDialog() {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            
            LayoutInflater inflater = context.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressbar, null);
            progressDialog.setContentView(dialogView);

            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);

            loadingIndicator = (AVLoadingIndicatorView) progressDialog.findViewById(R.id.progress_prg);
            // The indicator style is chosen by name, and the message line starts empty until
            // setMessage.
            loadingIndicator.setIndicator("BallBeatIndicator");
            messageView = (TextView) progressDialog.findViewById(R.id.txt_progress);
            messageView.setText("");

            activeDialog = progressDialog;

            if (progressDialog.getWindow() != null) {
                // Dialog size
                progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 120));

                // change animation
                progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                // Transparent background
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex initDialog : " + ex.getMessage(), 1);
        }
        return this;
    }

    public void hide() {
        try {
            // hide() keeps the dialog for a later show(), unlike dismiss().
            if (activeDialog.isShowing()) {
                activeDialog.hide();
            }
        } catch (Exception e) {
            AppHelper.logError("Ex Hide : " + e.getMessage(), 1);
        }
    }

    public void show() {
        try {
            if (activeDialog != null) {
                activeDialog.show();
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex Show : " + ex.getMessage(), 1);
        }
    }

    public void dismiss() {
        try {
            // The flag is set first, so it reads true even if dismissing then fails.
            dismissed = true;
            if(activeDialog != null)
                activeDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
    
    public void setMessage(String message) {
        try {
            messageView.setText(message);
        } catch (Exception ex) {
            AppHelper.logError("Ex setText : " + ex.getMessage(), 1);
        }
    }

    /**
     * Equivalent to the constructor, offered as a static factory.
     */
    public static LoadingDialog create(AppCompatActivity context, boolean cancelable) {
        return new LoadingDialog(context, cancelable);
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
