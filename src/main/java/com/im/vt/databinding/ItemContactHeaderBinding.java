/*
 * Binds the item_contact_header layout, a LinearLayout root holding three CommonOptionLayout
 * children, to final public fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by id and either returns a new holder or throws, naming the first
 * missing id; the holder keeps no other state.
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
import com.im.vt.ui.view.CommonOptionLayout;

public final class ItemContactHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout itemPhone;

  @NonNull
  public final CommonOptionLayout rlBlockList;

  @NonNull
  public final CommonOptionLayout rlNewFriend;

  private ItemContactHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout itemPhone, @NonNull CommonOptionLayout rlBlockList,
      @NonNull CommonOptionLayout rlNewFriend) {
    this.rootView = rootView;
    this.itemPhone = itemPhone;
    this.rlBlockList = rlBlockList;
    this.rlNewFriend = rlNewFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached. With a null parent, no layout params can be built for the
    // root, so its layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view. The explicit addView then does the attach, so a null
    // parent with attachToParent true fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.item_phone;
      CommonOptionLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.rl_block_list;
      CommonOptionLayout rlBlockList = ViewBindings.findChildViewById(rootView, id);
      if (rlBlockList == null) {
        break missingId;
      }

      id = R.id.rl_new_friend;
      CommonOptionLayout rlNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlNewFriend == null) {
        break missingId;
      }

      return new ItemContactHeaderBinding((LinearLayout) rootView, itemPhone, rlBlockList,
          rlNewFriend);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
