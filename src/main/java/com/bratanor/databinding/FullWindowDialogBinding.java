/*
 * Binds a full-window dialog layout, rooted in a RelativeLayout, to a cancel button, a download
 * button and an ImageView. Both inflate paths pass the inflated root to bind. bind resolves the
 * three ids in order and builds an instance only when every one is found; otherwise it throws with
 * the first missing id's resource name.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class FullWindowDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btndownloadpdf;

  @NonNull
  public final ImageView idPDFView;

  private FullWindowDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btndownloadpdf, @NonNull ImageView idPDFView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btndownloadpdf = btndownloadpdf;
    this.idPDFView = idPDFView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullWindowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's root for bind; parent only lends layout parameters
    // until the optional addView below.
    View root = inflater.inflate(R.layout.full_window_dialog, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullWindowDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If btn_cancel is missing, the break happens at once with id already set, so the message
      // names it without checking the other two.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btndownloadpdf;
      Button btndownloadpdf = ViewBindings.findChildViewById(rootView, id);
      if (btndownloadpdf == null) {
        break missingId;
      }

      id = R.id.idPDFView;
      ImageView idPDFView = ViewBindings.findChildViewById(rootView, id);
      if (idPDFView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after all three children were found.
      return new FullWindowDialogBinding((RelativeLayout) rootView, btnCancel, btndownloadpdf,
          idPDFView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
