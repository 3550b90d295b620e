/*
 * Holds typed references to the views of a layout whose root is a LinearLayout. The views cover
 * eight rows (3g, 4g, 5g, call, net, note, sms and time), each with an ImageButton, a LinearLayout
 * and an AppCompatTextView, plus one HorizontalScrollView. Only bind is offered, with no inflate,
 * so the caller must already have the view tree. bind looks up 25 children by id in a fixed order
 * and throws, naming the first missing id, before any instance exists.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

/**
 * Instances come only from bind, and all fields are final, so a binding never holds a null view
 * reference.
 */
public final class ServiceStatusBinding {
  /**
   * Exposed through getRoot; typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btn3g;

  @NonNull
  public final ImageButton btn4g;

  @NonNull
  public final ImageButton btn5g;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnNet;

  @NonNull
  public final ImageButton btnNote;

  @NonNull
  public final ImageButton btnSms;

  @NonNull
  public final ImageButton btnTime;

  /**
   * Filled from the id horz_scoll, the same id the pay layout uses; lookups are made only under
   * rootView, so the two layouts do not clash.
   */
  @NonNull
  public final HorizontalScrollView horzScroll;

  /**
   * Filled from the id lyl_3g; each layoutX field comes from the matching lyl_x id.
   */
  @NonNull
  public final LinearLayout layout3g;

  @NonNull
  public final LinearLayout layout4g;

  @NonNull
  public final LinearLayout layout5g;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutNet;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final LinearLayout layoutSms;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final AppCompatTextView txt3g;

  @NonNull
  public final AppCompatTextView txt4g;

  @NonNull
  public final AppCompatTextView txt5g;

  @NonNull
  public final AppCompatTextView txtCall;

  @NonNull
  public final AppCompatTextView txtNet;

  @NonNull
  public final AppCompatTextView txtNote;

  @NonNull
  public final AppCompatTextView txtSms;

  @NonNull
  public final AppCompatTextView txtTime;

