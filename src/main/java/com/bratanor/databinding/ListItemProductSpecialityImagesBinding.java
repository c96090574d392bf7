/*
 * Binds a LinearLayout item holding an ImageView and a ProgressBar to typed fields. bind checks
 * both children by id, image first, and throws with the name of the first absent one. The inflate
 * overloads inflate the layout, optionally attach it, and call bind.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemProductSpecialityImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ProgressBar progressView;

  private ListItemProductSpecialityImagesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfile, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductSpecialityImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the item is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductSpecialityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the item itself. A true attachToParent needs a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.list_item_product_speciality_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductSpecialityImagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // If both views are absent, only ivProfile is reported, since the progressView lookup never
    // runs.
    missingId: {
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and runs only after both
      // lookups succeed.
      return new ListItemProductSpecialityImagesBinding((LinearLayout) rootView, ivProfile,
          progressView);
    }
    // With only progressView missing, id is R.id.progressView and the message names
    // com.bratanor:id/progressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
