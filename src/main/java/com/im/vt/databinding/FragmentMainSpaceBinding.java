/*
 * Wraps the fragment_main_space layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up nine views in a fixed order, wraps the item_chat and item_public_space roots in
 * ItemSpaceBinding, and passes everything to the private constructor. It returns only when every
 * view is found; the first missing one ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentMainSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ItemSpaceBinding itemChat;

  @NonNull
  public final ItemSpaceBinding itemPublicSpace;

  @NonNull
  public final LinearLayout llConnectStatus;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvConnectStatus;

  /**
   * Private: bind is its only caller, and it passes views it has already checked for null.
   */
  private FragmentMainSpaceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull ItemSpaceBinding itemChat, @NonNull ItemSpaceBinding itemPublicSpace,
      @NonNull LinearLayout llConnectStatus, @NonNull LinearLayout llMenu,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull TextView tvConnectStatus) {
    this.rootView = rootView;
    this.content = content;
    this.itemChat = itemChat;
    this.itemPublicSpace = itemPublicSpace;
    this.llConnectStatus = llConnectStatus;
    this.llMenu = llMenu;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvConnectStatus = tvConnectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without attaching it. Attaching, if asked for, is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSpaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so when several views are absent only the first in this
      // order is reported.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_chat;
      View itemChat = ViewBindings.findChildViewById(rootView, id);
      if (itemChat == null) {
        break missingId;
      }
      // The item_chat view is read as the root of its own nested layout, and the nested binding is
      // kept in place of the raw view.
      ItemSpaceBinding binditemChat = ItemSpaceBinding.bind(itemChat);

      id = R.id.item_public_space;
      View itemPublicSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemPublicSpace == null) {
        break missingId;
      }
      ItemSpaceBinding binditemPublicSpace = ItemSpaceBinding.bind(itemPublicSpace);

      id = R.id.ll_connect_status;
      LinearLayout llConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectStatus == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentMainSpaceBinding((LinearLayout) rootView, content, binditemChat,
          binditemPublicSpace, llConnectStatus, llMenu, progress, recyclerView, statusBar,
          tvConnectStatus);
    }
    // id still holds the last id tried, which is the one not found. For example, if item_chat is
    // absent, the lookups stop after content and the message ends with the name of R.id.item_chat
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
