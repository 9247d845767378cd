/*
 * Binds activity_organization_create, a RelativeLayout screen with a remark input, a ShapeButton,
 * a HeadImageView and an inner RelativeLayout, into a typed holder. inflate passes the new tree to
 * bind. bind takes the root itself as activityMain, then looks up four children in order and
 * throws with the missing id's name if any is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ActivityOrganizationCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * activityMain and the private rootView refer to the same view, because bind assigns the root to
   * both.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ShapeButton btnBtn;

  @NonNull
  public final ClearEditText edRemark;

  @NonNull
  public final HeadImageView imgLogo;

  @NonNull
  public final RelativeLayout rlIcon;

  private ActivityOrganizationCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ShapeButton btnBtn,
      @NonNull ClearEditText edRemark, @NonNull HeadImageView imgLogo,
      @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnBtn = btnBtn;
    this.edRemark = edRemark;
    this.imgLogo = imgLogo;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the tree is attached by addView when requested,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_organization_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed for activityMain because it is the root. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout, before any child is
      // checked.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.btn_btn;
      ShapeButton btnBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnBtn == null) {
        break missingId;
      }

      id = R.id.ed_remark;
      ClearEditText edRemark = ViewBindings.findChildViewById(rootView, id);
      if (edRemark == null) {
        break missingId;
      }

      id = R.id.img_logo;
      HeadImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // rl_icon is checked last, so if both img_logo and rl_icon are missing, the message names
      // img_logo.
      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      return new ActivityOrganizationCreateBinding((RelativeLayout) rootView, activityMain, btnBtn,
          edRemark, imgLogo, rlIcon);
    }
    // A break leaves id set to the failed lookup, and the thrown NullPointerException carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
