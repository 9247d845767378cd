/*
 * Binds the message_thumb_progress_bar_text layout: a LinearLayout root containing a ProgressBar
 * and a TextView. The root is exposed twice, through getRoot and as messageItemThumbProgressCover,
 * so bind only has to find the bar and the text.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class MessageThumbProgressBarTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar messageItemThumbProgressBar;

  /**
   * Not looked up by id; bind assigns the root itself here, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout messageItemThumbProgressCover;

  @NonNull
  public final TextView messageItemThumbProgressText;

  private MessageThumbProgressBarTextBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar messageItemThumbProgressBar,
      @NonNull LinearLayout messageItemThumbProgressCover,
      @NonNull TextView messageItemThumbProgressText) {
    this.rootView = rootView;
    this.messageItemThumbProgressBar = messageItemThumbProgressBar;
    this.messageItemThumbProgressCover = messageItemThumbProgressCover;
    this.messageItemThumbProgressText = messageItemThumbProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageThumbProgressBarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. It is also passed to the inflater for
   * layout params.
   */
  @NonNull
  public static MessageThumbProgressBarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_thumb_progress_bar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks message_item_thumb_progress_bar before message_item_thumb_progress_text. For example, a
   * layout with the bar but no text leaves id at the text's id, and bind throws with that name.
   */
  @NonNull
  public static MessageThumbProgressBarTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_item_thumb_progress_bar;
      ProgressBar messageItemThumbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbProgressBar == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the bar has been found. If the bar is missing, bind throws
      // NullPointerException first.
      LinearLayout messageItemThumbProgressCover = (LinearLayout) rootView;

      id = R.id.message_item_thumb_progress_text;
      TextView messageItemThumbProgressText = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbProgressText == null) {
        break missingId;
      }

      return new MessageThumbProgressBarTextBinding((LinearLayout) rootView,
          messageItemThumbProgressBar, messageItemThumbProgressCover, messageItemThumbProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
