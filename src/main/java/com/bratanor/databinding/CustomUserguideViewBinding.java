/*
 * Binds a user-guide layout with a CardView root to its close image and its WebView. The
 * one-argument inflate passes no parent, the three-argument one inflates and optionally attaches,
 * and both hand the root to bind, which requires both children and throws otherwise.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class CustomUserguideViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView wvUserGuide;

  private CustomUserguideViewBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull WebView wvUserGuide) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.wvUserGuide = wvUserGuide;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUserguideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUserguideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the CardView root itself rather than parent, which bind casts;
    // the view is added to parent only when asked.
    View root = inflater.inflate(R.layout.custom_userguide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUserguideViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.wvUserGuide;
      WebView wvUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (wvUserGuide == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; given another view type, bind throws
      // ClassCastException here even after both children were found.
      return new CustomUserguideViewBinding((CardView) rootView, ivClose, wvUserGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
