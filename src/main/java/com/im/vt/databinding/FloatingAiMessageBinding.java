/*
 * Binds the floating_ai_message layout, whose FrameLayout root holds seven required children. Two
 * of them are app views, a RoundCornerImageView background and a MarqueeTextView title. The
 * inflate overloads inflate detached, optionally add the root to a parent, then call bind. bind
 * looks up bg, button, close, content, group_content, icon and title in that order. It returns a
 * binding only when all seven are found and throws on the first id that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MarqueeTextView;
import com.im.vt.ui.view.RoundCornerImageView;

public final class FloatingAiMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView bg;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout groupContent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MarqueeTextView title;

  private FloatingAiMessageBinding(@NonNull FrameLayout rootView, @NonNull RoundCornerImageView bg,
      @NonNull TextView button, @NonNull ImageView close, @NonNull TextView content,
      @NonNull ConstraintLayout groupContent, @NonNull ImageView icon,
      @NonNull MarqueeTextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.button = button;
    this.close = close;
    this.content = content;
    this.groupContent = groupContent;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; the separate addView keeps bind working on the inflated root itself.
    View root = inflater.inflate(R.layout.floating_ai_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAiMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg;
      // The variable's type drives the generic lookup, so the view with id bg must be a
      // RoundCornerImageView or a subclass; a plain ImageView here throws ClassCastException.
      RoundCornerImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.group_content;
      ConstraintLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      // Same typing rule as bg: the title id must resolve to a MarqueeTextView, not just any
      // TextView.
      MarqueeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout and happens only after all seven children are found,
      // so a missing child is reported before a wrong root type.
      return new FloatingAiMessageBinding((FrameLayout) rootView, bg, button, close, content,
          groupContent, icon, title);
    }
    // For example, if close and title are both absent, the checks stop at close, and the message
    // names close, not title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
