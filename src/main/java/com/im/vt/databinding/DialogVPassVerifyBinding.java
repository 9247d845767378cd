/*
 * Binds the dialog_v_pass_verify layout to typed references for a LinearLayout root with eleven
 * children. The views are a close image, two verify images, two QMUIProgressBar bars, four texts
 * and two plain View points. They come in pairs named VPass and Wallet, each pair having an image,
 * a progress bar, a text and a point view, plus tvVerifyVPassStatus and tvAction. Either inflate
 * overload forwards to bind, which resolves the children in declaration order and only then
 * constructs the object, so no instance ever has a missing view. A missing child makes bind throw
 * with its resource name instead.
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
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class DialogVPassVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVerifyVPass;

  @NonNull
  public final ImageView ivVerifyWallet;

  /**
   * Typed as QMUIProgressBar from the QMUI library rather than the platform ProgressBar, so that
   * library's API is available without a cast.
   */
  @NonNull
  public final QMUIProgressBar pbVPass;

  @NonNull
  public final QMUIProgressBar pbWallet;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvVerifyVPass;

  @NonNull
  public final TextView tvVerifyVPassStatus;

  @NonNull
  public final TextView tvVerifyWallet;

  /**
   * Typed as plain View, so only generic View operations such as visibility or background apply
   * without a cast.
   */
  @NonNull
  public final View vPointVPass;

  @NonNull
  public final View vPointWallet;

  /**
   * Private; only bind creates instances, after confirming that all eleven views exist.
   */
  private DialogVPassVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivVerifyVPass, @NonNull ImageView ivVerifyWallet,
      @NonNull QMUIProgressBar pbVPass, @NonNull QMUIProgressBar pbWallet,
      @NonNull TextView tvAction, @NonNull TextView tvVerifyVPass,
      @NonNull TextView tvVerifyVPassStatus, @NonNull TextView tvVerifyWallet,
      @NonNull View vPointVPass, @NonNull View vPointWallet) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivVerifyVPass = ivVerifyVPass;
    this.ivVerifyWallet = ivVerifyWallet;
    this.pbVPass = pbVPass;
    this.pbWallet = pbWallet;
    this.tvAction = tvAction;
    this.tvVerifyVPass = tvVerifyVPass;
    this.tvVerifyVPassStatus = tvVerifyVPassStatus;
    this.tvVerifyWallet = tvVerifyWallet;
    this.vPointVPass = vPointVPass;
    this.vPointWallet = vPointWallet;
  }

  /**
   * Returns the LinearLayout root rather than the View declared by ViewBinding, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVPassVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVPassVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Passing false makes inflate return the layout root
    // itself, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_v_pass_verify, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVPassVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If v_point_wallet is the only missing child, the first ten lookups succeed and id ends as
    // R.id.v_point_wallet when break jumps to the throw.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_verify_v_pass;
      ImageView ivVerifyVPass = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyVPass == null) {
        break missingId;
      }

      id = R.id.iv_verify_wallet;
      ImageView ivVerifyWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyWallet == null) {
        break missingId;
      }

      id = R.id.pb_v_pass;
      QMUIProgressBar pbVPass = ViewBindings.findChildViewById(rootView, id);
      if (pbVPass == null) {
        break missingId;
      }

      id = R.id.pb_wallet;
      QMUIProgressBar pbWallet = ViewBindings.findChildViewById(rootView, id);
      if (pbWallet == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_verify_v_pass;
      TextView tvVerifyVPass = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyVPass == null) {
        break missingId;
      }

      id = R.id.tv_verify_v_pass_status;
      TextView tvVerifyVPassStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyVPassStatus == null) {
        break missingId;
      }

      id = R.id.tv_verify_wallet;
      TextView tvVerifyWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyWallet == null) {
        break missingId;
      }

      id = R.id.v_point_v_pass;
      // Assigned to View, so a child of any view type with this id satisfies the lookup; no
      // narrower type is required.
      View vPointVPass = ViewBindings.findChildViewById(rootView, id);
      if (vPointVPass == null) {
        break missingId;
      }

      id = R.id.v_point_wallet;
      View vPointWallet = ViewBindings.findChildViewById(rootView, id);
      if (vPointWallet == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogVPassVerifyBinding((LinearLayout) rootView, ivClose, ivVerifyVPass,
          ivVerifyWallet, pbVPass, pbWallet, tvAction, tvVerifyVPass, tvVerifyVPassStatus,
          tvVerifyWallet, vPointVPass, vPointWallet);
    }
    // Converts the failing id into its package:type/name form so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
