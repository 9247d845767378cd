/*
 * Binds the search-result row layout: an avatar, a name, a message, a time and a do-not-disturb
 * icon under a LinearLayout root. inflate builds the view and passes it to bind. bind checks the
 * children one at a time in a fixed order and stops at the first missing one. itemRoot and the
 * private rootView refer to the same LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemOverallSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * HeadImageView is a project view type; the lookup hands it back already typed, with no cast in
   * this class.
   */
  @NonNull
  public final HeadImageView imgUserAvatar;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemUserMessage;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView nodisturb;

  private ItemOverallSearchBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView imgUserAvatar, @NonNull LinearLayout itemRoot,
      @NonNull TextView itemTime, @NonNull TextView itemUserMessage,
      @NonNull TextView itemUserName, @NonNull ImageView nodisturb) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.itemRoot = itemRoot;
    this.itemTime = itemTime;
    this.itemUserMessage = itemUserMessage;
    this.itemUserName = itemUserName;
    this.nodisturb = nodisturb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverallSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent layout params apply; attachToParent true needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.item_overall_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverallSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting: with img_user_avatar and nodisturb both absent, only
      // img_user_avatar appears in the exception.
      id = R.id.img_user_avatar;
      HeadImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      // The root is not looked up by id, since findChildViewById only searches children; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_user_message;
      TextView itemUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemUserMessage == null) {
        break missingId;
      }

      id = R.id.item_user_name;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.nodisturb;
      ImageView nodisturb = ViewBindings.findChildViewById(rootView, id);
      if (nodisturb == null) {
        break missingId;
      }

      // Root and itemRoot are passed as two arguments that hold the same object.
      return new ItemOverallSearchBinding((LinearLayout) rootView, imgUserAvatar, itemRoot,
          itemTime, itemUserMessage, itemUserName, nodisturb);
    }
    // id was last set before the failed lookup, so this resolves the name of the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
