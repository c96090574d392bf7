/*
 * Gives typed references to the five child views of the list_item_add_stock layout, whose root is
 * a LinearLayout. inflate creates the layout and calls bind. bind looks up three EditText fields
 * and two TextView fields by ID, returning a binding only when all five exist and throwing
 * otherwise.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ListItemAddStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etClosingStockCases;

  @NonNull
  public final EditText etClosingStockTotal;

  @NonNull
  public final EditText etClosingStockUnits;

  @NonNull
  public final TextView tvOpeningStock;

  @NonNull
  public final TextView tvProductName;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private ListItemAddStockBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etClosingStockCases, @NonNull EditText etClosingStockTotal,
      @NonNull EditText etClosingStockUnits, @NonNull TextView tvOpeningStock,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.etClosingStockCases = etClosingStockCases;
    this.etClosingStockTotal = etClosingStockTotal;
    this.etClosingStockUnits = etClosingStockUnits;
    this.tvOpeningStock = tvOpeningStock;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own LinearLayout; if attachToParent is
    // true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_add_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order etClosingStockCases, etClosingStockTotal, etClosingStockUnits,
   * tvOpeningStock, tvProductName. If both etClosingStockUnits and tvProductName are absent, the
   * exception names only etClosingStockUnits.
   */
  @NonNull
  public static ListItemAddStockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.etClosingStockCases;
      EditText etClosingStockCases = ViewBindings.findChildViewById(rootView, id);
      if (etClosingStockCases == null) {
        break missingId;
      }

      id = R.id.etClosingStockTotal;
      EditText etClosingStockTotal = ViewBindings.findChildViewById(rootView, id);
      if (etClosingStockTotal == null) {
        break missingId;
      }

      id = R.id.etClosingStockUnits;
      EditText etClosingStockUnits = ViewBindings.findChildViewById(rootView, id);
      if (etClosingStockUnits == null) {
        break missingId;
      }

      id = R.id.tvOpeningStock;
      TextView tvOpeningStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningStock == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new ListItemAddStockBinding((LinearLayout) rootView, etClosingStockCases,
          etClosingStockTotal, etClosingStockUnits, tvOpeningStock, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
