/*
 * Binds a small list_item_gallery_new_category1 item whose RelativeLayout root holds a CheckBox
 * and an AppCompatImageView. Both inflate overloads lead to bind, which requires both children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemGalleryNewCategory1Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind only accepts a root of that class, and getRoot returns the
   * same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatImageView image;

  private ListItemGalleryNewCategory1Binding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGalleryNewCategory1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGalleryNewCategory1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the item root; attaching happens by hand and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_gallery_new_category1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGalleryNewCategory1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // checkbox is checked before image, so if both are missing the exception names
      // R.id.checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when both
      // children were found.
      return new ListItemGalleryNewCategory1Binding((RelativeLayout) rootView, checkbox, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
