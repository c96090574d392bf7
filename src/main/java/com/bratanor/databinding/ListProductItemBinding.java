/*
 * Gives typed access to the views of the list_product_item layout, whose root must be a
 * LinearLayout. Inflating creates the tree and passes it to bind, which finds six children by id.
 * One field, llSearchProduct, is not searched for at all but is set to the root view itself. The
 * holder is built only when all six lookups succeed; otherwise the first missing id is reported
 * through a NullPointerException.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListProductItemBinding implements ViewBinding {
  /**
   * The root of the bound tree; llSearchProduct refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMrpRate;

  /**
   * Equal to getRoot(): bind assigns the root here instead of searching for a child, so this field
   * needs no missing-view check.
   */
  @NonNull
  public final LinearLayout llSearchProduct;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtMrp;

  @NonNull
  public final TextView txtPersonName;

  @NonNull
  public final TextView txtRate;

  private ListProductItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMrpRate,
      @NonNull LinearLayout llSearchProduct, @NonNull TableRow tableRow1, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView txtMrp, @NonNull TextView txtPersonName,
      @NonNull TextView txtRate) {
    this.rootView = rootView;
    this.llMrpRate = llMrpRate;
    this.llSearchProduct = llSearchProduct;
    this.tableRow1 = tableRow1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.txtMrp = txtMrp;
    this.txtPersonName = txtPersonName;
    this.txtRate = txtRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the detached root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here; the root joins parent through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups sets which id is reported: if ll_mrp_rate and txt_rate are both
    // missing, ll_mrp_rate is named.
    missingId: {
      id = R.id.ll_mrp_rate;
      LinearLayout llMrpRate = ViewBindings.findChildViewById(rootView, id);
      if (llMrpRate == null) {
        break missingId;
      }

      // The cast runs after ll_mrp_rate has been found, so a root that is not a LinearLayout fails
      // here with a ClassCastException before the remaining ids are checked.
      LinearLayout llSearchProduct = (LinearLayout) rootView;

      // Lookups resume after the root assignment and stop at the first id that is not found.
      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txt_mrp;
      TextView txtMrp = ViewBindings.findChildViewById(rootView, id);
      if (txtMrp == null) {
        break missingId;
      }

      id = R.id.txt_person_name;
      TextView txtPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonName == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      // llSearchProduct and rootView are passed as the same object, so both fields point to one
      // view.
      return new ListProductItemBinding((LinearLayout) rootView, llMrpRate, llSearchProduct,
          tableRow1, textView1, textView2, txtMrp, txtPersonName, txtRate);
    }
    // Only ids that were actually searched can reach this point; llSearchProduct never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
