/*
 * Gives typed access to the spinner_custom_dropdown layout: a check box and three text views under
 * a LinearLayout root. The inflate overloads produce the tree and delegate to bind. bind looks up
 * the four children by id in field order. The private constructor runs only after every lookup
 * succeeds, so a half-filled holder is never returned.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class SpinnerCustomDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id checkProduct, which is the first id searched, so it is the one reported when
   * every child is absent.
   */
  @NonNull
  public final CheckBox checkProduct;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvWeight;

  private SpinnerCustomDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkProduct, @NonNull TextView tvMrp, @NonNull TextView tvRate,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.checkProduct = checkProduct;
    this.tvMrp = tvMrp;
    this.tvRate = tvRate;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCustomDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the detached root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCustomDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_custom_dropdown, parent, false);
    // This is the only place the root is attached, and it requires a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCustomDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The search order is checkProduct, tv_mrp, tv_rate, tv_weight. If tv_rate is the only missing
    // view, the first two are found and the error names tv_rate.
    missingId: {
      id = R.id.checkProduct;
      CheckBox checkProduct = ViewBindings.findChildViewById(rootView, id);
      if (checkProduct == null) {
        break missingId;
      }

      id = R.id.tv_mrp;
      TextView tvMrp = ViewBindings.findChildViewById(rootView, id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new SpinnerCustomDropdownBinding((LinearLayout) rootView, checkProduct, tvMrp, tvRate,
          tvWeight);
    }
    // Maps the last id assigned before the break to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
