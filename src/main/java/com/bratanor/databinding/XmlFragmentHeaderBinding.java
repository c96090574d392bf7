/*
 * Wraps the xml_fragment_header layout, which has no child views with ids to expose, so the
 * binding holds only its LinearLayout root. bind performs no lookups and simply casts the given
 * view.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratanor.R;

public final class XmlFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private XmlFragmentHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlFragmentHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation; a null view fails here with
    // the parameter name instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XmlFragmentHeaderBinding((LinearLayout) rootView);
  }
}
