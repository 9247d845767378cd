/*
 * Binds the views of the item_message layout, rooted in a TouchConstraintLayout, to typed final
 * fields for code that fills in a message row. The two inflate overloads create the tree from the
 * layout resource and pass its root to bind, which resolves the twenty-three required children by
 * id in a fixed order. One of those children, readReceiptLayout, is itself wrapped in a
 * MessageStatusLayoutBinding, so its inner views are reached through that nested object rather
 * than as fields here. Construction happens only through bind, which either returns a complete
 * binding or throws on the first child it cannot find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.widget.BurnTimerImageView;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.TouchConstraintLayout;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final TouchConstraintLayout rootView;

  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView checkboxItem;

  @NonNull
  public final LinearLayout checkboxLl;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final ImageView ivPlayVoice;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final ProgressBar loadingVoice;

  @NonNull
  public final ImageView messageItemAlert;

  @NonNull
  public final LinearLayout messageItemBody;

  /**
   * Must be the project's BurnTimerImageView type; a plain view under message_item_burn_time makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BurnTimerImageView messageItemBurnTime;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final ImageView messageItemNameIcon;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  @NonNull
  public final TextView messageItemNickname;

  /**
   * The left and right portraits are separate required views, so the layout must contain both ids
   * even if only one is shown for a given row.
   */
  @NonNull
  public final PendantImageView messageItemPortraitLeft;

  @NonNull
  public final PendantImageView messageItemPortraitRight;

  @NonNull
  public final ProgressBar messageItemProgress;

  @NonNull
  public final TextView messageItemTime;

  /**
   * Holds a nested binding rather than a view; the included layout's root is available through
   * that binding's own getRoot.
   */
  @NonNull
  public final MessageStatusLayoutBinding readReceiptLayout;

  @NonNull
  public final LinearLayout roomsLl;

  @NonNull
  public final TextView roomsTv;

  @NonNull
  public final TextView tvPlayDuration;

  /**
   * A Lottie animation view, so the layout must declare this exact class (or a subclass) under the
   * voicePlaying id.
   */
  @NonNull
  public final LottieAnimationView voicePlaying;

  private ItemMessageBinding(@NonNull TouchConstraintLayout rootView, @NonNull View baseline,
      @NonNull ImageView checkboxItem, @NonNull LinearLayout checkboxLl,
      @NonNull ConstraintLayout flContent, @NonNull ImageView ivPlayVoice,
      @NonNull LinearLayout llVoice, @NonNull ProgressBar loadingVoice,
      @NonNull ImageView messageItemAlert, @NonNull LinearLayout messageItemBody,
      @NonNull BurnTimerImageView messageItemBurnTime, @NonNull FrameLayout messageItemContent,
      @NonNull ImageView messageItemNameIcon, @NonNull LinearLayout messageItemNameLayout,
      @NonNull TextView messageItemNickname, @NonNull PendantImageView messageItemPortraitLeft,
      @NonNull PendantImageView messageItemPortraitRight, @NonNull ProgressBar messageItemProgress,
      @NonNull TextView messageItemTime, @NonNull MessageStatusLayoutBinding readReceiptLayout,
      @NonNull LinearLayout roomsLl, @NonNull TextView roomsTv, @NonNull TextView tvPlayDuration,
      @NonNull LottieAnimationView voicePlaying) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.checkboxItem = checkboxItem;
    this.checkboxLl = checkboxLl;
    this.flContent = flContent;
    this.ivPlayVoice = ivPlayVoice;
    this.llVoice = llVoice;
    this.loadingVoice = loadingVoice;
    this.messageItemAlert = messageItemAlert;
    this.messageItemBody = messageItemBody;
    this.messageItemBurnTime = messageItemBurnTime;
    this.messageItemContent = messageItemContent;
    this.messageItemNameIcon = messageItemNameIcon;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemNickname = messageItemNickname;
    this.messageItemPortraitLeft = messageItemPortraitLeft;
    this.messageItemPortraitRight = messageItemPortraitRight;
    this.messageItemProgress = messageItemProgress;
    this.messageItemTime = messageItemTime;
    this.readReceiptLayout = readReceiptLayout;
    this.roomsLl = roomsLl;
    this.roomsTv = roomsTv;
    this.tvPlayDuration = tvPlayDuration;
    this.voicePlaying = voicePlaying;
  }

  @Override
  @NonNull
  public TouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout params come only from the layout itself
    // and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that root stays the layout's top view; the parent,
    // when given, only shapes layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    // If attachToParent is true, parent must not be null, because addView is then called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id before searching, so a break leaves id equal to the view that was not
    // found. Successful binding returns from inside the block, so the throw after it runs only on
    // a break.
    missingId: {
      id = R.id.baseline;
      View baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      // If baseline is found but checkbox_item is missing, the break happens with id equal to
      // R.id.checkbox_item and the exception reports that name; later ids are never searched.
      id = R.id.checkbox_item;
      ImageView checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.checkbox_ll;
      LinearLayout checkboxLl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLl == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_play_voice;
      ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVoice == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.loading_voice;
      ProgressBar loadingVoice = ViewBindings.findChildViewById(rootView, id);
      if (loadingVoice == null) {
        break missingId;
      }

      id = R.id.message_item_alert;
      ImageView messageItemAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlert == null) {
        break missingId;
      }

      id = R.id.message_item_body;
      LinearLayout messageItemBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBody == null) {
        break missingId;
      }

      id = R.id.message_item_burn_time;
      BurnTimerImageView messageItemBurnTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBurnTime == null) {
        break missingId;
      }

      id = R.id.message_item_content;
      FrameLayout messageItemContent = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_name_icon;
      ImageView messageItemNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameIcon == null) {
        break missingId;
      }

      id = R.id.message_item_name_layout;
      LinearLayout messageItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameLayout == null) {
        break missingId;
      }

      id = R.id.message_item_nickname;
      TextView messageItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNickname == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_left;
      PendantImageView messageItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      PendantImageView messageItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.message_item_progress;
      ProgressBar messageItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageItemProgress == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.readReceiptLayout;
      // Looked up as a plain View, because the field type is a binding rather than a widget; only
      // its presence is checked at this step.
      View readReceiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (readReceiptLayout == null) {
        break missingId;
      }
      // Binding the included layout happens right after its root is found and before the remaining
      // lookups, so anything thrown by MessageStatusLayoutBinding.bind propagates directly and
      // skips this method's missing-id message.
      MessageStatusLayoutBinding binding_readReceiptLayout = MessageStatusLayoutBinding.bind(readReceiptLayout);

      // The lookup order only decides which missing view gets reported first; it does not affect
      // the resulting binding.
      id = R.id.rooms_ll;
      LinearLayout roomsLl = ViewBindings.findChildViewById(rootView, id);
      if (roomsLl == null) {
        break missingId;
      }

      id = R.id.rooms_tv;
      TextView roomsTv = ViewBindings.findChildViewById(rootView, id);
      if (roomsTv == null) {
        break missingId;
      }

      id = R.id.tvPlayDuration;
      TextView tvPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDuration == null) {
        break missingId;
      }

      id = R.id.voicePlaying;
      LottieAnimationView voicePlaying = ViewBindings.findChildViewById(rootView, id);
      if (voicePlaying == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TouchConstraintLayout; a different root type
      // throws ClassCastException here after all lookups have succeeded.
      return new ItemMessageBinding((TouchConstraintLayout) rootView, baseline, checkboxItem,
          checkboxLl, flContent, ivPlayVoice, llVoice, loadingVoice, messageItemAlert,
          messageItemBody, messageItemBurnTime, messageItemContent, messageItemNameIcon,
          messageItemNameLayout, messageItemNickname, messageItemPortraitLeft,
          messageItemPortraitRight, messageItemProgress, messageItemTime,
          binding_readReceiptLayout, roomsLl, roomsTv, tvPlayDuration, voicePlaying);
    }
    // getResourceName converts the failing id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
