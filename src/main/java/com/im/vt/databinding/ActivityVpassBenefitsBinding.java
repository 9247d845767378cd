/*
 * Holds typed references to eighteen views of the activity_vpass_benefits layout under a
 * LinearLayout root: five ConstraintLayout groups, five plain Views, five ImageViews and three
 * LinearLayouts. inflate creates the tree and hands its root to bind. bind fetches each view in
 * declaration order, and the private constructor only stores the results. Because every lookup
 * must succeed before construction, a binding in hand has all eighteen fields set, while a layout
 * missing any of them makes bind throw instead.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityVpassBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBrand;

  @NonNull
  public final ConstraintLayout clCloudStorage;

  @NonNull
  public final ConstraintLayout clMarket;

  @NonNull
  public final ConstraintLayout clVshot;

  @NonNull
  public final ConstraintLayout clWeb3Tool;

  /**
   * The gl fields are typed as plain View, so a caller that needs a subtype must cast them itself.
   */
  @NonNull
  public final View glBrand;

  @NonNull
  public final View glMarket;

  @NonNull
  public final View glStorage;

  @NonNull
  public final View glVshot;

  @NonNull
  public final View glWeb3;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final ImageView ivVshot;

  @NonNull
  public final ImageView ivWeb3;

  @NonNull
  public final LinearLayout llCapacity;

  @NonNull
  public final LinearLayout llDataTraffic;

  @NonNull
  public final LinearLayout llExposure;

  /**
   * Each argument lands in the field of the same name. The argument order here must match the call
   * in bind, since several adjacent parameters share a type and a swap would still compile.
   */
  private ActivityVpassBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBrand, @NonNull ConstraintLayout clCloudStorage,
      @NonNull ConstraintLayout clMarket, @NonNull ConstraintLayout clVshot,
      @NonNull ConstraintLayout clWeb3Tool, @NonNull View glBrand, @NonNull View glMarket,
      @NonNull View glStorage, @NonNull View glVshot, @NonNull View glWeb3,
      @NonNull ImageView ivBrand, @NonNull ImageView ivMarket, @NonNull ImageView ivStorage,
      @NonNull ImageView ivVshot, @NonNull ImageView ivWeb3, @NonNull LinearLayout llCapacity,
      @NonNull LinearLayout llDataTraffic, @NonNull LinearLayout llExposure) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.clCloudStorage = clCloudStorage;
    this.clMarket = clMarket;
    this.clVshot = clVshot;
    this.clWeb3Tool = clWeb3Tool;
    this.glBrand = glBrand;
    this.glMarket = glMarket;
    this.glStorage = glStorage;
    this.glVshot = glVshot;
    this.glWeb3 = glWeb3;
    this.ivBrand = ivBrand;
    this.ivMarket = ivMarket;
    this.ivStorage = ivStorage;
    this.ivVshot = ivVshot;
    this.ivWeb3 = ivWeb3;
    this.llCapacity = llCapacity;
    this.llDataTraffic = llDataTraffic;
    this.llExposure = llExposure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpassBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpassBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root rather than
    // parent. Attachment, when asked for, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_vpass_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same lookups in bind run on it.
    return bind(root);
  }

  @NonNull
  public static ActivityVpassBenefitsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups run in field order and stop at the first miss. With cl_market absent, cl_brand
    // and cl_cloud_storage are found, the break leaves id at cl_market, and nothing after it is
    // searched.
    missingId: {
      id = R.id.cl_brand;
      ConstraintLayout clBrand = ViewBindings.findChildViewById(rootView, id);
      if (clBrand == null) {
        break missingId;
      }

      id = R.id.cl_cloud_storage;
      ConstraintLayout clCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (clCloudStorage == null) {
        break missingId;
      }

      id = R.id.cl_market;
      ConstraintLayout clMarket = ViewBindings.findChildViewById(rootView, id);
      if (clMarket == null) {
        break missingId;
      }

      id = R.id.cl_vshot;
      ConstraintLayout clVshot = ViewBindings.findChildViewById(rootView, id);
      if (clVshot == null) {
        break missingId;
      }

      id = R.id.cl_web3_tool;
      ConstraintLayout clWeb3Tool = ViewBindings.findChildViewById(rootView, id);
      if (clWeb3Tool == null) {
        break missingId;
      }

      // The five gl views are looked up as View, so their actual widget class in the layout does
      // not matter here.
      id = R.id.gl_brand;
      View glBrand = ViewBindings.findChildViewById(rootView, id);
      if (glBrand == null) {
        break missingId;
      }

      id = R.id.gl_market;
      View glMarket = ViewBindings.findChildViewById(rootView, id);
      if (glMarket == null) {
        break missingId;
      }

      id = R.id.gl_storage;
      View glStorage = ViewBindings.findChildViewById(rootView, id);
      if (glStorage == null) {
        break missingId;
      }

      id = R.id.gl_vshot;
      View glVshot = ViewBindings.findChildViewById(rootView, id);
      if (glVshot == null) {
        break missingId;
      }

      id = R.id.gl_web3;
      View glWeb3 = ViewBindings.findChildViewById(rootView, id);
      if (glWeb3 == null) {
        break missingId;
      }

      id = R.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.iv_market;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.iv_vshot;
      ImageView ivVshot = ViewBindings.findChildViewById(rootView, id);
      if (ivVshot == null) {
        break missingId;
      }

      id = R.id.iv_web3;
      ImageView ivWeb3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb3 == null) {
        break missingId;
      }

      // The last three lookups expect LinearLayout children. A view carrying one of these ids but
      // of another type would fail the assignment with a ClassCastException rather than break out.
      id = R.id.ll_capacity;
      LinearLayout llCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llCapacity == null) {
        break missingId;
      }

      id = R.id.ll_data_traffic;
      LinearLayout llDataTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llDataTraffic == null) {
        break missingId;
      }

      id = R.id.ll_exposure;
      LinearLayout llExposure = ViewBindings.findChildViewById(rootView, id);
      if (llExposure == null) {
        break missingId;
      }

      // Only reached with all eighteen views found. The root cast assumes a LinearLayout at the
      // top of the layout.
      return new ActivityVpassBenefitsBinding((LinearLayout) rootView, clBrand, clCloudStorage,
          clMarket, clVshot, clWeb3Tool, glBrand, glMarket, glStorage, glVshot, glWeb3, ivBrand,
          ivMarket, ivStorage, ivVshot, ivWeb3, llCapacity, llDataTraffic, llExposure);
    }
    // getResourceName turns the id left from the failed step into a name such as
    // com.im.vt:id/cl_market for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
