/*
 * Wraps an inflated selfie dialog layout, rooted in a LinearLayout, and exposes its two buttons,
 * image and title text as typed fields. Both inflate overloads end in bind, and callers can also
 * pass an already inflated view straight to bind. bind looks up every required child by id and
 * builds an instance only when all four exist, so a constructed object never holds a null view.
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

public final class CustomDialogSelfieInoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivSelfieImage;

  @NonNull
  public final TextView tvStartingClosingKmTitle;

  private CustomDialogSelfieInoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull ImageView ivSelfieImage,
      @NonNull TextView tvStartingClosingKmTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.ivSelfieImage = ivSelfieImage;
    this.tvStartingClosingKmTitle = tvStartingClosingKmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, and bind needs that root; parent still supplies layout parameters, and the addView
    // below attaches the view only on request.
    View root = inflater.inflate(R.layout.custom_dialog_selfie_inout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Lookups run in field order. For example, if btnCancel is found but btnSubmit is absent, id
      // holds R.id.btnSubmit at the break, so the message names that id and the last two views are
      // never searched.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivSelfieImage;
      ImageView ivSelfieImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieImage == null) {
        break missingId;
      }

      id = R.id.tvStartingClosingKmTitle;
      TextView tvStartingClosingKmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartingClosingKmTitle == null) {
        break missingId;
      }

      return new CustomDialogSelfieInoutBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          ivSelfieImage, tvStartingClosingKmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
