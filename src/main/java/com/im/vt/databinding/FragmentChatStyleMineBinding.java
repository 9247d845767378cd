/*
 * Binds the fragment_chat_style_mine layout, whose RelativeLayout root must contain a LinearLayout
 * with id group_empty and a RecyclerView with id style_list. inflate builds the tree and forwards
 * the root to bind. bind looks up group_empty first and style_list second, throws for the first
 * one absent, and otherwise wraps both in a new instance.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentChatStyleMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout groupEmpty;

  @NonNull
  public final RecyclerView styleList;

  private FragmentChatStyleMineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout groupEmpty, @NonNull RecyclerView styleList) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.styleList = styleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatStyleMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatStyleMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_style_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatStyleMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.group_empty;
      LinearLayout groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.style_list;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, so a root of another class fails with
      // ClassCastException after both children were found.
      return new FragmentChatStyleMineBinding((RelativeLayout) rootView, groupEmpty, styleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
