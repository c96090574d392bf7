/*
 * Holds the views of one list_item_farmer_testimonial row: a LinearLayout root and ten children,
 * including a circular profile image, a thumbnail area with a play icon and progress bar, and four
 * text views. Inflation goes through one inflate overload into bind, which finds each child by ID
 * in a fixed order and builds the binding only when all ten are present. A missing view stops the
 * lookups at once and raises a NullPointerException naming that view's ID.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemFarmerTestimonialBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind after a cast, so bind only accepts a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayVideo;

  /**
   * Typed from the circleimageview library; if the view found under R.id.ivProfile is of some
   * other class, the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llVideoView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RelativeLayout rlImageView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFarmerAddress;

  @NonNull
  public final TextView tvFarmerName;

  private ListItemFarmerTestimonialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayVideo, @NonNull CircleImageView ivProfile,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout llVideoView,
      @NonNull ProgressBar progressView, @NonNull RelativeLayout rlImageView,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvFarmerAddress,
      @NonNull TextView tvFarmerName) {
    this.rootView = rootView;
    this.ivPlayVideo = ivPlayVideo;
    this.ivProfile = ivProfile;
    this.ivThumbnail = ivThumbnail;
    this.llVideoView = llVideoView;
    this.progressView = progressView;
    this.rlImageView = rlImageView;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvFarmerAddress = tvFarmerAddress;
    this.tvFarmerName = tvFarmerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFarmerTestimonialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the item gets default layout params instead of those a list
    // container would supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFarmerTestimonialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // without adding it; the explicit addView below does the attaching, and needs parent non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_farmer_testimonial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFarmerTestimonialBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // The check order decides which ID the exception reports when several views are absent: the
      // first missing one in this sequence wins.
      id = R.id.ivPlayVideo;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // The generic return type is inferred from the variable, so a view of the wrong class here
      // fails with ClassCastException, not with the missing-view path.
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llVideoView;
      LinearLayout llVideoView = ViewBindings.findChildViewById(rootView, id);
      if (llVideoView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rlImageView;
      RelativeLayout rlImageView = ViewBindings.findChildViewById(rootView, id);
      if (rlImageView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFarmerAddress;
      TextView tvFarmerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerAddress == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      // Only reached after all ten lookups returned non-null views, so every public field of the
      // result is set.
      return new ListItemFarmerTestimonialBinding((LinearLayout) rootView, ivPlayVideo, ivProfile,
          ivThumbnail, llVideoView, progressView, rlImageView, tvDate, tvDescription,
          tvFarmerAddress, tvFarmerName);
    }
    // Example: with ivPlayVideo, ivProfile and ivThumbnail found but llVideoView absent, id is
    // R.id.llVideoView and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
