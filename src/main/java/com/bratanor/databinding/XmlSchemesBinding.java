/*
 * Binds the xml_schemes layout to typed fields: inflate builds the view tree and hands its root to
 * bind, which finds an ImageView, a RecyclerView, three Spinners and a TextView by id and keeps
 * them with the LinearLayout root. Whether the tree is freshly inflated or already exists, bind
 * either returns a binding with every field filled or throws naming the first absent id.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;

public final class XmlSchemesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout to match
   * the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spStateList;

  @NonNull
  public final Spinner spYear;

  @NonNull
  public final TextView textStateName;

  private XmlSchemesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSearch,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spMonth, @NonNull Spinner spStateList,
      @NonNull Spinner spYear, @NonNull TextView textStateName) {
    this.rootView = rootView;
    this.imgSearch = imgSearch;
    this.recyclerView = recyclerView;
    this.spMonth = spMonth;
    this.spStateList = spStateList;
    this.spYear = spYear;
    this.textStateName = textStateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlSchemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlSchemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the check below, so the returned root is the layout's own
    // view rather than parent.
    View root = inflater.inflate(R.layout.xml_schemes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlSchemesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If, say, imgSearch is found but recyclerView is not, the break leaves id equal to
    // R.id.recyclerView, so the exception names that id even when later views are also absent.
    missingId: {
      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.spStateList;
      Spinner spStateList = ViewBindings.findChildViewById(rootView, id);
      if (spStateList == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      id = R.id.textStateName;
      TextView textStateName = ViewBindings.findChildViewById(rootView, id);
      if (textStateName == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new XmlSchemesBinding((LinearLayout) rootView, imgSearch, recyclerView, spMonth,
          spStateList, spYear, textStateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
