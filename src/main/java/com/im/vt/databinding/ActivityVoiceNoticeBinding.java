/*
 * Binds the activity_voice_notice layout, a LinearLayout holding seven SettingItemView rows, to
 * final fields so a screen can reach each row directly. Callers either inflate the layout, which
 * routes the new root through bind, or call bind on a view tree they already hold. bind looks the
 * rows up in field order and throws on the first one missing, so a returned binding has all seven
 * rows set.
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

public final class ActivityVoiceNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemNewmsg;

  @NonNull
  public final SettingItemView itemReceiveNewmsg;

  @NonNull
  public final SettingItemView itemReceiveVideo;

  @NonNull
  public final SettingItemView itemSoundCalling;

  @NonNull
  public final SettingItemView itemSoundNotify;

  @NonNull
  public final SettingItemView itemVibrate;

  @NonNull
  public final SettingItemView itemVideo;

  /**
   * Private, so instances only come from bind after every row has been found.
   */
  private ActivityVoiceNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemNewmsg, @NonNull SettingItemView itemReceiveNewmsg,
      @NonNull SettingItemView itemReceiveVideo, @NonNull SettingItemView itemSoundCalling,
      @NonNull SettingItemView itemSoundNotify, @NonNull SettingItemView itemVibrate,
      @NonNull SettingItemView itemVideo) {
    this.rootView = rootView;
    this.itemNewmsg = itemNewmsg;
    this.itemReceiveNewmsg = itemReceiveNewmsg;
    this.itemReceiveVideo = itemReceiveVideo;
    this.itemSoundCalling = itemSoundCalling;
    this.itemSoundNotify = itemSoundNotify;
    this.itemVibrate = itemVibrate;
    this.itemVideo = itemVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps the return value the
    // layout root itself, which bind needs. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A missing row jumps past the constructor call to the throw below. For example, if
    // item_sound_calling were absent, the first three rows would be found and the message would
    // name item_sound_calling.
    missingId: {
      id = R.id.item_newmsg;
      SettingItemView itemNewmsg = ViewBindings.findChildViewById(rootView, id);
      if (itemNewmsg == null) {
        break missingId;
      }

      id = R.id.item_receive_newmsg;
      SettingItemView itemReceiveNewmsg = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiveNewmsg == null) {
        break missingId;
      }

      id = R.id.item_receive_video;
      SettingItemView itemReceiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiveVideo == null) {
        break missingId;
      }

      id = R.id.item_sound_calling;
      SettingItemView itemSoundCalling = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundCalling == null) {
        break missingId;
      }

      id = R.id.item_sound_notify;
      SettingItemView itemSoundNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemSoundNotify == null) {
        break missingId;
      }

      id = R.id.item_vibrate;
      SettingItemView itemVibrate = ViewBindings.findChildViewById(rootView, id);
      if (itemVibrate == null) {
        break missingId;
      }

      id = R.id.item_video;
      SettingItemView itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the bound root to be a
      // LinearLayout.
      return new ActivityVoiceNoticeBinding((LinearLayout) rootView, itemNewmsg,
          itemReceiveNewmsg, itemReceiveVideo, itemSoundCalling, itemSoundNotify, itemVibrate,
          itemVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout out of step with the fields; concat appends the
    // resource name found on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
