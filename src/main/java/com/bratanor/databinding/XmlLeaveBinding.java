/*
 * Holds typed references to the views of the leave layout so callers can reach them without
 * repeated id lookups. Either inflate overload builds the view tree from R.layout.xml_leave and
 * hands its root to bind, which can also be called directly on a tree that already exists. bind
 * resolves each required child in a fixed order and returns an instance only when every lookup
 * succeeds. Otherwise it stops at the first absent id and throws a NullPointerException naming it.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final EditText etFromDate;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final EditText etToDate;

  @NonNull
  public final Spinner spLeaveType;

  @NonNull
  public final TableRow trLeaveType;

  private XmlLeaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout coordinatorLayout, @NonNull EditText etFromDate,
      @NonNull EditText etReason, @NonNull EditText etToDate, @NonNull Spinner spLeaveType,
      @NonNull TableRow trLeaveType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.etFromDate = etFromDate;
    this.etReason = etReason;
    this.etToDate = etToDate;
    this.spLeaveType = spLeaveType;
    this.trLeaveType = trLeaveType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching happens separately below. If attachToParent is true and parent is null, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.xml_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlLeaveBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout; the constructor call
      // below repeats the same cast.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.etFromDate;
      EditText etFromDate = ViewBindings.findChildViewById(rootView, id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etToDate;
      EditText etToDate = ViewBindings.findChildViewById(rootView, id);
      if (etToDate == null) {
        break missingId;
      }

      id = R.id.spLeaveType;
      Spinner spLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (spLeaveType == null) {
        break missingId;
      }

      id = R.id.trLeaveType;
      TableRow trLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (trLeaveType == null) {
        break missingId;
      }

      return new XmlLeaveBinding((LinearLayout) rootView, btnSubmit, coordinatorLayout, etFromDate,
          etReason, etToDate, spLeaveType, trLeaveType);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, a
    // layout lacking etReason passes the btnSubmit and etFromDate checks, stops at etReason, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
