/*
 * Binds item_room_notice_header: a LinearLayout root with a time row, date and day text views and
 * a strut view. bind takes the root itself as clNoticeHeader, then looks up the other four
 * children by id and throws an exception naming the first one that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemRoomNoticeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView field; it comes from casting the root, not from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout clNoticeHeader;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final View vStrut;

  private ItemRoomNoticeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clNoticeHeader, @NonNull LinearLayout llTime,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull View vStrut) {
    this.rootView = rootView;
    this.clNoticeHeader = clNoticeHeader;
    this.llTime = llTime;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.vStrut = vStrut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root with addView only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_notice_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomNoticeHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is assigned, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      LinearLayout clNoticeHeader = (LinearLayout) rootView;

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_strut;
      View vStrut = ViewBindings.findChildViewById(rootView, id);
      if (vStrut == null) {
        break missingId;
      }

      return new ItemRoomNoticeHeaderBinding((LinearLayout) rootView, clNoticeHeader, llTime,
          tvDate, tvDay, vStrut);
    }
    // id holds the failed lookup among ll_time, tv_date, tv_day and v_strut, tried in that order;
    // e.g. a missing tv_day gives id = R.id.tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
