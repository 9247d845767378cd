/*
 * Binds the friend_menu layout, a LinearLayout root with five SettingItemView rows looked up by
 * id. inflate passes the root to bind. bind either returns an instance with all five references
 * set, or throws NullPointerException naming the first id it could not find, checking in the same
 * order as the fields.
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

public final class FriendMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView changeRemarkSiv;

  @NonNull
  public final SettingItemView deleteFriendSiv;

  @NonNull
  public final SettingItemView disallowWatchSiv;

  @NonNull
  public final SettingItemView followSiv;

  @NonNull
  public final SettingItemView notWatchTaSiv;

  /**
   * All five parameters share one type, so an argument swapped in bind would compile and bind one
   * row to another row's field.
   */
  private FriendMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView changeRemarkSiv, @NonNull SettingItemView deleteFriendSiv,
      @NonNull SettingItemView disallowWatchSiv, @NonNull SettingItemView followSiv,
      @NonNull SettingItemView notWatchTaSiv) {
    this.rootView = rootView;
    this.changeRemarkSiv = changeRemarkSiv;
    this.deleteFriendSiv = deleteFriendSiv;
    this.disallowWatchSiv = disallowWatchSiv;
    this.followSiv = followSiv;
    this.notWatchTaSiv = notWatchTaSiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below only when asked.
    View root = inflater.inflate(R.layout.friend_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // For example, if only follow_siv is missing, the first three lookups pass, the fourth breaks
    // with id set to follow_siv, and the message names that view.
    missingId: {
      id = R.id.change_remark_siv;
      SettingItemView changeRemarkSiv = ViewBindings.findChildViewById(rootView, id);
      if (changeRemarkSiv == null) {
        break missingId;
      }

      id = R.id.delete_friend_siv;
      SettingItemView deleteFriendSiv = ViewBindings.findChildViewById(rootView, id);
      if (deleteFriendSiv == null) {
        break missingId;
      }

      id = R.id.disallow_watch_siv;
      SettingItemView disallowWatchSiv = ViewBindings.findChildViewById(rootView, id);
      if (disallowWatchSiv == null) {
        break missingId;
      }

      id = R.id.follow_siv;
      SettingItemView followSiv = ViewBindings.findChildViewById(rootView, id);
      if (followSiv == null) {
        break missingId;
      }

      id = R.id.not_watch_ta_siv;
      SettingItemView notWatchTaSiv = ViewBindings.findChildViewById(rootView, id);
      if (notWatchTaSiv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FriendMenuBinding((LinearLayout) rootView, changeRemarkSiv, deleteFriendSiv,
          disallowWatchSiv, followSiv, notWatchTaSiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
