/*
 * Gives typed access to the views of the view_final_report_new layout, whose root must be a
 * CardView. inflate builds that layout and passes its root to bind; bind can also be called on a
 * root inflated elsewhere. bind finds thirty-nine views by id in a fixed order, nesting each
 * lookup inside the success of the one before, and throws naming the first id it cannot find. A
 * returned object therefore has no null view fields. The root appears twice, as the private root
 * behind getRoot and as the public cardView field, both the same CardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

/**
 * Only bind can create instances, because the constructor is private; the fields hold the layout's
 * own view objects, so a value set through one changes what that view shows.
 */
public final class FinalReportBinding {
    /**
     * Held as CardView; bind casts rootView to this type, so binding any other root type fails.
     */
    private final CardView root;

    /**
     * Bound from btn_cancel, the first id bind checks; when it is absent the message names
     * btn_cancel, whatever else is also missing.
     */
    public final ImageButton btnCancel;

    /**
     * Found under btn_print, checked second, immediately after btnCancel succeeds.
     */
    public final ImageButton btnPrint;

    /**
     * Typed as ImageView, so anything at img_company must be an ImageView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    public final ImageView imgCompany;

    /**
     * Bound from lyl_amount, fourth in the lookup order; txtAmount comes from a separate id
     * checked twenty-fourth, so a layout missing both reports lyl_amount.
     */
    public final LinearLayout layoutAmount;

    /**
     * Bound from lyl_balance, fifth; txtBalance is fetched from txt_balance twenty checks later.
     */
    public final LinearLayout layoutBalance;

    /**
     * Found under the lyl_btn id, checked sixth.
     */
    public final LinearLayout layoutButtons;

    /**
     * From lyl_btn_cancel, an id distinct from btn_cancel; both must exist for bind to succeed.
     */
    public final LinearLayout layoutBtnCancel;

    /**
     * From lyl_btn_print, the eighth check, distinct from the btn_print id used by btnPrint.
     */
    public final LinearLayout layoutBtnPrint;

    /**
     * From lyl_code; paired by name with txtCode, but each is fetched on its own and either can be
     * the one reported missing.
     */
    public final LinearLayout layoutCode;

    /**
     * Bound from lyl_count; the text field with a similar name, txtUniteCount, comes from
     * txt_unite_count, the thirty-sixth lookup.
     */
    public final LinearLayout layoutCount;

    /**
     * From lyl_date, the eleventh lookup.
     */
    public final LinearLayout layoutDate;

    /**
     * Declared as HorizontalScrollView though its id, lyl_hor_scroll_btn, shares the lyl_ prefix
     * of the LinearLayout fields; the view at that id must be a HorizontalScrollView, or bind
     * throws ClassCastException.
     */
    public final HorizontalScrollView scrollButtons;

    /**
     * From lyl_info_user_parent, checked thirteenth.
     */
    public final LinearLayout layoutInfoUserParent;

    /**
     * From lyl_note, checked fourteenth.
     */
    public final LinearLayout layoutNote;

    /**
     * From lyl_num; txtNumber and txtNo come from txt_number and txt_no, neither of which is this
     * id.
     */
    public final LinearLayout layoutNum;

    /**
     * From lyl_ops_id, the sixteenth lookup and the last before bind takes cardView from the root.
     */
    public final LinearLayout layoutOpsId;

    /**
     * Not looked up by id: bind assigns rootView itself here, so this is the same object getRoot
     * returns, and it can never be the cause of a missing-view error.
     */
    public final androidx.cardview.widget.CardView cardView;

    /**
     * From lyl_product_name, the first lookup after the root cast.
     */
    public final LinearLayout layoutProductName;

    /**
     * From lyl_ref_id, checked eighteenth.
     */
    public final LinearLayout layoutRefId;

    /**
     * From lyl_services_name, nineteenth; a null result here stops bind before any txt_ id is
     * tried.
     */
    public final LinearLayout layoutServicesName;

    /**
     * From lyl_status, checked twentieth.
     */
    public final LinearLayout layoutStatus;

    /**
     * From lyl_unite_price, twenty-first; txtUnitePrice is fetched from txt_unite_price sixteen
     * checks later.
     */
    public final LinearLayout layoutUnitePrice;

    /**
     * From lyl_userfullname, whose id has no separators although the field name is camel-cased.
     */
    public final LinearLayout layoutUserFullName;

    /**
     * From lyl_userlogname, the twenty-third and last layout lookup; every TextView field below is
     * fetched after it.
     */
    public final LinearLayout layoutUserLogName;

