/*
 * Binds a location page layout, rooted in a LinearLayout, to two TextView fields. Both inflate
 * overloads end in bind, which finds each required child by id and throws if either is absent, so
 * an instance exists only when both views are present.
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

public final class CustomLocationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoThanks;

  @NonNull
  public final TextView txtPermission;

  private CustomLocationPageBinding(@NonNull LinearLayout rootView, @NonNull TextView txtNoThanks,
      @NonNull TextView txtPermission) {
    this.rootView = rootView;
    this.txtNoThanks = txtNoThanks;
    this.txtPermission = txtPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLocationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLocationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, so bind receives the layout
    // itself; parent, when given, still provides layout parameters.
    View root = inflater.inflate(R.layout.custom_location_page, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLocationPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.txtNoThanks;
      TextView txtNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (txtNoThanks == null) {
        break missingId;
      }

      // Reached only after txtNoThanks was found; if txtPermission alone is missing, id keeps
      // R.id.txtPermission and the thrown message names that resource.
      id = R.id.txtPermission;
      TextView txtPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtPermission == null) {
        break missingId;
      }

      return new CustomLocationPageBinding((LinearLayout) rootView, txtNoThanks, txtPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
