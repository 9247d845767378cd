/*
 * Wraps the layout_chat_style layout, whose root is a FrameLayout, in typed references to six
 * child views: four LinearLayouts, a RecyclerView and a TextView. inflate loads the layout and
 * passes the root to bind. bind resolves each child by id and fails fast on the first one that is
 * absent. Unlike the root-typed fields in some other bindings, no public field here points at the
 * root, which is reachable only through getRoot(). The object holds references only, and showing
 * or hiding the style containers is left to the caller.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class LayoutChatStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addChatStyle;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final LinearLayout defaultChatStyle;

  @NonNull
  public final LinearLayout groupChatStyle;

  @NonNull
  public final LinearLayout groupChatStyleEmpty;

  @NonNull
  public final TextView tvReedit;

  private LayoutChatStyleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addChatStyle,
      @NonNull RecyclerView chatList, @NonNull LinearLayout defaultChatStyle,
      @NonNull LinearLayout groupChatStyle, @NonNull LinearLayout groupChatStyleEmpty,
      @NonNull TextView tvReedit) {
    this.rootView = rootView;
    this.addChatStyle = addChatStyle;
    this.chatList = chatList;
    this.defaultChatStyle = defaultChatStyle;
    this.groupChatStyle = groupChatStyle;
    this.groupChatStyleEmpty = groupChatStyleEmpty;
    this.tvReedit = tvReedit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens through addView
    // below, so inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_chat_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatStyleBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Lookups run in the order add_chat_style, chat_list, default_chat_style, group_chat_style,
    // group_chat_style_empty, tv_reedit. Each one overwrites id before searching, so a failed
    // search leaves id pointing at the missing child.
    missingId: {
      id = R.id.add_chat_style;
      LinearLayout addChatStyle = ViewBindings.findChildViewById(rootView, id);
      if (addChatStyle == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.default_chat_style;
      LinearLayout defaultChatStyle = ViewBindings.findChildViewById(rootView, id);
      if (defaultChatStyle == null) {
        break missingId;
      }

      id = R.id.group_chat_style;
      LinearLayout groupChatStyle = ViewBindings.findChildViewById(rootView, id);
      if (groupChatStyle == null) {
        break missingId;
      }

      id = R.id.group_chat_style_empty;
      LinearLayout groupChatStyleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupChatStyleEmpty == null) {
        break missingId;
      }

      id = R.id.tv_reedit;
      TextView tvReedit = ViewBindings.findChildViewById(rootView, id);
      if (tvReedit == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // FrameLayout, otherwise ClassCastException is thrown.
      return new LayoutChatStyleBinding((FrameLayout) rootView, addChatStyle, chatList,
          defaultChatStyle, groupChatStyle, groupChatStyleEmpty, tvReedit);
    }
    // Example: a layout that lacks chat_list and tv_reedit stops at chat_list, so the exception
    // message names only chat_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
