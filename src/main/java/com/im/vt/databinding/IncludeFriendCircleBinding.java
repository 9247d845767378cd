/*
 * Binds include_friend_circle, whose root LinearLayout is itself exposed as llFriendCircle and
 * which holds a MessagePicturesLayout at id ll_picture. inflate builds the tree and passes its
 * root to bind. bind takes the root as llFriendCircle without a lookup, then searches for
 * ll_picture, throwing a NullPointerException naming it if absent.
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
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;

public final class IncludeFriendCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind assigns it from the root rather than searching the children,
   * so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout llFriendCircle;

  @NonNull
  public final MessagePicturesLayout llPicture;

  private IncludeFriendCircleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFriendCircle, @NonNull MessagePicturesLayout llPicture) {
    this.rootView = rootView;
    this.llFriendCircle = llFriendCircle;
    this.llPicture = llPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. With attachToParent true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.include_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFriendCircleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException here and never reaches the missing-view path.
      LinearLayout llFriendCircle = (LinearLayout) rootView;

      // The only lookup, so ll_picture is the only id the error message can name.
      id = R.id.ll_picture;
      MessagePicturesLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      return new IncludeFriendCircleBinding((LinearLayout) rootView, llFriendCircle, llPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
