/*
 * Holds typed references to the views of the fragment_new_number layout, so callers read them as
 * fields instead of searching the view tree each time. An instance comes from inflate, which
 * builds the tree and passes it to bind, or from bind alone for a tree that is already inflated.
 * bind looks up each view by id in a fixed order and passes them all to the private constructor.
 * If any lookup finds nothing, bind throws before an instance exists, so a returned binding never
 * holds a null field. The root must be a FrameLayout, because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. A tree inflated again needs its own bind call.
 */
public final class NewNumberBinding {
  /**
   * The top of the bound tree. It is private and exposed only through getRoot. bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.birthplace. Like every public field here, it has passed the null check in
   * bind before the constructor runs, so it is never null.
   */
  @NonNull
  public final AppCompatEditText birthplace;

  @NonNull
  public final FloatingActionButton btnCard;

  /**
   * An AppCompatButton, unlike btnCard and btnDeal, which are FloatingActionButtons; code that
   * treats the three buttons alike must go through their common View type.
   */
  @NonNull
  public final AppCompatButton btnCartType;

  @NonNull
  public final FloatingActionButton btnDeal;

  /**
   * Filled from R.id.btnbarcode. The constructor parameter keeps the id's lower-case spelling, and
   * only the field name is capitalized differently.
   */
  @NonNull
  public final ImageButton btnBarcode;

  @NonNull
  public final AppCompatImageView imgCard;

  @NonNull
  public final AppCompatImageView imgDeal;

  /**
   * The first of the Material TextInputLayout fields. Each one is filled from the id that spells
   * the same words, such as layoutTxtFirstName from layout_txt_firstName and layoutGender from
   * layout_gender.
   */
  @NonNull
  public final TextInputLayout layoutGender;

  @NonNull
  public final TextInputLayout layoutIdType;

  @NonNull
  public final TextInputLayout layoutNationality;

  @NonNull
  public final TextInputLayout layoutTxtAddress;

  @NonNull
  public final TextInputLayout layoutTxtAgentname;

  @NonNull
  public final TextInputLayout layoutTxtBirthDate;

  @NonNull
  public final TextInputLayout layoutTxtBirthplace;

  @NonNull
  public final TextInputLayout layoutTxtContract;

  @NonNull
  public final TextInputLayout layoutTxtFatherName;

  @NonNull
  public final TextInputLayout layoutTxtFirstName;

  @NonNull
  public final TextInputLayout layoutTxtGrandName;

  @NonNull
  public final TextInputLayout layoutTxtIdnum;

  @NonNull
  public final TextInputLayout layoutTxtLastName;

  @NonNull
  public final TextInputLayout layoutTxtNote;

  @NonNull
  public final TextInputLayout layoutTxtPersonalId;

  @NonNull
  public final TextInputLayout layoutTxtPlace;

  @NonNull
  public final TextInputLayout layoutTxtReleaseDate;

  @NonNull
  public final TextInputLayout layoutTxtReleasePlace;

  @NonNull
  public final TextInputLayout layoutTxtUim;

  /**
   * The LinearLayout fields, filled from the lyl_ ids. The binding only holds them and sets no
   * visibility or content on any view.
   */
  @NonNull
  public final LinearLayout lylAddress;

  @NonNull
  public final LinearLayout lylBirthDay;

  @NonNull
  public final LinearLayout lylBirthPlace;

  @NonNull
  public final LinearLayout lylCard;

  @NonNull
  public final LinearLayout lylDeal;

  @NonNull
  public final LinearLayout lylNote;

  @NonNull
  public final LinearLayout lylNumContact;

  @NonNull
  public final LinearLayout lylOtherCompany;

  @NonNull
  public final LinearLayout lylPhoto;

  @NonNull
  public final LinearLayout lylPlace;

  /**
   * Filled from R.id.lyl_relace_date. Renaming that id means editing the matching lookup in bind
   * as well.
   */
  @NonNull
  public final LinearLayout lylRelaceDate;

  @NonNull
  public final LinearLayout lylRialMobile;

