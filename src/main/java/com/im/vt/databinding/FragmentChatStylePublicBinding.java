/*
 * Binds the fragment_chat_style_public layout, exposing its ViewPager2 and TabLayout as typed
 * fields on a RelativeLayout root. inflate produces the tree and passes its root to bind. bind
 * finds style_pager and then tag_layout, builds the instance only when both exist, and otherwise
 * throws, naming the first missing id. Nothing here connects the tabs to the pager.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;

public final class FragmentChatStylePublicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 stylePager;

  @NonNull
  public final TabLayout tagLayout;

  private FragmentChatStylePublicBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 stylePager, @NonNull TabLayout tagLayout) {
    this.rootView = rootView;
    this.stylePager = stylePager;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatStylePublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatStylePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, so bind searches
    // the right tree; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_chat_style_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatStylePublicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.style_pager;
      ViewPager2 stylePager = ViewBindings.findChildViewById(rootView, id);
      if (stylePager == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TabLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      return new FragmentChatStylePublicBinding((RelativeLayout) rootView, stylePager, tagLayout);
    }
    // id still holds whichever lookup failed, so the message names style_pager if it is missing,
    // and tag_layout only when style_pager was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
