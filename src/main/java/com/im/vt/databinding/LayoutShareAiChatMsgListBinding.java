/*
 * Holds typed references to the views of layout_share_ai_chat_msg_list. Its root is a
 * NestedScrollView containing a RecyclerView, two RoundCornerImageView images, plain image views,
 * text views and several containers. inflate builds the tree and passes it to bind, which resolves
 * thirteen children by id and throws a NullPointerException naming the first one not found.
 * Otherwise bind calls the private constructor, passing the root twice, as rootView and as
 * scrollview.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerImageView;

public final class LayoutShareAiChatMsgListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMsgList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RoundCornerImageView ivAiBackground1;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final View line;

  /**
   * Held as a FrameLayout, matching the type bind reads for R.id.linearLayout, so
   * LinearLayout-specific methods are not available on it.
   */
  @NonNull
  public final FrameLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvChatWithAi;

  @NonNull
  public final TextView tvLongPressToChat;

  /**
   * Private; reached only from bind, after all thirteen child lookups return non-null views.
   */
  private LayoutShareAiChatMsgListBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clMsgList, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView3, @NonNull RoundCornerImageView ivAiBackground1,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivQrCode, @NonNull View line,
      @NonNull FrameLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull RecyclerView recycler, @NonNull NestedScrollView scrollview,
      @NonNull TextView textView10, @NonNull TextView tvChatWithAi,
      @NonNull TextView tvLongPressToChat) {
    this.rootView = rootView;
    this.clMsgList = clMsgList;
    this.constraintLayout = constraintLayout;
    this.imageView3 = imageView3;
    this.ivAiBackground1 = ivAiBackground1;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.line = line;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.recycler = recycler;
    this.scrollview = scrollview;
    this.textView10 = textView10;
    this.tvChatWithAi = tvChatWithAi;
    this.tvLongPressToChat = tvLongPressToChat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareAiChatMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareAiChatMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing attachToParent true requires a non-null
    // parent for addView below.
    View root = inflater.inflate(R.layout.layout_share_ai_chat_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already attached.
    return bind(root);
  }

  /**
   * Searches thirteen ids in the listed order; the first absent one is reported and the rest are
   * skipped.
   */
  @NonNull
  public static LayoutShareAiChatMsgListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_msg_list;
      ConstraintLayout clMsgList = ViewBindings.findChildViewById(rootView, id);
      if (clMsgList == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_ai_background_1;
      RoundCornerImageView ivAiBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBackground1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      FrameLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast sits between the recycler and textView10 lookups. If the root is not a
      // NestedScrollView, ClassCastException is thrown only after the first ten lookups succeed;
      // an earlier missing view yields the NullPointerException instead.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv_chat_with_ai;
      TextView tvChatWithAi = ViewBindings.findChildViewById(rootView, id);
      if (tvChatWithAi == null) {
        break missingId;
      }

      id = R.id.tv_long_press_to_chat;
      TextView tvLongPressToChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPressToChat == null) {
        break missingId;
      }

      // The root and scrollview receive the same view, both cast from rootView.
      return new LayoutShareAiChatMsgListBinding((NestedScrollView) rootView, clMsgList,
          constraintLayout, imageView3, ivAiBackground1, ivAvatar, ivQrCode, line, linearLayout,
          linearLayout3, recycler, scrollview, textView10, tvChatWithAi, tvLongPressToChat);
    }
    // For example, if only tv_long_press_to_chat is absent, every earlier lookup passes, id ends
    // as R.id.tv_long_press_to_chat, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