  /**
   * Filled from the child with id nested_scroll_view. This is a separate view and not the root,
   * which bind requires to be a FrameLayout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatEditText note;

  /**
   * Filled from R.id.releaseplace through a constructor parameter of the same lower-case name;
   * only the field's capitalization differs.
   */
  @NonNull
  public final AppCompatEditText releasePlace;

  @NonNull
  public final AppCompatEditText txtAddress;

  /**
   * Stored from the parameter txtAgentname, which bind reads from R.id.txt_agentname.
   */
  @NonNull
  public final AppCompatEditText txtAgentName;

  /**
   * Holds the text view with id txt_cost. The constructor receives it as txtCost and stores it
   * here, so code that reads txtPrice is reading the txt_cost view.
   */
  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtDbNote;

  @NonNull
  public final AppCompatEditText txtFamilyName;

  @NonNull
  public final AppCompatEditText txtFristName;

  /**
   * One of three AppCompatAutoCompleteTextView fields, together with txtIdType and txtNationality.
   * The other text inputs are plain AppCompatEditText, so auto-complete methods such as setAdapter
   * exist only on these three.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView txtGender;

  @NonNull
  public final AppCompatEditText txtIdNum;

  @NonNull
  public final AppCompatAutoCompleteTextView txtIdType;

  @NonNull
  public final AppCompatAutoCompleteTextView txtNationality;

  @NonNull
  public final AppCompatEditText txtNumContract;

  @NonNull
  public final AppCompatEditText txtPersonalId;

  @NonNull
  public final AppCompatEditText txtPlace;

  @NonNull
  public final AppCompatEditText txtReleaseDate;

  /**
   * One of four AppCompatTextView fields, with txtPrice, txtDbNote and txtRialInfo. The remaining
   * text fields are AppCompatEditText or auto-complete views.
   */
  @NonNull
  public final AppCompatTextView txtResult;

  @NonNull
  public final AppCompatTextView txtRialInfo;

  @NonNull
  public final AppCompatEditText txtSecondName;

  @NonNull
  public final AppCompatEditText txtThridName;

  @NonNull
  public final AppCompatEditText txtTxtBirthDate;

  @NonNull
  public final AppCompatEditText txtUim;

