/*
 * Binds one list_item_gallery row: a LinearLayout root and thirteen children that cover an image
 * gallery block, a video block with thumbnail and play icons, a certificate block, an audio row
 * and several titles. Every child is required, so bind looks up all thirteen by ID in a fixed
 * order and constructs the binding only when each one exists. The inflate overloads build a fresh
 * tree and pass it through the same bind path, so both routes fail alike when the layout lacks a
 * view.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemGalleryBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by R.id.img_thumnail; the field name keeps the same spelling as that ID.
   */
  @NonNull
  public final ImageView imgThumnail;

  @NonNull
  public final ImageView ivGalleryImage;

  /**
   * ivPlay and ivPlayVideo are separate views with separate IDs, iv_play and iv_play_video, and
   * both must exist in the layout.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout llCertificate;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final ProgressBar progressView;

  /**
   * A TableRow rather than a plain layout, so the view under R.id.tr_audio must be a TableRow or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TableRow trAudio;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTitle;

  private ListItemGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgThumnail,
      @NonNull ImageView ivGalleryImage, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayVideo,
      @NonNull LinearLayout llCertificate, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llVideo, @NonNull ProgressBar progressView, @NonNull TableRow trAudio,
      @NonNull TextView tvAudio, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.imgThumnail = imgThumnail;
    this.ivGalleryImage = ivGalleryImage;
    this.ivPlay = ivPlay;
    this.ivPlayVideo = ivPlayVideo;
    this.llCertificate = llCertificate;
    this.llGallery = llGallery;
    this.llVideo = llVideo;
    this.progressView = progressView;
    this.trAudio = trAudio;
    this.tvAudio = tvAudio;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the inflater uses parent only for layout params, and the manual
    // addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // IDs here mix snake_case, as in img_thumnail and ll_certificate, with camelCase, as in
      // ivGalleryImage and tvAudio; each field uses the camelCase form of its ID.
      id = R.id.img_thumnail;
      ImageView imgThumnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumnail == null) {
        break missingId;
      }

      id = R.id.ivGalleryImage;
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ll_certificate;
      LinearLayout llCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llCertificate == null) {
        break missingId;
      }

      id = R.id.ll_gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // progressView is looked up after the three LinearLayout blocks, so if both ll_video and
      // progressView are missing the exception names ll_video.
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tr_audio;
      TableRow trAudio = ViewBindings.findChildViewById(rootView, id);
      if (trAudio == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // All thirteen views are non-null at this point; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ListItemGalleryBinding((LinearLayout) rootView, imgThumnail, ivGalleryImage,
          ivPlay, ivPlayVideo, llCertificate, llGallery, llVideo, progressView, trAudio, tvAudio,
          tvDescription, tvTitle, tvVideoTitle);
    }
    // Example: if every view through tr_audio is found but tvAudio is absent, id holds
    // R.id.tvAudio and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