    /**
     * From txt_amount, the first TextView lookup. ElectricityBinding uses the same id name, but
     * the two do not clash, because each bind searches only under its own root.
     */
    public final TextView txtAmount;

    /**
     * From txt_balance; typed as plain TextView, so any TextView subclass at that id is accepted.
     */
    public final TextView txtBalance;

    /**
     * From txt_code, the twenty-sixth check.
     */
    public final TextView txtCode;

    /**
     * From txt_date, checked twenty-seventh.
     */
    public final TextView txtDate;

    /**
     * From txt_no, an id distinct from the txt_number used for txtNumber; both are required.
     */
    public final TextView txtNo;

    /**
     * From txt_note, twenty-ninth; lyl_note is checked fifteen steps earlier.
     */
    public final TextView txtNote;

    /**
     * From txt_number, thirtieth, right after txt_note.
     */
    public final TextView txtNumber;

    /**
     * From txt_opid, while its layout counterpart uses lyl_ops_id; the two spellings differ, and
     * each must match the layout exactly.
     */
    public final TextView txtOpid;

    /**
     * From txt_product_name; like every view field here, it is non-null once bind returns.
     */
    public final TextView txtProductName;

    /**
     * From txt_ref_id, checked thirty-third.
     */
    public final TextView txtRefId;

    /**
     * From txt_services_name, checked thirty-fourth, after txt_ref_id.
     */
    public final TextView txtServicesName;

    /**
     * From txt_status, checked thirty-fifth.
     */
    public final TextView txtStatus;

    /**
     * From txt_unite_count, checked thirty-sixth.
     */
    public final TextView txtUniteCount;

    /**
     * From txt_unite_price, checked thirty-seventh.
     */
    public final TextView txtUnitePrice;

    /**
     * From txt_userfullname, checked thirty-eighth.
     */
    public final TextView txtUserFullName;

    /**
     * From txt_userlogname, the thirty-ninth and final lookup; a layout lacking only this view
     * fails after all the others were found.
     */
    public final TextView txtUserLogName;

