/*
 * Binds the views of the activity_create_preview_space layout to typed final fields, so callers
 * reach each view without their own lookups. Both inflate overloads end in bind, and a root that
 * is already inflated can be passed to bind directly. bind looks up eleven child views in a fixed
 * order. It builds the binding only when every one is found; otherwise it throws, naming the first
 * id that is absent. The root is kept private and returned by getRoot as a ConstraintLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.widget.RadiusCardView;

public final class ActivityCreatePreviewSpaceBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; each public field below was found beneath this view
   * by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusCardView cvBanner;

  @NonNull
  public final CardView cvSpaceAvatar;

  @NonNull
  public final ClearEditText etSpaceName;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivEdt;

  @NonNull
  public final LinearLayoutCompat llSpaceList;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateTips;

  @NonNull
  public final TextView tvSpaceTips;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityCreatePreviewSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusCardView cvBanner, @NonNull CardView cvSpaceAvatar,
      @NonNull ClearEditText etSpaceName, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivBanner, @NonNull ImageView ivEdt,
      @NonNull LinearLayoutCompat llSpaceList, @NonNull RecyclerView recycler,
      @NonNull TextView tvCreate, @NonNull TextView tvCreateTips, @NonNull TextView tvSpaceTips) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.cvSpaceAvatar = cvSpaceAvatar;
    this.etSpaceName = etSpaceName;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.ivEdt = ivEdt;
    this.llSpaceList = llSpaceList;
    this.recycler = recycler;
    this.tvCreate = tvCreate;
    this.tvCreateTips = tvCreateTips;
    this.tvSpaceTips = tvSpaceTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePreviewSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePreviewSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the parent only supplies layout parameters
    // here and the view is added below. With true, inflate would return the parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_create_preview_space, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePreviewSpaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // was not found. For example, if cv_banner and cv_space_avatar exist but et_space_name does
    // not, the block exits at the third check with id equal to R.id.et_space_name.
    missingId: {
      id = R.id.cv_banner;
      RadiusCardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.cv_space_avatar;
      CardView cvSpaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvSpaceAvatar == null) {
        break missingId;
      }

      id = R.id.et_space_name;
      ClearEditText etSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (etSpaceName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_edt;
      ImageView ivEdt = ViewBindings.findChildViewById(rootView, id);
      if (ivEdt == null) {
        break missingId;
      }

      id = R.id.ll_space_list;
      LinearLayoutCompat llSpaceList = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceList == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_create_tips;
      TextView tvCreateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTips == null) {
        break missingId;
      }

      id = R.id.tv_space_tips;
      TextView tvSpaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceTips == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires rootView to be a
      // ConstraintLayout; any other root type throws ClassCastException rather than the
      // missing-view error.
      return new ActivityCreatePreviewSpaceBinding((ConstraintLayout) rootView, cvBanner,
          cvSpaceAvatar, etSpaceName, ivAvatar, ivBanner, ivEdt, llSpaceList, recycler, tvCreate,
          tvCreateTips, tvSpaceTips);
    }
    // Turns the integer id into its full resource name, so the message names the view instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
