/*
 * Binds one list_item_leave_list row: a LinearLayout root with a status image and four text views
 * for the from date, to date, reason and status. The inflate overloads create the tree and pass it
 * to bind, which finds the five children by ID in a fixed order and builds the binding only when
 * all are present, otherwise throwing a NullPointerException with the missing ID's resource name.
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

public final class ListItemLeaveListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the view it was given here after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvToDate;

  private ListItemLeaveListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull TextView tvFromDate, @NonNull TextView tvReason, @NonNull TextView tvStatus,
      @NonNull TextView tvToDate) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.tvFromDate = tvFromDate;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params, and the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLeaveListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so the exception always reports the earliest missing view in
      // the sequence.
      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a non-LinearLayout root makes the cast throw
      // ClassCastException.
      return new ListItemLeaveListBinding((LinearLayout) rootView, imgStatus, tvFromDate, tvReason,
          tvStatus, tvToDate);
    }
    // Example: with imgStatus, tvFromDate and tvReason found but tvStatus absent, id holds
    // R.id.tvStatus, tvToDate is never looked up, and the message ends with tvStatus's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
