/*
 * Binds the xml_target_total_details layout, exposing a RecyclerView and a TextView beneath its
 * LinearLayout root. inflate builds the tree and bind resolves rvCategory then tvClose, returning
 * a binding only when both exist.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlTargetTotalDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvClose;

  private XmlTargetTotalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlTargetTotalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlTargetTotalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_target_total_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlTargetTotalDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // With two lookups there are three outcomes: rvCategory missing reports R.id.rvCategory
    // without searching for tvClose, rvCategory found but tvClose missing reports R.id.tvClose,
    // and both found returns the binding below.
    missingId: {
      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new XmlTargetTotalDetailsBinding((LinearLayout) rootView, rvCategory, tvClose);
    }
    // Reached only through a break, so id holds the id of the lookup that failed; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
