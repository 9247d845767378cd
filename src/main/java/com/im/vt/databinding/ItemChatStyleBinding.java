/*
 * Wraps the item_chat_style layout, rooted in a RelativeLayout, and exposes its text views, a
 * LinearLayout and an icon as public fields. Both inflate overloads end in bind, which checks
 * seven ids in a fixed order, casts the root and builds the instance through the private
 * constructor. Any absent id aborts binding with a NullPointerException naming it, so callers
 * never receive a partly bound object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemChatStyleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so it is the same object
   * the caller inflated or passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView chatRoundNumber;

  @NonNull
  public final TextView chatUseNumber;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout groupRoundNumber;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView title;

  private ItemChatStyleBinding(@NonNull RelativeLayout rootView, @NonNull TextView apply,
      @NonNull TextView chatRoundNumber, @NonNull TextView chatUseNumber,
      @NonNull TextView content, @NonNull LinearLayout groupRoundNumber,
      @NonNull ImageView iconMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.chatRoundNumber = chatRoundNumber;
    this.chatUseNumber = chatUseNumber;
    this.content = content;
    this.groupRoundNumber = groupRoundNumber;
    this.iconMore = iconMore;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes produce no LayoutParams at inflation time.
   */
  @NonNull
  public static ItemChatStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to inflate only to build LayoutParams. attachToRoot stays false, so the
   * returned view is the RelativeLayout itself, which bind expects. A null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static ItemChatStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatStyleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.chat_round_number;
      TextView chatRoundNumber = ViewBindings.findChildViewById(rootView, id);
      if (chatRoundNumber == null) {
        break missingId;
      }

      id = R.id.chat_use_number;
      TextView chatUseNumber = ViewBindings.findChildViewById(rootView, id);
      if (chatUseNumber == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.group_round_number;
      LinearLayout groupRoundNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupRoundNumber == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      // Looked up last, so if both content and title were missing, only content would be reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even though every child was found.
      return new ItemChatStyleBinding((RelativeLayout) rootView, apply, chatRoundNumber,
          chatUseNumber, content, groupRoundNumber, iconMore, title);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources, in place of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
