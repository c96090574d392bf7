/*
 * Wraps the add-products layout (a LinearLayout with a confirm button, a product autocomplete
 * field, two RecyclerViews, a TabLayout and a quantity TextView) in typed fields. Both inflate
 * overloads build the view tree from R.layout.xml_add_products and pass it to bind. bind looks up
 * every child by ID and only then calls the private constructor, so any instance holds all six
 * views non-null. The fields are final and set once, so a binding keeps pointing at the same views
 * for its whole lifetime.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.google.android.material.tabs.TabLayout;

public final class XmlAddProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmOrder;

  @NonNull
  public final AutoCompleteTextView productAutocomplete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvQty;

  private XmlAddProductsBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmOrder,
      @NonNull AutoCompleteTextView productAutocomplete, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCategories, @NonNull TabLayout tabLayout,
      @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.btnConfirmOrder = btnConfirmOrder;
    this.productAutocomplete = productAutocomplete;
    this.recyclerView = recyclerView;
    this.recyclerViewCategories = recyclerViewCategories;
    this.tabLayout = tabLayout;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no container to build params for,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because LayoutInflater.inflate
    // returns the parent, not the new root, when told to attach. parent is still passed so the
    // root's layout params are built for it. parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.xml_add_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnConfirmOrder;
      Button btnConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOrder == null) {
        break missingId;
      }

      id = R.id.productAutocomplete;
      AutoCompleteTextView productAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (productAutocomplete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      return new XmlAddProductsBinding((LinearLayout) rootView, btnConfirmOrder,
          productAutocomplete, recyclerView, recyclerViewCategories, tabLayout, tvQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
