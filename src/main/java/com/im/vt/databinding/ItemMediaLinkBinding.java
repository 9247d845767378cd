/*
 * Exposes the item_media_link layout as typed fields: a divider view, an EmoticonsEditText for
 * entering a link, an icon ImageView and a RoundCornerImageView, all under a FrameLayout root. The
 * two inflate overloads create the tree and pass it to bind. bind checks the four children in
 * order and stops at the first one missing. A successful bind gives callers direct access to the
 * edit field and images without further ID searches.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerImageView;

import sj.keyboard.widget.EmoticonsEditText;

public final class ItemMediaLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final EmoticonsEditText etMediaLink;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RoundCornerImageView rightIv;

  private ItemMediaLinkBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull EmoticonsEditText etMediaLink, @NonNull ImageView iconIv,
      @NonNull RoundCornerImageView rightIv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.etMediaLink = etMediaLink;
    this.iconIv = iconIv;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the explicit addView below, so this always returns the FrameLayout root,
    // never the parent.
    View root = inflater.inflate(R.layout.item_media_link, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.et_media_link;
      // The edit field must be an EmoticonsEditText. A view of another type under this ID fails
      // the assignment with a ClassCastException.
      EmoticonsEditText etMediaLink = ViewBindings.findChildViewById(rootView, id);
      if (etMediaLink == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      RoundCornerImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // Reached only with all four children present. The cast requires a FrameLayout root.
      return new ItemMediaLinkBinding((FrameLayout) rootView, bottomLine, etMediaLink, iconIv,
          rightIv);
    }
    // For example, if et_media_link is absent but bottomLine exists, id was last set to the
    // et_media_link ID, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
