/*
 * Gives typed access to the four text views of the list_item_target_category layout under a
 * LinearLayout root. The inflate overloads create the tree from the layout, optionally add it to a
 * parent, and then call bind. bind searches the tree for each view by id in a fixed order. It
 * returns a holder only when all four are found; otherwise it reports the first id it could not
 * find.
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

public final class ListItemTargetCategoryBinding implements ViewBinding {
  /**
   * The root of the bound tree; it is private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAchivedTarget;

  @NonNull
  public final TextView tvAchivedTargetPercentage;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvSaleTarget;

  private ListItemTargetCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAchivedTarget, @NonNull TextView tvAchivedTargetPercentage,
      @NonNull TextView tvCategoryName, @NonNull TextView tvSaleTarget) {
    this.rootView = rootView;
    this.tvAchivedTarget = tvAchivedTarget;
    this.tvAchivedTargetPercentage = tvAchivedTargetPercentage;
    this.tvCategoryName = tvCategoryName;
    this.tvSaleTarget = tvSaleTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTargetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTargetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params from parent without
    // attaching; the manual addView below then does the attaching.
    View root = inflater.inflate(R.layout.list_item_target_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTargetCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go tvAchivedTarget, tvAchivedTargetPercentage, tvCategoryName, tvSaleTarget. When
    // only tvCategoryName and tvSaleTarget are missing, the exception names tvCategoryName.
    missingId: {
      id = R.id.tvAchivedTarget;
      TextView tvAchivedTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvAchivedTarget == null) {
        break missingId;
      }

      id = R.id.tvAchivedTargetPercentage;
      TextView tvAchivedTargetPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvAchivedTargetPercentage == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvSaleTarget;
      TextView tvSaleTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTarget == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast makes a root that is not a LinearLayout
      // fail with a ClassCastException.
      return new ListItemTargetCategoryBinding((LinearLayout) rootView, tvAchivedTarget,
          tvAchivedTargetPercentage, tvCategoryName, tvSaleTarget);
    }
    // Turns the id held at the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
