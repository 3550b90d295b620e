/*
 * Holds typed references to a FrameLayout form of five text input layouts, four edit fields, four
 * text views, an auto-complete field and two buttons. inflate loads the layout detached and
 * attaches it to parent only when asked, then calls bind. bind checks sixteen ids in a fixed order
 * and either builds the immutable holder or throws with the resource name of the first missing
 * one. Every public field is therefore non-null for as long as an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

public final class TransferBinding {
    /**
     * Root of the bound tree, the exact view given to bind cast to FrameLayout, exposed only
     * through getRoot.
     */
    private final FrameLayout rootView;

    public final ImageButton btnImport;

    public final AppCompatButton btnSave;

    /**
     * Each TextInputLayout is looked up by its own id, separately from the EditText fields, so the
     * wrapper and the edit field are two independent references the caller must pair up.
     */
    public final TextInputLayout layoutTxtAmount;

    public final TextInputLayout layoutTxtFullname;

    public final TextInputLayout layoutTxtNum;

    public final TextInputLayout layoutTxtPassword;

    public final TextInputLayout layoutTxtTransferNote;

    public final EditText txtAmount;

    public final TextView txtAmountWord;

    public final EditText txtFullname;

    public final TextView txtMyUserLogName;

    public final TextView txtNote;

    /**
     * Typed as an auto-complete text view rather than a plain EditText, so it can take an adapter
     * of suggestions as well as typed input.
     */
    public final AppCompatAutoCompleteTextView txtNum;

    public final EditText txtPassword;

    public final TextView txtResult;

    public final EditText txtTransferNote;

    /**
     * Private, so only bind constructs it. Parameters share types heavily (five TextInputLayout,
     * four EditText, four TextView), so reordering the arguments would compile yet silently swap
     * views between fields.
     */
    private TransferBinding(FrameLayout rootView, ImageButton btnImport, AppCompatButton btnSave,
            TextInputLayout layoutTxtAmount, TextInputLayout layoutTxtFullname,
            TextInputLayout layoutTxtNum, TextInputLayout layoutTxtPassword,
            TextInputLayout layoutTxtTransferNote, EditText txtAmount, TextView txtAmountWord,
            EditText txtFullname, TextView txtMyUserLogName, TextView txtNote,
            AppCompatAutoCompleteTextView txtNum, EditText txtPassword, TextView txtResult,
            EditText txtTransferNote) {
        this.rootView = rootView;
        this.btnImport = btnImport;
        this.btnSave = btnSave;
        this.layoutTxtAmount = layoutTxtAmount;
        this.layoutTxtFullname = layoutTxtFullname;
        this.layoutTxtNum = layoutTxtNum;
        this.layoutTxtPassword = layoutTxtPassword;
        this.layoutTxtTransferNote = layoutTxtTransferNote;
        this.txtAmount = txtAmount;
        this.txtAmountWord = txtAmountWord;
        this.txtFullname = txtFullname;
        this.txtMyUserLogName = txtMyUserLogName;
        this.txtNote = txtNote;
        this.txtNum = txtNum;
        this.txtPassword = txtPassword;
        this.txtResult = txtResult;
        this.txtTransferNote = txtTransferNote;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument overload exists. Passing a null parent with attachToParent false
     * yields a detached root without parent layout parameters.
     */
    public static TransferBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false, so the inflater returns the layout root
        // itself rather than parent; bind needs that root. Attaching, if requested, happens on the
        // next lines.
        View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout containing all sixteen ids. A root of another type fails only
     * at the final cast, after every lookup has passed.
     */
    public static TransferBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are checked in the listed order and the first null stops the rest. For example, with
        // btn_save and txt_result both missing, id still holds R.id.btn_save at the break, and
        // txt_result is never searched.
        missingId: {
            id = R.id.btn_import;
            ImageButton btnImport = ViewBindings.findChildViewById(rootView, id);
            if (btnImport == null) {
                break missingId;
            }

            id = R.id.btn_save;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.layout_txt_amount;
            TextInputLayout layoutTxtAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutTxtAmount == null) {
                break missingId;
            }

            id = R.id.layout_txt_fullname;
            TextInputLayout layoutTxtFullname = ViewBindings.findChildViewById(rootView, id);
            if (layoutTxtFullname == null) {
                break missingId;
            }

            id = R.id.layout_txt_num;
            TextInputLayout layoutTxtNum = ViewBindings.findChildViewById(rootView, id);
            if (layoutTxtNum == null) {
                break missingId;
            }

            id = R.id.layout_txt_password;
            TextInputLayout layoutTxtPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutTxtPassword == null) {
                break missingId;
            }

            id = R.id.layout_txt_transfer_note;
            TextInputLayout layoutTxtTransferNote = ViewBindings.findChildViewById(rootView, id);
            if (layoutTxtTransferNote == null) {
                break missingId;
            }

            id = R.id.txt_amount;
            EditText txtAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txt_amount_word;
            TextView txtAmountWord = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountWord == null) {
                break missingId;
            }

            id = R.id.txt_fullname;
            EditText txtFullname = ViewBindings.findChildViewById(rootView, id);
            if (txtFullname == null) {
                break missingId;
            }

            id = R.id.txt_my_user_log_name;
            TextView txtMyUserLogName = ViewBindings.findChildViewById(rootView, id);
            if (txtMyUserLogName == null) {
                break missingId;
            }

            id = R.id.txt_note;
            TextView txtNote = ViewBindings.findChildViewById(rootView, id);
            if (txtNote == null) {
                break missingId;
            }

            id = R.id.txt_num;
            AppCompatAutoCompleteTextView txtNum = ViewBindings.findChildViewById(rootView, id);
            if (txtNum == null) {
                break missingId;
            }

            id = R.id.txt_password;
            EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            id = R.id.txt_result;
            TextView txtResult = ViewBindings.findChildViewById(rootView, id);
            if (txtResult == null) {
                break missingId;
            }

            id = R.id.txt_transfer_note;
            EditText txtTransferNote = ViewBindings.findChildViewById(rootView, id);
            if (txtTransferNote == null) {
                break missingId;
            }

            // Reached only after all sixteen checks passed. The cast root and the views go in
            // constructor order, which matches the lookup order above.
            return new TransferBinding((FrameLayout) rootView, btnImport, btnSave, layoutTxtAmount, layoutTxtFullname, layoutTxtNum, layoutTxtPassword, layoutTxtTransferNote, txtAmount, txtAmountWord, txtFullname, txtMyUserLogName, txtNote, txtNum, txtPassword, txtResult, txtTransferNote);
        }
        // Resolves the failing numeric id to its package:id/entry name for the message. An id
        // unknown to these resources makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets this NullPointerException with the resolved name, never a partially
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
