/*
 * Wraps an inflated fragment_ai_memory_page layout with a LinearLayout root. It exposes seven
 * descendant views plus a nested binding for the included group_style layout. bind looks the views
 * up by id in a fixed order and converts the group_style view into a LayoutChatStyleBinding as
 * soon as it is found. It constructs this binding only after every lookup succeeds. A missing view
 * ends the sequence with a NullPointerException naming that resource.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentAiMemoryPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeChatStyle;

  /**
   * Holds the binding built from the group_style view rather than the view itself, so its children
   * are reached through this object.
   */
  @NonNull
  public final LayoutChatStyleBinding groupStyle;

  @NonNull
  public final ConstraintLayout layoutMyGender;

  @NonNull
  public final ConstraintLayout layoutMyTitle;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvMyGender;

  @NonNull
  public final TextView tvMyTitle;

  private FragmentAiMemoryPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeChatStyle, @NonNull LayoutChatStyleBinding groupStyle,
      @NonNull ConstraintLayout layoutMyGender, @NonNull ConstraintLayout layoutMyTitle,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvMyGender,
      @NonNull TextView tvMyTitle) {
    this.rootView = rootView;
    this.changeChatStyle = changeChatStyle;
    this.groupStyle = groupStyle;
    this.layoutMyGender = layoutMyGender;
    this.layoutMyTitle = layoutMyTitle;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvMyGender = tvMyGender;
    this.tvMyTitle = tvMyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMemoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMemoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take parent's layout params without being attached.
    // A true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_memory_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMemoryPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first absent id in this order is the one reported. If change_chat_style and tvMyTitle
    // are both missing, only change_chat_style is named.
    missingId: {
      id = R.id.change_chat_style;
      LinearLayout changeChatStyle = ViewBindings.findChildViewById(rootView, id);
      if (changeChatStyle == null) {
        break missingId;
      }

      id = R.id.group_style;
      // Fetched as a plain View because it is only handed to LayoutChatStyleBinding.bind below,
      // not stored directly.
      View groupStyle = ViewBindings.findChildViewById(rootView, id);
      if (groupStyle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by that bind call surfaces
      // ahead of a missing layoutMyGender or any later id.
      LayoutChatStyleBinding binding_groupStyle = LayoutChatStyleBinding.bind(groupStyle);

      id = R.id.layoutMyGender;
      ConstraintLayout layoutMyGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGender == null) {
        break missingId;
      }

      id = R.id.layoutMyTitle;
      ConstraintLayout layoutMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyTitle == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvMyGender;
      TextView tvMyGender = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGender == null) {
        break missingId;
      }

      id = R.id.tvMyTitle;
      TextView tvMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTitle == null) {
        break missingId;
      }

      return new FragmentAiMemoryPageBinding((LinearLayout) rootView, changeChatStyle,
          binding_groupStyle, layoutMyGender, layoutMyTitle, textView7, textView8, tvMyGender,
          tvMyTitle);
    }
    // id still holds the last value assigned before the break, and getResourceName turns it into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
