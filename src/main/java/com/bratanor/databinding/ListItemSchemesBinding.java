/*
 * Gives typed access to the list_item_schemes layout: an image, a nested LinearLayout, a progress
 * bar and a text view under a LinearLayout root. inflate builds the tree from the layout and hands
 * it to bind. bind can also wrap a tree inflated elsewhere. The private constructor is reached
 * only after all four lookups succeed, so the holder never carries a null field.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemSchemesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSchemes;

  @NonNull
  public final LinearLayout llCertificate;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView tvRemark;

  private ListItemSchemesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSchemes,
      @NonNull LinearLayout llCertificate, @NonNull ProgressBar progressView,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.imgSchemes = imgSchemes;
    this.llCertificate = llCertificate;
    this.progressView = progressView;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSchemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the caller's
    // container must supply layout params later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSchemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_schemes, parent, false);
    if (attachToParent) {
      // Inflation above never attaches, so this is the only place the root joins parent; parent
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSchemesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The search order is imgSchemes, ll_certificate, progressView, tvRemark. If both progressView
    // and tvRemark are absent, the message names progressView, and later ids are never looked up.
    missingId: {
      id = R.id.imgSchemes;
      ImageView imgSchemes = ViewBindings.findChildViewById(rootView, id);
      if (imgSchemes == null) {
        break missingId;
      }

      id = R.id.ll_certificate;
      LinearLayout llCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llCertificate == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ListItemSchemesBinding((LinearLayout) rootView, imgSchemes, llCertificate,
          progressView, tvRemark);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