  /**
   * Private so that only bind, after checking that every view exists, can create an instance; the
   * constructor just stores each reference.
   */
  private ServiceStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btn3g,
      @NonNull ImageButton btn4g, @NonNull ImageButton btn5g, @NonNull ImageButton btnCall,
      @NonNull ImageButton btnNet, @NonNull ImageButton btnNote, @NonNull ImageButton btnSms,
      @NonNull ImageButton btnTime, @NonNull HorizontalScrollView horzScroll,
      @NonNull LinearLayout layout3g, @NonNull LinearLayout layout4g,
      @NonNull LinearLayout layout5g, @NonNull LinearLayout layoutCall,
      @NonNull LinearLayout layoutNet, @NonNull LinearLayout layoutNote,
      @NonNull LinearLayout layoutSms, @NonNull LinearLayout layoutTime,
      @NonNull AppCompatTextView txt3g, @NonNull AppCompatTextView txt4g,
      @NonNull AppCompatTextView txt5g, @NonNull AppCompatTextView txtCall,
      @NonNull AppCompatTextView txtNet, @NonNull AppCompatTextView txtNote,
      @NonNull AppCompatTextView txtSms, @NonNull AppCompatTextView txtTime) {
    this.rootView = rootView;
    this.btn3g = btn3g;
    this.btn4g = btn4g;
    this.btn5g = btn5g;
    this.btnCall = btnCall;
    this.btnNet = btnNet;
    this.btnNote = btnNote;
    this.btnSms = btnSms;
    this.btnTime = btnTime;
    this.horzScroll = horzScroll;
    this.layout3g = layout3g;
    this.layout4g = layout4g;
    this.layout5g = layout5g;
    this.layoutCall = layoutCall;
    this.layoutNet = layoutNet;
    this.layoutNote = layoutNote;
    this.layoutSms = layoutSms;
    this.layoutTime = layoutTime;
    this.txt3g = txt3g;
    this.txt4g = txt4g;
    this.txt5g = txt5g;
    this.txtCall = txtCall;
    this.txtNet = txtNet;
    this.txtNote = txtNote;
    this.txtSms = txtSms;
    this.txtTime = txtTime;
  }

  /**
   * Returns the LinearLayout that contains every bound child.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches for each required child under rootView in declaration order, first the buttons, then
   * the scroll view, the row layouts and the texts. For example, if every button is found but
   * horz_scoll is missing, id still holds R.id.horz_scoll when the block is left, and that is the
   * name reported.
   */
  @NonNull
  public static ServiceStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_3g;
      ImageButton btn3g = ViewBindings.findChildViewById(rootView, id);
      if (btn3g == null) {
        break missingId;
      }

      id = R.id.btn_4g;
      ImageButton btn4g = ViewBindings.findChildViewById(rootView, id);
      if (btn4g == null) {
        break missingId;
      }

      id = R.id.btn_5g;
      ImageButton btn5g = ViewBindings.findChildViewById(rootView, id);
      if (btn5g == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_net;
      ImageButton btnNet = ViewBindings.findChildViewById(rootView, id);
      if (btnNet == null) {
        break missingId;
      }

      id = R.id.btn_note;
      ImageButton btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      ImageButton btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btn_time;
      ImageButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.horz_scoll;
      HorizontalScrollView horzScroll = ViewBindings.findChildViewById(rootView, id);
      if (horzScroll == null) {
        break missingId;
      }

      id = R.id.lyl_3g;
      LinearLayout layout3g = ViewBindings.findChildViewById(rootView, id);
      if (layout3g == null) {
        break missingId;
      }

      id = R.id.lyl_4g;
      LinearLayout layout4g = ViewBindings.findChildViewById(rootView, id);
      if (layout4g == null) {
        break missingId;
      }

      id = R.id.lyl_5g;
      LinearLayout layout5g = ViewBindings.findChildViewById(rootView, id);
      if (layout5g == null) {
        break missingId;
      }

      id = R.id.lyl_call;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.lyl_net;
      LinearLayout layoutNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNet == null) {
        break missingId;
      }

      id = R.id.lyl_note;
      LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.lyl_sms;
      LinearLayout layoutSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutSms == null) {
        break missingId;
      }

      id = R.id.lyl_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.txt_3g;
      AppCompatTextView txt3g = ViewBindings.findChildViewById(rootView, id);
      if (txt3g == null) {
        break missingId;
      }

      id = R.id.txt_4g;
      AppCompatTextView txt4g = ViewBindings.findChildViewById(rootView, id);
      if (txt4g == null) {
        break missingId;
      }

      id = R.id.txt_5g;
      AppCompatTextView txt5g = ViewBindings.findChildViewById(rootView, id);
      if (txt5g == null) {
        break missingId;
      }

      id = R.id.txt_call;
      AppCompatTextView txtCall = ViewBindings.findChildViewById(rootView, id);
      if (txtCall == null) {
        break missingId;
      }

      id = R.id.txt_net;
      AppCompatTextView txtNet = ViewBindings.findChildViewById(rootView, id);
      if (txtNet == null) {
        break missingId;
      }

      id = R.id.txt_note;
      AppCompatTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_sms;
      AppCompatTextView txtSms = ViewBindings.findChildViewById(rootView, id);
      if (txtSms == null) {
        break missingId;
      }

      id = R.id.txt_time;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ServiceStatusBinding((LinearLayout) rootView, btn3g, btn4g, btn5g, btnCall,
          btnNet, btnNote, btnSms, btnTime, horzScroll, layout3g, layout4g, layout5g, layoutCall,
          layoutNet, layoutNote, layoutSms, layoutTime, txt3g, txt4g, txt5g, txtCall, txtNet,
          txtNote, txtSms, txtTime);
    }
    // Builds the full resource name of the first missing id for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops binding at once, so callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
