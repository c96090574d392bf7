/*
 * Wraps the xml_gallery layout over a FrameLayout root, exposing a LinearLayout, a RecyclerView,
 * four TextViews and three plain Views as final fields. Both inflate overloads end in bind, which
 * resolves the nine children by id one after another. It constructs the binding only when all of
 * them are present. The first absent id, in field declaration order, is named in the thrown
 * exception, so no partially filled binding escapes.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTabview;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final TextView tvNoRecordsFound;

  @NonNull
  public final TextView tvVideo;

  /**
   * Typed as View, so any widget class with this id satisfies the lookup; code that needs a
   * narrower type has to cast it itself.
   */
  @NonNull
  public final View viewCertificate;

  @NonNull
  public final View viewImages;

  @NonNull
  public final View viewVideo;

  /**
   * Private, and bind is the only caller. Several parameters share the TextView or View type, so
   * the argument order in bind must match this list exactly or fields would be silently swapped.
   */
  private XmlGalleryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llTabview,
      @NonNull RecyclerView rvGallery, @NonNull TextView tvCertificate,
      @NonNull TextView tvImages, @NonNull TextView tvNoRecordsFound, @NonNull TextView tvVideo,
      @NonNull View viewCertificate, @NonNull View viewImages, @NonNull View viewVideo) {
    this.rootView = rootView;
    this.llTabview = llTabview;
    this.rvGallery = rvGallery;
    this.tvCertificate = tvCertificate;
    this.tvImages = tvImages;
    this.tvNoRecordsFound = tvNoRecordsFound;
    this.tvVideo = tvVideo;
    this.viewCertificate = viewCertificate;
    this.viewImages = viewImages;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the returned view; attaching happens below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xml_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the exception.
    int id;
    missingId: {
      id = R.id.llTabview;
      LinearLayout llTabview = ViewBindings.findChildViewById(rootView, id);
      if (llTabview == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tvCertificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tvImages;
      TextView tvImages = ViewBindings.findChildViewById(rootView, id);
      if (tvImages == null) {
        break missingId;
      }

      id = R.id.tvNoRecordsFound;
      TextView tvNoRecordsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordsFound == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.viewCertificate;
      // Looked up after the TextViews: if tvVideo is missing, the search stops there and
      // viewCertificate is never tried.
      View viewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificate == null) {
        break missingId;
      }

      id = R.id.viewImages;
      View viewImages = ViewBindings.findChildViewById(rootView, id);
      if (viewImages == null) {
        break missingId;
      }

      id = R.id.viewVideo;
      View viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast needs the root to be a
      // FrameLayout.
      return new XmlGalleryBinding((FrameLayout) rootView, llTabview, rvGallery, tvCertificate,
          tvImages, tvNoRecordsFound, tvVideo, viewCertificate, viewImages, viewVideo);
    }
    // getResourceName yields the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
