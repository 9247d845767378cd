/*
 * Binds the activity_organization_code layout into a holder with one final field per view. The
 * layout is a LinearLayout root holding a HeadImageView, an ImageView and two TextViews. inflate
 * always inflates detached and then calls bind. bind resolves the four children by id in a fixed
 * order and throws if any is absent, so a returned holder never has a null field.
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

public final class ActivityOrganizationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final HeadImageView imgLogo;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  private ActivityOrganizationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull HeadImageView imgLogo, @NonNull ImageView ivQr,
      @NonNull TextView tvCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.imgLogo = imgLogo;
    this.ivQr = ivQr;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; it is attached separately by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_organization_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // activityMain is the root itself rather than a looked-up child, so activityMain and
      // getRoot() return the same object; the unchecked cast fails with ClassCastException on a
      // root that is not a LinearLayout.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.img_logo;
      HeadImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityOrganizationCodeBinding((LinearLayout) rootView, activityMain, imgLogo,
          ivQr, tvCode, tvName);
    }
    // This is reached only through a break, when id holds the id of the child that was not found.
    // If img_logo and iv_qr were found but tv_code was not, id is R.id.tv_code and its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
