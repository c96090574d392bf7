/*
 * Wraps one dealer-search list row, a LinearLayout root holding a TextView, and exposes its views
 * as typed final fields. Both inflate overloads end in bind, which can also take an already
 * inflated row; bind looks up the child by ID and throws if it is absent.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

/**
 * Binding class for {@link R.layout.list_item_dealer_search}.
 */
@SuppressWarnings("all")
public final class ListItemDealerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout llSelectDealer;

  @NonNull
  public final TextView tvDealerName;

  private ListItemDealerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectDealer, @NonNull TextView tvDealerName) {
    this.rootView = rootView;
    this.llSelectDealer = llSelectDealer;
    this.tvDealerName = tvDealerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDealerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses a non-null parent for layout parameters;
    // attaching happens once, in the check below.
    View root = inflater.inflate(R.layout.list_item_dealer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealerSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException, not the missing-view exception.
      LinearLayout llSelectDealer = (LinearLayout) rootView;

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      return new ListItemDealerSearchBinding((LinearLayout) rootView, llSelectDealer,
          tvDealerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
