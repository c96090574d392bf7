/*
 * Wraps one inflated list_item_expenses layout, exposing its root LinearLayout and six child views
 * as final fields so callers never repeat view lookups. Both inflate overloads end in bind, which
 * resolves every child by ID in a fixed order and only then calls the private constructor, so no
 * instance exists with a missing view. Callers either inflate a fresh tree here or hand an already
 * inflated tree to bind.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

public final class ListItemExpensesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ClassMyTextView tvDailyAmount;

  @NonNull
  public final ClassMyTextView tvDate;

  @NonNull
  public final ClassMyTextView tvMode;

  @NonNull
  public final ClassMyTextView tvPlaceVisited;

  @NonNull
  public final ClassMyTextView tvStatus;

  private ListItemExpensesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull ClassMyTextView tvDailyAmount, @NonNull ClassMyTextView tvDate,
      @NonNull ClassMyTextView tvMode, @NonNull ClassMyTextView tvPlaceVisited,
      @NonNull ClassMyTextView tvStatus) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.tvDailyAmount = tvDailyAmount;
    this.tvDate = tvDate;
    this.tvMode = tvMode;
    this.tvPlaceVisited = tvPlaceVisited;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false, so parent only supplies layout params and the
    // returned view is the item root rather than the parent. Attaching is then done by hand, which
    // means attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.list_item_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExpensesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.imgStatus;
      // findChildViewById searches beneath rootView, so a match on the root view's own ID does not
      // count here.
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tvDailyAmount;
      ClassMyTextView tvDailyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      ClassMyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMode;
      ClassMyTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvPlaceVisited;
      ClassMyTextView tvPlaceVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceVisited == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      ClassMyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ListItemExpensesBinding((LinearLayout) rootView, imgStatus, tvDailyAmount, tvDate,
          tvMode, tvPlaceVisited, tvStatus);
    }
    // Example: if imgStatus and tvDailyAmount are found but tvDate is not, id still holds
    // R.id.tvDate, the message ends with that ID's resource name, and tvMode onward are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
