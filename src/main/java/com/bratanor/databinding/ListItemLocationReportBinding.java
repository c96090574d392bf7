/*
 * Binds one list_item_location_report row: a LinearLayout root whose five children are all
 * ClassMyTextView views for a serial number, from and to places, a distance and a date and time.
 * Both inflate overloads end in bind, which looks each child up by ID in a fixed order and builds
 * the binding only when every one is found. The first absent view ends the lookups with a
 * NullPointerException carrying its ID's resource name.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

public final class ListItemLocationReportBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields share the ClassMyTextView type, so each view found in bind must be of that
   * class or its assignment throws ClassCastException.
   */
  @NonNull
  public final ClassMyTextView tvDateTime;

  @NonNull
  public final ClassMyTextView tvDistance;

  @NonNull
  public final ClassMyTextView tvFrom;

  @NonNull
  public final ClassMyTextView tvSrNo;

  @NonNull
  public final ClassMyTextView tvTo;

  private ListItemLocationReportBinding(@NonNull LinearLayout rootView,
      @NonNull ClassMyTextView tvDateTime, @NonNull ClassMyTextView tvDistance,
      @NonNull ClassMyTextView tvFrom, @NonNull ClassMyTextView tvSrNo,
      @NonNull ClassMyTextView tvTo) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvDistance = tvDistance;
    this.tvFrom = tvFrom;
    this.tvSrNo = tvSrNo;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLocationReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLocationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps the returned view as the item root; the
    // manual addView then needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_location_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLocationReportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // tvDateTime is checked first, so it is the ID reported whenever it is missing, whatever
      // else is absent.
      id = R.id.tvDateTime;
      ClassMyTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      ClassMyTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      ClassMyTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvSrNo;
      ClassMyTextView tvSrNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSrNo == null) {
        break missingId;
      }

      id = R.id.tvTo;
      ClassMyTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // All five text views exist here; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ListItemLocationReportBinding((LinearLayout) rootView, tvDateTime, tvDistance,
          tvFrom, tvSrNo, tvTo);
    }
    // Example: if tvDateTime and tvDistance are found but tvFrom is absent, id holds R.id.tvFrom
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
