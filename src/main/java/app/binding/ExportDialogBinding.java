/*
 * Gives typed access to the views of the dialog_message_export layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind, which looks up six required
 * views in a fixed order and returns an instance holding them, or throws a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class ExportDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names drop the dialog_ prefix of their ids: cancelButton, excelButton and pdfButton
     * come from dialog_btn_cancel, dialog_btn_excel and dialog_btn_pdf, image from dialog_img,
     * message from dialog_message and title from dialog_title.
     */
    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton excelButton;

    @NonNull
    public final AppCompatButton pdfButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    private ExportDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatButton excelButton,
            @NonNull AppCompatButton pdfButton,
            @NonNull ImageView image,
            @NonNull TextView message,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.excelButton = excelButton;
        this.pdfButton = pdfButton;
        this.image = image;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExportDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent is passed only so the inflater can build layout params for the root; adding it is
        // left to the next step.
        View root = inflater.inflate(R.layout.dialog_message_export, parent, false);
        // When attachToParent is true, parent must be non-null; bind runs afterwards, so a missing
        // view throws with root already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExportDialogBinding bind(
            @NonNull View rootView
    ) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookup order decides which id is reported when more than one is absent: the cancel
            // button is checked first.
            id = R.id.dialog_btn_cancel;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_btn_excel;
            AppCompatButton excelButton = ViewBindings.findChildViewById(rootView, id);
            if (excelButton == null) {
                break missingId;
            }

            id = R.id.dialog_btn_pdf;
            AppCompatButton pdfButton = ViewBindings.findChildViewById(rootView, id);
            if (pdfButton == null) {
                break missingId;
            }

            id = R.id.dialog_img;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.dialog_message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all six lookups pass; another root class
            // fails with ClassCastException.
            return new ExportDialogBinding((LinearLayout) rootView, cancelButton, excelButton,
                    pdfButton, image, message, title);
        }
        // id still holds the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
