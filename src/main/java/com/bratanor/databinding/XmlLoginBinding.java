/*
 * Binds the login layout, a RelativeLayout root with one button and two text fields, to typed
 * final fields. Callers either inflate through one of the two overloads or pass an existing root
 * to bind. bind checks three ids in order and throws a NullPointerException naming the first that
 * is missing.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the id btn_sign_up, so the field name and the resource name differ; renaming
   * the id in the layout requires the matching change in bind.
   */
  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPassword;

  private XmlLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignUp,
      @NonNull EditText etUserName, @NonNull EditText etUserPassword) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.etUserName = etUserName;
    this.etUserPassword = etUserPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.xml_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_sign_up;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.etUserPassword;
      EditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserPassword == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException for any other root type.
      return new XmlLoginBinding((RelativeLayout) rootView, btnSignUp, etUserName, etUserPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
