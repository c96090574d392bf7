/*
 * Binds the add-remark layout (a FrameLayout root with a submit button, a remark EditText and a
 * RecyclerView) to typed fields. inflate builds the tree from R.layout.xml_add_remark and passes
 * it to bind. bind finds the three children, stops at the first absent one, and constructs the
 * binding only when all are present.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlAddRemarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RecyclerView rvRemark;

  /**
   * Same object as rootView: it is taken from the root itself rather than looked up, so it can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout xmlAddRemark;

  private XmlAddRemarkBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etRemark, @NonNull RecyclerView rvRemark,
      @NonNull FrameLayout xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.rvRemark = rvRemark;
    this.xmlAddRemark = xmlAddRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root itself. parent, when given, only
    // shapes its layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.xml_add_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddRemarkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.rv_remark;
      RecyclerView rvRemark = ViewBindings.findChildViewById(rootView, id);
      if (rvRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, before any binding is
      // built.
      FrameLayout xmlAddRemark = (FrameLayout) rootView;

      return new XmlAddRemarkBinding((FrameLayout) rootView, btnSubmit, etRemark, rvRemark,
          xmlAddRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
