/*
 * Binds a dispatch-list row to typed final fields: a LinearLayout root containing a button, a
 * status image, seven nested LinearLayouts, eight TextViews and a plain View. Both inflate
 * overloads build the view tree from the layout resource and finish in bind. bind looks up each of
 * the eighteen children by ID and returns a binding only when every one is present. All fields are
 * final and set once in the constructor, so a binding stays tied to the views it was built from.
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

/**
 * Binding class for {@link R.layout.list_item_dispatch_list}.
 */
@SuppressWarnings("all")
public final class ListItemDispatchListBinding implements ViewBinding {
  /**
   * The row's outer LinearLayout, handed back by getRoot; unlike the other fields it is private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDispatchDetails;

  @NonNull
  public final ImageView ivStatus;

  /**
   * The seven LinearLayout fields are containers inside the row, found by ID like the text fields,
   * so callers get a handle on a whole group and not only on the text inside it.
   */
  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llOrderDate;

  @NonNull
  public final LinearLayout llOrderFor;

  @NonNull
  public final LinearLayout llPendingCaseQty;

  @NonNull
  public final LinearLayout llRemainingDispatchQty;

  @NonNull
  public final LinearLayout llTotalDispatchCaseQty;

  @NonNull
  public final LinearLayout llTotalQty;

  @NonNull
  public final TextView tvDispatchQty;

  @NonNull
  public final TextView tvOrderBy;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPendingCaseQty;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvRemainingDispatchQty;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view, and callers get only the
   * View API on it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes in only children it found non-null.
   */
  private ListItemDispatchListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDispatchDetails, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llOrder, @NonNull LinearLayout llOrderDate,
      @NonNull LinearLayout llOrderFor, @NonNull LinearLayout llPendingCaseQty,
      @NonNull LinearLayout llRemainingDispatchQty,
      @NonNull LinearLayout llTotalDispatchCaseQty, @NonNull LinearLayout llTotalQty,
      @NonNull TextView tvDispatchQty, @NonNull TextView tvOrderBy, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPendingCaseQty, @NonNull TextView tvProductQty,
      @NonNull TextView tvRemainingDispatchQty, @NonNull View view) {
    this.rootView = rootView;
    this.btnDispatchDetails = btnDispatchDetails;
    this.ivStatus = ivStatus;
    this.llOrder = llOrder;
    this.llOrderDate = llOrderDate;
    this.llOrderFor = llOrderFor;
    this.llPendingCaseQty = llPendingCaseQty;
    this.llRemainingDispatchQty = llRemainingDispatchQty;
    this.llTotalDispatchCaseQty = llTotalDispatchCaseQty;
    this.llTotalQty = llTotalQty;
    this.tvDispatchQty = tvDispatchQty;
    this.tvOrderBy = tvOrderBy;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPendingCaseQty = tvPendingCaseQty;
    this.tvProductQty = tvProductQty;
    this.tvRemainingDispatchQty = tvRemainingDispatchQty;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDispatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only derives layout parameters from a non-null parent
    // without adding the view; addView below does the attaching, so it happens once.
    View root = inflater.inflate(R.layout.list_item_dispatch_list, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDispatchListBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to that child's ID, so when a check breaks out of the labeled
    // block, id still names the missing view.
    int id;
    // The labeled block gives one exit for all eighteen failure checks; a break skips the return
    // and reaches the error path.
    missingId: {
      // Children are checked in this order, so if both btnDispatchDetails and tvOrderNo were
      // absent, the error would name btnDispatchDetails, the first one tried.
      id = R.id.btnDispatchDetails;
      Button btnDispatchDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDispatchDetails == null) {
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

      id = R.id.llPendingCaseQty;
      LinearLayout llPendingCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (llPendingCaseQty == null) {
        break missingId;
      }

      id = R.id.llRemainingDispatchQty;
      LinearLayout llRemainingDispatchQty = ViewBindings.findChildViewById(rootView, id);
      if (llRemainingDispatchQty == null) {
        break missingId;
      }

      id = R.id.llTotalDispatchCaseQty;
      LinearLayout llTotalDispatchCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDispatchCaseQty == null) {
        break missingId;
      }

      id = R.id.llTotalQty;
      LinearLayout llTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQty == null) {
        break missingId;
      }

      id = R.id.tvDispatchQty;
      TextView tvDispatchQty = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchQty == null) {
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

      id = R.id.tvPendingCaseQty;
      TextView tvPendingCaseQty = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCaseQty == null) {
        break missingId;
      }

      id = R.id.tvProductQty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tvRemainingDispatchQty;
      TextView tvRemainingDispatchQty = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDispatchQty == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as View, this lookup has no narrower type to match, so only absence can make it
      // fail.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups; a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new ListItemDispatchListBinding((LinearLayout) rootView, btnDispatchDetails, ivStatus,
          llOrder, llOrderDate, llOrderFor, llPendingCaseQty, llRemainingDispatchQty,
          llTotalDispatchCaseQty, llTotalQty, tvDispatchQty, tvOrderBy, tvOrderDate, tvOrderNo,
          tvOrderStatus, tvPendingCaseQty, tvProductQty, tvRemainingDispatchQty, view);
    }
    // getResourceName gives the full package, type and entry name of the first missing ID, which
    // is joined to the fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
