/*
 * Binds the expense entry layout: one LinearLayout root and 35 named children, namely text fields,
 * spinners, table rows, text views, an image view and a submit button. Callers get an instance
 * from either inflate overload, which inflates the layout and passes its root to bind, or by
 * calling bind on an existing tree. bind resolves every child id in a fixed order and stops at the
 * first one that is absent, reporting it by resource name. After construction the object only
 * exposes the found views and the root; it does not inflate again, look up again, or change any
 * view.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built from; binding a different or re-inflated tree needs a new bind call.
 */
public final class XmlExpenseMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etClosingKilometer;

  @NonNull
  public final EditText etDaAmount;

  @NonNull
  public final EditText etFuelExpenses;

  @NonNull
  public final EditText etFuelRate;

  @NonNull
  public final EditText etHaltdaAmount;

  @NonNull
  public final EditText etJournyFrom;

  @NonNull
  public final EditText etJournyTo;

  @NonNull
  public final EditText etLodgeExpense;

  @NonNull
  public final EditText etMiscellaneousExpense;

  @NonNull
  public final EditText etMobileExpense;

  @NonNull
  public final EditText etStartingKilometer;

  @NonNull
  public final EditText etTollNaka;

  @NonNull
  public final EditText etTotalKilometer;

  @NonNull
  public final EditText etTravelingAmount;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final Spinner spinnerFuleType;

  @NonNull
  public final Spinner spinnerLodgingType;

  @NonNull
  public final Spinner spinnerTravelingMode;

  /**
   * The five TableRow fields and the view* TextViews are required like every other child: the
   * lookup does not care about visibility, so rows that are hidden at runtime must still exist in
   * the layout or bind throws.
   */
  @NonNull
  public final TableRow tbClosingKM;

  @NonNull
  public final TableRow tbFuelRate;

  @NonNull
  public final TableRow tbFuelType;

  @NonNull
  public final TableRow tbOpeningKM;

  @NonNull
  public final TableRow tbTotalKM;

  @NonNull
  public final TableRow trAddPhoto;

  @NonNull
  public final TextView tvAttachment;

  /**
   * findChildViewById is generic, so the returned view is cast to the declared ClassMyTextView
   * type on assignment; if the layout puts another view class at this id, bind fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ClassMyTextView tvExpensesDate;

  @NonNull
  public final ClassMyTextView tvTotal;

  @NonNull
  public final ClassMyTextView tvVehicleNumber;

  @NonNull
  public final ClassMyTextView tvVehicleType;

  @NonNull
  public final TextView viewClosingKM;

  @NonNull
  public final TextView viewFuelRate;

  @NonNull
  public final TextView viewFuelType;

  @NonNull
  public final TextView viewOpeningKM;

  @NonNull
  public final TextView viewTotalKM;

  /**
   * Arguments are positional and many share a type (fifteen EditText parameters in a row), so
   * swapping two at the call site in bind would still compile but silently bind the wrong fields.
   * Keep this parameter order and the argument order in bind in step whenever a view is added or
   * removed.
   */
  private XmlExpenseMasterBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull EditText etClosingKilometer, @NonNull EditText etDaAmount,
      @NonNull EditText etFuelExpenses, @NonNull EditText etFuelRate,
      @NonNull EditText etHaltdaAmount, @NonNull EditText etJournyFrom,
      @NonNull EditText etJournyTo, @NonNull EditText etLodgeExpense,
      @NonNull EditText etMiscellaneousExpense, @NonNull EditText etMobileExpense,
      @NonNull EditText etStartingKilometer, @NonNull EditText etTollNaka,
      @NonNull EditText etTotalKilometer, @NonNull EditText etTravelingAmount,
      @NonNull ImageView ivEdit, @NonNull Spinner spinnerFuleType,
      @NonNull Spinner spinnerLodgingType, @NonNull Spinner spinnerTravelingMode,
      @NonNull TableRow tbClosingKM, @NonNull TableRow tbFuelRate, @NonNull TableRow tbFuelType,
      @NonNull TableRow tbOpeningKM, @NonNull TableRow tbTotalKM, @NonNull TableRow trAddPhoto,
      @NonNull TextView tvAttachment, @NonNull ClassMyTextView tvExpensesDate,
      @NonNull ClassMyTextView tvTotal, @NonNull ClassMyTextView tvVehicleNumber,
      @NonNull ClassMyTextView tvVehicleType, @NonNull TextView viewClosingKM,
      @NonNull TextView viewFuelRate, @NonNull TextView viewFuelType,
      @NonNull TextView viewOpeningKM, @NonNull TextView viewTotalKM) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etClosingKilometer = etClosingKilometer;
    this.etDaAmount = etDaAmount;
    this.etFuelExpenses = etFuelExpenses;
    this.etFuelRate = etFuelRate;
    this.etHaltdaAmount = etHaltdaAmount;
    this.etJournyFrom = etJournyFrom;
    this.etJournyTo = etJournyTo;
    this.etLodgeExpense = etLodgeExpense;
    this.etMiscellaneousExpense = etMiscellaneousExpense;
    this.etMobileExpense = etMobileExpense;
    this.etStartingKilometer = etStartingKilometer;
    this.etTollNaka = etTollNaka;
    this.etTotalKilometer = etTotalKilometer;
    this.etTravelingAmount = etTravelingAmount;
    this.ivEdit = ivEdit;
    this.spinnerFuleType = spinnerFuleType;
    this.spinnerLodgingType = spinnerLodgingType;
    this.spinnerTravelingMode = spinnerTravelingMode;
    this.tbClosingKM = tbClosingKM;
    this.tbFuelRate = tbFuelRate;
    this.tbFuelType = tbFuelType;
    this.tbOpeningKM = tbOpeningKM;
    this.tbTotalKM = tbTotalKM;
    this.trAddPhoto = trAddPhoto;
    this.tvAttachment = tvAttachment;
    this.tvExpensesDate = tvExpensesDate;
    this.tvTotal = tvTotal;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleType = tvVehicleType;
    this.viewClosingKM = viewClosingKM;
    this.viewFuelRate = viewFuelRate;
    this.viewFuelType = viewFuelType;
    this.viewOpeningKM = viewOpeningKM;
    this.viewTotalKM = viewTotalKM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlExpenseMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root element have no parent to be
    // resolved against when inflated, so they are not applied until the caller adds the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlExpenseMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent false lets the inflater build the root's layout
    // params from the parent, yet returns the layout root itself; attachment is done below, and a
    // true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.xml_expense_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlExpenseMasterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every lookup one shared exit: a break skips the return and reaches
    // the error path with id still holding the id that failed. For example, if both et_da_amount
    // and ivEdit are missing, the message names et_da_amount, because the checks run top to bottom
    // and stop at the first null.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_closing_kilometer;
      EditText etClosingKilometer = ViewBindings.findChildViewById(rootView, id);
      if (etClosingKilometer == null) {
        break missingId;
      }

      id = R.id.et_da_amount;
      EditText etDaAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDaAmount == null) {
        break missingId;
      }

      id = R.id.et_fuel_expenses;
      EditText etFuelExpenses = ViewBindings.findChildViewById(rootView, id);
      if (etFuelExpenses == null) {
        break missingId;
      }

      // This resource id is camelCase while its neighbours are snake_case; renaming it in the
      // layout means updating this reference, otherwise the build fails on the unknown R.id
      // constant.
      id = R.id.etFuelRate;
      EditText etFuelRate = ViewBindings.findChildViewById(rootView, id);
      if (etFuelRate == null) {
        break missingId;
      }

      id = R.id.et_haltda_amount;
      EditText etHaltdaAmount = ViewBindings.findChildViewById(rootView, id);
      if (etHaltdaAmount == null) {
        break missingId;
      }

      id = R.id.et_journy_from;
      EditText etJournyFrom = ViewBindings.findChildViewById(rootView, id);
      if (etJournyFrom == null) {
        break missingId;
      }

      id = R.id.et_journy_to;
      EditText etJournyTo = ViewBindings.findChildViewById(rootView, id);
      if (etJournyTo == null) {
        break missingId;
      }

      id = R.id.et_lodge_expense;
      EditText etLodgeExpense = ViewBindings.findChildViewById(rootView, id);
      if (etLodgeExpense == null) {
        break missingId;
      }

      id = R.id.et_miscellaneous_expense;
      EditText etMiscellaneousExpense = ViewBindings.findChildViewById(rootView, id);
      if (etMiscellaneousExpense == null) {
        break missingId;
      }

      id = R.id.et_mobile_expense;
      EditText etMobileExpense = ViewBindings.findChildViewById(rootView, id);
      if (etMobileExpense == null) {
        break missingId;
      }

      id = R.id.et_starting_kilometer;
      EditText etStartingKilometer = ViewBindings.findChildViewById(rootView, id);
      if (etStartingKilometer == null) {
        break missingId;
      }

      id = R.id.et_toll_naka;
      EditText etTollNaka = ViewBindings.findChildViewById(rootView, id);
      if (etTollNaka == null) {
        break missingId;
      }

      id = R.id.et_total_kilometer;
      EditText etTotalKilometer = ViewBindings.findChildViewById(rootView, id);
      if (etTotalKilometer == null) {
        break missingId;
      }

      id = R.id.et_traveling_amount;
      EditText etTravelingAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTravelingAmount == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.spinnerFuleType;
      Spinner spinnerFuleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFuleType == null) {
        break missingId;
      }

      id = R.id.spinnerLodgingType;
      Spinner spinnerLodgingType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLodgingType == null) {
        break missingId;
      }

      id = R.id.spinner_traveling_mode;
      Spinner spinnerTravelingMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTravelingMode == null) {
        break missingId;
      }

      id = R.id.tbClosingKM;
      TableRow tbClosingKM = ViewBindings.findChildViewById(rootView, id);
      if (tbClosingKM == null) {
        break missingId;
      }

      id = R.id.tbFuelRate;
      TableRow tbFuelRate = ViewBindings.findChildViewById(rootView, id);
      if (tbFuelRate == null) {
        break missingId;
      }

      id = R.id.tbFuelType;
      TableRow tbFuelType = ViewBindings.findChildViewById(rootView, id);
      if (tbFuelType == null) {
        break missingId;
      }

      id = R.id.tbOpeningKM;
      TableRow tbOpeningKM = ViewBindings.findChildViewById(rootView, id);
      if (tbOpeningKM == null) {
        break missingId;
      }

      id = R.id.tbTotalKM;
      TableRow tbTotalKM = ViewBindings.findChildViewById(rootView, id);
      if (tbTotalKM == null) {
        break missingId;
      }

      id = R.id.trAddPhoto;
      TableRow trAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (trAddPhoto == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_expenses_date;
      ClassMyTextView tvExpensesDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpensesDate == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      ClassMyTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      ClassMyTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvVehicleType;
      ClassMyTextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      id = R.id.viewClosingKM;
      TextView viewClosingKM = ViewBindings.findChildViewById(rootView, id);
      if (viewClosingKM == null) {
        break missingId;
      }

      id = R.id.viewFuelRate;
      TextView viewFuelRate = ViewBindings.findChildViewById(rootView, id);
      if (viewFuelRate == null) {
        break missingId;
      }

      id = R.id.viewFuelType;
      TextView viewFuelType = ViewBindings.findChildViewById(rootView, id);
      if (viewFuelType == null) {
        break missingId;
      }

      id = R.id.viewOpeningKM;
      TextView viewOpeningKM = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningKM == null) {
        break missingId;
      }

      id = R.id.viewTotalKM;
      TextView viewTotalKM = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalKM == null) {
        break missingId;
      }

      // Reached only after all 35 lookups returned non-null, which is what makes every public
      // field safe to read without a null check. The cast assumes the layout root is a
      // LinearLayout.
      return new XmlExpenseMasterBinding((LinearLayout) rootView, btSubmit, etClosingKilometer,
          etDaAmount, etFuelExpenses, etFuelRate, etHaltdaAmount, etJournyFrom, etJournyTo,
          etLodgeExpense, etMiscellaneousExpense, etMobileExpense, etStartingKilometer, etTollNaka,
          etTotalKilometer, etTravelingAmount, ivEdit, spinnerFuleType, spinnerLodgingType,
          spinnerTravelingMode, tbClosingKM, tbFuelRate, tbFuelType, tbOpeningKM, tbTotalKM,
          trAddPhoto, tvAttachment, tvExpensesDate, tvTotal, tvVehicleNumber, tvVehicleType,
          viewClosingKM, viewFuelRate, viewFuelType, viewOpeningKM, viewTotalKM);
    }
    // getResourceName yields a string of the form package:id/name, for example ending in
    // id/bt_submit when the submit button is missing; the exception type stays
    // NullPointerException, so callers that catch it see the same type as for any other null
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