    /**
     * Copies each argument into the field of the same name without checks. The list holds
     * forty-one parameters of few types, so callers must keep bind's order; misplacing two
     * LinearLayouts would compile but swap views.
     */
    private FinalReportBinding(androidx.cardview.widget.CardView root, ImageButton btnCancel,
            ImageButton btnPrint, ImageView imgCompany, LinearLayout layoutAmount,
            LinearLayout layoutBalance, LinearLayout layoutButtons, LinearLayout layoutBtnCancel,
            LinearLayout layoutBtnPrint, LinearLayout layoutCode, LinearLayout layoutCount,
            LinearLayout layoutDate, HorizontalScrollView scrollButtons,
            LinearLayout layoutInfoUserParent, LinearLayout layoutNote, LinearLayout layoutNum,
            LinearLayout layoutOpsId, androidx.cardview.widget.CardView cardView,
            LinearLayout layoutProductName, LinearLayout layoutRefId,
            LinearLayout layoutServicesName, LinearLayout layoutStatus,
            LinearLayout layoutUnitePrice, LinearLayout layoutUserFullName,
            LinearLayout layoutUserLogName, TextView txtAmount, TextView txtBalance, TextView txtCode,
            TextView txtDate, TextView txtNo, TextView txtNote, TextView txtNumber, TextView txtOpid,
            TextView txtProductName, TextView txtRefId, TextView txtServicesName, TextView txtStatus,
            TextView txtUniteCount, TextView txtUnitePrice, TextView txtUserFullName,
            TextView txtUserLogName) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnPrint = btnPrint;
        this.imgCompany = imgCompany;
        this.layoutAmount = layoutAmount;
        this.layoutBalance = layoutBalance;
        this.layoutButtons = layoutButtons;
        this.layoutBtnCancel = layoutBtnCancel;
        this.layoutBtnPrint = layoutBtnPrint;
        this.layoutCode = layoutCode;
        this.layoutCount = layoutCount;
        this.layoutDate = layoutDate;
        this.scrollButtons = scrollButtons;
        this.layoutInfoUserParent = layoutInfoUserParent;
        this.layoutNote = layoutNote;
        this.layoutNum = layoutNum;
        this.layoutOpsId = layoutOpsId;
        this.cardView = cardView;
        this.layoutProductName = layoutProductName;
        this.layoutRefId = layoutRefId;
        this.layoutServicesName = layoutServicesName;
        this.layoutStatus = layoutStatus;
        this.layoutUnitePrice = layoutUnitePrice;
        this.layoutUserFullName = layoutUserFullName;
        this.layoutUserLogName = layoutUserLogName;
        this.txtAmount = txtAmount;
        this.txtBalance = txtBalance;
        this.txtCode = txtCode;
        this.txtDate = txtDate;
        this.txtNo = txtNo;
        this.txtNote = txtNote;
        this.txtNumber = txtNumber;
        this.txtOpid = txtOpid;
        this.txtProductName = txtProductName;
        this.txtRefId = txtRefId;
        this.txtServicesName = txtServicesName;
        this.txtStatus = txtStatus;
        this.txtUniteCount = txtUniteCount;
        this.txtUnitePrice = txtUnitePrice;
        this.txtUserFullName = txtUserFullName;
        this.txtUserLogName = txtUserLogName;
    }

    @NonNull
    public static FinalReportBinding bind(@NonNull View rootView) {
        // i holds the id just tried; every lookup reassigns it before searching, so when a check
        // fails and control drops out of the nesting to the throw, i names the absent view.
        // findChildViewById searches rootView's descendants and returns null when nothing matches.
        int i = R.id.btn_cancel;
        // The unchecked generic result is cast to ImageButton on assignment; a view of another
        // class under btn_cancel throws ClassCastException here.
        ImageButton btnCancel = ViewBindings.findChildViewById(rootView, i);
        if (btnCancel != null) {
            i = R.id.btn_print;
            ImageButton btnPrint = ViewBindings.findChildViewById(rootView, i);
            if (btnPrint != null) {
                i = R.id.img_company;
                ImageView imgCompany = ViewBindings.findChildViewById(rootView, i);
                if (imgCompany != null) {
                    i = R.id.lyl_amount;
                    LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, i);
                    if (layoutAmount != null) {
                        i = R.id.lyl_balance;
                        LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, i);
                        if (layoutBalance != null) {
                            i = R.id.lyl_btn;
                            LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, i);
                            if (layoutButtons != null) {
                                i = R.id.lyl_btn_cancel;
                                LinearLayout layoutBtnCancel = ViewBindings.findChildViewById(rootView, i);
                                if (layoutBtnCancel != null) {
                                    i = R.id.lyl_btn_print;
                                    LinearLayout layoutBtnPrint = ViewBindings.findChildViewById(rootView, i);
                                    if (layoutBtnPrint != null) {
                                        i = R.id.lyl_code;
                                        LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, i);
                                        if (layoutCode != null) {
                                            i = R.id.lyl_count;
                                            LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, i);
                                            if (layoutCount != null) {
                                                i = R.id.lyl_date;
                                                LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, i);
                                                if (layoutDate != null) {
                                                    i = R.id.lyl_hor_scroll_btn;
                                                    // Same pattern with a different target type: a
                                                    // LinearLayout placed at lyl_hor_scroll_btn fails
                                                    // the cast rather than returning null.
                                                    HorizontalScrollView scrollButtons = ViewBindings.findChildViewById(rootView, i);
                                                    if (scrollButtons != null) {
                                                        i = R.id.lyl_info_user_parent;
                                                        LinearLayout layoutInfoUserParent = ViewBindings.findChildViewById(rootView, i);
                                                        if (layoutInfoUserParent != null) {
                                                            i = R.id.lyl_note;
                                                            LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, i);
                                                            if (layoutNote != null) {
                                                                i = R.id.lyl_num;
                                                                LinearLayout layoutNum = ViewBindings.findChildViewById(rootView, i);
                                                                if (layoutNum != null) {
                                                                    i = R.id.lyl_ops_id;
                                                                    LinearLayout layoutOpsId = ViewBindings.findChildViewById(rootView, i);
                                                                    if (layoutOpsId != null) {
                                                                        // This cast runs before lyl_product_name is tried,
                                                                        // so a non-CardView root throws ClassCastException
                                                                        // here once the first sixteen lookups have passed,
                                                                        // and the remaining ids are never reached.
                                                                        androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) rootView;
                                                                        i = R.id.lyl_product_name;
                                                                        LinearLayout layoutProductName = ViewBindings.findChildViewById(rootView, i);
                                                                        if (layoutProductName != null) {
                                                                            i = R.id.lyl_ref_id;
                                                                            LinearLayout layoutRefId = ViewBindings.findChildViewById(rootView, i);
                                                                            if (layoutRefId != null) {
                                                                                i = R.id.lyl_services_name;
                                                                                LinearLayout layoutServicesName = ViewBindings.findChildViewById(rootView, i);
                                                                                if (layoutServicesName != null) {
                                                                                    i = R.id.lyl_status;
                                                                                    LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, i);
                                                                                    if (layoutStatus != null) {
                                                                                        i = R.id.lyl_unite_price;
                                                                                        LinearLayout layoutUnitePrice = ViewBindings.findChildViewById(rootView, i);
                                                                                        if (layoutUnitePrice != null) {
                                                                                            i = R.id.lyl_userfullname;
                                                                                            LinearLayout layoutUserFullName = ViewBindings.findChildViewById(rootView, i);
                                                                                            if (layoutUserFullName != null) {
                                                                                                i = R.id.lyl_userlogname;
                                                                                                LinearLayout layoutUserLogName = ViewBindings.findChildViewById(rootView, i);
                                                                                                if (layoutUserLogName != null) {
                                                                                                    // From here on only TextViews are fetched; the
                                                                                                    // twenty-three earlier lookups, covering buttons,
                                                                                                    // image, scroll view and layouts, have all
                                                                                                    // succeeded.
                                                                                                    i = R.id.txt_amount;
                                                                                                    TextView txtAmount = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (txtAmount != null) {
                                                                                                        i = R.id.txt_balance;
                                                                                                        TextView txtBalance = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (txtBalance != null) {
                                                                                                            i = R.id.txt_code;
                                                                                                            TextView txtCode = ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (txtCode != null) {
                                                                                                                i = R.id.txt_date;
                                                                                                                TextView txtDate = ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (txtDate != null) {
                                                                                                                    i = R.id.txt_no;
                                                                                                                    TextView txtNo = ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (txtNo != null) {
                                                                                                                        i = R.id.txt_note;
                                                                                                                        TextView txtNote = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (txtNote != null) {
                                                                                                                            i = R.id.txt_number;
                                                                                                                            TextView txtNumber = ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (txtNumber != null) {
                                                                                                                                i = R.id.txt_opid;
                                                                                                                                TextView txtOpid = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (txtOpid != null) {
                                                                                                                                    i = R.id.txt_product_name;
                                                                                                                                    TextView txtProductName = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (txtProductName != null) {
                                                                                                                                        i = R.id.txt_ref_id;
                                                                                                                                        TextView txtRefId = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (txtRefId != null) {
                                                                                                                                            i = R.id.txt_services_name;
                                                                                                                                            TextView txtServicesName = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (txtServicesName != null) {
                                                                                                                                                i = R.id.txt_status;
                                                                                                                                                TextView txtStatus = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (txtStatus != null) {
                                                                                                                                                    i = R.id.txt_unite_count;
                                                                                                                                                    TextView txtUniteCount = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (txtUniteCount != null) {
                                                                                                                                                        i = R.id.txt_unite_price;
                                                                                                                                                        TextView txtUnitePrice = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (txtUnitePrice != null) {
                                                                                                                                                            i = R.id.txt_userfullname;
                                                                                                                                                            TextView txtUserFullName = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (txtUserFullName != null) {
                                                                                                                                                                i = R.id.txt_userlogname;
                                                                                                                                                                TextView txtUserLogName = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if (txtUserLogName != null) {
                                                                                                                                                                    // Reached only after all thirty-nine lookups.
                                                                                                                                                                    // rootView is cast to CardView a second time for
                                                                                                                                                                    // root, which cannot fail now because the earlier
                                                                                                                                                                    // cast passed, and cardView carries that same
                                                                                                                                                                    // object.
                                                                                                                                                                    return new FinalReportBinding((androidx.cardview.widget.CardView) rootView, btnCancel, btnPrint, imgCompany, layoutAmount, layoutBalance, layoutButtons, layoutBtnCancel, layoutBtnPrint, layoutCode, layoutCount, layoutDate, scrollButtons, layoutInfoUserParent, layoutNote, layoutNum, layoutOpsId, cardView, layoutProductName, layoutRefId, layoutServicesName, layoutStatus, layoutUnitePrice, layoutUserFullName, layoutUserLogName, txtAmount, txtBalance, txtCode, txtDate, txtNo, txtNote, txtNumber, txtOpid, txtProductName, txtRefId, txtServicesName, txtStatus, txtUniteCount, txtUnitePrice, txtUserFullName, txtUserLogName);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout has every view except lyl_note, fourteen checks run and i holds
        // lyl_note's id. getResourceName expands it into the package:id/lyl_note form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        // Failure is signalled as NullPointerException; bind never returns a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FinalReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so parent, when given, only supplies layout parameters for
        // the CardView root; attaching happens separately below.
        View root = inflater.inflate(R.layout.view_final_report_new, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, and a missing view fails here with the same message as a
        // direct bind call.
        return bind(root);
    }

    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        // Returns the CardView that was bound, the same object as the cardView field.
        return root;
    }
}
