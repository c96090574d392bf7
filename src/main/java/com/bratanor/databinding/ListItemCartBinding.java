/*
 * Gives typed references to the ten child views of the list_item_cart layout under a LinearLayout
 * root: three ImageViews, one LinearLayout, two ClassMyTextViews and four TextViews. Either
 * inflate overload inflates the layout and then calls bind, which resolves every child by ID
 * before calling the private constructor. If any child is absent, no binding is made and a
 * NullPointerException names the first missing ID.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

public final class ListItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final LinearLayout llTotalQuantityAmount;

  @NonNull
  public final ClassMyTextView tvProductName;

  @NonNull
  public final TextView tvProductTotalAmount;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final ClassMyTextView tvRatePerProduct;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvUnitCase;

  /**
   * Fields are final and set once here, so a binding keeps pointing at the views found at bind
   * time even if the hierarchy changes later.
   */
  private ListItemCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdd,
      @NonNull ImageView imgDelete, @NonNull ImageView imgMinus,
      @NonNull LinearLayout llTotalQuantityAmount, @NonNull ClassMyTextView tvProductName,
      @NonNull TextView tvProductTotalAmount, @NonNull TextView tvQty,
      @NonNull ClassMyTextView tvRatePerProduct, @NonNull TextView tvTotalQty,
      @NonNull TextView tvUnitCase) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.imgMinus = imgMinus;
    this.llTotalQuantityAmount = llTotalQuantityAmount;
    this.tvProductName = tvProductName;
    this.tvProductTotalAmount = tvProductTotalAmount;
    this.tvQty = tvQty;
    this.tvRatePerProduct = tvRatePerProduct;
    this.tvTotalQty = tvTotalQty;
    this.tvUnitCase = tvUnitCase;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the view happens separately
    // below.
    View root = inflater.inflate(R.layout.list_item_cart, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run imgAdd, imgDelete, imgMinus, llTotalQuantityAmount, tvProductName,
   * tvProductTotalAmount, tvQty, tvRatePerProduct, tvTotalQty, tvUnitCase. If imgDelete is
   * missing, id stops at R.id.imgDelete and the next eight lookups never run.
   */
  @NonNull
  public static ListItemCartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.llTotalQuantityAmount;
      LinearLayout llTotalQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQuantityAmount == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      ClassMyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductTotalAmount;
      TextView tvProductTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvRatePerProduct;
      ClassMyTextView tvRatePerProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvRatePerProduct == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.tvUnitCase;
      TextView tvUnitCase = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCase == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ListItemCartBinding((LinearLayout) rootView, imgAdd, imgDelete, imgMinus,
          llTotalQuantityAmount, tvProductName, tvProductTotalAmount, tvQty, tvRatePerProduct,
          tvTotalQty, tvUnitCase);
    }
    // id still holds the ID that triggered the break, which getResourceName turns into its name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
