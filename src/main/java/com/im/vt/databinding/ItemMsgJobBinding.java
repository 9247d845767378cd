package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Item_msg_job  视图绑定
 */
public final class ItemMsgJobBinding implements ViewBinding {
  /**
   * Root of the layout and the starting point of all seven child lookups in bind().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authRv;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final RecyclerView jobRv;

  @NonNull
  public final TextView tvCompanyDesc;

  @NonNull
  public final TextView tvCompanyName;

  private ItemMsgJobBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView authRv,
      @NonNull View divider, @NonNull ImageView ivAuth, @NonNull ImageFilterView ivAvatar,
      @NonNull RecyclerView jobRv, @NonNull TextView tvCompanyDesc,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.authRv = authRv;
    this.divider = divider;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.jobRv = jobRv;
    this.tvCompanyDesc = tvCompanyDesc;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the "item_msg_job" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgJobBinding
   */
  @NonNull
  public static ItemMsgJobBinding inflate(@NonNull LayoutInflater pInflater) {
    // Without a parent, the root's layout_* attributes are not applied until a container adds it.
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_job" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgJobBinding
   */
  @NonNull
  public static ItemMsgJobBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // attachToRoot is false here so the call returns the layout's own root for bind(). A null
    // pRoot with pAttachToRoot true throws NullPointerException.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_job, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_job" view to a new ItemMsgJobBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_job" layout file
   * @return ItemMsgJobBinding
   * @throws NullPointerException if any of the required views is missing
   */
  @NonNull
  public static ItemMsgJobBinding bind(@NonNull View pRootView) {
    int id;
    // Lookups run in the order written, each storing its id first. The first null breaks out, so
    // only that view is reported even if later ones are also missing.
    missingId: {
      id = R.id.auth_rv;
      RecyclerView authRv = ViewBindings.findChildViewById(pRootView, id);
      if (authRv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(pRootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(pRootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup result is cast to the declared type on assignment. A view with this id that is
      // not an ImageFilterView throws ClassCastException, not the NullPointerException below.
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(pRootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.job_rv;
      RecyclerView jobRv = ViewBindings.findChildViewById(pRootView, id);
      if (jobRv == null) {
        break missingId;
      }

      id = R.id.tv_company_desc;
      TextView tvCompanyDesc = ViewBindings.findChildViewById(pRootView, id);
      if (tvCompanyDesc == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(pRootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemMsgJobBinding((ConstraintLayout) pRootView, authRv, divider, ivAuth, ivAvatar,
          jobRv, tvCompanyDesc, tvCompanyName);
    }
    // Reached only by a break; id still holds the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
  }
}
