/*
 * Binds the AI wake-up layout to typed fields for 23 child views plus the `ConstraintLayout` root.
 * `inflate` builds the tree from `R.layout.activity_ai_wakeup`, attaches it only on request, and
 * delegates to `bind`. `bind` looks each child up in field order and stops at the first ID it
 * cannot find, throwing with that ID's resource name. Two `NumberPicker` views and a
 * `SwitchButton` come from outside the platform widgets, so their classes must match what the
 * layout declares for the typed assignments to succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.datetimepicker.number_picker.NumberPicker;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityAiWakeupBinding implements ViewBinding {
  /**
   * Root of the tree; `bind` casts the given view to `ConstraintLayout`, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiTips;

  @NonNull
  public final ConstraintLayout clWakeupPick;

  /**
   * Declared as a `LinearLayout`, so the view under `cl_wakeup_setting` must be a `LinearLayout`
   * or subclass despite its prefix.
   */
  @NonNull
  public final LinearLayout clWakeupSetting;

  @NonNull
  public final FrameLayout flRepeat;

  @NonNull
  public final FrameLayout flWakeup;

  @NonNull
  public final ImageView ivAiGreetingEnter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Held as a `TextView`, so the view with ID `iv_menu` must be a `TextView` or subclass, not an
   * image view.
   */
  @NonNull
  public final TextView ivMenu;

  @NonNull
  public final ImageView ivTopShadow;

  /**
   * Project-specific picker class; the view under `left_picker` must be this exact type or a
   * subclass, or the lookup's assignment throws `ClassCastException`.
   */
  @NonNull
  public final NumberPicker leftPicker;

  @NonNull
  public final LinearLayout llNotifyTips;

  @NonNull
  public final LinearLayout llTimeSetting;

  @NonNull
  public final LinearLayout llWakeupTime;

  @NonNull
  public final NumberPicker rightPicker;

  /**
   * Toggle from the `com.kyleduo.switchbutton` library; `bind` assigns the view under `swt_open`
   * to this type, so the layout must use this class.
   */
  @NonNull
  public final SwitchButton swtOpen;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvAiGreeting;

  @NonNull
  public final TextView tvAiGreetingDesc;

  @NonNull
  public final TextView tvRepeatDesc;

  @NonNull
  public final TextView tvSettingDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWakeupTime;

  /**
   * All 24 parameters are positional, and many share a type, so arguments in `bind` must follow
   * this exact order.
   */
  private ActivityAiWakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiTips, @NonNull ConstraintLayout clWakeupPick,
      @NonNull LinearLayout clWakeupSetting, @NonNull FrameLayout flRepeat,
      @NonNull FrameLayout flWakeup, @NonNull ImageView ivAiGreetingEnter,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull TextView ivMenu,
      @NonNull ImageView ivTopShadow, @NonNull NumberPicker leftPicker,
      @NonNull LinearLayout llNotifyTips, @NonNull LinearLayout llTimeSetting,
      @NonNull LinearLayout llWakeupTime, @NonNull NumberPicker rightPicker,
      @NonNull SwitchButton swtOpen, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvAiGreeting, @NonNull TextView tvAiGreetingDesc,
      @NonNull TextView tvRepeatDesc, @NonNull TextView tvSettingDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvWakeupTime) {
    this.rootView = rootView;
    this.clAiTips = clAiTips;
    this.clWakeupPick = clWakeupPick;
    this.clWakeupSetting = clWakeupSetting;
    this.flRepeat = flRepeat;
    this.flWakeup = flWakeup;
    this.ivAiGreetingEnter = ivAiGreetingEnter;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivMenu = ivMenu;
    this.ivTopShadow = ivTopShadow;
    this.leftPicker = leftPicker;
    this.llNotifyTips = llNotifyTips;
    this.llTimeSetting = llTimeSetting;
    this.llWakeupTime = llWakeupTime;
    this.rightPicker = rightPicker;
    this.swtOpen = swtOpen;
    this.titleLayout = titleLayout;
    this.tvAiGreeting = tvAiGreeting;
    this.tvAiGreetingDesc = tvAiGreetingDesc;
    this.tvRepeatDesc = tvRepeatDesc;
    this.tvSettingDesc = tvSettingDesc;
    this.tvTitle = tvTitle;
    this.tvWakeupTime = tvWakeupTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiWakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiWakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` here with `parent` given lets the inflater create layout params matching the parent
    // without attaching. The `addView` call below does the attaching when requested, and fails
    // with `NullPointerException` if `parent` is null then.
    View root = inflater.inflate(R.layout.activity_ai_wakeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiWakeupBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so a break leaves it naming the first missing view; later
    // views are not looked up at all.
    int id;
    missingId: {
      id = R.id.cl_ai_tips;
      // Returns null when no view below `rootView` has this ID. A view of a different class throws
      // `ClassCastException` at this assignment rather than breaking.
      ConstraintLayout clAiTips = ViewBindings.findChildViewById(rootView, id);
      if (clAiTips == null) {
        break missingId;
      }

      id = R.id.cl_wakeup_pick;
      ConstraintLayout clWakeupPick = ViewBindings.findChildViewById(rootView, id);
      if (clWakeupPick == null) {
        break missingId;
      }

      id = R.id.cl_wakeup_setting;
      LinearLayout clWakeupSetting = ViewBindings.findChildViewById(rootView, id);
      if (clWakeupSetting == null) {
        break missingId;
      }

      id = R.id.fl_repeat;
      FrameLayout flRepeat = ViewBindings.findChildViewById(rootView, id);
      if (flRepeat == null) {
        break missingId;
      }

      id = R.id.fl_wakeup;
      FrameLayout flWakeup = ViewBindings.findChildViewById(rootView, id);
      if (flWakeup == null) {
        break missingId;
      }

      id = R.id.iv_ai_greeting_enter;
      ImageView ivAiGreetingEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivAiGreetingEnter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      // The typed local makes the lookup require a `TextView`, matching the field type.
      TextView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_top_shadow;
      ImageView ivTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShadow == null) {
        break missingId;
      }

      id = R.id.left_picker;
      // Both pickers are found independently by `left_picker` and `right_picker`; if both IDs are
      // absent, only `left_picker` is reported, since it is checked first.
      NumberPicker leftPicker = ViewBindings.findChildViewById(rootView, id);
      if (leftPicker == null) {
        break missingId;
      }

      id = R.id.ll_notify_tips;
      LinearLayout llNotifyTips = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyTips == null) {
        break missingId;
      }

      id = R.id.ll_time_setting;
      LinearLayout llTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSetting == null) {
        break missingId;
      }

      id = R.id.ll_wakeup_time;
      LinearLayout llWakeupTime = ViewBindings.findChildViewById(rootView, id);
      if (llWakeupTime == null) {
        break missingId;
      }

      id = R.id.right_picker;
      NumberPicker rightPicker = ViewBindings.findChildViewById(rootView, id);
      if (rightPicker == null) {
        break missingId;
      }

      id = R.id.swt_open;
      SwitchButton swtOpen = ViewBindings.findChildViewById(rootView, id);
      if (swtOpen == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_greeting;
      TextView tvAiGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGreeting == null) {
        break missingId;
      }

      id = R.id.tv_ai_greeting_desc;
      TextView tvAiGreetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGreetingDesc == null) {
        break missingId;
      }

      id = R.id.tv_repeat_desc;
      TextView tvRepeatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDesc == null) {
        break missingId;
      }

      id = R.id.tv_setting_desc;
      TextView tvSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wakeup_time;
      TextView tvWakeupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeupTime == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The root cast is the last check, so a
      // wrong root type surfaces only after every child was found.
      return new ActivityAiWakeupBinding((ConstraintLayout) rootView, clAiTips, clWakeupPick,
          clWakeupSetting, flRepeat, flWakeup, ivAiGreetingEnter, ivBack, ivBg, ivMenu, ivTopShadow,
          leftPicker, llNotifyTips, llTimeSetting, llWakeupTime, rightPicker, swtOpen, titleLayout,
          tvAiGreeting, tvAiGreetingDesc, tvRepeatDesc, tvSettingDesc, tvTitle, tvWakeupTime);
    }
    // Turns the numeric ID into its full resource name, e.g. a missing `tv_wakeup_time` yields a
    // name ending in `id/tv_wakeup_time` in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
