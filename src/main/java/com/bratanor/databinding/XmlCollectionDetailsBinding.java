/*
 * Binds the collection-details form to seventeen typed fields. The form is a ScrollView holding an
 * amount field, bank, cheque, NEFT, RTGS and remark text fields, three LinearLayout groups, a
 * payment-type Spinner, an attachments row and label, a dealer-name TextView and a submit button.
 * inflate creates the tree from R.layout.xml_collection_details and passes it to bind. bind checks
 * the IDs one by one in a fixed order and constructs the binding only once every view is found, so
 * each field of any instance is non-null. A single absent view aborts the whole bind, whatever its
 * role.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.google.android.material.textfield.TextInputEditText;

public final class XmlCollectionDetailsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scroll container itself and bind only accepts a
   * ScrollView root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Plain EditText, unlike the other input fields, which are TextInputEditText; the layout view
   * with this ID must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etChequeDate;

  @NonNull
  public final TextInputEditText etChequeNo;

  @NonNull
  public final TextInputEditText etDepositedBankBranch;

  @NonNull
  public final TextInputEditText etDepositedBankName;

  @NonNull
  public final TextInputEditText etNEFTDetails;

  @NonNull
  public final TextInputEditText etRTGSDetails;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final LinearLayout llCheque;

  @NonNull
  public final LinearLayout llNEFT;

  @NonNull
  public final LinearLayout llRTGS;

  @NonNull
  public final Spinner spinnerPaymentType;

  @NonNull
  public final TableRow trAddPhotos;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvDealerName;

  /**
   * Private, with eighteen parameters in a fixed positional order that bind must match exactly.
   * Because many parameters share the TextInputEditText type, a swapped pair would still compile.
   */
  private XmlCollectionDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAmount, @NonNull TextInputEditText etBankName,
      @NonNull TextInputEditText etChequeDate, @NonNull TextInputEditText etChequeNo,
      @NonNull TextInputEditText etDepositedBankBranch,
      @NonNull TextInputEditText etDepositedBankName, @NonNull TextInputEditText etNEFTDetails,
      @NonNull TextInputEditText etRTGSDetails, @NonNull TextInputEditText etRemark,
      @NonNull LinearLayout llCheque, @NonNull LinearLayout llNEFT, @NonNull LinearLayout llRTGS,
      @NonNull Spinner spinnerPaymentType, @NonNull TableRow trAddPhotos,
      @NonNull TextView tvAttachment, @NonNull TextView tvDealerName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.etChequeDate = etChequeDate;
    this.etChequeNo = etChequeNo;
    this.etDepositedBankBranch = etDepositedBankBranch;
    this.etDepositedBankName = etDepositedBankName;
    this.etNEFTDetails = etNEFTDetails;
    this.etRTGSDetails = etRTGSDetails;
    this.etRemark = etRemark;
    this.llCheque = llCheque;
    this.llNEFT = llNEFT;
    this.llRTGS = llRTGS;
    this.spinnerPaymentType = spinnerPaymentType;
    this.trAddPhotos = trAddPhotos;
    this.tvAttachment = tvAttachment;
    this.tvDealerName = tvDealerName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the ScrollView root, not parent, is returned. parent
    // is used here only for layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xml_collection_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlCollectionDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds the ID that failed.
      // With seventeen checks in this order, the message names only the earliest absent view: if
      // both etChequeNo and tvDealerName are absent, only etChequeNo is reported, and tvDealerName
      // surfaces on a later bind once etChequeNo exists.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of the wrong class under this ID throws ClassCastException here rather than reaching
      // the missing-ID path.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBankName;
      TextInputEditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etChequeDate;
      TextInputEditText etChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (etChequeDate == null) {
        break missingId;
      }

      id = R.id.etChequeNo;
      TextInputEditText etChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (etChequeNo == null) {
        break missingId;
      }

      id = R.id.etDepositedBankBranch;
      TextInputEditText etDepositedBankBranch = ViewBindings.findChildViewById(rootView, id);
      if (etDepositedBankBranch == null) {
        break missingId;
      }

      id = R.id.etDepositedBankName;
      TextInputEditText etDepositedBankName = ViewBindings.findChildViewById(rootView, id);
      if (etDepositedBankName == null) {
        break missingId;
      }

      id = R.id.etNEFTDetails;
      TextInputEditText etNEFTDetails = ViewBindings.findChildViewById(rootView, id);
      if (etNEFTDetails == null) {
        break missingId;
      }

      id = R.id.etRTGSDetails;
      TextInputEditText etRTGSDetails = ViewBindings.findChildViewById(rootView, id);
      if (etRTGSDetails == null) {
        break missingId;
      }

      id = R.id.etRemark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.llCheque;
      LinearLayout llCheque = ViewBindings.findChildViewById(rootView, id);
      if (llCheque == null) {
        break missingId;
      }

      id = R.id.llNEFT;
      LinearLayout llNEFT = ViewBindings.findChildViewById(rootView, id);
      if (llNEFT == null) {
        break missingId;
      }

      id = R.id.llRTGS;
      LinearLayout llRTGS = ViewBindings.findChildViewById(rootView, id);
      if (llRTGS == null) {
        break missingId;
      }

      id = R.id.spinnerPaymentType;
      Spinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      id = R.id.trAddPhotos;
      TableRow trAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (trAddPhotos == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; the ScrollView cast throws
      // ClassCastException for any other root type.
      return new XmlCollectionDetailsBinding((ScrollView) rootView, btnSubmit, etAmount, etBankName,
          etChequeDate, etChequeNo, etDepositedBankBranch, etDepositedBankName, etNEFTDetails,
          etRTGSDetails, etRemark, llCheque, llNEFT, llRTGS, spinnerPaymentType, trAddPhotos,
          tvAttachment, tvDealerName);
    }
    // Reached only by a break, so id always holds an assigned ID here; getResourceName turns it
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
