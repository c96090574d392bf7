/*
 * Binds the app_bar_act_home layout, a LinearLayout root holding a bottom navigation bar, a
 * content frame, a pin layout with its image, a row of navigation items and a WebView. Callers
 * either inflate a fresh tree or pass an existing one to bind. Both paths end in bind, which
 * resolves the six child views in declaration order and stops at the first absent id. The
 * resulting fields are final, so a binding keeps pointing at the tree it was built from.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public final class AppBarActHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to the BottomNavigationViewEx library type, so the view under this
   * id must be of that class or a ClassCastException follows.
   */
  @NonNull
  public final BottomNavigationViewEx bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView ivPinLocation;

  @NonNull
  public final LinearLayout llBottomNavigationItems;

  @NonNull
  public final FrameLayout pinLayout;

  @NonNull
  public final WebView wvHome;

  private AppBarActHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationViewEx bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull ImageView ivPinLocation, @NonNull LinearLayout llBottomNavigationItems,
      @NonNull FrameLayout pinLayout, @NonNull WebView wvHome) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.ivPinLocation = ivPinLocation;
    this.llBottomNavigationItems = llBottomNavigationItems;
    this.pinLayout = pinLayout;
    this.wvHome = wvHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarActHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarActHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled by addView instead, so the
    // returned root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.app_bar_act_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarActHomeBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationViewEx bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ivPinLocation;
      ImageView ivPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPinLocation == null) {
        break missingId;
      }

      id = R.id.llBottomNavigationItems;
      LinearLayout llBottomNavigationItems = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigationItems == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      FrameLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.wvHome;
      WebView wvHome = ViewBindings.findChildViewById(rootView, id);
      if (wvHome == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires a LinearLayout at the
      // top of the layout.
      return new AppBarActHomeBinding((LinearLayout) rootView, bottomNavigation, contentFrame,
          ivPinLocation, llBottomNavigationItems, pinLayout, wvHome);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
