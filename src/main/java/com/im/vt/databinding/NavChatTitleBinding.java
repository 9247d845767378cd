/*
 * Binds the nav_chat_title layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up each child by ID and throws as soon as one is absent. The root
 * LinearLayout also serves as llTitle, so llTitle and getRoot() refer to the same view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class NavChatTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvName;

  private NavChatTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvLastTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvLastTime = tvLastTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams can shape the root, and attaching is done
    // separately below. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.nav_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavChatTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    LinearLayout llTitle = (LinearLayout) rootView;

    // id always holds the ID currently being looked up, so after a break it names the view that
    // was not found. For example, if tv_lastTime is found but tv_name is missing, id is left at
    // R.id.tv_name.
    int id;
    missingId: {
      id = R.id.tv_lastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new NavChatTitleBinding((LinearLayout) rootView, llTitle, tvLastTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
