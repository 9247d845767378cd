/*
 * Binds the item_room_checkbox layout to typed fields: a radio button and a text view under a
 * ConstraintLayout root. Either inflate overload inflates the layout and hands its root to bind,
 * which looks up each child by id and either builds the binding or throws an exception naming the
 * first id it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemRoomCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnCheck;

  @NonNull
  public final TextView tvRoom;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * present.
   */
  private ItemRoomCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton btnCheck, @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by addView below instead,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomCheckboxBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_check;
      AppCompatRadioButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, and this throws ClassCastException if it is not a
      // ConstraintLayout.
      return new ItemRoomCheckboxBinding((ConstraintLayout) rootView, btnCheck, tvRoom);
    }
    // Here id holds the first id that was not found, e.g. R.id.tv_room when btn_check exists but
    // tv_room does not; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
