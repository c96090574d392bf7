/*
 * Binds the custom_dialog_expense_popup layout, a LinearLayout root holding two ClassMyTextView
 * children, tvFuelLimit and tvOk. inflate creates the tree, and bind looks up both views. It
 * returns a binding only when both views are present.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

public final class CustomDialogExpensePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassMyTextView tvFuelLimit;

  @NonNull
  public final ClassMyTextView tvOk;

  private CustomDialogExpensePopupBinding(@NonNull LinearLayout rootView,
      @NonNull ClassMyTextView tvFuelLimit, @NonNull ClassMyTextView tvOk) {
    this.rootView = rootView;
    this.tvFuelLimit = tvFuelLimit;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogExpensePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogExpensePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching happens through addView,
    // so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.custom_dialog_expense_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogExpensePopupBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // tvFuelLimit is checked first, so if both views are missing the exception names
      // tvFuelLimit.
      id = R.id.tvFuelLimit;
      ClassMyTextView tvFuelLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelLimit == null) {
        break missingId;
      }

      id = R.id.tvOk;
      ClassMyTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type fails here with
      // ClassCastException.
      return new CustomDialogExpensePopupBinding((LinearLayout) rootView, tvFuelLimit, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
