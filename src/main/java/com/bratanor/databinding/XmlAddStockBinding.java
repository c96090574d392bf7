/*
 * Binds the add-stock layout (a LinearLayout with a next button, a date field, a category Spinner
 * and a dealer-name TextView) to typed fields. inflate creates the tree from
 * R.layout.xml_add_stock and passes it to bind. bind tries the IDs in a fixed order and builds the
 * binding only when all four views are present.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.google.android.material.textfield.TextInputEditText;

public final class XmlAddStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText etStockDate;

  @NonNull
  public final Spinner spCategory;

  @NonNull
  public final TextView tvDealerName;

  private XmlAddStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextInputEditText etStockDate, @NonNull Spinner spCategory,
      @NonNull TextView tvDealerName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etStockDate = etStockDate;
    this.spCategory = spCategory;
    this.tvDealerName = tvDealerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_add_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddStockBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id always holds the last ID tried, so after a break it names the view that was not found.
      // For example, if spCategory and tvDealerName are both absent, the checks stop at spCategory
      // and only that name appears in the message.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etStockDate;
      TextInputEditText etStockDate = ViewBindings.findChildViewById(rootView, id);
      if (etStockDate == null) {
        break missingId;
      }

      id = R.id.spCategory;
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a root of another type.
      return new XmlAddStockBinding((LinearLayout) rootView, btnNext, etStockDate, spCategory,
          tvDealerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
