/*
 * Binds the item_reply_header_base layout: an avatar, a user name, a time, a reply count and a
 * FrameLayout content slot inside a RelativeLayout root. Callers either use one of the two inflate
 * overloads, which both end in bind, or call bind on a view they have already inflated. bind
 * checks five ids in a fixed order and fails on the first one that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemReplyHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container field. This class only finds it and never adds children, so filling it is left to
   * the code that holds the binding.
   */
  @NonNull
  public final FrameLayout itemContent;

  @NonNull
  public final TextView itemReplyNum;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final HeadImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  private ItemReplyHeaderBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout itemContent, @NonNull TextView itemReplyNum, @NonNull TextView itemTime,
      @NonNull HeadImageView itemUserAvatar, @NonNull TextView itemUserName) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemReplyNum = itemReplyNum;
    this.itemTime = itemTime;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent here only shapes the layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_reply_header_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyHeaderBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order content, reply count, time, avatar, name. If both item_time and
    // item_user_name are missing, the error names only item_time, because the search stops at the
    // first break.
    missingId: {
      id = R.id.item_content;
      FrameLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_reply_num;
      TextView itemReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyNum == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_user_avatar;
      HeadImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_user_name;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A missing view is therefore reported
      // before a wrong root type would raise ClassCastException.
      return new ItemReplyHeaderBaseBinding((RelativeLayout) rootView, itemContent, itemReplyNum,
          itemTime, itemUserAvatar, itemUserName);
    }
    // Converts the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
