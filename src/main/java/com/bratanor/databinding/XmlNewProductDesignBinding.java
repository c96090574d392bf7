/*
 * Binds R.layout.xml_new_product_design to typed fields: a LinearLayout root holding an image, a
 * nested LinearLayout, a progress bar and a text view. The inflate overloads create the tree and
 * delegate to bind, which looks up the four children in order. It builds the instance only when
 * all four exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class XmlNewProductDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two of the four fields use snake_case resource ids, iv_product and tv_category_name, so field
   * names and layout ids do not always match.
   */
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llCategory;

  /**
   * Stored like any other child; nothing here sets its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView tvCategoryName;

  private XmlNewProductDesignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llCategory, @NonNull ProgressBar progressView,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.llCategory = llCategory;
    this.progressView = progressView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlNewProductDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlNewProductDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step, and a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.xml_new_product_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlNewProductDesignBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException.
      return new XmlNewProductDesignBinding((LinearLayout) rootView, ivProduct, llCategory,
          progressView, tvCategoryName);
    }
    // For example, if progressView is absent, the iv_product and llCategory checks pass and the
    // message names the progressView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
