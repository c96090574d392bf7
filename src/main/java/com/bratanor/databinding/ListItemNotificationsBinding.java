/*
 * Gives typed access to a CardView row with four text views, three of them typed as
 * ClassMyTextView. The inflate overloads lead to bind, which checks each child by id in a fixed
 * order and throws with the name of the first one it cannot find.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.bratanor.utils.ClassMyTextView;

public final class ListItemNotificationsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ClassMyTextView tvNoti;

  @NonNull
  public final ClassMyTextView tvNotiDate;

  @NonNull
  public final ClassMyTextView tvNotiTitle;

  @NonNull
  public final TextView tvSrNo;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private ListItemNotificationsBinding(@NonNull CardView rootView, @NonNull ClassMyTextView tvNoti,
      @NonNull ClassMyTextView tvNotiDate, @NonNull ClassMyTextView tvNotiTitle,
      @NonNull TextView tvSrNo) {
    this.rootView = rootView;
    this.tvNoti = tvNoti;
    this.tvNotiDate = tvNotiDate;
    this.tvNotiTitle = tvNotiTitle;
    this.tvSrNo = tvSrNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the CardView itself. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_notifications, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.tv_noti;
      // The result type is inferred from the local, so a view under this id that is not a
      // ClassMyTextView fails with ClassCastException rather than the missing-view error.
      ClassMyTextView tvNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvNoti == null) {
        break missingId;
      }

      id = R.id.tv_noti_date;
      ClassMyTextView tvNotiDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiDate == null) {
        break missingId;
      }

      id = R.id.tv_noti_title;
      ClassMyTextView tvNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiTitle == null) {
        break missingId;
      }

      id = R.id.tv_sr_no;
      TextView tvSrNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSrNo == null) {
        break missingId;
      }

      // This cast requires the root of the inflated or passed view to be a CardView.
      return new ListItemNotificationsBinding((CardView) rootView, tvNoti, tvNotiDate, tvNotiTitle,
          tvSrNo);
    }
    // For example, if only tv_noti_date is absent, the first lookup passes, id is left at
    // R.id.tv_noti_date, and the message names com.bratanor:id/tv_noti_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
