/*
 * Wraps a RelativeLayout row holding a checkbox, a label, a text field, a spinner and two table
 * rows, and exposes each one as a typed field so callers need no id lookups. Both inflate
 * overloads end in bind. bind finds every required child, fails on the first one that is absent,
 * and only then builds the instance through the private constructor.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemMultipleSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox alertCheckbox;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final EditText etAcer;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlSelectRow;

  @NonNull
  public final Spinner spinnerIrrigationType;

  @NonNull
  public final TableRow trIrrigationType;

  @NonNull
  public final TableRow trItem;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ListItemMultipleSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox alertCheckbox, @NonNull TextView alertTextView, @NonNull EditText etAcer,
      @NonNull RelativeLayout rlSelectRow, @NonNull Spinner spinnerIrrigationType,
      @NonNull TableRow trIrrigationType, @NonNull TableRow trItem) {
    this.rootView = rootView;
    this.alertCheckbox = alertCheckbox;
    this.alertTextView = alertTextView;
    this.etAcer = etAcer;
    this.rlSelectRow = rlSelectRow;
    this.spinnerIrrigationType = spinnerIrrigationType;
    this.trIrrigationType = trIrrigationType;
    this.trItem = trItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMultipleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMultipleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the inflated row rather than the parent.
    // The parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_multiple_spinner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMultipleSpinnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Each lookup sets id first, then leaves the block on null. Only the first absent view is
    // reported, and the lookups after it never run.
    missingId: {
      id = R.id.alertCheckbox;
      CheckBox alertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alertCheckbox == null) {
        break missingId;
      }

      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.etAcer;
      EditText etAcer = ViewBindings.findChildViewById(rootView, id);
      if (etAcer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after the three lookups above have passed.
      RelativeLayout rlSelectRow = (RelativeLayout) rootView;

      id = R.id.spinnerIrrigationType;
      Spinner spinnerIrrigationType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIrrigationType == null) {
        break missingId;
      }

      id = R.id.trIrrigationType;
      TableRow trIrrigationType = ViewBindings.findChildViewById(rootView, id);
      if (trIrrigationType == null) {
        break missingId;
      }

      id = R.id.trItem;
      TableRow trItem = ViewBindings.findChildViewById(rootView, id);
      if (trItem == null) {
        break missingId;
      }

      return new ListItemMultipleSpinnerBinding((RelativeLayout) rootView, alertCheckbox,
          alertTextView, etAcer, rlSelectRow, spinnerIrrigationType, trIrrigationType, trItem);
    }
    // For example, if etAcer is absent, id still holds R.id.etAcer and the message ends with its
    // full resource name in package:type/entry form, com.bratanor:id/etAcer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
