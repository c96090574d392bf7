/*
 * Binds the live-location fragment layout, rooted in a RelativeLayout, to nine child views,
 * including a MapView, a Lottie animation view and several CardView containers. Callers get an
 * instance through either inflate overload or by passing an already inflated root to bind. bind
 * checks each child id in the same order as the constructor parameters and stops at the first
 * absent one, so a built instance never has a null field.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;

public final class FragmentLiveLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvUsers;

  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final CardView cardViewRefresh;

  @NonNull
  public final CardView cvEmployeeNames;

  @NonNull
  public final CardView cvrecyclerView;

  @NonNull
  public final LottieAnimationView lottieMain;

  /**
   * Only a reference is held; nothing in this class calls into the MapView.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recylerView;

  /**
   * Parameter order matches both the field order and the lookup order in bind, which passes its
   * locals positionally.
   */
  private FragmentLiveLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView atvUsers, @NonNull Button btnZoomIn,
      @NonNull CardView cardViewRefresh, @NonNull CardView cvEmployeeNames,
      @NonNull CardView cvrecyclerView, @NonNull LottieAnimationView lottieMain,
      @NonNull MapView mapView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recylerView) {
    this.rootView = rootView;
    this.atvUsers = atvUsers;
    this.btnZoomIn = btnZoomIn;
    this.cardViewRefresh = cardViewRefresh;
    this.cvEmployeeNames = cvEmployeeNames;
    this.cvrecyclerView = cvrecyclerView;
    this.lottieMain = lottieMain;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.recylerView = recylerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the RelativeLayout root that bind casts, rather than parent.
    View root = inflater.inflate(R.layout.fragment_live_location, parent, false);
    // parent must be non-null here because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.atvUsers;
      AutoCompleteTextView atvUsers = ViewBindings.findChildViewById(rootView, id);
      if (atvUsers == null) {
        break missingId;
      }

      id = R.id.btnZoomIn;
      Button btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.cardViewRefresh;
      CardView cardViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRefresh == null) {
        break missingId;
      }

      id = R.id.cvEmployeeNames;
      CardView cvEmployeeNames = ViewBindings.findChildViewById(rootView, id);
      if (cvEmployeeNames == null) {
        break missingId;
      }

      id = R.id.cvrecyclerView;
      CardView cvrecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cvrecyclerView == null) {
        break missingId;
      }

      // Example: if the layout lacks lottie_main, the five earlier lookups succeed, id is left at
      // R.id.lottie_main, and mapView, progressBar and recylerView are never searched.
      id = R.id.lottie_main;
      LottieAnimationView lottieMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieMain == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast still requires the root to
      // be a RelativeLayout.
      return new FragmentLiveLocationBinding((RelativeLayout) rootView, atvUsers, btnZoomIn,
          cardViewRefresh, cvEmployeeNames, cvrecyclerView, lottieMain, mapView, progressBar,
          recylerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
