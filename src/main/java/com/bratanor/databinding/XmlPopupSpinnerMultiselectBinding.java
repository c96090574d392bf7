/*
 * Binds the xml_popup_spinner_multiselect layout, a LinearLayout root holding a RecyclerView and
 * three TextViews, to typed non-null fields. The inflate overloads inflate the layout and pass its
 * root to bind, which resolves the four children in a fixed order before it constructs the
 * binding. A missing child ends binding with a NullPointerException naming the first absent id.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlPopupSpinnerMultiselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id rv_crop; the field name follows that id, not the layout's file name.
   */
  @NonNull
  public final RecyclerView rvCrop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPopupTitle;

  private XmlPopupSpinnerMultiselectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCrop, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.rvCrop = rvCrop;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlPopupSpinnerMultiselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build the root's layout params; it returns the layout root,
   * which is added to parent here when attachToParent is true and parent is then required to be
   * non-null.
   */
  @NonNull
  public static XmlPopupSpinnerMultiselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xml_popup_spinner_multiselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rv_crop, tv_cancel, tv_ok and tv_popupTitle in that order, so if both tv_ok and
   * tv_popupTitle are missing, only tv_ok is reported.
   */
  @NonNull
  public static XmlPopupSpinnerMultiselectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.rv_crop;
      RecyclerView rvCrop = ViewBindings.findChildViewById(rootView, id);
      if (rvCrop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_popupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new XmlPopupSpinnerMultiselectBinding((LinearLayout) rootView, rvCrop, tvCancel, tvOk,
          tvPopupTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name, so a missing
    // tv_cancel yields a message ending in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