  /**
   * Private, so bind, which has already null-checked every view, is the only way to build an
   * instance. The parameter order must match bind's argument list exactly: many neighbouring
   * parameters share a type, so a swap would still compile but put views in the wrong fields.
   */
  private NewNumberBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText birthplace,
      @NonNull FloatingActionButton btnCard, @NonNull AppCompatButton btnCartType,
      @NonNull FloatingActionButton btnDeal, @NonNull ImageButton btnbarcode,
      @NonNull AppCompatImageView imgCard, @NonNull AppCompatImageView imgDeal,
      @NonNull TextInputLayout layoutGender, @NonNull TextInputLayout layoutIdType,
      @NonNull TextInputLayout layoutNationality, @NonNull TextInputLayout layoutTxtAddress,
      @NonNull TextInputLayout layoutTxtAgentname, @NonNull TextInputLayout layoutTxtBirthDate,
      @NonNull TextInputLayout layoutTxtBirthplace, @NonNull TextInputLayout layoutTxtContract,
      @NonNull TextInputLayout layoutTxtFatherName, @NonNull TextInputLayout layoutTxtFirstName,
      @NonNull TextInputLayout layoutTxtGrandName, @NonNull TextInputLayout layoutTxtIdnum,
      @NonNull TextInputLayout layoutTxtLastName, @NonNull TextInputLayout layoutTxtNote,
      @NonNull TextInputLayout layoutTxtPersonalId, @NonNull TextInputLayout layoutTxtPlace,
      @NonNull TextInputLayout layoutTxtReleaseDate,
      @NonNull TextInputLayout layoutTxtReleasePlace, @NonNull TextInputLayout layoutTxtUim,
      @NonNull LinearLayout lylAddress, @NonNull LinearLayout lylBirthDay,
      @NonNull LinearLayout lylBirthPlace, @NonNull LinearLayout lylCard,
      @NonNull LinearLayout lylDeal, @NonNull LinearLayout lylNote,
      @NonNull LinearLayout lylNumContact, @NonNull LinearLayout lylOtherCompany, @NonNull LinearLayout lylPhoto,
      @NonNull LinearLayout lylPlace, @NonNull LinearLayout lylRelaceDate,
      @NonNull LinearLayout lylRialMobile, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatEditText note, @NonNull AppCompatEditText releaseplace,
      @NonNull AppCompatEditText txtAddress, @NonNull AppCompatEditText txtAgentname,
      @NonNull AppCompatTextView txtCost, @NonNull AppCompatTextView txtDbNote,
      @NonNull AppCompatEditText txtFamilyName, @NonNull AppCompatEditText txtFristName,
      @NonNull AppCompatAutoCompleteTextView txtGender, @NonNull AppCompatEditText txtIdNum,
      @NonNull AppCompatAutoCompleteTextView txtIdType,
      @NonNull AppCompatAutoCompleteTextView txtNationality,
      @NonNull AppCompatEditText txtNumContract, @NonNull AppCompatEditText txtPersonalId,
      @NonNull AppCompatEditText txtPlace, @NonNull AppCompatEditText txtReleaseDate,
      @NonNull AppCompatTextView txtResult, @NonNull AppCompatTextView txtRialInfo,
      @NonNull AppCompatEditText txtSecondName, @NonNull AppCompatEditText txtThridName,
      @NonNull AppCompatEditText txtTxtBirthDate, @NonNull AppCompatEditText txtUim) {
    // Each line copies one parameter into a field. Most names match; btnbarcode, releaseplace and
    // txtAgentname differ only in case, and txtCost lands in txtPrice.
    this.rootView = rootView;
    this.birthplace = birthplace;
    this.btnCard = btnCard;
    this.btnCartType = btnCartType;
    this.btnDeal = btnDeal;
    this.btnBarcode = btnbarcode;
    this.imgCard = imgCard;
    this.imgDeal = imgDeal;
    this.layoutGender = layoutGender;
    this.layoutIdType = layoutIdType;
    this.layoutNationality = layoutNationality;
    this.layoutTxtAddress = layoutTxtAddress;
    this.layoutTxtAgentname = layoutTxtAgentname;
    this.layoutTxtBirthDate = layoutTxtBirthDate;
    this.layoutTxtBirthplace = layoutTxtBirthplace;
    this.layoutTxtContract = layoutTxtContract;
    this.layoutTxtFatherName = layoutTxtFatherName;
    this.layoutTxtFirstName = layoutTxtFirstName;
    this.layoutTxtGrandName = layoutTxtGrandName;
    this.layoutTxtIdnum = layoutTxtIdnum;
    this.layoutTxtLastName = layoutTxtLastName;
    this.layoutTxtNote = layoutTxtNote;
    this.layoutTxtPersonalId = layoutTxtPersonalId;
    this.layoutTxtPlace = layoutTxtPlace;
    this.layoutTxtReleaseDate = layoutTxtReleaseDate;
    this.layoutTxtReleasePlace = layoutTxtReleasePlace;
    this.layoutTxtUim = layoutTxtUim;
    this.lylAddress = lylAddress;
    this.lylBirthDay = lylBirthDay;
    this.lylBirthPlace = lylBirthPlace;
    this.lylCard = lylCard;
    this.lylDeal = lylDeal;
    this.lylNote = lylNote;
    this.lylNumContact = lylNumContact;
    this.lylOtherCompany = lylOtherCompany;
    this.lylPhoto = lylPhoto;
    this.lylPlace = lylPlace;
    this.lylRelaceDate = lylRelaceDate;
    this.lylRialMobile = lylRialMobile;
    this.nestedScrollView = nestedScrollView;
    this.note = note;
    this.releasePlace = releaseplace;
    this.txtAddress = txtAddress;
    this.txtAgentName = txtAgentname;
    this.txtPrice = txtCost;
    this.txtDbNote = txtDbNote;
    this.txtFamilyName = txtFamilyName;
    this.txtFristName = txtFristName;
    this.txtGender = txtGender;
    this.txtIdNum = txtIdNum;
    this.txtIdType = txtIdType;
    this.txtNationality = txtNationality;
    this.txtNumContract = txtNumContract;
    this.txtPersonalId = txtPersonalId;
    this.txtPlace = txtPlace;
    this.txtReleaseDate = txtReleaseDate;
    this.txtResult = txtResult;
    this.txtRialInfo = txtRialInfo;
    this.txtSecondName = txtSecondName;
    this.txtThridName = txtThridName;
    this.txtTxtBirthDate = txtTxtBirthDate;
    this.txtUim = txtUim;
  }

  /**
   * Returns the same FrameLayout object that bind received. When inflate was called with
   * attachToParent true, this view has already been added to the parent.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_new_number and binds the result. Because inflation itself never attaches, a
   * non-null parent only supplies layout parameters. When attachToParent is true, the root is
   * added with addView, which needs a non-null parent.
   */
  @NonNull
  public static NewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the addView below is the only
    // attachment and the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_new_number, parent, false);
    // With attachToParent true and parent null, parent.addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception comes after the
    // root has already been placed in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the ids below with matching types. rootView must be a
   * FrameLayout; otherwise the cast before the constructor call throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static NewNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id reported in the exception.
    int id;
    // The labeled block lets each failed lookup leave through one break to the shared throw below,
    // while full success returns from inside the block. Code after the block therefore runs only
    // on failure.
    missingId: {
      // id is assigned before each lookup, so it always equals the id being searched. After a
      // break, it names exactly the view that was not found.
      id = R.id.birthplace;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants and
      // returns null when none has the id; that null is what each check below tests.
      AppCompatEditText birthplace = ViewBindings.findChildViewById(rootView, id);
      if (birthplace == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing view is reported. For example, if
      // both btn_card and txt_uim are absent, the message names btn_card, and txt_uim is never
      // searched.
      id = R.id.btn_card;
      FloatingActionButton btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btn_cart_type;
      AppCompatButton btnCartType = ViewBindings.findChildViewById(rootView, id);
      if (btnCartType == null) {
        break missingId;
      }

      id = R.id.btn_deal;
      FloatingActionButton btnDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnDeal == null) {
        break missingId;
      }

      id = R.id.btnbarcode;
      ImageButton btnbarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnbarcode == null) {
        break missingId;
      }

      id = R.id.img_card;
      AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.img_deal;
      AppCompatImageView imgDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgDeal == null) {
        break missingId;
      }

      // Every step has the same three parts: set id, look up, break on null. A view that exists
      // with the right id but a different class passes the null check and fails at the assignment
      // with a ClassCastException instead.
      id = R.id.layout_gender;
      TextInputLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_id_type;
      TextInputLayout layoutIdType = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdType == null) {
        break missingId;
      }

      id = R.id.layout_nationality;
      TextInputLayout layoutNationality = ViewBindings.findChildViewById(rootView, id);
      if (layoutNationality == null) {
        break missingId;
      }

      id = R.id.layout_txt_address;
      TextInputLayout layoutTxtAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtAddress == null) {
        break missingId;
      }

      id = R.id.layout_txt_agentname;
      TextInputLayout layoutTxtAgentname = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtAgentname == null) {
        break missingId;
      }

      id = R.id.layout_txt_birth_date;
      TextInputLayout layoutTxtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtBirthDate == null) {
        break missingId;
      }

      id = R.id.layout_txt_birthplace;
      TextInputLayout layoutTxtBirthplace = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtBirthplace == null) {
        break missingId;
      }

      id = R.id.layout_txt_contract;
      TextInputLayout layoutTxtContract = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtContract == null) {
        break missingId;
      }

      id = R.id.layout_txt_father_name;
      TextInputLayout layoutTxtFatherName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtFatherName == null) {
        break missingId;
      }

      id = R.id.layout_txt_firstName;
      TextInputLayout layoutTxtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtFirstName == null) {
        break missingId;
      }

      id = R.id.layout_txt_grand_name;
      TextInputLayout layoutTxtGrandName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtGrandName == null) {
        break missingId;
      }

      id = R.id.layout_txt_idnum;
      TextInputLayout layoutTxtIdnum = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtIdnum == null) {
        break missingId;
      }

      id = R.id.layout_txt_lastName;
      TextInputLayout layoutTxtLastName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtLastName == null) {
        break missingId;
      }

      id = R.id.layout_txt_note;
      TextInputLayout layoutTxtNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtNote == null) {
        break missingId;
      }

      id = R.id.layout_txt_personal_id;
      TextInputLayout layoutTxtPersonalId = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtPersonalId == null) {
        break missingId;
      }

      id = R.id.layout_txt_place;
      TextInputLayout layoutTxtPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtPlace == null) {
        break missingId;
      }

      id = R.id.layout_txt_release_date;
      TextInputLayout layoutTxtReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtReleaseDate == null) {
        break missingId;
      }

      id = R.id.layout_txt_release_place;
      TextInputLayout layoutTxtReleasePlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtReleasePlace == null) {
        break missingId;
      }

      id = R.id.layout_txt_uim;
      TextInputLayout layoutTxtUim = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtUim == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the id names, from birthplace to txt_uim. The
      // reported view is therefore the missing id that sorts first.
      id = R.id.lyl_address;
      LinearLayout lylAddress = ViewBindings.findChildViewById(rootView, id);
      if (lylAddress == null) {
        break missingId;
      }

      id = R.id.lyl_birth_day;
      LinearLayout lylBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (lylBirthDay == null) {
        break missingId;
      }

      id = R.id.lyl_birth_place;
      LinearLayout lylBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (lylBirthPlace == null) {
        break missingId;
      }

      id = R.id.lyl_card;
      LinearLayout lylCard = ViewBindings.findChildViewById(rootView, id);
      if (lylCard == null) {
        break missingId;
      }

      id = R.id.lyl_deal;
      LinearLayout lylDeal = ViewBindings.findChildViewById(rootView, id);
      if (lylDeal == null) {
        break missingId;
      }

      id = R.id.lyl_note;
      LinearLayout lylNote = ViewBindings.findChildViewById(rootView, id);
      if (lylNote == null) {
        break missingId;
      }

      id = R.id.lyl_num_contact;
      LinearLayout lylNumContact = ViewBindings.findChildViewById(rootView, id);
      if (lylNumContact == null) {
        break missingId;
      }

      id = R.id.lyl_other_company;
      LinearLayout lylOtherCompany = ViewBindings.findChildViewById(rootView, id);
      if (lylOtherCompany == null) {
        break missingId;
      }

      id = R.id.lyl_photo;
      LinearLayout lylPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lylPhoto == null) {
        break missingId;
      }

      id = R.id.lyl_place;
      LinearLayout lylPlace = ViewBindings.findChildViewById(rootView, id);
      if (lylPlace == null) {
        break missingId;
      }

      id = R.id.lyl_relace_date;
      LinearLayout lylRelaceDate = ViewBindings.findChildViewById(rootView, id);
      if (lylRelaceDate == null) {
        break missingId;
      }

      id = R.id.lyl_rial_mobile;
      LinearLayout lylRialMobile = ViewBindings.findChildViewById(rootView, id);
      if (lylRialMobile == null) {
        break missingId;
      }

      // Found like any other child. rootView itself is never matched by these searches, only views
      // below it, so the root cannot stand in for this or any other id.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.releaseplace;
      AppCompatEditText releaseplace = ViewBindings.findChildViewById(rootView, id);
      if (releaseplace == null) {
        break missingId;
      }

      id = R.id.txt_address;
      AppCompatEditText txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_agentname;
      AppCompatEditText txtAgentname = ViewBindings.findChildViewById(rootView, id);
      if (txtAgentname == null) {
        break missingId;
      }

      // If this view is missing, the message names txt_cost, not txtPrice, so search the layout
      // for that id when the error appears.
      id = R.id.txt_cost;
      AppCompatTextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      id = R.id.txt_db_note;
      AppCompatTextView txtDbNote = ViewBindings.findChildViewById(rootView, id);
      if (txtDbNote == null) {
        break missingId;
      }

      id = R.id.txt_family_name;
      AppCompatEditText txtFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (txtFamilyName == null) {
        break missingId;
      }

      id = R.id.txt_frist_name;
      AppCompatEditText txtFristName = ViewBindings.findChildViewById(rootView, id);
      if (txtFristName == null) {
        break missingId;
      }

      // In the layout, txt_gender, txt_id_type and txt_nationality must be
      // AppCompatAutoCompleteTextView or a subclass, since each result is assigned to that type.
      id = R.id.txt_gender;
      AppCompatAutoCompleteTextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_id_num;
      AppCompatEditText txtIdNum = ViewBindings.findChildViewById(rootView, id);
      if (txtIdNum == null) {
        break missingId;
      }

      id = R.id.txt_id_type;
      AppCompatAutoCompleteTextView txtIdType = ViewBindings.findChildViewById(rootView, id);
      if (txtIdType == null) {
        break missingId;
      }

      id = R.id.txt_nationality;
      AppCompatAutoCompleteTextView txtNationality = ViewBindings.findChildViewById(rootView, id);
      if (txtNationality == null) {
        break missingId;
      }

      id = R.id.txt_num_contract;
      AppCompatEditText txtNumContract = ViewBindings.findChildViewById(rootView, id);
      if (txtNumContract == null) {
        break missingId;
      }

      id = R.id.txt_personal_id;
      AppCompatEditText txtPersonalId = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalId == null) {
        break missingId;
      }

      id = R.id.txt_place;
      AppCompatEditText txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txt_release_date;
      AppCompatEditText txtReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseDate == null) {
        break missingId;
      }

      id = R.id.txt_result;
      AppCompatTextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txt_rial_info;
      AppCompatTextView txtRialInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRialInfo == null) {
        break missingId;
      }

      id = R.id.txt_second_name;
      AppCompatEditText txtSecondName = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondName == null) {
        break missingId;
      }

      id = R.id.txt_thrid_name;
      AppCompatEditText txtThridName = ViewBindings.findChildViewById(rootView, id);
      if (txtThridName == null) {
        break missingId;
      }

      id = R.id.txt_txt_birth_date;
      AppCompatEditText txtTxtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTxtBirthDate == null) {
        break missingId;
      }

      // The last check. Passing it means all 61 lookups found a view, and control reaches the
      // constructor call.
      id = R.id.txt_uim;
      AppCompatEditText txtUim = ViewBindings.findChildViewById(rootView, id);
      if (txtUim == null) {
        break missingId;
      }

      // The cast of rootView is the last step that can fail. The arguments follow the
      // constructor's parameter list one for one.
      return new NewNumberBinding((FrameLayout) rootView, birthplace, btnCard, btnCartType, btnDeal,
          btnbarcode, imgCard, imgDeal, layoutGender, layoutIdType, layoutNationality,
          layoutTxtAddress, layoutTxtAgentname, layoutTxtBirthDate, layoutTxtBirthplace,
          layoutTxtContract, layoutTxtFatherName, layoutTxtFirstName, layoutTxtGrandName,
          layoutTxtIdnum, layoutTxtLastName, layoutTxtNote, layoutTxtPersonalId, layoutTxtPlace,
          layoutTxtReleaseDate, layoutTxtReleasePlace, layoutTxtUim, lylAddress, lylBirthDay,
          lylBirthPlace, lylCard, lylDeal, lylNote, lylNumContact, lylOtherCompany, lylPhoto, lylPlace,
          lylRelaceDate, lylRialMobile, nestedScrollView, note, releaseplace, txtAddress,
          txtAgentname, txtCost, txtDbNote, txtFamilyName, txtFristName, txtGender, txtIdNum,
          txtIdType, txtNationality, txtNumContract, txtPersonalId, txtPlace, txtReleaseDate,
          txtResult, txtRialInfo, txtSecondName, txtThridName, txtTxtBirthDate, txtUim);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message shows which id was missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller can never get a partly filled binding. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
