/*
 * Binds an order row built on a LinearLayout: a button, a status image, six nested LinearLayouts,
 * seven text views and one plain View, each exposed as a public final field. Either inflate
 * overload leads into bind, which resolves the sixteen children by id in field order and throws on
 * the first one that is absent. The private constructor is reached only from bind, so every
 * instance holds non-null references to views inside one inflated tree.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOrderDetails;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llOrderDate;

  @NonNull
  public final LinearLayout llOrderFor;

  @NonNull
  public final LinearLayout llTotalAmt;

  @NonNull
  public final LinearLayout llTotalCaseQty;

  @NonNull
  public final LinearLayout llTotalQty;

  @NonNull
  public final TextView tvCaseQty;

  @NonNull
  public final TextView tvOrderBy;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Typed only as View, so callers get no subtype methods without a cast, and bind accepts any
   * view class under R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Takes rootView plus the sixteen children in field order. bind must pass them in exactly this
   * order, since several share a type and a swap would still compile.
   */
  private ListItemOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOrderDetails, @NonNull ImageView ivStatus, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llOrderDate, @NonNull LinearLayout llOrderFor,
      @NonNull LinearLayout llTotalAmt, @NonNull LinearLayout llTotalCaseQty,
      @NonNull LinearLayout llTotalQty, @NonNull TextView tvCaseQty, @NonNull TextView tvOrderBy,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvProductQty, @NonNull TextView tvTotalAmount, @NonNull View view) {
    this.rootView = rootView;
    this.btnOrderDetails = btnOrderDetails;
    this.ivStatus = ivStatus;
    this.llOrder = llOrder;
    this.llOrderDate = llOrderDate;
    this.llOrderFor = llOrderFor;
    this.llTotalAmt = llTotalAmt;
    this.llTotalCaseQty = llTotalCaseQty;
    this.llTotalQty = llTotalQty;
    this.tvCaseQty = tvCaseQty;
    this.tvOrderBy = tvOrderBy;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvProductQty = tvProductQty;
    this.tvTotalAmount = tvTotalAmount;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the LinearLayout, and the parent is
    // used for layout params only.
    View root = inflater.inflate(R.layout.list_item_order_list, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Lookups run in field order and stop at the first null. If several views are absent, only the
    // earliest one in this list is reported.
    missingId: {
      id = R.id.btnOrderDetails;
      // Each typed local makes the generic lookup cast its result. A view of a different class
      // under the id therefore throws ClassCastException instead of taking the missing-view path.
      Button btnOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderDetails == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llOrderDate;
      LinearLayout llOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDate == null) {
        break missingId;
      }

      id = R.id.llOrderFor;
      LinearLayout llOrderFor = ViewBindings.findChildViewById(rootView, id);
      if (llOrderFor == null) {
        break missingId;
      }

      id = R.id.llTotalAmt;
      LinearLayout llTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAmt == null) {
        break missingId;
      }

      id = R.id.llTotalCaseQty;
      LinearLayout llTotalCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (llTotalCaseQty == null) {
        break missingId;
      }

      id = R.id.llTotalQty;
      LinearLayout llTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQty == null) {
        break missingId;
      }

      id = R.id.tvCaseQty;
      TextView tvCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseQty == null) {
        break missingId;
      }

      id = R.id.tvOrderBy;
      TextView tvOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBy == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvProductQty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.view;
      // Any View subclass passes here, because the local is typed as View.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout needs the root to be one. Otherwise ClassCastException is thrown
      // even though every child was found.
      return new ListItemOrderListBinding((LinearLayout) rootView, btnOrderDetails, ivStatus,
          llOrder, llOrderDate, llOrderFor, llTotalAmt, llTotalCaseQty, llTotalQty, tvCaseQty,
          tvOrderBy, tvOrderDate, tvOrderNo, tvOrderStatus, tvProductQty, tvTotalAmount, view);
    }
    // For example, with llOrderFor and tvOrderNo both absent, llOrderFor is checked first. The
    // message names com.bratanor:id/llOrderFor, and tvOrderNo goes unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
