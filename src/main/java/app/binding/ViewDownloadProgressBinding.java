/*
 * Binds the view_download_progress layout the same way as the report filters binding: inflate
 * builds the tree from its resource and passes the root to bind. bind resolves each child by id
 * and returns an object of final typed references, or throws naming the first id it cannot find.
 * Here the root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import sydevik.drim2.R;

/**
 * Immutable holder whose fields are set once by the private constructor; an instance is obtained
 * only through bind, either directly or via inflate.
 */
public final class ViewDownloadProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOpenFile;

  @NonNull
  public final RelativeLayout buttonAction;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtPath;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitle;

  private ViewDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOpenFile,
      @NonNull RelativeLayout buttonAction, @NonNull CardView cardView,
      @NonNull ImageView iconDownload, @NonNull ProgressBar progressBar,
      @NonNull TextView txtDownload, @NonNull TextView txtFileName, @NonNull TextView txtPath,
      @NonNull TextView txtStatus, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpenFile = btnOpenFile;
    this.buttonAction = buttonAction;
    this.cardView = cardView;
    this.iconDownload = iconDownload;
    this.progressBar = progressBar;
    this.txtDownload = txtDownload;
    this.txtFileName = txtFileName;
    this.txtPath = txtPath;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step below calls
   * parent.addView.
   */
  @NonNull
  public static ViewDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the new root layout params suited to
    // parent's type. With attach true, inflate would return parent rather than this root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.view_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, if card_view is absent,
   * the error names card_view and the views after it are never looked up.
   */
  @NonNull
  public static ViewDownloadProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_open_file;
      MaterialButton btnOpenFile = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.button_action;
      RelativeLayout buttonAction = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_download;
      ImageView iconDownload = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_download;
      TextView txtDownload = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_path;
      TextView txtPath = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after every child is found, so a root of the
      // wrong type throws ClassCastException instead of the missing-view error.
      return new ViewDownloadProgressBinding((LinearLayout) rootView, btnCancel, btnOpenFile,
          buttonAction, cardView, iconDownload, progressBar, txtDownload, txtFileName, txtPath,
          txtStatus, txtTitle);
    }
    // id still holds the failed lookup; a layout lacking progress_bar yields a name ending in
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
