/*
 * Binds the item_forward_contact_header layout, a LinearLayout root holding two SettingItemView
 * rows. inflate builds the tree and passes it to bind, which looks up both rows by ID in order.
 * bind builds the holder only if both are present and otherwise reports the first missing one.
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

public final class ItemForwardContactHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView rlConversation;

  @NonNull
  public final SettingItemView rlGroup;

  /**
   * Private, so a holder exists only once bind has found both rows.
   */
  private ItemForwardContactHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView rlConversation, @NonNull SettingItemView rlGroup) {
    this.rootView = rootView;
    this.rlConversation = rlConversation;
    this.rlGroup = rlGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. Attaching is a separate step and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_forward_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardContactHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // id holds the ID being looked up, so a break names it. If rl_conversation is present but
    // rl_group is not, the message names rl_group.
    missingId: {
      id = R.id.rl_conversation;
      SettingItemView rlConversation = ViewBindings.findChildViewById(rootView, id);
      if (rlConversation == null) {
        break missingId;
      }

      id = R.id.rl_group;
      SettingItemView rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemForwardContactHeaderBinding((LinearLayout) rootView, rlConversation, rlGroup);
    }
    // Reached only after a break, with id naming the missing row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
