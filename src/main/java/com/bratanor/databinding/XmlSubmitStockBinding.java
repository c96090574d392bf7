/*
 * Binds the xml_submit_stock layout: inflate creates the tree under an optional parent and bind
 * pulls a Button, an ImageView and a RecyclerView out of it by id, keeping them with the
 * FrameLayout root. A binding exists only when all three views are present; otherwise bind throws
 * with the resource name of the first absent id.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlSubmitStockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmitStock;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final RecyclerView recyclerView;

  private XmlSubmitStockBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmitStock,
      @NonNull ImageView imgSignature, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSubmitStock = btnSubmitStock;
    this.imgSignature = imgSignature;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlSubmitStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlSubmitStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attachment happens through addView only when attachToParent is
    // set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xml_submit_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlSubmitStockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnSubmitStock;
      Button btnSubmitStock = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitStock == null) {
        break missingId;
      }

      // The layout id is img_signature while the field is imgSignature, so a change in the layout
      // must keep R.id.img_signature, not the field name.
      id = R.id.img_signature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type fails this cast even when all three
      // children were found.
      return new XmlSubmitStockBinding((FrameLayout) rootView, btnSubmitStock, imgSignature,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
