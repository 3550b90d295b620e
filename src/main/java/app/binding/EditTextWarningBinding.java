/*
 * Binds an existing warning row to its image view and text view, and exposes the root layout as
 * warningLayout. Only a static bind is offered, so callers pass a view they have already inflated.
 * It searches the two IDs in order and throws, naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import sydevik.drim2.R;

public final class EditTextWarningBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView editTextWarningImageView;
  public final AppCompatTextView editTextWarningTextView;
  public final LinearLayout warningLayout;

  private EditTextWarningBinding(LinearLayout rootView,
      AppCompatImageView editTextWarningImageView,
      AppCompatTextView editTextWarningTextView, LinearLayout warningLayout) {
    this.rootView = rootView;
    this.editTextWarningImageView = editTextWarningImageView;
    this.editTextWarningTextView = editTextWarningTextView;
    this.warningLayout = warningLayout;
  }

  public static EditTextWarningBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.editText_warning_imageView;
      AppCompatImageView editTextWarningImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextWarningImageView == null) {
        break missingId;
      }

      id = R.id.editText_warning_textView;
      AppCompatTextView editTextWarningTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextWarningTextView == null) {
        break missingId;
      }

      // The root itself serves as warningLayout, so no lookup runs for it and the same object is
      // stored in two fields. The cast requires the root to be a LinearLayout.
      LinearLayout warningLayout = (LinearLayout) rootView;

      return new EditTextWarningBinding((LinearLayout) rootView, editTextWarningImageView,
          editTextWarningTextView, warningLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
