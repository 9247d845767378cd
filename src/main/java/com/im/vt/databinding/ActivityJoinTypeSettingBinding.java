/*
 * Binds the join-type settings screen: a back icon, a title, a done label and a RadioGroup holding
 * three RadioButtons. inflate reads R.layout.activity_join_type_setting and passes the root to
 * bind, and an existing root can also go straight to bind. bind resolves all seven children in a
 * fixed order and returns them only if every one is present. The first missing id stops the search
 * and is reported by name in a NullPointerException.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityJoinTypeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbAllowAll;

  @NonNull
  public final RadioButton rbNeedVerify;

  @NonNull
  public final RadioButton rbNotAllowAll;

  @NonNull
  public final RadioGroup rgJoinType;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private ActivityJoinTypeSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RadioButton rbAllowAll, @NonNull RadioButton rbNeedVerify,
      @NonNull RadioButton rbNotAllowAll, @NonNull RadioGroup rgJoinType,
      @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rbAllowAll = rbAllowAll;
    this.rbNeedVerify = rbNeedVerify;
    this.rbNotAllowAll = rbNotAllowAll;
    this.rgJoinType = rgJoinType;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root is detached and has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent lets the inflater create layout params for it without attaching, and
    // the addView below then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_join_type_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTypeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The lookups run in the order of the fields, and the first failure breaks out, so the error
    // names only the first missing view. For example, if both rb_allow_all and tv_title are
    // absent, rb_allow_all is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_allow_all;
      RadioButton rbAllowAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAllowAll == null) {
        break missingId;
      }

      id = R.id.rb_need_verify;
      RadioButton rbNeedVerify = ViewBindings.findChildViewById(rootView, id);
      if (rbNeedVerify == null) {
        break missingId;
      }

      id = R.id.rb_not_allow_all;
      RadioButton rbNotAllowAll = ViewBindings.findChildViewById(rootView, id);
      if (rbNotAllowAll == null) {
        break missingId;
      }

      id = R.id.rg_join_type;
      // The group is looked up as a child of the root on its own, separately from the three
      // buttons, so the binding does not depend on how the buttons sit inside it.
      RadioGroup rgJoinType = ViewBindings.findChildViewById(rootView, id);
      if (rgJoinType == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the seven views are stored in the same order as
      // the lookups above.
      return new ActivityJoinTypeSettingBinding((LinearLayout) rootView, ivBack, rbAllowAll,
          rbNeedVerify, rbNotAllowAll, rgJoinType, tvDone, tvTitle);
    }
    // The numeric id of the failed lookup becomes a readable name of the form package:id/tv_done
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
