/*
 * Gives typed access to the four required child views of the fragment_conversation_select layout.
 * inflate expands the layout detached, adds it to the parent only when asked, then calls bind.
 * bind resolves each view by id in a fixed order and builds the binding only when every lookup
 * succeeds. The root must be a LinearLayout, since bind casts it before storing it for getRoot.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class FragmentConversationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnRl;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final SettingItemView rlContact;

  @NonNull
  public final SettingItemView rlGroup;

  /**
   * Private, so instances come only from bind after all four views have been found, and callers
   * can use the fields without null checks.
   */
  private FragmentConversationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnRl, @NonNull EasyRecyclerView recycler,
      @NonNull SettingItemView rlContact, @NonNull SettingItemView rlGroup) {
    this.rootView = rootView;
    this.btnRl = btnRl;
    this.recycler = recycler;
    this.rlContact = rlContact;
    this.rlGroup = rlGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand afterwards, so a null parent works only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_conversation_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view. For
    // example, if btn_rl and recycler exist but rl_contact does not, the block exits with id equal
    // to R.id.rl_contact and rl_group is never searched.
    missingId: {
      id = R.id.btn_rl;
      LinearLayout btnRl = ViewBindings.findChildViewById(rootView, id);
      if (btnRl == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      // The cast requires the layout's root element to be a LinearLayout, or a ClassCastException
      // is thrown here.
      return new FragmentConversationSelectBinding((LinearLayout) rootView, btnRl, recycler,
          rlContact, rlGroup);
    }
    // Only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
