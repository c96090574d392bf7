/*
 * Binds the camera_controls layout: capture and switch buttons plus a flash image inside a
 * ConstraintLayout root. bind resolves the three child views one by one and uses the root itself
 * as the controls container. It throws a NullPointerException naming the first id that cannot be
 * found.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class CameraControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraCaptureButton;

  /**
   * Refers to the same object as the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout cameraControlsContainer;

  @NonNull
  public final ImageButton cameraSwitchButton;

  @NonNull
  public final ImageView ivFlash;

  private CameraControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCaptureButton,
      @NonNull ConstraintLayout cameraControlsContainer,
      @NonNull ImageButton cameraSwitchButton, @NonNull ImageView ivFlash) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraControlsContainer = cameraControlsContainer;
    this.cameraSwitchButton = cameraSwitchButton;
    this.ivFlash = ivFlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. When attachToParent is true, addView attaches it afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraControlsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      // The container is the root view itself, so this step cannot fail and needs no null check.
      // It sits between the other lookups to follow field order.
      ConstraintLayout cameraControlsContainer = (ConstraintLayout) rootView;

      id = R.id.camera_switch_button;
      ImageButton cameraSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      return new CameraControlsBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraControlsContainer, cameraSwitchButton, ivFlash);
    }
    // For example, if camera_switch_button is absent, the block is left with id set to that value
    // and the message names it. ivFlash is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
