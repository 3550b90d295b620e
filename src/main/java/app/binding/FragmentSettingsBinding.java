/*
 * Binds the fragment_settings layout to typed fields: fourteen buttons, one TextInputLayout, one
 * edit field and sixteen text views under a FrameLayout root. inflate builds the layout, can
 * attach it to a given parent, and passes the new root to bind. bind can also be called directly
 * on an already inflated view. bind resolves each child by id in one fixed sequence and throws on
 * the first absent id, so any instance it returns has every public field non-null. The constructor
 * is private, so bind is the only way to obtain an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class FragmentSettingsBinding
{
  /**
   * The buttons are declared in alphabetical order. Each is bound from the snake_case id of the
   * same words, for example btnCalBalClear from btn_cal_bal_clear.
   */
  public final AppCompatButton btnAuthUrl;
  
  public final AppCompatButton btnCalBalClear;
  
  public final AppCompatButton btnDbBackup;
  
  public final AppCompatButton btnDeleteFbTkn;
  
  public final AppCompatButton btnDeleteOffers;
  
  public final AppCompatButton btnDeleteServicePay;
  
  public final AppCompatButton btnDeleteTable;
  
  public final AppCompatButton btnDeviceInfo;
  
  public final AppCompatButton btnOpenRialAdsl;
  
  public final AppCompatButton btnOpenRialScratch;
  
  public final AppCompatButton btnOpenRialTransfer;
  
  public final AppCompatButton btnOpenRialYemen;
  
  public final AppCompatButton btnOpenScratchReport;
  
  public final AppCompatButton btnOpsProcess;
  
  /**
   * This is the only Material component in the binding, bound from layout_txt_url and looked up
   * right after the last button.
   */
  public final TextInputLayout layoutTxtUrl;
  
  /**
   * This is the root of the bound hierarchy. It is private and returned only by getRoot.
   */
  private final FrameLayout rootView;
  
  public final AppCompatTextView txtAfterUpdate;
  
  public final AppCompatTextView txtBound;
  
  /**
   * txtCompany is declared among the text views in alphabetical order, but it is filled from one
   * of the last three constructor parameters, together with txtNotify and txtOfferd. This matches
   * their lookup at the end of bind under the ids txtcompany, txtnotify and txtofferd, which have
   * no underscores.
   */
  public final AppCompatTextView txtCompany;
  
  public final AppCompatTextView txtConfig;
  
  public final AppCompatTextView txtDbNewVersion;
  
  public final AppCompatTextView txtDbOldVersion;
  
  public final AppCompatTextView txtDbTableList;
  
  /**
   * This is the only editable field here. It is typed AppCompatEditText, while every other txt
   * field is an AppCompatTextView.
   */
  public final AppCompatEditText txtEditUrl;
  
  public final AppCompatTextView txtGetBal;
  
  public final AppCompatTextView txtLastTknDateFb;
  
  public final AppCompatTextView txtNotify;
  
  public final AppCompatTextView txtOfferd;
  
  public final AppCompatTextView txtOpsCountSus;
  
  public final AppCompatTextView txtOpsProcessor;
  
  public final AppCompatTextView txtRequestCount;
  
  /**
   * txtUpdate is bound from txt_Update, the one id in this layout with a capital letter. R.id
   * names are case-sensitive, so the layout must use that exact spelling.
   */
  public final AppCompatTextView txtUpdate;
  
  public final AppCompatTextView txtUrl;
  
  /**
   * The parameter order follows the lookup order in bind, not the field declaration order. The
   * text views arrive as after_update, bound, config, the three db views, the edit field, then
   * get_bal through url, and finally company, notify and offerd. Most parameters share a type, so
   * swapping two would still compile and silently put views into the wrong fields.
   */
  private FragmentSettingsBinding(FrameLayout paramFrameLayout, AppCompatButton paramAppCompatButton1, AppCompatButton paramAppCompatButton2, AppCompatButton paramAppCompatButton3, AppCompatButton paramAppCompatButton4, AppCompatButton paramAppCompatButton5, AppCompatButton paramAppCompatButton6, AppCompatButton paramAppCompatButton7, AppCompatButton paramAppCompatButton8, AppCompatButton paramAppCompatButton9, AppCompatButton paramAppCompatButton10, AppCompatButton paramAppCompatButton11, AppCompatButton paramAppCompatButton12, AppCompatButton paramAppCompatButton13, AppCompatButton paramAppCompatButton14, TextInputLayout paramTextInputLayout, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4, AppCompatTextView paramAppCompatTextView5, AppCompatTextView paramAppCompatTextView6, AppCompatEditText paramAppCompatEditText, AppCompatTextView paramAppCompatTextView7, AppCompatTextView paramAppCompatTextView8, AppCompatTextView paramAppCompatTextView9, AppCompatTextView paramAppCompatTextView10, AppCompatTextView paramAppCompatTextView11, AppCompatTextView paramAppCompatTextView12, AppCompatTextView paramAppCompatTextView13, AppCompatTextView paramAppCompatTextView14, AppCompatTextView paramAppCompatTextView15, AppCompatTextView paramAppCompatTextView16)
  {
    this.rootView = paramFrameLayout;
    this.btnAuthUrl = paramAppCompatButton1;
    this.btnCalBalClear = paramAppCompatButton2;
    this.btnDbBackup = paramAppCompatButton3;
    this.btnDeleteFbTkn = paramAppCompatButton4;
    this.btnDeleteOffers = paramAppCompatButton5;
    this.btnDeleteServicePay = paramAppCompatButton6;
    this.btnDeleteTable = paramAppCompatButton7;
    this.btnDeviceInfo = paramAppCompatButton8;
    this.btnOpenRialAdsl = paramAppCompatButton9;
    this.btnOpenRialScratch = paramAppCompatButton10;
    this.btnOpenRialTransfer = paramAppCompatButton11;
    this.btnOpenRialYemen = paramAppCompatButton12;
    this.btnOpenScratchReport = paramAppCompatButton13;
    this.btnOpsProcess = paramAppCompatButton14;
    this.layoutTxtUrl = paramTextInputLayout;
    this.txtAfterUpdate = paramAppCompatTextView1;
    this.txtBound = paramAppCompatTextView2;
    this.txtConfig = paramAppCompatTextView3;
    this.txtDbNewVersion = paramAppCompatTextView4;
    this.txtDbOldVersion = paramAppCompatTextView5;
    this.txtDbTableList = paramAppCompatTextView6;
    this.txtEditUrl = paramAppCompatEditText;
    this.txtGetBal = paramAppCompatTextView7;
    this.txtLastTknDateFb = paramAppCompatTextView8;
    this.txtOpsCountSus = paramAppCompatTextView9;
    this.txtOpsProcessor = paramAppCompatTextView10;
    this.txtRequestCount = paramAppCompatTextView11;
    this.txtUpdate = paramAppCompatTextView12;
    this.txtUrl = paramAppCompatTextView13;
    // The last three assignments take the views found under txtcompany, txtnotify and txtofferd,
    // which bind looks up after txt_url.
    this.txtCompany = paramAppCompatTextView14;
    this.txtNotify = paramAppCompatTextView15;
    this.txtOfferd = paramAppCompatTextView16;
  }
  
  public static FragmentSettingsBinding bind(View paramView)
  {
    String str;
    // i is reassigned before every lookup, so it always names the id being searched. The failure
    // path after the nesting reads i to report which view was absent.
    int i = R.id.btn_auth_url;
    // The explicit cast, like the typed assignments that follow, checks the found view's class. A
    // view of another type under this id therefore fails with ClassCastException instead of being
    // reported as missing. The value is held as Object and cast back when the constructor is
    // called.
    Object localObject = (AppCompatButton)ViewBindings.findChildViewById(paramView, i);
    // Each level of nesting runs only if the previous view was found, so no lookup happens after
    // the first null.
    if (localObject != null)
    {
      i = R.id.btn_cal_bal_clear;
      AppCompatButton localAppCompatButton1 = ViewBindings.findChildViewById(paramView, i);
      if (localAppCompatButton1 != null)
      {
        i = R.id.btn_db_backup;
        AppCompatButton localAppCompatButton2 = ViewBindings.findChildViewById(paramView, i);
        if (localAppCompatButton2 != null)
        {
          i = R.id.btn_delete_fb_tkn;
          AppCompatButton localAppCompatButton3 = ViewBindings.findChildViewById(paramView, i);
          if (localAppCompatButton3 != null)
          {
            i = R.id.btn_delete_offers;
            AppCompatButton localAppCompatButton4 = ViewBindings.findChildViewById(paramView, i);
            if (localAppCompatButton4 != null)
            {
              i = R.id.btn_delete_service_pay;
              AppCompatButton localAppCompatButton5 = ViewBindings.findChildViewById(paramView, i);
              if (localAppCompatButton5 != null)
              {
                i = R.id.btn_delete_table;
                AppCompatButton localAppCompatButton6 = ViewBindings.findChildViewById(paramView, i);
                if (localAppCompatButton6 != null)
                {
                  i = R.id.btn_device_info;
                  AppCompatButton localAppCompatButton7 = ViewBindings.findChildViewById(paramView, i);
                  if (localAppCompatButton7 != null)
                  {
                    i = R.id.btn_open_rial_adsl;
                    AppCompatButton localAppCompatButton8 = ViewBindings.findChildViewById(paramView, i);
                    if (localAppCompatButton8 != null)
                    {
                      i = R.id.btn_open_rial_scratch;
                      AppCompatButton localAppCompatButton9 = ViewBindings.findChildViewById(paramView, i);
                      if (localAppCompatButton9 != null)
                      {
                        i = R.id.btn_open_rial_transfer;
                        AppCompatButton localAppCompatButton10 = ViewBindings.findChildViewById(paramView, i);
                        if (localAppCompatButton10 != null)
                        {
                          i = R.id.btn_open_rial_yemen;
                          AppCompatButton localAppCompatButton11 = ViewBindings.findChildViewById(paramView, i);
                          if (localAppCompatButton11 != null)
                          {
                            i = R.id.btn_open_scratch_report;
                            AppCompatButton localAppCompatButton12 = ViewBindings.findChildViewById(paramView, i);
                            if (localAppCompatButton12 != null)
                            {
                              i = R.id.btn_ops_process;
                              AppCompatButton localAppCompatButton13 = ViewBindings.findChildViewById(paramView, i);
                              if (localAppCompatButton13 != null)
                              {
                                i = R.id.layout_txt_url;
                                // Like the first button, this view is held as Object and cast back
                                // to TextInputLayout in the constructor call.
                                Object localObject2 = (TextInputLayout)ViewBindings.findChildViewById(paramView, i);
                                if (localObject2 != null)
                                {
                                  i = R.id.txt_after_update;
                                  AppCompatTextView localAppCompatTextView1 = ViewBindings.findChildViewById(paramView, i);
                                  if (localAppCompatTextView1 != null)
                                  {
                                    i = R.id.txt_bound;
                                    AppCompatTextView localAppCompatTextView2 = ViewBindings.findChildViewById(paramView, i);
                                    if (localAppCompatTextView2 != null)
                                    {
                                      i = R.id.txt_config;
                                      AppCompatTextView localAppCompatTextView3 = ViewBindings.findChildViewById(paramView, i);
                                      if (localAppCompatTextView3 != null)
                                      {
                                        // The ids txt_db_newVersion and txt_db_oldVersion mix
                                        // camelCase into snake_case, and the layout must spell
                                        // them exactly that way.
                                        i = R.id.txt_db_newVersion;
                                        AppCompatTextView localAppCompatTextView4 = ViewBindings.findChildViewById(paramView, i);
                                        if (localAppCompatTextView4 != null)
                                        {
                                          i = R.id.txt_db_oldVersion;
                                          AppCompatTextView localAppCompatTextView5 = ViewBindings.findChildViewById(paramView, i);
                                          if (localAppCompatTextView5 != null)
                                          {
                                            i = R.id.txt_db_table_list;
                                            AppCompatTextView localAppCompatTextView6 = ViewBindings.findChildViewById(paramView, i);
                                            if (localAppCompatTextView6 != null)
                                            {
                                              i = R.id.txt_edit_url;
                                              // The edit field is looked up between the db text
                                              // views and txt_get_bal, and it takes that same
                                              // position in the constructor's parameter list.
                                              AppCompatEditText localAppCompatEditText = ViewBindings.findChildViewById(paramView, i);
                                              if (localAppCompatEditText != null)
                                              {
                                                i = R.id.txt_get_bal;
                                                AppCompatTextView localAppCompatTextView7 = ViewBindings.findChildViewById(paramView, i);
                                                if (localAppCompatTextView7 != null)
                                                {
                                                  i = R.id.txt_last_tkn_date_fb;
                                                  AppCompatTextView localAppCompatTextView8 = ViewBindings.findChildViewById(paramView, i);
                                                  if (localAppCompatTextView8 != null)
                                                  {
                                                    i = R.id.txt_ops_count_sus;
                                                    AppCompatTextView localAppCompatTextView9 = ViewBindings.findChildViewById(paramView, i);
                                                    if (localAppCompatTextView9 != null)
                                                    {
                                                      i = R.id.txt_ops_processor;
                                                      AppCompatTextView localAppCompatTextView10 = ViewBindings.findChildViewById(paramView, i);
                                                      if (localAppCompatTextView10 != null)
                                                      {
                                                        i = R.id.txt_request_count;
                                                        AppCompatTextView localAppCompatTextView11 = ViewBindings.findChildViewById(paramView, i);
                                                        if (localAppCompatTextView11 != null)
                                                        {
                                                          i = R.id.txt_Update;
                                                          AppCompatTextView localAppCompatTextView12 = ViewBindings.findChildViewById(paramView, i);
                                                          if (localAppCompatTextView12 != null)
                                                          {
                                                            i = R.id.txt_url;
                                                            AppCompatTextView localAppCompatTextView13 = ViewBindings.findChildViewById(paramView, i);
                                                            if (localAppCompatTextView13 != null)
                                                            {
                                                              // The final three ids are checked last, after
                                                              // txt_url, which matches the tail of the
                                                              // constructor's parameter list.
                                                              i = R.id.txtcompany;
                                                              AppCompatTextView localAppCompatTextView14 = ViewBindings.findChildViewById(paramView, i);
                                                              if (localAppCompatTextView14 != null)
                                                              {
                                                                i = R.id.txtnotify;
                                                                AppCompatTextView localAppCompatTextView15 = ViewBindings.findChildViewById(paramView, i);
                                                                if (localAppCompatTextView15 != null)
                                                                {
                                                                  i = R.id.txtofferd;
                                                                  AppCompatTextView localAppCompatTextView16 = ViewBindings.findChildViewById(paramView, i);
                                                                  if (localAppCompatTextView16 != null) {
                                                                    // This line is reached only after all thirty-two
                                                                    // children were found. The root itself is cast to
                                                                    // FrameLayout, so a layout whose root is another
                                                                    // type throws ClassCastException here, even with
                                                                    // every child present.
                                                                    return new FragmentSettingsBinding((FrameLayout)paramView, (AppCompatButton)localObject, localAppCompatButton1, localAppCompatButton2, localAppCompatButton3, localAppCompatButton4, localAppCompatButton5, localAppCompatButton6, localAppCompatButton7, localAppCompatButton8, localAppCompatButton9, localAppCompatButton10, localAppCompatButton11, localAppCompatButton12, localAppCompatButton13, (TextInputLayout)localObject2, localAppCompatTextView1, localAppCompatTextView2, localAppCompatTextView3, localAppCompatTextView4, localAppCompatTextView5, localAppCompatTextView6, localAppCompatEditText, localAppCompatTextView7, localAppCompatTextView8, localAppCompatTextView9, localAppCompatTextView10, localAppCompatTextView11, localAppCompatTextView12, localAppCompatTextView13, localAppCompatTextView14, localAppCompatTextView15, localAppCompatTextView16);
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
    // Example: if btn_auth_url through btn_db_backup are found but btn_delete_fb_tkn is missing,
    // control leaves the nesting with i set to R.id.btn_delete_fb_tkn. getResourceName then turns
    // that id into its full resource name for the message. Only this first gap is reported, and
    // later ids are never checked.
    String resourceName = paramView.getResources().getResourceName(i);
    str = "Missing required view with ID: ".concat(resourceName);
    // A missing view surfaces at once as a NullPointerException naming the id, not as a null field
    // used later.
    throw new NullPointerException(str);
  }
  
  /**
   * When paramBoolean is false, the parent may be null. When it is true, the parent must be
   * non-null or addView throws.
   */
  public static FragmentSettingsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    int i = R.layout.fragment_settings;
    // attachToRoot is passed as false so that inflate returns the new layout root, which is the
    // view bind needs. Passing true would return the parent instead, and bind would then search
    // and cast the parent. A non-null parent still supplies layout params to the new root.
    View localView = paramLayoutInflater.inflate(i, paramViewGroup, false);
    if (paramBoolean) {
      // The view is attached here, after inflation, and only when the caller asks for it.
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
