/*
 * Holds the views of dialog_ai_wakeup_repeat: three TextViews named for repeat choices and a close
 * view. Inflation delegates to bind, which looks up the four ids in a fixed order. The first
 * missing one stops the search and its resource name goes into the thrown exception, so no partly
 * filled binding is ever returned.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Holds the views of the dialog_ai_wakeup_repeat layout.
 */
public final class DialogAiWakeupRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView justOnce;

  @NonNull
  public final TextView everyDay;

  @NonNull
  public final TextView everyWorkDay;

  /**
   * Typed as plain View, so callers get View methods only, such as setting a click listener.
   */
  @NonNull
  public final View ivClose;

  private DialogAiWakeupRepeatBinding(@NonNull LinearLayout rootView, @NonNull TextView justOnce, @NonNull TextView everyDay, @NonNull TextView everyWorkDay, @NonNull View ivClose) {
    this.rootView = rootView;
    this.justOnce = justOnce;
    this.everyDay = everyDay;
    this.everyWorkDay = everyWorkDay;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiWakeupRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiWakeupRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attach false; attaching happens only through
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_wakeup_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiWakeupRepeatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.just_once;
      TextView justOnce = ViewBindings.findChildViewById(rootView, id);
      if (justOnce == null) {
        break missingId;
      }

      id = R.id.every_day;
      TextView everyDay = ViewBindings.findChildViewById(rootView, id);
      if (everyDay == null) {
        break missingId;
      }

      id = R.id.every_work_day;
      TextView everyWorkDay = ViewBindings.findChildViewById(rootView, id);
      if (everyWorkDay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout for this cast.
      return new DialogAiWakeupRepeatBinding((LinearLayout) rootView, justOnce, everyDay, everyWorkDay, ivClose);
    }
    // Example: if just_once and every_day are found but every_work_day is missing, that id is
    // reported and iv_close is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
