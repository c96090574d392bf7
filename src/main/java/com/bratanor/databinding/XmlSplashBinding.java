/*
 * Wraps the xml_splash layout, whose binding holds only its LinearLayout root and looks up no
 * child views; inflate builds the tree and bind casts it.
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

public final class XmlSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private XmlSplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; attaching happens through
    // addView only when attachToParent is set.
    View root = inflater.inflate(R.layout.xml_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlSplashBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit null check is the only validation, and
    // it reports the parameter name instead of a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XmlSplashBinding((LinearLayout) rootView);
  }
}
