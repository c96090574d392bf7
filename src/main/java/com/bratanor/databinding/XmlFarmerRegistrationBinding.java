/*
 * Wraps the xml_farmer_registration layout and exposes each of its child views with ids as a
 * typed, final field. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which looks up every child by
 * resource id in a fixed order and only then builds the object through the private constructor. A
 * missing child stops the lookup and surfaces as an exception naming that id, so a returned
 * binding never holds a null field.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlFarmerRegistrationBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to FrameLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is set once in the constructor and cannot be reassigned. Because bind
   * reaches the constructor only after every lookup returned non-null, none of them is null on a
   * returned binding.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAadhaarCard;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContactPersonName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFarmerName;

  @NonNull
  public final EditText etMarketNearby;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etMobileNo2;

  @NonNull
  public final EditText etProductUsed;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etVillage;

  @NonNull
  public final EditText etmeetingLocation;

  @NonNull
  public final ProgressBar pbMobileNo;

  @NonNull
  public final ProgressBar pbMobileNo2;

  @NonNull
  public final Spinner spinnerDistName;

  @NonNull
  public final Spinner spinnerSpicialPersonCate;

  @NonNull
  public final Spinner spinnerStateName;

  @NonNull
  public final Spinner spinnerTalukaName;

  @NonNull
  public final TableRow trCattleDetails;

  @NonNull
  public final TableRow trLandDetails;

  @NonNull
  public final TextView tvCattle;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvProduct;

  /**
   * Private, so bind is the only way to build an instance. The parameter order matches the field
   * order and must stay aligned with the argument list in bind, since many parameters share a type
   * and a swap would compile silently.
   */
  private XmlFarmerRegistrationBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAadhaarCard, @NonNull EditText etAddress,
      @NonNull EditText etContactPersonName, @NonNull EditText etEmail,
      @NonNull EditText etFarmerName, @NonNull EditText etMarketNearby,
      @NonNull EditText etMobileNo, @NonNull EditText etMobileNo2, @NonNull EditText etProductUsed,
      @NonNull EditText etRemark, @NonNull EditText etVillage, @NonNull EditText etmeetingLocation,
      @NonNull ProgressBar pbMobileNo, @NonNull ProgressBar pbMobileNo2,
      @NonNull Spinner spinnerDistName, @NonNull Spinner spinnerSpicialPersonCate,
      @NonNull Spinner spinnerStateName, @NonNull Spinner spinnerTalukaName,
      @NonNull TableRow trCattleDetails, @NonNull TableRow trLandDetails, @NonNull TextView tvCattle,
      @NonNull TextView tvCrop, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAadhaarCard = etAadhaarCard;
    this.etAddress = etAddress;
    this.etContactPersonName = etContactPersonName;
    this.etEmail = etEmail;
    this.etFarmerName = etFarmerName;
    this.etMarketNearby = etMarketNearby;
    this.etMobileNo = etMobileNo;
    this.etMobileNo2 = etMobileNo2;
    this.etProductUsed = etProductUsed;
    this.etRemark = etRemark;
    this.etVillage = etVillage;
    this.etmeetingLocation = etmeetingLocation;
    this.pbMobileNo = pbMobileNo;
    this.pbMobileNo2 = pbMobileNo2;
    this.spinnerDistName = spinnerDistName;
    this.spinnerSpicialPersonCate = spinnerSpicialPersonCate;
    this.spinnerStateName = spinnerStateName;
    this.spinnerTalukaName = spinnerTalukaName;
    this.trCattleDetails = trCattleDetails;
    this.trLandDetails = trLandDetails;
    this.tvCattle = tvCattle;
    this.tvCrop = tvCrop;
    this.tvProduct = tvProduct;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers get the layout
   * type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The view is built with no parent, so the
   * inflater has no container to derive the root's layout params from, and the root is left
   * unattached.
   */
  @NonNull
  public static XmlFarmerRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlFarmerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the inflater returns the layout's
    // own root rather than parent, and bind needs that root to find the children and cast it to
    // FrameLayout.
    View root = inflater.inflate(R.layout.xml_farmer_registration, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlFarmerRegistrationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the exception.
    int id;
    // Any break lands after the block's closing brace, past the return, so reaching the code after
    // the block always means a lookup failed.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById is generic in its return type, so this assignment inserts a cast; a view
      // with this id but of another class throws ClassCastException here instead of breaking out.
      // Lookups run in field order, so if both et_email and tvCrop were absent, only et_email
      // would be reported.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAadhaarCard;
      EditText etAadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (etAadhaarCard == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etContactPersonName;
      EditText etContactPersonName = ViewBindings.findChildViewById(rootView, id);
      if (etContactPersonName == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_farmer_name;
      EditText etFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (etFarmerName == null) {
        break missingId;
      }

      id = R.id.etMarketNearby;
      EditText etMarketNearby = ViewBindings.findChildViewById(rootView, id);
      if (etMarketNearby == null) {
        break missingId;
      }

      id = R.id.et_mobile_no;
      EditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_mobile_no2;
      EditText etMobileNo2 = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo2 == null) {
        break missingId;
      }

      id = R.id.et_product_used;
      EditText etProductUsed = ViewBindings.findChildViewById(rootView, id);
      if (etProductUsed == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_village;
      EditText etVillage = ViewBindings.findChildViewById(rootView, id);
      if (etVillage == null) {
        break missingId;
      }

      id = R.id.etmeetingLocation;
      EditText etmeetingLocation = ViewBindings.findChildViewById(rootView, id);
      if (etmeetingLocation == null) {
        break missingId;
      }

      id = R.id.pbMobileNo;
      ProgressBar pbMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (pbMobileNo == null) {
        break missingId;
      }

      id = R.id.pbMobileNo2;
      ProgressBar pbMobileNo2 = ViewBindings.findChildViewById(rootView, id);
      if (pbMobileNo2 == null) {
        break missingId;
      }

      id = R.id.spinner_dist_name;
      Spinner spinnerDistName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistName == null) {
        break missingId;
      }

      id = R.id.spinner_spicial_person_cate;
      Spinner spinnerSpicialPersonCate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpicialPersonCate == null) {
        break missingId;
      }

      id = R.id.spinner_state_name;
      Spinner spinnerStateName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStateName == null) {
        break missingId;
      }

      id = R.id.spinner_taluka_name;
      Spinner spinnerTalukaName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTalukaName == null) {
        break missingId;
      }

      id = R.id.trCattleDetails;
      TableRow trCattleDetails = ViewBindings.findChildViewById(rootView, id);
      if (trCattleDetails == null) {
        break missingId;
      }

      id = R.id.trLandDetails;
      TableRow trLandDetails = ViewBindings.findChildViewById(rootView, id);
      if (trLandDetails == null) {
        break missingId;
      }

      id = R.id.tvCattle;
      TextView tvCattle = ViewBindings.findChildViewById(rootView, id);
      if (tvCattle == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast requires the layout root
      // itself to be a FrameLayout, and any other root type throws ClassCastException.
      return new XmlFarmerRegistrationBinding((FrameLayout) rootView, btnSubmit, etAadhaarCard,
          etAddress, etContactPersonName, etEmail, etFarmerName, etMarketNearby, etMobileNo,
          etMobileNo2, etProductUsed, etRemark, etVillage, etmeetingLocation, pbMobileNo,
          pbMobileNo2, spinnerDistName, spinnerSpicialPersonCate, spinnerStateName,
          spinnerTalukaName, trCattleDetails, trLandDetails, tvCattle, tvCrop, tvProduct);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never partially built: on failure no instance exists and the caller gets only
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
