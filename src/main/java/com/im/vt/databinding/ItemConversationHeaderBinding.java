/*
 * Binds the item_conversation_header layout, a LinearLayout root containing a nested LinearLayout
 * and two SettingItemView rows. Inflation always ends in bind, which looks up btn_rl, rl_contact
 * and rl_group in that order. It returns a holder only when all three exist; otherwise it throws,
 * naming the first absent id.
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

public final class ItemConversationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by the id btn_rl, so it is a separate view from the root even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout btnRl;

  @NonNull
  public final SettingItemView rlContact;

  @NonNull
  public final SettingItemView rlGroup;

  private ItemConversationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnRl, @NonNull SettingItemView rlContact,
      @NonNull SettingItemView rlGroup) {
    this.rootView = rootView;
    this.btnRl = btnRl;
    this.rlContact = rlContact;
    this.rlGroup = rlGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root is added to no container and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the inflated root. addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_rl;
      LinearLayout btnRl = ViewBindings.findChildViewById(rootView, id);
      if (btnRl == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      SettingItemView rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_group;
      SettingItemView rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemConversationHeaderBinding((LinearLayout) rootView, btnRl, rlContact, rlGroup);
    }
    // Reached only through a break; id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
