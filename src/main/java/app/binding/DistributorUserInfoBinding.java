/*
 * Wraps the views of the distributor user info layout in one object whose view fields are all
 * checked to be present. inflate builds the view tree from fragment_distributor_user_info and
 * hands its root to bind. bind looks up each child view by id in a fixed order and, only when
 * every one is found, passes them with the root to the private constructor. Callers keep the
 * binding and reach views through its public final fields and getRoot. There is no shared mutable
 * state, and the constructor is called only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

/**
 * Instances come only from bind, so every public field below is non-null once a binding exists;
 * the fields are final and never reassigned.
 */
public final class DistributorUserInfoBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
     * is given to CoordinatorLayout before storing it.
     */
    private final CoordinatorLayout rootView;

    public final ImageButton btnCollapse;

    public final TextInputLayout layoutAutoUserlogname;

    public final LinearLayout lylAccountsInfo;

    public final LinearLayout lylBtn;

    public final LinearLayout lylContentMore;

    public final LinearLayout lylPersonalInfo;

    public final AppCompatAutoCompleteTextView txtAutoUserlogname;

    public final AppCompatTextView txtBalance;

    public final AppCompatTextView txtCredit;

    public final AppCompatTextView txtDateOfJoin;

    public final AppCompatTextView txtDebit;

    public final AppCompatTextView txtFullName;

    public final AppCompatTextView txtLastLog;

    public final AppCompatTextView txtLastOps;

    public final AppCompatTextView txtPayAmount;

    public final AppCompatTextView txtTypeUser;

    public final AppCompatTextView txtUserLogName;

    public final AppCompatTextView txtUserStatus;

    /**
     * Only stores references and does no lookup or validation, so it relies on bind having checked
     * every argument for null first.
     */
    private DistributorUserInfoBinding(CoordinatorLayout rootView, ImageButton btnCollapse,
            TextInputLayout layoutAutoUserlogname, LinearLayout lylAccountsInfo, LinearLayout lylBtn,
            LinearLayout lylContentMore, LinearLayout lylPersonalInfo,
            AppCompatAutoCompleteTextView txtAutoUserlogname, AppCompatTextView txtBalance,
            AppCompatTextView txtCredit, AppCompatTextView txtDateOfJoin, AppCompatTextView txtDebit,
            AppCompatTextView txtFullName, AppCompatTextView txtLastLog, AppCompatTextView txtLastOps,
            AppCompatTextView txtPayAmount, AppCompatTextView txtTypeUser, AppCompatTextView txtUserLogName,
            AppCompatTextView txtUserStatus) {
        this.rootView = rootView;
        this.btnCollapse = btnCollapse;
        this.layoutAutoUserlogname = layoutAutoUserlogname;
        this.lylAccountsInfo = lylAccountsInfo;
        this.lylBtn = lylBtn;
        this.lylContentMore = lylContentMore;
        this.lylPersonalInfo = lylPersonalInfo;
        this.txtAutoUserlogname = txtAutoUserlogname;
        this.txtBalance = txtBalance;
        this.txtCredit = txtCredit;
        this.txtDateOfJoin = txtDateOfJoin;
        this.txtDebit = txtDebit;
        this.txtFullName = txtFullName;
        this.txtLastLog = txtLastLog;
        this.txtLastOps = txtLastOps;
        this.txtPayAmount = txtPayAmount;
        this.txtTypeUser = txtTypeUser;
        this.txtUserLogName = txtUserLogName;
        this.txtUserStatus = txtUserStatus;
    }

    /**
     * Returns the same view that was passed to bind, whether it came from inflate or was supplied
     * directly by a caller.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the new view is
     * then added to it directly.
     */
    public static DistributorUserInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout parameters, and
        // it makes the inflater return the new root rather than the parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_distributor_user_info, parent, false);
        if (attachToParent) {
            // Attaching after inflation gives the same result as attaching during it, but root
            // keeps pointing at the inflated view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not only one from inflate; that view must be a
     * CoordinatorLayout and must contain every id checked below, or the call throws.
     */
    public static DistributorUserInfoBinding bind(View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // The labeled block gives failures a single exit. Any null lookup breaks out to the code
        // after the block, while full success returns from inside it, so that code runs only on
        // failure.
        missingId: {
            // Setting id before each lookup lets the error path name the exact view. The ids are
            // checked one at a time in this order, so only the first missing one is reported even
            // when several are absent.
            id = R.id.btn_collapse;
            ImageButton btnCollapse = ViewBindings.findChildViewById(rootView, id);
            if (btnCollapse == null) {
                break missingId;
            }

            id = R.id.layout_auto_userlogname;
            TextInputLayout layoutAutoUserlogname = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoUserlogname == null) {
                break missingId;
            }

            id = R.id.lyl_accounts_info;
            LinearLayout lylAccountsInfo = ViewBindings.findChildViewById(rootView, id);
            if (lylAccountsInfo == null) {
                break missingId;
            }

            id = R.id.lyl_btn;
            LinearLayout lylBtn = ViewBindings.findChildViewById(rootView, id);
            if (lylBtn == null) {
                break missingId;
            }

            id = R.id.lyl_content_more;
            LinearLayout lylContentMore = ViewBindings.findChildViewById(rootView, id);
            if (lylContentMore == null) {
                break missingId;
            }

            id = R.id.lyl_personal_info;
            LinearLayout lylPersonalInfo = ViewBindings.findChildViewById(rootView, id);
            if (lylPersonalInfo == null) {
                break missingId;
            }

            id = R.id.txt_auto_userlogname;
            AppCompatAutoCompleteTextView txtAutoUserlogname = ViewBindings.findChildViewById(rootView, id);
            if (txtAutoUserlogname == null) {
                break missingId;
            }

            id = R.id.txt_balance;
            AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtBalance == null) {
                break missingId;
            }

            id = R.id.txt_credit;
            AppCompatTextView txtCredit = ViewBindings.findChildViewById(rootView, id);
            if (txtCredit == null) {
                break missingId;
            }

            id = R.id.txt_date_of_join;
            AppCompatTextView txtDateOfJoin = ViewBindings.findChildViewById(rootView, id);
            if (txtDateOfJoin == null) {
                break missingId;
            }

            id = R.id.txt_debit;
            AppCompatTextView txtDebit = ViewBindings.findChildViewById(rootView, id);
            if (txtDebit == null) {
                break missingId;
            }

            id = R.id.txtFullName;
            AppCompatTextView txtFullName = ViewBindings.findChildViewById(rootView, id);
            if (txtFullName == null) {
                break missingId;
            }

            id = R.id.txtLastLog;
            AppCompatTextView txtLastLog = ViewBindings.findChildViewById(rootView, id);
            if (txtLastLog == null) {
                break missingId;
            }

            id = R.id.txt_last_ops;
            AppCompatTextView txtLastOps = ViewBindings.findChildViewById(rootView, id);
            if (txtLastOps == null) {
                break missingId;
            }

            id = R.id.txt_pay_amount;
            AppCompatTextView txtPayAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtPayAmount == null) {
                break missingId;
            }

            id = R.id.txt_type_user;
            AppCompatTextView txtTypeUser = ViewBindings.findChildViewById(rootView, id);
            if (txtTypeUser == null) {
                break missingId;
            }

            id = R.id.txtUserLogName;
            AppCompatTextView txtUserLogName = ViewBindings.findChildViewById(rootView, id);
            if (txtUserLogName == null) {
                break missingId;
            }

            id = R.id.txtUserStatus;
            AppCompatTextView txtUserStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtUserStatus == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root of another type fails here
            // with ClassCastException rather than with the missing-view message.
            return new DistributorUserInfoBinding((CoordinatorLayout) rootView, btnCollapse,
                    layoutAutoUserlogname, lylAccountsInfo, lylBtn, lylContentMore, lylPersonalInfo,
                    txtAutoUserlogname, txtBalance, txtCredit, txtDateOfJoin, txtDebit, txtFullName,
                    txtLastLog, txtLastOps, txtPayAmount, txtTypeUser, txtUserLogName,
                    txtUserStatus);
        }
        // For example, if txt_credit is absent, id still holds R.id.txt_credit at this point and
        // getResourceName yields a string of the form package:id/txt_credit.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
