/*
 * Binds a products dialog layout with a RelativeLayout root to a close image, a RecyclerView and a
 * title TextView. Both inflate overloads inflate the same layout and pass its root to bind. bind
 * checks all three children by id before building an instance, so the public fields are either all
 * set or the call throws.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class DialogProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvProductName;

  private DialogProductsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvProducts, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvProducts = rvProducts;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root instead of parent, while a non-null
    // parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_products, parent, false);
    // Calling this with attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // This lookup runs after imgClose; a layout missing both views reports only imgClose, since
      // the first failed lookup breaks out.
      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a RelativeLayout.
      return new DialogProductsBinding((RelativeLayout) rootView, imgClose, rvProducts,
          tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
