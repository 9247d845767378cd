/*
 * Inflates or adopts a layout, finds five required child views by id and keeps them in final
 * public fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which either builds an instance or throws naming the first id it could not find. Two of
 * the children are not held as raw views but wrapped in their own nested binding classes. The
 * constructor is private, so bind is the only way to build an instance.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityShareAiChatMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the included layout's binding, built in bind from the found view, rather than as a
   * plain View.
   */
  @NonNull
  public final DialogShareAiConversationBinding dialogShareAiConversation;

  @NonNull
  public final ImageView ivAiBackground;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final LayoutShareAiChatMsgListBinding layoutShareAiChatMsgList;

  @NonNull
  public final ScrollView scrollView2;

  private ActivityShareAiChatMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogShareAiConversationBinding dialogShareAiConversation,
      @NonNull ImageView ivAiBackground, @NonNull ImageView ivShareImg,
      @NonNull LayoutShareAiChatMsgListBinding layoutShareAiChatMsgList,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.dialogShareAiConversation = dialogShareAiConversation;
    this.ivAiBackground = ivAiBackground;
    this.ivShareImg = ivShareImg;
    this.layoutShareAiChatMsgList = layoutShareAiChatMsgList;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAiChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAiChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is always done by the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_ai_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAiChatMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_share_ai_conversation;
      // The lookup searches the root's children and their subtrees, not the root itself, so an id
      // placed on the root counts as missing.
      View dialogShareAiConversation = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareAiConversation == null) {
        break missingId;
      }
      DialogShareAiConversationBinding binding_dialogShareAiConversation = DialogShareAiConversationBinding.bind(dialogShareAiConversation);

      id = R.id.iv_ai_background;
      ImageView ivAiBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBackground == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.layout_share_ai_chat_msg_list;
      View layoutShareAiChatMsgList = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareAiChatMsgList == null) {
        break missingId;
      }
      LayoutShareAiChatMsgListBinding binding_layoutShareAiChatMsgList = LayoutShareAiChatMsgListBinding.bind(layoutShareAiChatMsgList);

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      return new ActivityShareAiChatMsgBinding((ConstraintLayout) rootView,
          binding_dialogShareAiConversation, ivAiBackground, ivShareImg,
          binding_layoutShareAiChatMsgList, scrollView2);
    }
    // id still holds the last id tried; for example, if dialog_share_ai_conversation and
    // iv_ai_background are found but iv_share_img is not, the message ends with the full resource
    // name of iv_share_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
