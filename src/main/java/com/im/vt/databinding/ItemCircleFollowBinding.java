/*
 * Wraps item_circle_follow, a ConstraintLayout holding a ShapeButton, a HeadImageView and two text
 * views, behind typed public fields. inflate builds the tree from R.layout.item_circle_follow and
 * calls bind. bind finds the four children in a fixed order, casts the root and calls the private
 * constructor. It throws a NullPointerException with the resource name of the first id it cannot
 * find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemCircleFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btFollow;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  /**
   * Stores the references unchecked; bind guarantees all are non-null before calling it.
   */
  private ItemCircleFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btFollow, @NonNull HeadImageView ivHeader, @NonNull TextView tvName,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the view returned and bound is the layout root. When
   * attachToParent is true, the root is added afterwards and parent must be non-null.
   */
  @NonNull
  public static ItemCircleFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleFollowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bt_follow;
      ShapeButton btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // findChildViewById is generic, so the HeadImageView type comes from this declaration, and a
      // view of another class under this id would fail with ClassCastException.
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ItemCircleFollowBinding((ConstraintLayout) rootView, btFollow, ivHeader, tvName,
          tvPosition);
    }
    // For example, if tv_position alone is missing, id is R.id.tv_position when the block is left,
    // and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
