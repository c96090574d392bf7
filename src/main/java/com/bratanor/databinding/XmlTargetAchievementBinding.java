/*
 * Binds the xml_target_achievement layout, giving typed access to three TextInputEditText fields,
 * a PieChart, one Spinner, eight TextViews and a Button, all beneath a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which resolves the fourteen ids one by one in a
 * fixed order and either builds the binding with all of them or throws naming the first id it
 * could not find. The binding itself only stores references; it sets no text, chart data or
 * spinner items.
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
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputEditText;

public final class XmlTargetAchievementBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etAchievement;

  @NonNull
  public final TextInputEditText etPendingTarget;

  @NonNull
  public final TextInputEditText etTarget;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final TextView tvPendingTarget;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSalesPercentage;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTotalAchived;

  @NonNull
  public final TextView tvTotalBlance;

  @NonNull
  public final TextView tvTotalTarget;

  @NonNull
  public final TextView txtAttachmentUrl;

  @NonNull
  public final Button viewTargetAchievement;

  /**
   * Private, so instances come only from bind, which passes in views it has already found under
   * rootView.
   */
  private XmlTargetAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etAchievement, @NonNull TextInputEditText etPendingTarget,
      @NonNull TextInputEditText etTarget, @NonNull PieChart pieChart, @NonNull Spinner spMonth,
      @NonNull TextView tvPendingTarget, @NonNull TextView tvSales,
      @NonNull TextView tvSalesPercentage, @NonNull TextView tvTarget,
      @NonNull TextView tvTotalAchived, @NonNull TextView tvTotalBlance,
      @NonNull TextView tvTotalTarget, @NonNull TextView txtAttachmentUrl,
      @NonNull Button viewTargetAchievement) {
    this.rootView = rootView;
    this.etAchievement = etAchievement;
    this.etPendingTarget = etPendingTarget;
    this.etTarget = etTarget;
    this.pieChart = pieChart;
    this.spMonth = spMonth;
    this.tvPendingTarget = tvPendingTarget;
    this.tvSales = tvSales;
    this.tvSalesPercentage = tvSalesPercentage;
    this.tvTarget = tvTarget;
    this.tvTotalAchived = tvTotalAchived;
    this.tvTotalBlance = tvTotalBlance;
    this.tvTotalTarget = tvTotalTarget;
    this.txtAttachmentUrl = txtAttachmentUrl;
    this.viewTargetAchievement = viewTargetAchievement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlTargetAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlTargetAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned root is this layout's own root view;
    // attaching, when asked, is done explicitly next.
    View root = inflater.inflate(R.layout.xml_target_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlTargetAchievementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookup order sets which id is reported: with both pieChart and tvSales absent, the break
    // after the pieChart lookup leaves id as R.id.pieChart and tvSales is never searched.
    missingId: {
      id = R.id.etAchievement;
      TextInputEditText etAchievement = ViewBindings.findChildViewById(rootView, id);
      if (etAchievement == null) {
        break missingId;
      }

      id = R.id.etPendingTarget;
      TextInputEditText etPendingTarget = ViewBindings.findChildViewById(rootView, id);
      if (etPendingTarget == null) {
        break missingId;
      }

      id = R.id.etTarget;
      TextInputEditText etTarget = ViewBindings.findChildViewById(rootView, id);
      if (etTarget == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // The generic lookup is cast to PieChart at this assignment, so a view of another class
      // carrying this id fails here with ClassCastException rather than giving null.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.tvPendingTarget;
      TextView tvPendingTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTarget == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tvSalesPercentage;
      TextView tvSalesPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesPercentage == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalAchived;
      TextView tvTotalAchived = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAchived == null) {
        break missingId;
      }

      id = R.id.tvTotalBlance;
      TextView tvTotalBlance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBlance == null) {
        break missingId;
      }

      id = R.id.tvTotalTarget;
      TextView tvTotalTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTarget == null) {
        break missingId;
      }

      id = R.id.txtAttachmentUrl;
      TextView txtAttachmentUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentUrl == null) {
        break missingId;
      }

      id = R.id.viewTargetAchievement;
      Button viewTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetAchievement == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; the arguments follow the
      // constructor's parameter order, which matches the lookup order above.
      return new XmlTargetAchievementBinding((LinearLayout) rootView, etAchievement,
          etPendingTarget, etTarget, pieChart, spMonth, tvPendingTarget, tvSales, tvSalesPercentage,
          tvTarget, tvTotalAchived, tvTotalBlance, tvTotalTarget, txtAttachmentUrl,
          viewTargetAchievement);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing spMonth
    // yields a message ending in id/spMonth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
