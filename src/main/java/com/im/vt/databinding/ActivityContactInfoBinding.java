/*
 * Gives typed access to the contact info layout: a head image, a remark setting row and five text
 * views under a linear layout root. Both inflate methods inflate that layout and pass the root to
 * bind. bind resolves each child by id and is the only caller of the private constructor. Callers
 * that already hold an inflated root can call bind directly, and the finished object keeps fixed
 * references with no further lookups.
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
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SettingItemView;

public final class ActivityContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView imgUserLogo;

  @NonNull
  public final SettingItemView itemChangeRemark;

  @NonNull
  public final TextView tvBlackTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSendOrAdd;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVtId;

  /**
   * Reached only from bind, after every argument has been checked for null, so no field ever holds
   * null.
   */
  private ActivityContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView imgUserLogo, @NonNull SettingItemView itemChangeRemark,
      @NonNull TextView tvBlackTip, @NonNull TextView tvNickname, @NonNull TextView tvSendOrAdd,
      @NonNull TextView tvUserName, @NonNull TextView tvVtId) {
    this.rootView = rootView;
    this.imgUserLogo = imgUserLogo;
    this.itemChangeRemark = itemChangeRemark;
    this.tvBlackTip = tvBlackTip;
    this.tvNickname = tvNickname;
    this.tvSendOrAdd = tvSendOrAdd;
    this.tvUserName = tvUserName;
    this.tvVtId = tvVtId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root in a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, while attaching is left to the explicit addView below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first id not found. For example, if tv_nickname is absent, the first three lookups
    // succeed, the fourth breaks, and the thrown message names that resource.
    missingId: {
      id = R.id.img_user_logo;
      HeadImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.item_change_remark;
      SettingItemView itemChangeRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeRemark == null) {
        break missingId;
      }

      id = R.id.tv_black_tip;
      TextView tvBlackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send_or_add;
      TextView tvSendOrAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOrAdd == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vt_id;
      TextView tvVtId = ViewBindings.findChildViewById(rootView, id);
      if (tvVtId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityContactInfoBinding((LinearLayout) rootView, imgUserLogo,
          itemChangeRemark, tvBlackTip, tvNickname, tvSendOrAdd, tvUserName, tvVtId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
