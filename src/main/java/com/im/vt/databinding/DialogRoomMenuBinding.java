/*
 * Binds the dialog_room_menu layout, exposing two SettingItemView rows and a TextView under a
 * LinearLayout root. Both inflate overloads end in bind, which checks the three ids in order and
 * either builds the binding or throws, naming the first absent view.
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
import com.im.vt.widget.SettingItemView;

public final class DialogRoomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sivNotDisturb;

  @NonNull
  public final SettingItemView sivRoomManage;

  @NonNull
  public final TextView tvName;

  private DialogRoomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView sivNotDisturb, @NonNull SettingItemView sivRoomManage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.sivNotDisturb = sivNotDisturb;
    this.sivRoomManage = sivRoomManage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView rather than the inflater, so that root is always the new
    // layout's top view, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_room_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from any of the three checks skips the constructor and falls through to the
    // exception, with id still naming the failed lookup.
    missingId: {
      id = R.id.siv_not_disturb;
      SettingItemView sivNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (sivNotDisturb == null) {
        break missingId;
      }

      id = R.id.siv_room_manage;
      SettingItemView sivRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (sivRoomManage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout at the top of the layout and throws ClassCastException
      // otherwise.
      return new DialogRoomMenuBinding((LinearLayout) rootView, sivNotDisturb, sivRoomManage,
          tvName);
    }
    // For instance, with siv_room_manage absent, the first check passes, the second breaks, and
    // tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
