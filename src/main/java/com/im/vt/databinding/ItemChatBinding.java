/*
 * Wraps the item_chat layout so callers reach its views through typed public fields instead of
 * repeated findViewById calls. The inflate overloads build the view tree from R.layout.item_chat
 * and hand it to bind. bind looks up every required child by id, casts the root to SwipeMenuLayout
 * and passes everything to the private constructor. bind can also be called on a view inflated
 * elsewhere. A missing child stops binding with a NullPointerException naming its id, so a
 * returned instance always holds non-null references.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemChatBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as icSml.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ShapeButton chatDesc;

  @NonNull
  public final ImageView chatType;

  /**
   * Not looked up by id: bind fills it with the root itself cast to SwipeMenuLayout, so icSml and
   * getRoot() refer to one view.
   */
  @NonNull
  public final SwipeMenuLayout icSml;

  @NonNull
  public final TextView icTv1;

  @NonNull
  public final TextView icTv2;

  @NonNull
  public final TextView icTv3;

  @NonNull
  public final PendantImageView imgUserAvatar;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView itemStatus;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemUserMessage;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView nodisturb;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final LinearLayout tipsLl;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView unreadTipsTv;

  /**
   * Private, so instances come only from bind; it stores the references without checking them,
   * relying on bind having rejected any null.
   */
  private ItemChatBinding(@NonNull SwipeMenuLayout rootView, @NonNull ShapeButton chatDesc,
      @NonNull ImageView chatType, @NonNull SwipeMenuLayout icSml, @NonNull TextView icTv1,
      @NonNull TextView icTv2, @NonNull TextView icTv3, @NonNull PendantImageView imgUserAvatar,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView itemStatus, @NonNull TextView itemTime,
      @NonNull TextView itemUserMessage, @NonNull TextView itemUserName, @NonNull ImageView ivTop,
      @NonNull LinearLayout llContent, @NonNull ImageView nodisturb,
      @NonNull ImageView rightArrowIv, @NonNull LinearLayout tipsLl, @NonNull TextView tvUnreadCount,
      @NonNull TextView unreadTipsTv) {
    this.rootView = rootView;
    this.chatDesc = chatDesc;
    this.chatType = chatType;
    this.icSml = icSml;
    this.icTv1 = icTv1;
    this.icTv2 = icTv2;
    this.icTv3 = icTv3;
    this.imgUserAvatar = imgUserAvatar;
    this.itemRoot = itemRoot;
    this.itemStatus = itemStatus;
    this.itemTime = itemTime;
    this.itemUserMessage = itemUserMessage;
    this.itemUserName = itemUserName;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.nodisturb = nodisturb;
    this.rightArrowIv = rightArrowIv;
    this.tipsLl = tipsLl;
    this.tvUnreadCount = tvUnreadCount;
    this.unreadTipsTv = unreadTipsTv;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root-level layout_ attributes are not turned into
   * LayoutParams until the view is added to a container that supplies its own.
   */
  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachToRoot, so parent only supplies LayoutParams and the
   * returned view is the inflated layout itself rather than the parent. Attaching happens
   * afterwards instead. A true attachToParent needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.chat_desc;
      ShapeButton chatDesc = ViewBindings.findChildViewById(rootView, id);
      if (chatDesc == null) {
        break missingId;
      }

      id = R.id.chat_type;
      ImageView chatType = ViewBindings.findChildViewById(rootView, id);
      if (chatType == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a SwipeMenuLayout throws
      // ClassCastException here, after the chat_desc and chat_type lookups have already succeeded.
      SwipeMenuLayout icSml = (SwipeMenuLayout) rootView;

      id = R.id.ic_tv1;
      TextView icTv1 = ViewBindings.findChildViewById(rootView, id);
      if (icTv1 == null) {
        break missingId;
      }

      id = R.id.ic_tv2;
      TextView icTv2 = ViewBindings.findChildViewById(rootView, id);
      if (icTv2 == null) {
        break missingId;
      }

      id = R.id.ic_tv3;
      TextView icTv3 = ViewBindings.findChildViewById(rootView, id);
      if (icTv3 == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      PendantImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_root;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.item_status;
      ImageView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_user_message;
      TextView itemUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemUserMessage == null) {
        break missingId;
      }

      id = R.id.item_user_name;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nodisturb;
      ImageView nodisturb = ViewBindings.findChildViewById(rootView, id);
      if (nodisturb == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLl = ViewBindings.findChildViewById(rootView, id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.tv_unreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.unread_tips_tv;
      TextView unreadTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTipsTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast a second time for
      // the rootView field, giving the same object as icSml.
      return new ItemChatBinding((SwipeMenuLayout) rootView, chatDesc, chatType, icSml, icTv1,
          icTv2, icTv3, imgUserAvatar, itemRoot, itemStatus, itemTime, itemUserMessage, itemUserName,
          ivTop, llContent, nodisturb, rightArrowIv, tipsLl, tvUnreadCount, unreadTipsTv);
    }
    // id still holds the value of the last attempted lookup, so it names the missing view. For
    // example, if ic_tv1 is absent, id is R.id.ic_tv1 and the message ends with its name in
    // package:type/entry form, ending in id/ic_tv1. Only the first missing view in the order above
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
