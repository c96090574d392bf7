/*
 * Binds the xml_placed_order layout, a LinearLayout root holding a button, an ImageView, a
 * RecyclerView and two TextViews, to non-null fields. The inflate overloads inflate the layout and
 * hand its root to bind. bind finds the five children in a fixed order and constructs the binding
 * only once every one is present. If one is absent, it throws a NullPointerException naming the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlPlacedOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvGrandTotal;

  /**
   * Private constructor; bind passes the children in the order it found them, matching the field
   * declarations.
   */
  private XmlPlacedOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlaceOrder,
      @NonNull ImageView imgSignature, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDealerName, @NonNull TextView tvGrandTotal) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.imgSignature = imgSignature;
    this.recyclerView = recyclerView;
    this.tvDealerName = tvDealerName;
    this.tvGrandTotal = tvGrandTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlPlacedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent here rather than by the inflater, and
   * parent must not be null; the returned binding is the same either way.
   */
  @NonNull
  public static XmlPlacedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_placed_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run from btnPlaceOrder to tvGrandTotal and stop at the first null. Example: with
   * img_signature absent, btnPlaceOrder is found, id becomes R.id.img_signature, the null breaks
   * out, and recyclerView, tvDealerName and tvGrandTotal are never searched.
   */
  @NonNull
  public static XmlPlacedOrderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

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

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every child lookup but fails this cast with a
      // ClassCastException.
      return new XmlPlacedOrderBinding((LinearLayout) rootView, btnPlaceOrder, imgSignature,
          recyclerView, tvDealerName, tvGrandTotal);
    }
    // In the example above the message ends in id/img_signature, the entry name that
    // getResourceName returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
