/*
 * Gives typed access to the seventeen required child views of R.layout.xml_location_routes, among
 * them a MapView, a RecyclerView, project text view types and an auto-complete field. The inflate
 * overloads create the tree and delegate to bind, which resolves every child in declaration order.
 * bind returns an instance only when all seventeen are found; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor, so an instance always refers to one particular view tree.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;
import com.bratanor.utils.MyAutoCompleteTextView;
import com.google.android.gms.maps.MapView;

public final class XmlLocationRoutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyAutoCompleteTextView atvEmployeeName;

  @NonNull
  public final Button btnOnMap;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnTotalKm;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final LinearLayout llLocationReport;

  @NonNull
  public final LinearLayout llTotalKm;

  /**
   * Only the reference is stored here; the Maps SDK expects the hosting screen to forward
   * lifecycle calls such as onCreate and onResume to a MapView, and that stays the caller's job.
   */
  @NonNull
  public final MapView mapViewRoute;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The five ClassMyTextView fields are assigned straight from the lookup, so the layout must
   * declare these ids with that class. Otherwise the assignment in bind fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ClassMyTextView tvDateTime;

  @NonNull
  public final ClassMyTextView tvDistance;

  @NonNull
  public final ClassMyTextView tvFrom;

  @NonNull
  public final ClassMyTextView tvSrNo;

  @NonNull
  public final ClassMyTextView tvTo;

  /**
   * Unlike the other text fields, this one is a plain TextView, so only TextView methods are
   * available without a cast.
   */
  @NonNull
  public final TextView tvTotalKm;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private XmlLocationRoutesBinding(@NonNull LinearLayout rootView,
      @NonNull MyAutoCompleteTextView atvEmployeeName, @NonNull Button btnOnMap,
      @NonNull Button btnReport, @NonNull Button btnReset, @NonNull Button btnSearch,
      @NonNull Button btnTotalKm, @NonNull EditText etDate,
      @NonNull LinearLayout llLocationReport, @NonNull LinearLayout llTotalKm,
      @NonNull MapView mapViewRoute, @NonNull RecyclerView recyclerView,
      @NonNull ClassMyTextView tvDateTime, @NonNull ClassMyTextView tvDistance,
      @NonNull ClassMyTextView tvFrom, @NonNull ClassMyTextView tvSrNo,
      @NonNull ClassMyTextView tvTo, @NonNull TextView tvTotalKm) {
    this.rootView = rootView;
    this.atvEmployeeName = atvEmployeeName;
    this.btnOnMap = btnOnMap;
    this.btnReport = btnReport;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.btnTotalKm = btnTotalKm;
    this.etDate = etDate;
    this.llLocationReport = llLocationReport;
    this.llTotalKm = llTotalKm;
    this.mapViewRoute = mapViewRoute;
    this.recyclerView = recyclerView;
    this.tvDateTime = tvDateTime;
    this.tvDistance = tvDistance;
    this.tvFrom = tvFrom;
    this.tvSrNo = tvSrNo;
    this.tvTo = tvTo;
    this.tvTotalKm = tvTotalKm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlLocationRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlLocationRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done separately below and only
    // on request.
    View root = inflater.inflate(R.layout.xml_location_routes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlLocationRoutesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.atvEmployeeName;
      // The lookup result is cast on assignment to the project type MyAutoCompleteTextView, so a
      // different widget under this id raises ClassCastException.
      MyAutoCompleteTextView atvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (atvEmployeeName == null) {
        break missingId;
      }

      id = R.id.btnOnMap;
      Button btnOnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnOnMap == null) {
        break missingId;
      }

      id = R.id.btnReport;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnTotalKm;
      Button btnTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalKm == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.llLocationReport;
      LinearLayout llLocationReport = ViewBindings.findChildViewById(rootView, id);
      if (llLocationReport == null) {
        break missingId;
      }

      id = R.id.llTotalKm;
      LinearLayout llTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (llTotalKm == null) {
        break missingId;
      }

      id = R.id.mapViewRoute;
      // The lookup only finds the MapView; it does not create or configure a map.
      MapView mapViewRoute = ViewBindings.findChildViewById(rootView, id);
      if (mapViewRoute == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      ClassMyTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      ClassMyTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      ClassMyTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvSrNo;
      ClassMyTextView tvSrNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSrNo == null) {
        break missingId;
      }

      id = R.id.tvTo;
      ClassMyTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvTotalKm;
      TextView tvTotalKm = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKm == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException even
      // after all children were found.
      return new XmlLocationRoutesBinding((LinearLayout) rootView, atvEmployeeName, btnOnMap,
          btnReport, btnReset, btnSearch, btnTotalKm, etDate, llLocationReport, llTotalKm,
          mapViewRoute, recyclerView, tvDateTime, tvDistance, tvFrom, tvSrNo, tvTo, tvTotalKm);
    }
    // id keeps the value of the failed lookup. For example, if only tvSrNo is absent, the twelve
    // earlier checks pass, id stays R.id.tvSrNo, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
