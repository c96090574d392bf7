/*
 * Binds a dispatch-details list row, a LinearLayout root holding one ClassMyTextView and four
 * TextViews, to typed final fields. inflate turns the layout into views and passes the root to
 * bind. bind fetches each child by ID in declaration order and either returns a fully populated
 * binding or throws, naming the first absent ID.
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
import com.bratanor.utils.ClassMyTextView;

/**
 * Binding class for {@link R.layout.list_item_dispatch_details}.
 */
@SuppressWarnings("all")
public final class ListItemDispatchDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDispatchQty;

  /**
   * Typed as ClassMyTextView rather than TextView, so the lookup for this ID is assigned to that
   * type and a view of another class at that ID fails with ClassCastException.
   */
  @NonNull
  public final ClassMyTextView tvProductName;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvRemainingQty;

  @NonNull
  public final TextView tvRemark;

  private ListItemDispatchDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDispatchQty, @NonNull ClassMyTextView tvProductName,
      @NonNull TextView tvProductQty, @NonNull TextView tvRemainingQty,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvDispatchQty = tvDispatchQty;
    this.tvProductName = tvProductName;
    this.tvProductQty = tvProductQty;
    this.tvRemainingQty = tvRemainingQty;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDispatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDispatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.list_item_dispatch_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDispatchDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDispatchQty;
      TextView tvDispatchQty = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchQty == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      // The generic lookup takes ClassMyTextView from the assignment, so no explicit cast is
      // written.
      ClassMyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductQty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tvRemainingQty;
      TextView tvRemainingQty = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingQty == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // All five children are non-null at this point, which backs the @NonNull promise on every
      // public field.
      return new ListItemDispatchDetailsBinding((LinearLayout) rootView, tvDispatchQty,
          tvProductName, tvProductQty, tvRemainingQty, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
