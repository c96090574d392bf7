/*
 * Gives typed access to the view_my_drop_down_expanded layout: four text inputs, a Spinner and a
 * text view under a LinearLayout root. Inflating creates the tree and passes it to bind, which can
 * also wrap a tree built elsewhere. bind searches for the six children by id in a fixed order and
 * stops at the first one it cannot find. The holder is created only when all six are present, so
 * callers can use every field without a null check.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class ViewMyDropDownExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other three EditText fields must really be EditText instances under their ids,
   * since findChildViewById returns the view typed as the declared local.
   */
  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etChequeAmt;

  @NonNull
  public final EditText etChequeNo;

  @NonNull
  public final EditText etDepositedBankBranch;

  /**
   * A Spinner rather than a text field; it is found by the fifth lookup, after all four EditText
   * fields.
   */
  @NonNull
  public final Spinner spinnerChequeDepositBank;

  @NonNull
  public final TextView tvChequeDate;

  private ViewMyDropDownExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBankName, @NonNull EditText etChequeAmt, @NonNull EditText etChequeNo,
      @NonNull EditText etDepositedBankBranch, @NonNull Spinner spinnerChequeDepositBank,
      @NonNull TextView tvChequeDate) {
    this.rootView = rootView;
    this.etBankName = etBankName;
    this.etChequeAmt = etChequeAmt;
    this.etChequeNo = etChequeNo;
    this.etDepositedBankBranch = etDepositedBankBranch;
    this.spinnerChequeDepositBank = spinnerChequeDepositBank;
    this.tvChequeDate = tvChequeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyDropDownExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyDropDownExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_my_drop_down_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyDropDownExpandedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go etBankName, etChequeAmt, etChequeNo, etDepositedBankBranch,
    // spinnerChequeDepositBank, tvChequeDate. If etChequeNo and tvChequeDate are both absent, only
    // etChequeNo is reported.
    missingId: {
      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etChequeAmt;
      EditText etChequeAmt = ViewBindings.findChildViewById(rootView, id);
      if (etChequeAmt == null) {
        break missingId;
      }

      id = R.id.etChequeNo;
      EditText etChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (etChequeNo == null) {
        break missingId;
      }

      id = R.id.etDepositedBankBranch;
      EditText etDepositedBankBranch = ViewBindings.findChildViewById(rootView, id);
      if (etDepositedBankBranch == null) {
        break missingId;
      }

      // Reached only when all four EditText fields were found, so a missing Spinner is reported
      // only when no text input is missing.
      id = R.id.spinnerChequeDepositBank;
      Spinner spinnerChequeDepositBank = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChequeDepositBank == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      TextView tvChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeDate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new ViewMyDropDownExpandedBinding((LinearLayout) rootView, etBankName, etChequeAmt,
          etChequeNo, etDepositedBankBranch, spinnerChequeDepositBank, tvChequeDate);
    }
    // Converts the failing numeric id into its full resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
