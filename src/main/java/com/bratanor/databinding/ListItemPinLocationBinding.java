/*
 * Binds a LinearLayout row for a location entry: three images, four nested LinearLayouts, an
 * AppCompatTextView and two text views become public final fields. The inflate overloads inflate
 * the layout, optionally attach it, and hand the root to bind. bind resolves the ten children by
 * id in field order and either returns a complete binding or throws with the first absent id,
 * building nothing on failure.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemPinLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPinLocation;

  @NonNull
  public final ImageView imgSetLocation;

  @NonNull
  public final ImageView ivSetLocation;

  @NonNull
  public final LinearLayout llAddRemark;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llGetLocation;

  @NonNull
  public final LinearLayout llSetLocation;

  @NonNull
  public final AppCompatTextView tvLatlong;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  /**
   * Only bind calls this. Three ImageViews and four LinearLayouts share types, so the arguments
   * must stay in field order for each field to get its own view.
   */
  private ListItemPinLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPinLocation, @NonNull ImageView imgSetLocation,
      @NonNull ImageView ivSetLocation, @NonNull LinearLayout llAddRemark,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llGetLocation,
      @NonNull LinearLayout llSetLocation, @NonNull AppCompatTextView tvLatlong,
      @NonNull TextView tvName, @NonNull TextView tvOwner) {
    this.rootView = rootView;
    this.imgPinLocation = imgPinLocation;
    this.imgSetLocation = imgSetLocation;
    this.ivSetLocation = ivSetLocation;
    this.llAddRemark = llAddRemark;
    this.llEdit = llEdit;
    this.llGetLocation = llGetLocation;
    this.llSetLocation = llSetLocation;
    this.tvLatlong = tvLatlong;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPinLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row comes back unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPinLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row itself. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.list_item_pin_location, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPinLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.imgPinLocation;
      ImageView imgPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgPinLocation == null) {
        break missingId;
      }

      id = R.id.imgSetLocation;
      ImageView imgSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgSetLocation == null) {
        break missingId;
      }

      id = R.id.ivSetLocation;
      ImageView ivSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSetLocation == null) {
        break missingId;
      }

      // The id is ll_add_remark while the field is llAddRemark. The error message uses the id's
      // resource name, not the field name.
      id = R.id.ll_add_remark;
      LinearLayout llAddRemark = ViewBindings.findChildViewById(rootView, id);
      if (llAddRemark == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llGetLocation;
      LinearLayout llGetLocation = ViewBindings.findChildViewById(rootView, id);
      if (llGetLocation == null) {
        break missingId;
      }

      id = R.id.llSetLocation;
      LinearLayout llSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (llSetLocation == null) {
        break missingId;
      }

      id = R.id.tv_latlong;
      // The local is typed as AppCompatTextView, so a view under tv_latlong of any other class
      // fails with ClassCastException rather than the missing-view error.
      AppCompatTextView tvLatlong = ViewBindings.findChildViewById(rootView, id);
      if (tvLatlong == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and is reached only after all ten lookups pass.
      return new ListItemPinLocationBinding((LinearLayout) rootView, imgPinLocation, imgSetLocation,
          ivSetLocation, llAddRemark, llEdit, llGetLocation, llSetLocation, tvLatlong, tvName,
          tvOwner);
    }
    // For example, if ll_edit is missing, id holds R.id.ll_edit and the message ends with
    // com.bratanor:id/ll_edit, the snake_case id rather than llEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
