/*
 * Holds typed references to the views of the view_final_report_sum_new layout, so callers reach
 * them by field instead of repeated lookups. inflate creates the layout and passes its root to
 * bind, and callers that already hold an inflated root call bind directly. Each reference is final
 * and set once in the private constructor, so a binding exists only after all twenty-one child
 * lookups and the root cast succeed. A missing child ends the whole bind with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class FinalReportSumBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot.
   */
  private final CardView rootView;

  public final ImageView imgCompany;

  public final LinearLayout lylAgentName;

  public final LinearLayout lylAgentParentName;

  public final LinearLayout lylAmount;

  public final LinearLayout lylCount;

  public final LinearLayout lylInfoUserParent;

  public final LinearLayout lylOpsId;

  /**
   * Refers to the same CardView object as rootView, because bind fills it by casting the root
   * rather than by looking up a child.
   */
  public final CardView rootCard;

  public final LinearLayout lylRefId;

  public final LinearLayout lylServicesName;

  public final LinearLayout lylUserfullname;

  public final LinearLayout lylUserlogname;

  public final TextView txtAgentName;

  public final TextView txtAgentParentName;

  public final TextView txtAmount;

  public final TextView txtNo;

  public final TextView txtOpidCounts;

  public final TextView txtRefId;

  public final TextView txtServicesName;

  public final TextView txtUniteCount;

  public final TextView txtUserfullname;

  public final TextView txtUserlogname;

  /**
   * Only bind calls this, and only after every view has been found non-null, so no field of a
   * constructed binding is ever null.
   */
  private FinalReportSumBinding(CardView rootView, ImageView imgCompany,
      LinearLayout lylAgentName, LinearLayout lylAgentParentName,
      LinearLayout lylAmount, LinearLayout lylCount,
      LinearLayout lylInfoUserParent, LinearLayout lylOpsId,
      CardView rootCard, LinearLayout lylRefId,
      LinearLayout lylServicesName, LinearLayout lylUserfullname,
      LinearLayout lylUserlogname, TextView txtAgentName,
      TextView txtAgentParentName, TextView txtAmount, TextView txtNo,
      TextView txtOpidCounts, TextView txtRefId,
      TextView txtServicesName, TextView txtUniteCount,
      TextView txtUserfullname, TextView txtUserlogname) {
    this.rootView = rootView;
    this.imgCompany = imgCompany;
    this.lylAgentName = lylAgentName;
    this.lylAgentParentName = lylAgentParentName;
    this.lylAmount = lylAmount;
    this.lylCount = lylCount;
    this.lylInfoUserParent = lylInfoUserParent;
    this.lylOpsId = lylOpsId;
    this.rootCard = rootCard;
    this.lylRefId = lylRefId;
    this.lylServicesName = lylServicesName;
    this.lylUserfullname = lylUserfullname;
    this.lylUserlogname = lylUserlogname;
    this.txtAgentName = txtAgentName;
    this.txtAgentParentName = txtAgentParentName;
    this.txtAmount = txtAmount;
    this.txtNo = txtNo;
    this.txtOpidCounts = txtOpidCounts;
    this.txtRefId = txtRefId;
    this.txtServicesName = txtServicesName;
    this.txtUniteCount = txtUniteCount;
    this.txtUserfullname = txtUserfullname;
    this.txtUserlogname = txtUserlogname;
  }

  /**
   * Returns the layout root, the same object that was passed to bind.
   */
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflating with parent but false lets LayoutInflater take layout parameters from parent without
   * adding the view, and the return value is then the layout root rather than parent. The view is
   * added afterwards only on request, so bind always gets the root itself. With attachToParent
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  public static FinalReportSumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_final_report_sum_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, or the cast throws ClassCastException, but only once the lookups
   * before that cast have succeeded.
   */
  public static FinalReportSumBinding bind(View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below only with id holding the id that was not found.
    missingId: {
      id = R.id.img_company;
      // findChildViewById searches below rootView and returns null when no match is found. Its
      // generic result is cast to the declared type on assignment, so a match of another class
      // throws ClassCastException instead of breaking out.
      ImageView imgCompany = ViewBindings.findChildViewById(rootView, id);
      if (imgCompany == null) {
        break missingId;
      }

      id = R.id.lyl_agent_name;
      LinearLayout lylAgentName = ViewBindings.findChildViewById(rootView, id);
      if (lylAgentName == null) {
        break missingId;
      }

      id = R.id.lyl_agent_parent_name;
      LinearLayout lylAgentParentName = ViewBindings.findChildViewById(rootView, id);
      if (lylAgentParentName == null) {
        break missingId;
      }

      id = R.id.lyl_amount;
      LinearLayout lylAmount = ViewBindings.findChildViewById(rootView, id);
      if (lylAmount == null) {
        break missingId;
      }

      id = R.id.lyl_count;
      LinearLayout lylCount = ViewBindings.findChildViewById(rootView, id);
      if (lylCount == null) {
        break missingId;
      }

      id = R.id.lyl_info_user_parent;
      LinearLayout lylInfoUserParent = ViewBindings.findChildViewById(rootView, id);
      if (lylInfoUserParent == null) {
        break missingId;
      }

      id = R.id.lyl_ops_id;
      LinearLayout lylOpsId = ViewBindings.findChildViewById(rootView, id);
      if (lylOpsId == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a missing id earlier in the chain is reported
      // before any cast check happens.
      CardView rootCard = (CardView) rootView;

      id = R.id.lyl_ref_id;
      LinearLayout lylRefId = ViewBindings.findChildViewById(rootView, id);
      if (lylRefId == null) {
        break missingId;
      }

      id = R.id.lyl_services_name;
      LinearLayout lylServicesName = ViewBindings.findChildViewById(rootView, id);
      if (lylServicesName == null) {
        break missingId;
      }

      id = R.id.lyl_userfullname;
      LinearLayout lylUserfullname = ViewBindings.findChildViewById(rootView, id);
      if (lylUserfullname == null) {
        break missingId;
      }

      id = R.id.lyl_userlogname;
      LinearLayout lylUserlogname = ViewBindings.findChildViewById(rootView, id);
      if (lylUserlogname == null) {
        break missingId;
      }

      id = R.id.txt_agent_name;
      TextView txtAgentName = ViewBindings.findChildViewById(rootView, id);
      if (txtAgentName == null) {
        break missingId;
      }

      id = R.id.txt_agent_parent_name;
      TextView txtAgentParentName = ViewBindings.findChildViewById(rootView, id);
      if (txtAgentParentName == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_opid_counts;
      TextView txtOpidCounts = ViewBindings.findChildViewById(rootView, id);
      if (txtOpidCounts == null) {
        break missingId;
      }

      id = R.id.txt_ref_id;
      TextView txtRefId = ViewBindings.findChildViewById(rootView, id);
      if (txtRefId == null) {
        break missingId;
      }

      id = R.id.txt_services_name;
      TextView txtServicesName = ViewBindings.findChildViewById(rootView, id);
      if (txtServicesName == null) {
        break missingId;
      }

      id = R.id.txt_unite_count;
      TextView txtUniteCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUniteCount == null) {
        break missingId;
      }

      id = R.id.txt_userfullname;
      TextView txtUserfullname = ViewBindings.findChildViewById(rootView, id);
      if (txtUserfullname == null) {
        break missingId;
      }

      id = R.id.txt_userlogname;
      TextView txtUserlogname = ViewBindings.findChildViewById(rootView, id);
      if (txtUserlogname == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, and it is the same object as
      // rootCard.
      return new FinalReportSumBinding((CardView) rootView, imgCompany, lylAgentName,
          lylAgentParentName, lylAmount, lylCount, lylInfoUserParent, lylOpsId, rootCard, lylRefId,
          lylServicesName, lylUserfullname, lylUserlogname, txtAgentName, txtAgentParentName,
          txtAmount, txtNo, txtOpidCounts, txtRefId, txtServicesName, txtUniteCount,
          txtUserfullname, txtUserlogname);
    }
    // Turns the numeric id into its resource name, so a missing lyl_count gives a message ending
    // in ":id/lyl_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
