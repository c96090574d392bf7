/*
 * Gives typed references to the twelve child views of the list_item_collection_target_achievement
 * layout under a LinearLayout root. inflate builds the layout and calls bind. bind resolves each
 * child by ID in order and constructs the binding only when every one is found. Otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemCollectionTargetAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCollectionDetails;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llCollectionDate;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llTotalAmt;

  @NonNull
  public final TextView tvCollectionAmount;

  @NonNull
  public final TextView tvCollectionDate;

  @NonNull
  public final TextView tvCollectionStatus;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvdealerName;

  /**
   * Typed only as View, so any widget type with this ID passes bind, and callers must cast to use
   * widget-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind, with every argument already checked non-null.
   */
  private ListItemCollectionTargetAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCollectionDetails, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llCollectionDate,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llTotalAmt,
      @NonNull TextView tvCollectionAmount, @NonNull TextView tvCollectionDate,
      @NonNull TextView tvCollectionStatus, @NonNull TextView tvRemark, @NonNull TextView tvdealerName,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnCollectionDetails = btnCollectionDetails;
    this.ivStatus = ivStatus;
    this.llCollection = llCollection;
    this.llCollectionDate = llCollectionDate;
    this.llRemark = llRemark;
    this.llTotalAmt = llTotalAmt;
    this.tvCollectionAmount = tvCollectionAmount;
    this.tvCollectionDate = tvCollectionDate;
    this.tvCollectionStatus = tvCollectionStatus;
    this.tvRemark = tvRemark;
    this.tvdealerName = tvdealerName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout instead of View.
    return rootView;
  }

  @NonNull
  public static ListItemCollectionTargetAchievementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves parent null, so the item root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollectionTargetAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root; with true it would return
    // parent instead, and bind would search the wrong hierarchy.
    View root = inflater.inflate(R.layout.list_item_collection_target_achievement, parent, false);
    // parent.addView needs a non-null parent whenever attachToParent is true, and the view is
    // attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in field order, from btnCollectionDetails to view. For example, a layout
   * lacking both llRemark and tvRemark fails on llRemark, the fifth lookup, and tvRemark is never
   * checked.
   */
  @NonNull
  public static ListItemCollectionTargetAchievementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnCollectionDetails;
      Button btnCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectionDetails == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llCollection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.llCollectionDate;
      LinearLayout llCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionDate == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.llTotalAmt;
      LinearLayout llTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAmt == null) {
        break missingId;
      }

      id = R.id.tvCollectionAmount;
      TextView tvCollectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionAmount == null) {
        break missingId;
      }

      id = R.id.tvCollectionDate;
      TextView tvCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionDate == null) {
        break missingId;
      }

      id = R.id.tvCollectionStatus;
      TextView tvCollectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionStatus == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvdealerName;
      TextView tvdealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvdealerName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it is reached only
      // once all twelve children exist.
      return new ListItemCollectionTargetAchievementBinding((LinearLayout) rootView,
          btnCollectionDetails, ivStatus, llCollection, llCollectionDate, llRemark, llTotalAmt,
          tvCollectionAmount, tvCollectionDate, tvCollectionStatus, tvRemark, tvdealerName, view);
    }
    // getResourceName turns the failing integer ID into its resource name, and the failure is
    // thrown as a NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
