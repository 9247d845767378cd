/*
 * Binds the friend list layout. inflate builds the tree from R.layout.fragment_friend and passes
 * it to bind, which finds the friend RecyclerView and the friend count TextView and wraps them
 * with the LinearLayout root. If either view is absent, bind throws a NullPointerException naming
 * its resource ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView friendRv;

  @NonNull
  public final TextView tvFriendCount;

  private FragmentFriendBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView friendRv,
      @NonNull TextView tvFriendCount) {
    this.rootView = rootView;
    this.friendRv = friendRv;
    this.tvFriendCount = tvFriendCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its ID and jumps past the return to the throw. The list is checked
    // first, so if both views are missing the message names friend_rv.
    missingId: {
      RecyclerView friendRv = ViewBindings.findChildViewById(rootView, R.id.friend_rv);
      if (friendRv == null) {
        id = R.id.friend_rv;
        break missingId;
      }
      TextView tvFriendCount = ViewBindings.findChildViewById(rootView, R.id.tv_friend_count);
      if (tvFriendCount == null) {
        id = R.id.tv_friend_count;
        break missingId;
      }
      return new FragmentFriendBinding((LinearLayout) rootView, friendRv, tvFriendCount);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
