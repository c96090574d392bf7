/*
 * Gives typed access to nineteen child views of the custom_dialog_collection_receipt layout under
 * its LinearLayout root: one close image, seven LinearLayout rows and eleven ClassMyTextView
 * fields. inflate creates the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks the children up in the order of the constructor's parameters and stops at
 * the first one absent. Callers therefore get either a fully populated binding or a
 * NullPointerException naming a single id. The binding holds only references; setting text or
 * visibility is left to whoever owns the instance.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

/**
 * Instances are immutable holders: every field is final and set once in the constructor.
 */
public final class CustomDialogCollectionReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivClose is the only ImageView; all other children are LinearLayout rows or ClassMyTextView
   * fields.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheque;

  @NonNull
  public final LinearLayout llDealer;

  @NonNull
  public final LinearLayout llNEFTNo;

  @NonNull
  public final LinearLayout llPaymentAmount;

  @NonNull
  public final LinearLayout llPaymentDate;

  @NonNull
  public final LinearLayout llPaymentMode;

  @NonNull
  public final LinearLayout llRTGSNo;

  /**
   * ClassMyTextView is the app's own text view type. The lookup result is cast to it, so a
   * different view class under this id fails with ClassCastException.
   */
  @NonNull
  public final ClassMyTextView tvBankName;

  @NonNull
  public final ClassMyTextView tvBranchName;

  @NonNull
  public final ClassMyTextView tvChequeDate;

  @NonNull
  public final ClassMyTextView tvChequeNo;

  @NonNull
  public final ClassMyTextView tvDealerName;

  @NonNull
  public final ClassMyTextView tvDepositBankName;

  @NonNull
  public final ClassMyTextView tvNEFTNo;

  @NonNull
  public final ClassMyTextView tvPaymentAmount;

  @NonNull
  public final ClassMyTextView tvPaymentDate;

  @NonNull
  public final ClassMyTextView tvPaymentMode;

  @NonNull
  public final ClassMyTextView tvRtgsNo;

  /**
   * Private, so instances come only from bind. The parameter order must match the arguments passed
   * there, because many neighbouring parameters share a type and a swap would still compile.
   */
  private CustomDialogCollectionReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCheque, @NonNull LinearLayout llDealer,
      @NonNull LinearLayout llNEFTNo, @NonNull LinearLayout llPaymentAmount,
      @NonNull LinearLayout llPaymentDate, @NonNull LinearLayout llPaymentMode,
      @NonNull LinearLayout llRTGSNo, @NonNull ClassMyTextView tvBankName,
      @NonNull ClassMyTextView tvBranchName, @NonNull ClassMyTextView tvChequeDate,
      @NonNull ClassMyTextView tvChequeNo, @NonNull ClassMyTextView tvDealerName,
      @NonNull ClassMyTextView tvDepositBankName, @NonNull ClassMyTextView tvNEFTNo,
      @NonNull ClassMyTextView tvPaymentAmount, @NonNull ClassMyTextView tvPaymentDate,
      @NonNull ClassMyTextView tvPaymentMode, @NonNull ClassMyTextView tvRtgsNo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCheque = llCheque;
    this.llDealer = llDealer;
    this.llNEFTNo = llNEFTNo;
    this.llPaymentAmount = llPaymentAmount;
    this.llPaymentDate = llPaymentDate;
    this.llPaymentMode = llPaymentMode;
    this.llRTGSNo = llRTGSNo;
    this.tvBankName = tvBankName;
    this.tvBranchName = tvBranchName;
    this.tvChequeDate = tvChequeDate;
    this.tvChequeNo = tvChequeNo;
    this.tvDealerName = tvDealerName;
    this.tvDepositBankName = tvDepositBankName;
    this.tvNEFTNo = tvNEFTNo;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMode = tvPaymentMode;
    this.tvRtgsNo = tvRtgsNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the root then lacks parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without adding the
    // view. The separate addView keeps the return value as the inflated root in both cases.
    View root = inflater.inflate(R.layout.custom_dialog_collection_receipt, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // The block runs nineteen lookups. Each one sets id first, so the code after the block knows
    // which lookup failed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCheque;
      LinearLayout llCheque = ViewBindings.findChildViewById(rootView, id);
      if (llCheque == null) {
        break missingId;
      }

      id = R.id.llDealer;
      LinearLayout llDealer = ViewBindings.findChildViewById(rootView, id);
      if (llDealer == null) {
        break missingId;
      }

      id = R.id.llNEFTNo;
      LinearLayout llNEFTNo = ViewBindings.findChildViewById(rootView, id);
      if (llNEFTNo == null) {
        break missingId;
      }

      id = R.id.llPaymentAmount;
      LinearLayout llPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAmount == null) {
        break missingId;
      }

      id = R.id.llPaymentDate;
      LinearLayout llPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDate == null) {
        break missingId;
      }

      id = R.id.llPaymentMode;
      LinearLayout llPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMode == null) {
        break missingId;
      }

      id = R.id.llRTGSNo;
      LinearLayout llRTGSNo = ViewBindings.findChildViewById(rootView, id);
      if (llRTGSNo == null) {
        break missingId;
      }

      // From here the text views are resolved. If llRTGSNo was found but tvBankName is missing,
      // the break leaves id equal to R.id.tvBankName and no later view is looked up.
      id = R.id.tvBankName;
      ClassMyTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      ClassMyTextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      ClassMyTextView tvChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeDate == null) {
        break missingId;
      }

      id = R.id.tvChequeNo;
      ClassMyTextView tvChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeNo == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      ClassMyTextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvDepositBankName;
      ClassMyTextView tvDepositBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositBankName == null) {
        break missingId;
      }

      id = R.id.tvNEFTNo;
      ClassMyTextView tvNEFTNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNEFTNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      ClassMyTextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      ClassMyTextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      ClassMyTextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvRtgsNo;
      ClassMyTextView tvRtgsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRtgsNo == null) {
        break missingId;
      }

      // Arguments follow the same order as the constructor's parameters. The root cast requires
      // the layout's top element to be a LinearLayout.
      return new CustomDialogCollectionReceiptBinding((LinearLayout) rootView, ivClose, llCheque,
          llDealer, llNEFTNo, llPaymentAmount, llPaymentDate, llPaymentMode, llRTGSNo, tvBankName,
          tvBranchName, tvChequeDate, tvChequeNo, tvDealerName, tvDepositBankName, tvNEFTNo,
          tvPaymentAmount, tvPaymentDate, tvPaymentMode, tvRtgsNo);
    }
    // Resources.getResourceName expands the id into package:type/entry form, giving a readable
    // name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
