/*
 * Wraps the xml_fragment_header_actionbar layout, whose LinearLayout root holds an ImageView and a
 * TextView exposed as final fields. inflate creates the view and passes it to bind. bind may also
 * be called directly on a view inflated elsewhere. In both cases it returns a binding only when
 * both children are found.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlFragmentHeaderActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFragmentHeader;

  @NonNull
  public final TextView tvHeaderText;

  private XmlFragmentHeaderActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFragmentHeader, @NonNull TextView tvHeaderText) {
    this.rootView = rootView;
    this.ivFragmentHeader = ivFragmentHeader;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlFragmentHeaderActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlFragmentHeaderActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_fragment_header_actionbar, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws; with
    // attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlFragmentHeaderActionbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the exception.
    int id;
    missingId: {
      id = R.id.ivFragmentHeader;
      // Children are searched in declaration order, so if both are missing, only ivFragmentHeader
      // is named in the exception.
      ImageView ivFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      return new XmlFragmentHeaderActionbarBinding((LinearLayout) rootView, ivFragmentHeader,
          tvHeaderText);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
