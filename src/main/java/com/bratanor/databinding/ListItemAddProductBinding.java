/*
 * Gives typed, non-null references to the views of the list_item_add_product layout, whose
 * CardView root holds eighteen child views. Callers either use an inflate overload, which inflates
 * the layout and hands its root to bind, or call bind directly on a view they already inflated.
 * bind looks up each child by ID in a fixed order. Only when every child is found does it pass
 * them to the private constructor; otherwise it throws and no binding exists. Instances hold no
 * state beyond these final references, which do not change after construction.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

public final class ListItemAddProductBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot as a CardView rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgSubstract;

  @NonNull
  public final LinearLayout llQuantityAmount;

  @NonNull
  public final LinearLayout llTotalQuantityAmount;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TableRow trManageQuantity;

  @NonNull
  public final TableRow trProductsSelection;

  @NonNull
  public final TextView tvProductAmount;

  @NonNull
  public final ClassMyTextView tvProductDescription;

  @NonNull
  public final ClassMyTextView tvProductName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final ClassMyTextView tvSelectedProductRate;

  @NonNull
  public final ClassMyTextView tvSelectedProductWeight;

  @NonNull
  public final ClassMyTextView tvStrength;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvUnitCase;

  /**
   * Private, so every instance comes from bind, which has checked that each argument was found
   * under the same root before any field is set.
   */
  private ListItemAddProductBinding(@NonNull CardView rootView, @NonNull Button btnAddToCart,
      @NonNull ImageView imgAdd, @NonNull ImageView imgSubstract,
      @NonNull LinearLayout llQuantityAmount, @NonNull LinearLayout llTotalQuantityAmount,
      @NonNull ImageView productImg, @NonNull ProgressBar progressView,
      @NonNull TableRow trManageQuantity, @NonNull TableRow trProductsSelection,
      @NonNull TextView tvProductAmount, @NonNull ClassMyTextView tvProductDescription,
      @NonNull ClassMyTextView tvProductName, @NonNull TextView tvQty,
      @NonNull ClassMyTextView tvSelectedProductRate,
      @NonNull ClassMyTextView tvSelectedProductWeight, @NonNull ClassMyTextView tvStrength,
      @NonNull TextView tvTotalQty, @NonNull TextView tvUnitCase) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.imgAdd = imgAdd;
    this.imgSubstract = imgSubstract;
    this.llQuantityAmount = llQuantityAmount;
    this.llTotalQuantityAmount = llTotalQuantityAmount;
    this.productImg = productImg;
    this.progressView = progressView;
    this.trManageQuantity = trManageQuantity;
    this.trProductsSelection = trProductsSelection;
    this.tvProductAmount = tvProductAmount;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvQty = tvQty;
    this.tvSelectedProductRate = tvSelectedProductRate;
    this.tvSelectedProductWeight = tvSelectedProductWeight;
    this.tvStrength = tvStrength;
    this.tvTotalQty = tvTotalQty;
    this.tvUnitCase = tvUnitCase;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use card-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; when it is added
   * later, the container supplies its default params unless the caller sets some.
   */
  @NonNull
  public static ListItemAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false, so the inflater returns the layout's own root rather
    // than parent while still using parent to build matching layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.list_item_add_product, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks the eighteen children in declaration order and stops at the first null one. For
   * example, if btnAddToCart is found but imgAdd is not, id holds R.id.imgAdd and the message ends
   * with that ID's resource name, of the form package:id/imgAdd. Views missing later in the order
   * go unreported.
   */
  @NonNull
  public static ListItemAddProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnAddToCart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgSubstract;
      ImageView imgSubstract = ViewBindings.findChildViewById(rootView, id);
      if (imgSubstract == null) {
        break missingId;
      }

      id = R.id.llQuantityAmount;
      LinearLayout llQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llQuantityAmount == null) {
        break missingId;
      }

      id = R.id.llTotalQuantityAmount;
      LinearLayout llTotalQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQuantityAmount == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.trManageQuantity;
      TableRow trManageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (trManageQuantity == null) {
        break missingId;
      }

      id = R.id.trProductsSelection;
      TableRow trProductsSelection = ViewBindings.findChildViewById(rootView, id);
      if (trProductsSelection == null) {
        break missingId;
      }

      id = R.id.tvProductAmount;
      TextView tvProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAmount == null) {
        break missingId;
      }

      id = R.id.tvProductDescription;
      ClassMyTextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      ClassMyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSelectedProductRate;
      ClassMyTextView tvSelectedProductRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProductRate == null) {
        break missingId;
      }

      id = R.id.tvSelectedProductWeight;
      ClassMyTextView tvSelectedProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProductWeight == null) {
        break missingId;
      }

      id = R.id.tvStrength;
      ClassMyTextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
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

      // The cast throws ClassCastException if the root is not a CardView; it is reached only after
      // all eighteen lookups succeed.
      return new ListItemAddProductBinding((CardView) rootView, btnAddToCart, imgAdd, imgSubstract,
          llQuantityAmount, llTotalQuantityAmount, productImg, progressView, trManageQuantity,
          trProductsSelection, tvProductAmount, tvProductDescription, tvProductName, tvQty,
          tvSelectedProductRate, tvSelectedProductWeight, tvStrength, tvTotalQty, tvUnitCase);
    }
    // Reached only through a break, so id is the first missing view's ID; getResourceName turns
    // that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
