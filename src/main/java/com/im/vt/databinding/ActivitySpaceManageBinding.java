/*
 * Binds a layout of four LinearLayoutCompat sections and five TextViews under a LinearLayoutCompat
 * root. Both inflate overloads pass the inflated root to bind, which looks up the nine ids, all
 * four sections first and then the five labels. A missing id stops the lookups and throws a
 * NullPointerException carrying that id's resource name; otherwise the private constructor fills
 * the final fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivitySpaceManageBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is cast to LinearLayoutCompat in bind, so a layout with another
   * root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutBaseSetting;

  @NonNull
  public final LinearLayoutCompat layoutIdentityGroup;

  @NonNull
  public final LinearLayoutCompat layoutJoinType;

  @NonNull
  public final LinearLayoutCompat layoutRoomManage;

  @NonNull
  public final TextView tvBaseSetting;

  @NonNull
  public final TextView tvDeleteSpace;

  @NonNull
  public final TextView tvIdentityGroup;

  @NonNull
  public final TextView tvJoinType;

  @NonNull
  public final TextView tvRoomManage;

  /**
   * Four parameters share the LinearLayoutCompat type and five share TextView, so a reordered
   * argument list compiles yet wires views to the wrong fields; keep the call in bind in the same
   * order.
   */
  private ActivitySpaceManageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutBaseSetting,
      @NonNull LinearLayoutCompat layoutIdentityGroup,
      @NonNull LinearLayoutCompat layoutJoinType, @NonNull LinearLayoutCompat layoutRoomManage,
      @NonNull TextView tvBaseSetting, @NonNull TextView tvDeleteSpace,
      @NonNull TextView tvIdentityGroup, @NonNull TextView tvJoinType,
      @NonNull TextView tvRoomManage) {
    this.rootView = rootView;
    this.layoutBaseSetting = layoutBaseSetting;
    this.layoutIdentityGroup = layoutIdentityGroup;
    this.layoutJoinType = layoutJoinType;
    this.layoutRoomManage = layoutRoomManage;
    this.tvBaseSetting = tvBaseSetting;
    this.tvDeleteSpace = tvDeleteSpace;
    this.tvIdentityGroup = tvIdentityGroup;
    this.tvJoinType = tvJoinType;
    this.tvRoomManage = tvRoomManage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent adds the root through addView, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_space_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_base_setting;
      // The generic lookup is cast to LinearLayoutCompat, so a view with this id of an unrelated
      // class throws ClassCastException.
      LinearLayoutCompat layoutBaseSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseSetting == null) {
        break missingId;
      }

      id = R.id.layout_identity_group;
      LinearLayoutCompat layoutIdentityGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityGroup == null) {
        break missingId;
      }

      id = R.id.layout_join_type;
      LinearLayoutCompat layoutJoinType = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinType == null) {
        break missingId;
      }

      id = R.id.layout_room_manage;
      LinearLayoutCompat layoutRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomManage == null) {
        break missingId;
      }

      // Lookups for the labels start only after all four sections are found, so a missing section
      // is reported even when labels are also missing.
      id = R.id.tv_base_setting;
      TextView tvBaseSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSetting == null) {
        break missingId;
      }

      id = R.id.tv_delete_space;
      TextView tvDeleteSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSpace == null) {
        break missingId;
      }

      id = R.id.tv_identity_group;
      TextView tvIdentityGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityGroup == null) {
        break missingId;
      }

      id = R.id.tv_join_type;
      TextView tvJoinType = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinType == null) {
        break missingId;
      }

      id = R.id.tv_room_manage;
      TextView tvRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomManage == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed, so every argument is non-null.
      return new ActivitySpaceManageBinding((LinearLayoutCompat) rootView, layoutBaseSetting,
          layoutIdentityGroup, layoutJoinType, layoutRoomManage, tvBaseSetting, tvDeleteSpace,
          tvIdentityGroup, tvJoinType, tvRoomManage);
    }
    // For example, if only tv_join_type is absent, the first six lookups succeed, id holds
    // R.id.tv_join_type, and tv_room_manage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
