/*
 * Binds the nav_file_choose_title layout, a LinearLayout root containing an arrow ImageView, a
 * nested LinearLayout and a title TextView, to typed fields. bind resolves ivArrow, llFileTitle
 * and pictureTitle in that order and stops at the first one that is absent. llTitle is not looked
 * up; it is the root itself, so llTitle and getRoot() return the same view.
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

public final class NavFileChooseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llFileTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView pictureTitle;

  private NavFileChooseTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llFileTitle, @NonNull LinearLayout llTitle,
      @NonNull TextView pictureTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llFileTitle = llFileTitle;
    this.llTitle = llTitle;
    this.pictureTitle = pictureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFileChooseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFileChooseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_file_choose_title, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFileChooseTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_file_title;
      LinearLayout llFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFileTitle == null) {
        break missingId;
      }

      // There is no lookup for llTitle because the root is reused, so this line cannot fail and
      // never sets id.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      return new NavFileChooseTitleBinding((LinearLayout) rootView, ivArrow, llFileTitle, llTitle,
          pictureTitle);
    }
    // id still holds the last ID tried. For example, with ivArrow and ll_file_title present but
    // picture_title absent, the message names picture_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
