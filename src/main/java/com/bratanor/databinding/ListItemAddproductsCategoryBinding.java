/*
 * Gives typed references to the list_item_addproducts_category layout: its LinearLayout root,
 * which doubles as llCategory, and one ClassMyTextView child. inflate creates the layout and
 * passes its root to bind, which returns a binding or throws if the child is absent.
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

public final class ListItemAddproductsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final ClassMyTextView tvCategoryName;

  private ListItemAddproductsCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCategory, @NonNull ClassMyTextView tvCategoryName) {
    // llCategory and rootView hold the same object, since bind passes the root for both.
    this.rootView = rootView;
    this.llCategory = llCategory;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddproductsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddproductsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params from parent without adding the
    // view to it.
    View root = inflater.inflate(R.layout.list_item_addproducts_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast comes before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when tvCategoryName is present.
   */
  @NonNull
  public static ListItemAddproductsCategoryBinding bind(@NonNull View rootView) {
    // The root view itself is the category layout.
    LinearLayout llCategory = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvCategoryName;
      ClassMyTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ListItemAddproductsCategoryBinding((LinearLayout) rootView, llCategory,
          tvCategoryName);
    }
    // tvCategoryName is the only lookup that can fail, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
