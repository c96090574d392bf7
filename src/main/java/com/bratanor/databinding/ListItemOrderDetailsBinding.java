/*
 * Binds a LinearLayout row of an image, a progress bar, a ClassMyTextView and three text views to
 * typed fields. bind resolves each child by id in field order. It either returns a fully populated
 * instance or throws before building one, so no field is left null. The inflate methods only add
 * inflation and optional attaching in front of bind.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

public final class ListItemOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView tvProductCaseQty;

  @NonNull
  public final ClassMyTextView tvProductName;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvTotalAmt;

  /**
   * All seven references come from bind. rootView is kept private and is exposed only through
   * getRoot.
   */
  private ListItemOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productImg, @NonNull ProgressBar progressView,
      @NonNull TextView tvProductCaseQty, @NonNull ClassMyTextView tvProductName,
      @NonNull TextView tvProductQty, @NonNull TextView tvTotalAmt) {
    this.rootView = rootView;
    this.productImg = productImg;
    this.progressView = progressView;
    this.tvProductCaseQty = tvProductCaseQty;
    this.tvProductName = tvProductName;
    this.tvProductQty = tvProductQty;
    this.tvTotalAmt = tvTotalAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root here is the inflated LinearLayout and not
    // the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.list_item_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // The labelled block lets any null lookup jump straight to the error path below, skipping
    // construction.
    missingId: {
      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.progressView;
      // progressView is checked like the rest, so a layout without this bar cannot be bound at
      // all.
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvProductCaseQty;
      TextView tvProductCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCaseQty == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      ClassMyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductQty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tvTotalAmt;
      TextView tvTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmt == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ListItemOrderDetailsBinding((LinearLayout) rootView, productImg, progressView,
          tvProductCaseQty, tvProductName, tvProductQty, tvTotalAmt);
    }
    // With tvTotalAmt absent, all five earlier lookups pass and the message reads Missing required
    // view with ID: com.bratanor:id/tvTotalAmt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
