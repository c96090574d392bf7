/*
 * Binds a location-permission dialog layout, rooted in a LinearLayout, to two buttons and an
 * explanation TextView. Callers inflate through either overload or call bind on an existing view.
 * Every path meets in bind, which searches for each required child in field order and either
 * returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllowAllTime;

  @NonNull
  public final Button btnOpenSettings;

  @NonNull
  public final TextView tvPermissionExplanation;

  private DialogLocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllowAllTime, @NonNull Button btnOpenSettings,
      @NonNull TextView tvPermissionExplanation) {
    this.rootView = rootView;
    this.btnAllowAllTime = btnAllowAllTime;
    this.btnOpenSettings = btnOpenSettings;
    this.tvPermissionExplanation = tvPermissionExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root, not parent; attaching
    // happens in the next step only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_allow_all_time;
      Button btnAllowAllTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowAllTime == null) {
        break missingId;
      }

      // Example: if btn_allow_all_time exists but btn_open_settings does not, the break leaves id
      // at R.id.btn_open_settings, getResourceName turns it into the resource name for the
      // message, and tv_permission_explanation is never looked up.
      id = R.id.btn_open_settings;
      Button btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.tv_permission_explanation;
      TextView tvPermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionExplanation == null) {
        break missingId;
      }

      return new DialogLocationPermissionBinding((LinearLayout) rootView, btnAllowAllTime,
          btnOpenSettings, tvPermissionExplanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
