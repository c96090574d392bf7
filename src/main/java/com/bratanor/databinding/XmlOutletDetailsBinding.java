/*
 * Binds the views of the xml_outlet_details layout to typed, non-null fields, so callers reach its
 * button, text fields, progress bars, spinners and table rows without their own lookups. A caller
 * gets an instance from one of the inflate overloads, which inflate the layout and pass its root
 * to bind, or calls bind directly on a root it already holds. bind resolves all twenty-one
 * children by id in a fixed order, and only then calls the private constructor, so a finished
 * instance never holds a null view. A layout that lacks any of those ids fails at bind time with a
 * NullPointerException naming the first absent id.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlOutletDetailsBinding implements ViewBinding {
  /**
   * The layout's root, typed as LinearLayout because bind casts the supplied root to that type; it
   * is never looked up by id and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and assigned once by the constructor, and bind rejects nulls,
   * so none of them is ever null on a constructed instance.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContactPerson;

  @NonNull
  public final EditText etDealerCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFollowUpDate;

  @NonNull
  public final EditText etGstNo;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etMobileNo2;

  @NonNull
  public final EditText etOutletName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ProgressBar pbMobileNo;

  @NonNull
  public final ProgressBar pbMobileNo2;

  @NonNull
  public final Spinner spDealerType;

  @NonNull
  public final Spinner spFollowType;

  @NonNull
  public final Spinner spinnerDistName;

  @NonNull
  public final Spinner spinnerStateName;

  @NonNull
  public final Spinner spinnerTalukaName;

  @NonNull
  public final TableRow tbFollowUpDate;

  @NonNull
  public final TableRow tbFollowUpType;

  @NonNull
  public final TableRow trDealerType;

  /**
   * Private, so bind is the only path to an instance; the arguments follow the same order as the
   * field declarations and bind's lookups, and swapping two of the same type would silently bind
   * the wrong view.
   */
  private XmlOutletDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAddress, @NonNull EditText etContactPerson,
      @NonNull EditText etDealerCode, @NonNull EditText etEmail, @NonNull EditText etFollowUpDate,
      @NonNull EditText etGstNo, @NonNull EditText etMobileNo, @NonNull EditText etMobileNo2,
      @NonNull EditText etOutletName, @NonNull EditText etRemark, @NonNull ProgressBar pbMobileNo,
      @NonNull ProgressBar pbMobileNo2, @NonNull Spinner spDealerType,
      @NonNull Spinner spFollowType, @NonNull Spinner spinnerDistName,
      @NonNull Spinner spinnerStateName, @NonNull Spinner spinnerTalukaName,
      @NonNull TableRow tbFollowUpDate, @NonNull TableRow tbFollowUpType,
      @NonNull TableRow trDealerType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAddress = etAddress;
    this.etContactPerson = etContactPerson;
    this.etDealerCode = etDealerCode;
    this.etEmail = etEmail;
    this.etFollowUpDate = etFollowUpDate;
    this.etGstNo = etGstNo;
    this.etMobileNo = etMobileNo;
    this.etMobileNo2 = etMobileNo2;
    this.etOutletName = etOutletName;
    this.etRemark = etRemark;
    this.pbMobileNo = pbMobileNo;
    this.pbMobileNo2 = pbMobileNo2;
    this.spDealerType = spDealerType;
    this.spFollowType = spFollowType;
    this.spinnerDistName = spinnerDistName;
    this.spinnerStateName = spinnerStateName;
    this.spinnerTalukaName = spinnerTalukaName;
    this.tbFollowUpDate = tbFollowUpDate;
    this.tbFollowUpType = tbFollowUpType;
    this.trDealerType = trDealerType;
  }

  /**
   * Returns the exact root object bind received, the top of the bound hierarchy, rather than any
   * of its children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the inflater has no container to build layout params
   * from and the root's own layout size attributes take effect only once it is added to a parent.
   */
  @NonNull
  public static XmlOutletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are generated for that
   * container; the inflater's attach flag stays false so it returns the layout root rather than
   * parent. parent must be non-null when attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static XmlOutletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_outlet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first lookup that returns null leaves the labeled block at once, with id still set to that
   * view's id, and the later lookups are skipped. Example: if btn_submit and et_address exist but
   * et_contact_person does not, the break happens with id equal to R.id.et_contact_person and the
   * exception names that id.
   */
  @NonNull
  public static XmlOutletDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Control can reach the code after this block only through a break, because success returns
    // from inside it; falling past the block therefore always means a view was missing.
    missingId: {
      id = R.id.btn_submit;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and the assignment casts the result to the declared type, so a view with this id but
      // another class fails with a ClassCastException rather than a null.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_contact_person;
      EditText etContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (etContactPerson == null) {
        break missingId;
      }

      id = R.id.etDealerCode;
      EditText etDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (etDealerCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFollowUpDate;
      EditText etFollowUpDate = ViewBindings.findChildViewById(rootView, id);
      if (etFollowUpDate == null) {
        break missingId;
      }

      id = R.id.etGstNo;
      EditText etGstNo = ViewBindings.findChildViewById(rootView, id);
      if (etGstNo == null) {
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

      id = R.id.et_outlet_name;
      EditText etOutletName = ViewBindings.findChildViewById(rootView, id);
      if (etOutletName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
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

      id = R.id.spDealerType;
      Spinner spDealerType = ViewBindings.findChildViewById(rootView, id);
      if (spDealerType == null) {
        break missingId;
      }

      id = R.id.spFollowType;
      Spinner spFollowType = ViewBindings.findChildViewById(rootView, id);
      if (spFollowType == null) {
        break missingId;
      }

      id = R.id.spinner_dist_name;
      Spinner spinnerDistName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistName == null) {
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

      id = R.id.tbFollowUpDate;
      TableRow tbFollowUpDate = ViewBindings.findChildViewById(rootView, id);
      if (tbFollowUpDate == null) {
        break missingId;
      }

      id = R.id.tbFollowUpType;
      TableRow tbFollowUpType = ViewBindings.findChildViewById(rootView, id);
      if (tbFollowUpType == null) {
        break missingId;
      }

      id = R.id.trDealerType;
      TableRow trDealerType = ViewBindings.findChildViewById(rootView, id);
      if (trDealerType == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong type would raise a ClassCastException here.
      return new XmlOutletDetailsBinding((LinearLayout) rootView, btnSubmit, etAddress,
          etContactPerson, etDealerCode, etEmail, etFollowUpDate, etGstNo, etMobileNo, etMobileNo2,
          etOutletName, etRemark, pbMobileNo, pbMobileNo2, spDealerType, spFollowType,
          spinnerDistName, spinnerStateName, spinnerTalukaName, tbFollowUpDate, tbFollowUpType,
          trDealerType);
    }
    // getResourceName gives the id in package:type/entry form, so in the example above the message
    // ends in id/et_contact_person.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
