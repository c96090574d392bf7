/*
 * Binds the xml_pin_location layout, a FrameLayout root holding a SwipeRefreshLayout, a
 * RecyclerView, a MyAutoCompleteTextView and several text and image views, to typed non-null
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind resolves eight
 * children by id in a fixed order before it calls the private constructor. A missing child stops
 * binding with a NullPointerException naming the first absent id, and a root that is not a
 * FrameLayout fails the cast instead.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.MyAutoCompleteTextView;

public final class XmlPinLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so the view with id add_fab must be a TextView or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView addFab;

  @NonNull
  public final MyAutoCompleteTextView atvDealerName;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final RecyclerView rvPinLocation;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvCurrentLatlong;

  @NonNull
  public final TextView tvPinLocation;

  @NonNull
  public final TextView txtLocation;

  /**
   * Holds the same object as rootView, the root cast to FrameLayout, so code may use either field
   * to reach the outer layout.
   */
  @NonNull
  public final FrameLayout xmlPinLocation;

  /**
   * Private, so bind, which has already checked every child for null, is the only way to construct
   * an instance.
   */
  private XmlPinLocationBinding(@NonNull FrameLayout rootView, @NonNull TextView addFab,
      @NonNull MyAutoCompleteTextView atvDealerName, @NonNull ImageView imgRefresh,
      @NonNull RecyclerView rvPinLocation, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull AppCompatTextView tvCurrentLatlong, @NonNull TextView tvPinLocation,
      @NonNull TextView txtLocation, @NonNull FrameLayout xmlPinLocation) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.atvDealerName = atvDealerName;
    this.imgRefresh = imgRefresh;
    this.rvPinLocation = rvPinLocation;
    this.swipeToRefresh = swipeToRefresh;
    this.tvCurrentLatlong = tvCurrentLatlong;
    this.tvPinLocation = tvPinLocation;
    this.txtLocation = txtLocation;
    this.xmlPinLocation = xmlPinLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlPinLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; this method adds the root to parent itself when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static XmlPinLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_pin_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id before searching, so a break leaves id on the failing view. Example:
   * if add_fab and atv_dealer_name are found but imgRefresh is not, the loop of checks stops there
   * and rv_pin_location onward are never searched.
   */
  @NonNull
  public static XmlPinLocationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.add_fab;
      TextView addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.atv_dealer_name;
      // The generic lookup infers MyAutoCompleteTextView from this declaration, so the view with
      // this id must be that type or a subclass.
      MyAutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.rv_pin_location;
      RecyclerView rvPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvPinLocation == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_currentLatlong;
      AppCompatTextView tvCurrentLatlong = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLatlong == null) {
        break missingId;
      }

      id = R.id.tv_pin_location;
      TextView tvPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPinLocation == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is always
      // reported ahead of a wrong root type.
      FrameLayout xmlPinLocation = (FrameLayout) rootView;

      return new XmlPinLocationBinding((FrameLayout) rootView, addFab, atvDealerName, imgRefresh,
          rvPinLocation, swipeToRefresh, tvCurrentLatlong, tvPinLocation, txtLocation,
          xmlPinLocation);
    }
    // In the example above the message reads "Missing required view with ID: " followed by the
    // id's package:type/entry name, which ends in id/imgRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
