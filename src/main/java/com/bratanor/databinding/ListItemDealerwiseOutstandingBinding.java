/*
 * Binds a dealer-wise outstanding list row, a LinearLayout root with five TextViews, to typed
 * final fields. The inflate overloads turn the layout resource into a view tree and hand the root
 * to bind. bind looks up the five children in a fixed order and builds the binding only once all
 * are found, so callers can read or set the text fields without further lookups.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

/**
 * Binding class for {@link R.layout.list_item_dealerwise_outstanding}.
 */
@SuppressWarnings("all")
public final class ListItemDealerwiseOutstandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvDispatchAmt;

  @NonNull
  public final TextView tvPaidAmt;

  @NonNull
  public final TextView tvSrNo;

  private ListItemDealerwiseOutstandingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBalance, @NonNull TextView tvDealerName,
      @NonNull TextView tvDispatchAmt, @NonNull TextView tvPaidAmt, @NonNull TextView tvSrNo) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvDealerName = tvDealerName;
    this.tvDispatchAmt = tvDispatchAmt;
    this.tvPaidAmt = tvPaidAmt;
    this.tvSrNo = tvSrNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDealerwiseOutstandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent-derived layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealerwiseOutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_dealerwise_outstanding, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealerwiseOutstandingBinding bind(@NonNull View rootView) {
    // id is set to each child's ID before its lookup, so after a break it names the first missing
    // child, in the order checked below.
    int id;
    missingId: {
      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvDispatchAmt;
      TextView tvDispatchAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchAmt == null) {
        break missingId;
      }

      id = R.id.tvPaidAmt;
      TextView tvPaidAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmt == null) {
        break missingId;
      }

      id = R.id.tvSrNo;
      TextView tvSrNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSrNo == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemDealerwiseOutstandingBinding((LinearLayout) rootView, tvBalance,
          tvDealerName, tvDispatchAmt, tvPaidAmt, tvSrNo);
    }
    // Turns the numeric ID into its full resource name with package and type, so a missing
    // tvPaidAmt puts that view's name at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
