/*
 * Binds item_add_emoticon, a RelativeLayout root that is also exposed as itemCl, holding a
 * MsgThumbImageView, a TextView and an included view_emoticon_status sub-layout. bind finds each
 * child in turn and, for the included view, delegates to ViewEmoticonStatusBinding.bind, so this
 * binding carries a nested binding rather than a raw view. A missing child ends the labeled block,
 * and the thrown message names its ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

public final class ItemAddEmoticonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final MsgThumbImageView ivEmoticon;

  @NonNull
  public final TextView tvName;

  /**
   * A nested binding built from the included view; its own children are resolved by
   * ViewEmoticonStatusBinding.
   */
  @NonNull
  public final ViewEmoticonStatusBinding viewEmoticonStatus;

  private ItemAddEmoticonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemCl,
      @NonNull MsgThumbImageView ivEmoticon, @NonNull TextView tvName,
      @NonNull ViewEmoticonStatusBinding viewEmoticonStatus) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.ivEmoticon = ivEmoticon;
    this.tvName = tvName;
    this.viewEmoticonStatus = viewEmoticonStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddEmoticonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // itemCl and rootView are the same object, so both refer to the RelativeLayout that getRoot
      // returns.
      RelativeLayout itemCl = (RelativeLayout) rootView;

      id = R.id.iv_emoticon;
      MsgThumbImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The included layout is found by its include ID and kept as a plain View until it is bound.
      id = R.id.view_emoticon_status;
      View viewEmoticonStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewEmoticonStatus == null) {
        break missingId;
      }
      // Whatever this sub-layout requires of its own children is checked by
      // ViewEmoticonStatusBinding.bind, not by this method.
      ViewEmoticonStatusBinding binding_viewEmoticonStatus = ViewEmoticonStatusBinding.bind(viewEmoticonStatus);

      return new ItemAddEmoticonBinding((RelativeLayout) rootView, itemCl, ivEmoticon, tvName,
          binding_viewEmoticonStatus);
    }
    // If, for example, tv_name is absent, id holds R.id.tv_name here, and the message ends with
    // its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
