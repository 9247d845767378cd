/*
 * Binds the activity_group_condition layout, a ConstraintLayout root with eleven required
 * children, to public final fields. These include text views, image views, two linear layouts, a
 * nested ConstraintLayout and a SwitchButton from the kyleduo switchbutton library. Both inflate
 * overloads end in bind. bind resolves the children one by one and throws a NullPointerException
 * naming the first one it cannot find, so an instance is never created with a missing field. After
 * construction nothing is reassigned, so callers can hold these references for as long as the view
 * tree lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityGroupConditionBinding implements ViewBinding {
  /**
   * The top view. It is private, and getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout adrLl;

  @NonNull
  public final ImageView backIv;

  /**
   * A ConstraintLayout, like the root, but found as a child by ID; the cast in bind applies only
   * to the root.
   */
  @NonNull
  public final ConstraintLayout btnConnect;

  @NonNull
  public final ImageView ivWcLogo;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final SwitchButton switchItem;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBindWc;

  @NonNull
  public final TextView tvWcLogin;

  /**
   * Private. Arguments are passed in the same order that bind looks the views up.
   */
  private ActivityGroupConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull LinearLayout adrLl, @NonNull ImageView backIv,
      @NonNull ConstraintLayout btnConnect, @NonNull ImageView ivWcLogo,
      @NonNull TextView rightTv, @NonNull SwitchButton switchItem, @NonNull LinearLayout titleBar,
      @NonNull TextView titleTv, @NonNull TextView tvBindWc, @NonNull TextView tvWcLogin) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.adrLl = adrLl;
    this.backIv = backIv;
    this.btnConnect = btnConnect;
    this.ivWcLogo = ivWcLogo;
    this.rightTv = rightTv;
    this.switchItem = switchItem;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvBindWc = tvBindWc;
    this.tvWcLogin = tvWcLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so root is the layout's own top view and bind can
    // cast it. Attaching happens afterwards, and only when requested. It then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_group_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup. After any break it therefore holds exactly the ID
    // whose lookup returned null, and later IDs are never checked.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.adr_ll;
      LinearLayout adrLl = ViewBindings.findChildViewById(rootView, id);
      if (adrLl == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      // The variable's declared type sets the generic return type of findChildViewById. If the
      // found view has a different class, the assignment throws ClassCastException rather than
      // breaking out.
      ConstraintLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_wc_logo;
      ImageView ivWcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWcLogo == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.switch_item;
      // Same pattern for the library SwitchButton: null breaks out, and a view of the wrong class
      // fails on the cast.
      SwitchButton switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_bind_wc;
      TextView tvBindWc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWc == null) {
        break missingId;
      }

      id = R.id.tv_wc_login;
      TextView tvWcLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWcLogin == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityGroupConditionBinding((ConstraintLayout) rootView, addressTv, adrLl,
          backIv, btnConnect, ivWcLogo, rightTv, switchItem, titleBar, titleTv, tvBindWc,
          tvWcLogin);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // com.im.vt:id/tv_wc_login, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
