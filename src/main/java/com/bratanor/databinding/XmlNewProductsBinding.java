/*
 * Binds the product detail layout R.layout.xml_new_products to typed final fields: a
 * RelativeLayout root with an image, a RecyclerView, five text views, five plain views and a
 * WebView. The inflate overloads build the tree and pass its root to bind, which resolves all
 * thirteen children in declaration order. Only when every child is found does bind return an
 * instance; otherwise it throws a NullPointerException naming the first missing id. The private
 * constructor is the sole place the fields are set.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlNewProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProducts;

  @NonNull
  public final RecyclerView rvProductFeatures;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvHindi;

  @NonNull
  public final TextView tvKannada;

  @NonNull
  public final TextView tvMarathi;

  @NonNull
  public final TextView tvProductName;

  /**
   * These five fields are typed as plain View, so callers get only View methods such as visibility
   * or background without casting.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewEnglish;

  @NonNull
  public final View viewHindi;

  @NonNull
  public final View viewKannada;

  @NonNull
  public final View viewMarathi;

  /**
   * Only the reference is stored here; loading content into the WebView is left to the caller.
   */
  @NonNull
  public final WebView webProductDescription;

  private XmlNewProductsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProducts,
      @NonNull RecyclerView rvProductFeatures, @NonNull TextView tvEnglish,
      @NonNull TextView tvHindi, @NonNull TextView tvKannada, @NonNull TextView tvMarathi,
      @NonNull TextView tvProductName, @NonNull View view, @NonNull View viewEnglish,
      @NonNull View viewHindi, @NonNull View viewKannada, @NonNull View viewMarathi,
      @NonNull WebView webProductDescription) {
    this.rootView = rootView;
    this.ivProducts = ivProducts;
    this.rvProductFeatures = rvProductFeatures;
    this.tvEnglish = tvEnglish;
    this.tvHindi = tvHindi;
    this.tvKannada = tvKannada;
    this.tvMarathi = tvMarathi;
    this.tvProductName = tvProductName;
    this.view = view;
    this.viewEnglish = viewEnglish;
    this.viewHindi = viewHindi;
    this.viewKannada = viewKannada;
    this.viewMarathi = viewMarathi;
    this.webProductDescription = webProductDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlNewProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlNewProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true it must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.xml_new_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlNewProductsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivProducts;
      ImageView ivProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivProducts == null) {
        break missingId;
      }

      id = R.id.rvProductFeatures;
      RecyclerView rvProductFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvProductFeatures == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvHindi;
      TextView tvHindi = ViewBindings.findChildViewById(rootView, id);
      if (tvHindi == null) {
        break missingId;
      }

      id = R.id.tvKannada;
      TextView tvKannada = ViewBindings.findChildViewById(rootView, id);
      if (tvKannada == null) {
        break missingId;
      }

      id = R.id.tvMarathi;
      TextView tvMarathi = ViewBindings.findChildViewById(rootView, id);
      if (tvMarathi == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The resource id is literally named view, and the local variable shares that name.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewEnglish;
      View viewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (viewEnglish == null) {
        break missingId;
      }

      id = R.id.viewHindi;
      View viewHindi = ViewBindings.findChildViewById(rootView, id);
      if (viewHindi == null) {
        break missingId;
      }

      id = R.id.viewKannada;
      View viewKannada = ViewBindings.findChildViewById(rootView, id);
      if (viewKannada == null) {
        break missingId;
      }

      id = R.id.viewMarathi;
      View viewMarathi = ViewBindings.findChildViewById(rootView, id);
      if (viewMarathi == null) {
        break missingId;
      }

      id = R.id.webProductDescription;
      WebView webProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (webProductDescription == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException after
      // all lookups have passed.
      return new XmlNewProductsBinding((RelativeLayout) rootView, ivProducts, rvProductFeatures,
          tvEnglish, tvHindi, tvKannada, tvMarathi, tvProductName, view, viewEnglish, viewHindi,
          viewKannada, viewMarathi, webProductDescription);
    }
    // For example, if only webProductDescription is absent, all twelve earlier lookups pass and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
