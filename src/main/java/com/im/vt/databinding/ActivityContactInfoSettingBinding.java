/*
 * Gives typed access to the five setting rows of the contact info settings layout. Both inflate
 * methods inflate that layout and hand the root to bind. bind finds each row by id, throws if any
 * row is absent, and otherwise calls the private constructor. Callers that already hold the
 * inflated root can call bind directly.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityContactInfoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemAddToBlack;

  @NonNull
  public final SettingItemView itemDeleteFriend;

  @NonNull
  public final SettingItemView itemReport;

  @NonNull
  public final SettingItemView itemSendCard;

  @NonNull
  public final SettingItemView itemSetRemark;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private ActivityContactInfoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemAddToBlack, @NonNull SettingItemView itemDeleteFriend,
      @NonNull SettingItemView itemReport, @NonNull SettingItemView itemSendCard,
      @NonNull SettingItemView itemSetRemark) {
    this.rootView = rootView;
    this.itemAddToBlack = itemAddToBlack;
    this.itemDeleteFriend = itemDeleteFriend;
    this.itemReport = itemReport;
    this.itemSendCard = itemSendCard;
    this.itemSetRemark = itemSetRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never handed to the inflater; the root is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id is assigned before each one, so the first absent row
    // decides the reported name. With item_report absent, the first two lookups succeed and the
    // message names item_report, even if later rows are absent too.
    missingId: {
      id = R.id.item_add_to_black;
      SettingItemView itemAddToBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemAddToBlack == null) {
        break missingId;
      }

      id = R.id.item_delete_friend;
      SettingItemView itemDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteFriend == null) {
        break missingId;
      }

      id = R.id.item_report;
      SettingItemView itemReport = ViewBindings.findChildViewById(rootView, id);
      if (itemReport == null) {
        break missingId;
      }

      id = R.id.item_send_card;
      SettingItemView itemSendCard = ViewBindings.findChildViewById(rootView, id);
      if (itemSendCard == null) {
        break missingId;
      }

      id = R.id.item_set_remark;
      SettingItemView itemSetRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemSetRemark == null) {
        break missingId;
      }

      return new ActivityContactInfoSettingBinding((LinearLayout) rootView, itemAddToBlack,
          itemDeleteFriend, itemReport, itemSendCard, itemSetRemark);
    }
    // Only reached by a break, so id is always one of the ids set above, and getResourceName turns
    // it into the readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
