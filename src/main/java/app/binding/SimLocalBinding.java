/*
 * Inflates the view_sim_local layout and binds twenty-eight child views under its CardView root:
 * four image buttons, one image view, ten linear layouts and thirteen text views, each held in a
 * public final field. inflate only creates the tree and optionally attaches it; bind does all the
 * lookups one after another. bind either returns a fully populated holder or throws, naming the
 * first missing ID. Nothing is cached between calls, so each binding belongs to the single view
 * tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import sydevik.drim2.R;

public final class SimLocalBinding {
  /**
   * Reachable only through getRoot. It is the same view bind received, cast to CardView, so the
   * layout's top element has to be a card view.
   */
  private final CardView rootView;

  public final ImageButton btnDelete;
  public final ImageButton btnResend;
  public final ImageButton btnWatch;
  public final AppCompatImageView imgCompany;
  /**
   * Typed ImageButton, and bind casts the view under img_status to that type. The layout element
   * must therefore be an ImageButton or a subclass, otherwise bind throws ClassCastException.
   */
  public final ImageButton imgStatus;
  public final LinearLayout lylDelete;
  public final LinearLayout lylMain;
  public final LinearLayout lylName;
  public final LinearLayout lylNote;
  public final LinearLayout lylNum;
  public final LinearLayout lylProductName;
  public final LinearLayout lylSend;
  public final LinearLayout lylServicesName;
  public final LinearLayout lylUim;
  public final LinearLayout lylView;
  public final AppCompatTextView optypeid;
  public final AppCompatTextView txtDateTime;
  public final AppCompatTextView txtName;
  public final AppCompatTextView txtNote;
  public final AppCompatTextView txtNumber;
  public final AppCompatTextView txtOfferName;
  public final AppCompatTextView txtOpdNum;
  public final AppCompatTextView txtPaycod;
  public final AppCompatTextView txtPrice;
  public final AppCompatTextView txtServicesName;
  public final AppCompatTextView txtStatus;
  public final AppCompatTextView txtTime;
  public final AppCompatTextView txtUim;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate. Since bind
   * checks each value for null first, every field below is non-null once construction finishes.
   */
  private SimLocalBinding(CardView rootView, ImageButton btnDelete, ImageButton btnResend,
      ImageButton btnWatch, AppCompatImageView imgCompany, ImageButton imgStatus,
      LinearLayout lylDelete, LinearLayout lylMain, LinearLayout lylName, LinearLayout lylNote,
      LinearLayout lylNum, LinearLayout lylProductName, LinearLayout lylSend,
      LinearLayout lylServicesName, LinearLayout lylUim, LinearLayout lylView,
      AppCompatTextView optypeid, AppCompatTextView txtDateTime, AppCompatTextView txtName,
                            AppCompatTextView txtNote, AppCompatTextView txtNumber, AppCompatTextView txtOfferName,
                            AppCompatTextView txtOpdNum, AppCompatTextView txtPaycod, AppCompatTextView txtPrice,
                            AppCompatTextView txtServicesName, AppCompatTextView txtStatus, AppCompatTextView txtTime, AppCompatTextView txtUim) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnResend = btnResend;
    this.btnWatch = btnWatch;
    this.imgCompany = imgCompany;
    this.imgStatus = imgStatus;
    this.lylDelete = lylDelete;
    this.lylMain = lylMain;
    this.lylName = lylName;
    this.lylNote = lylNote;
    this.lylNum = lylNum;
    this.lylProductName = lylProductName;
    this.lylSend = lylSend;
    this.lylServicesName = lylServicesName;
    this.lylUim = lylUim;
    this.lylView = lylView;
    this.optypeid = optypeid;
    this.txtDateTime = txtDateTime;
    this.txtName = txtName;
    this.txtNote = txtNote;
    this.txtNumber = txtNumber;
    this.txtOfferName = txtOfferName;
    this.txtOpdNum = txtOpdNum;
    this.txtPaycod = txtPaycod;
    this.txtPrice = txtPrice;
    this.txtServicesName = txtServicesName;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
    this.txtUim = txtUim;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static SimLocalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is asked never to attach; parent, if given, only supplies layout params. addView
    // runs when attachToParent is true, and then parent must be non-null or the call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_sim_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimLocalBinding bind(View rootView) {
    int id;
    // The lookups run in ASCII order of the ID names, and each writes its ID into id first, so
    // breaking out leaves id at the first missing view in that order. With txt_note and txt_price
    // both absent, txt_note is reported and txt_price is never searched.
    missingId: {
      id = R.id.btn_delete;
      // ViewBindings.findChildViewById is called with the root and an ID and is tested for null, so a null result here
      // means the view was not found.
      ImageButton btnDelete = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      ImageButton btnResend = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      ImageButton btnWatch = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.img_company;
      AppCompatImageView imgCompany = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgCompany == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageButton imgStatus = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // The ten container layouts follow. All are cast to LinearLayout, so changing any of them to
      // another layout type in the layout fails here.
      id = R.id.lyl_delete;
      LinearLayout lylDelete = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylDelete == null) {
        break missingId;
      }

      id = R.id.lyl_main;
      LinearLayout lylMain = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylMain == null) {
        break missingId;
      }

      id = R.id.lyl_name;
      LinearLayout lylName = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylName == null) {
        break missingId;
      }

      id = R.id.lyl_note;
      LinearLayout lylNote = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylNote == null) {
        break missingId;
      }

      // In ResetPasswordBinding the same ID name lyl_num is a TextInputLayout; here it is a
      // LinearLayout. This works because each lookup searches only below the rootView it is given.
      id = R.id.lyl_num;
      LinearLayout lylNum = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylNum == null) {
        break missingId;
      }

      id = R.id.lyl_product_name;
      LinearLayout lylProductName = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylProductName == null) {
        break missingId;
      }

      id = R.id.lyl_send;
      LinearLayout lylSend = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylSend == null) {
        break missingId;
      }

      id = R.id.lyl_services_name;
      LinearLayout lylServicesName = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylServicesName == null) {
        break missingId;
      }

      id = R.id.lyl_uim;
      LinearLayout lylUim = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylUim == null) {
        break missingId;
      }

      id = R.id.lyl_view;
      LinearLayout lylView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylView == null) {
        break missingId;
      }

      // From here on, every lookup is cast to AppCompatTextView, so each of these thirteen views
      // must be that class or a subclass at runtime.
      id = R.id.optypeid;
      AppCompatTextView optypeid = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optypeid == null) {
        break missingId;
      }

      // This ID is referenced in camel case as txtDateTime and must match that spelling exactly.
      // It sorts before txt_name because uppercase letters precede the underscore in ASCII.
      id = R.id.txtDateTime;
      AppCompatTextView txtDateTime = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_note;
      AppCompatTextView txtNote = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_number;
      AppCompatTextView txtNumber = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_offer_name;
      AppCompatTextView txtOfferName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtOfferName == null) {
        break missingId;
      }

      id = R.id.txt_opd_num;
      AppCompatTextView txtOpdNum = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtOpdNum == null) {
        break missingId;
      }

      id = R.id.txt_paycod;
      AppCompatTextView txtPaycod = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPaycod == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView txtPrice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_services_name;
      AppCompatTextView txtServicesName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtServicesName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppCompatTextView txtStatus = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_time;
      AppCompatTextView txtTime = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all twenty-eight views have been found and cast.
      id = R.id.txt_uim;
      AppCompatTextView txtUim = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtUim == null) {
        break missingId;
      }

      // Arguments are positional and many share a type: ten LinearLayouts and thirteen
      // AppCompatTextViews. Swapping two of them here or in the constructor would still compile
      // but wire the wrong views to the fields.
      return new SimLocalBinding((CardView) rootView, btnDelete, btnResend, btnWatch, imgCompany,
          imgStatus, lylDelete, lylMain, lylName, lylNote, lylNum, lylProductName, lylSend,
          lylServicesName, lylUim, lylView, optypeid, txtDateTime, txtName, txtNote, txtNumber,
          txtOfferName, txtOpdNum, txtPaycod, txtPrice, txtServicesName, txtStatus, txtTime, txtUim);
    }
    // id holds the ID that broke the block. getResourceName turns it into a full resource name, so
    // the exception shows a readable ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
