/*
 * Shows a one-button alert as a DialogFragment. newInstance packs the title, message, button text,
 * an icon code and a colour resource into the arguments Bundle, and keeps the click listener in a
 * field. onCreateView inflates the layout and wires the OK button. onViewCreated fills the views
 * from the Bundle and animates the icon in, and onStart sizes the window to 85% of the screen
 * width and 65% of its height. Pressing OK hides the keyboard, dismisses the dialog and then calls
 * the listener.
 */
package app.payment;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.fragment.app.DialogFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import sydevik.drim2.R;

import androidx.appcompat.content.res.AppCompatResources;

import app.helper.AppHelper;

public class AlertDialogHelper extends DialogFragment {
    /**
     * Codes for the imageResId argument, not drawable ids; any other value shows the default icon.
     */
    public final static int SUCCESSS = 1;
    public final static int ERROR = 2;

    ImageView iconView;
    TextView titleView;
    TextView messageView;
    AppCompatButton okButton;

    public interface DialogClickListener {
        void onConfirm();
    }

    /**
     * Held only in this field, not the Bundle, so an instance rebuilt through the empty
     * constructor has no listener and OK just dismisses.
     */
    private DialogClickListener listener;

    /**
     * The framework recreates fragments through this constructor; display state then comes back
     * from getArguments().
     */
    public AlertDialogHelper() {
    }

    public static AlertDialogHelper newInstance(String title, String message, String buttonText, int imageResId, int colorResId,
                                                DialogClickListener listener) {
        AlertDialogHelper dialogFragment = new AlertDialogHelper();
        dialogFragment.listener = listener;

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        args.putString("ARG_MESSAGE", message);
        args.putString("ARG_BUTTON_TEXT", buttonText);
        args.putInt("ARG_IMAGE_RESOURCE_ID", imageResId);
        args.putInt("ARG_COLOR_RESOURCE_ID", colorResId);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    /**
     * Example: a 1080x1920 display with percent 0.85 gives a 918x1248 window. Any failure, such as
     * no dialog yet, is swallowed and leaves the default size.
     */
    private void resizeWindow(double percent) {
        try {
            Window window = getDialog().getWindow();
            Point size = new Point();
            if (window == null)
                return;
            window.getWindowManager().getDefaultDisplay().getSize(size);
            int screenWidth = size.x;
            int height = size.y;
            int width = (int) (screenWidth * percent);
            window.setLayout(width, percentOfHeight(65, height));
            window.setGravity(Gravity.CENTER);
        } catch (Exception ex) {
        }
    }

    public void dismissDialog() {
        // Skips dismissing when the dialog is absent or already closed.
        if(getDialog() != null && getDialog().isShowing()) {
            hideKeyboard();
            getDialog().dismiss();
        }
    }

    protected void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Uses the activity content view's window token; when the fragment is detached the
            // resulting exception is ignored.
            inputMethodManager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, which is why it happens
        // here before the view is returned.
        Window window = getDialog().getWindow();
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(this.getLayoutId(), container, false);
        iconView = view.findViewById(R.id.dlg_one_button_iv_icon);
        titleView = view.findViewById(R.id.dlg_one_button_tv_title);
        messageView = view.findViewById(R.id.dlg_one_button_tv_message);
        okButton = view.findViewById(R.id.dlg_one_button_btn_ok);

        okButton.setOnClickListener(okClickListener);
        // Taps outside no longer close the dialog, leaving OK as the path that reaches the
        // listener.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismisses first, so the listener runs after the dialog is closed.
            dismissDialog();
            if (listener != null) listener.onConfirm();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        resizeWindow(0.85);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            String title = getArguments().getString("ARG_TITLE");
            String message = getArguments().getString("ARG_MESSAGE");
            String buttonText = getArguments().getString("ARG_BUTTON_TEXT");
            int imageResId = getArguments().getInt("ARG_IMAGE_RESOURCE_ID");
            int colorId = getArguments().getInt("ARG_COLOR_RESOURCE_ID");

            titleView.setText(title);
            // colorId is a colour resource id, resolved to an actual colour here.
            titleView.setTextColor(getResources().getColor(colorId));

            AppHelper.setHtmlText(messageView, message);
            okButton.setText(buttonText);

            Drawable iconDrawable;

            // Picks the icon from the SUCCESSS/ERROR code rather than from a drawable id.
            if (imageResId == SUCCESSS) {
                iconDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_checked);
            } else if (imageResId == ERROR) {
                iconDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close);
            } else {
                iconDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.referch_icon);
            }

            // The icon starts hidden and is revealed 50 ms later with a 500 ms FlipInY animation;
            // errors inside that delayed step are ignored.
            iconView.setVisibility(View.INVISIBLE);
            iconView.setImageDrawable(iconDrawable);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        iconView.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.FlipInY)
                                .duration(500)
                                .playOn(iconView);
                    } catch (Exception ignored) {}
                }
            }, 50);
        } catch (Exception e) {
            // A failure while filling views is logged and leaves the layout's defaults in place.
            AppHelper.logError("Ex " + e.getMessage(), 1);
        }
    }

    private int getLayoutId() {
        return R.layout.dialog_one_button;
    }

    /**
     * Example: percent 65 and height 1920 give 1248; the cast truncates any fraction.
     */
    public int percentOfHeight(float percent, float height) {
        return (int) (height * (percent / 100));
    }

}
