/*
 * Wraps the views of the activity_create_ai_image layout in typed, final fields so callers can use
 * them without looking up ids. Both inflate overloads end in bind. bind finds each required child
 * under the root in a fixed order and passes them all to the private constructor. If any child is
 * missing, bind throws a NullPointerException naming the first missing id instead of returning a
 * partial binding. getRoot returns the LinearLayout passed to bind, which the caller uses as the
 * screen content.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.R;

/**
 * Instances are created only through bind, so every field refers to a view already found in the
 * same inflated tree and never changes afterwards.
 */
public final class ActivityCreateAiImageBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout; it is the top of the tree that all the
   * public fields were found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout step1Layout;

  @NonNull
  public final ConstraintLayout step2Layout;

  @NonNull
  public final ConstraintLayout stepFl;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep1Desc1;

  @NonNull
  public final TextView tvStep1Desc2;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Desc1;

  @NonNull
  public final TextView tvStep2Desc2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCreateAiImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout step1Layout, @NonNull ConstraintLayout step2Layout,
      @NonNull ConstraintLayout stepFl, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvStep1, @NonNull TextView tvStep1Desc1, @NonNull TextView tvStep1Desc2,
      @NonNull TextView tvStep2, @NonNull TextView tvStep2Desc1, @NonNull TextView tvStep2Desc2,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.stepFl = stepFl;
    this.titleLayout = titleLayout;
    this.tvStep1 = tvStep1;
    this.tvStep1Desc1 = tvStep1Desc1;
    this.tvStep1Desc2 = tvStep1Desc2;
    this.tvStep2 = tvStep2;
    this.tvStep2Desc1 = tvStep2Desc1;
    this.tvStep2Desc2 = tvStep2Desc2;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the returned root must be added to the window or
    // a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters while attachToRoot stays false, so the view is
    // added at most once, by the branch below. Calling with attachToParent true and a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAiImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skips the return, and falls through to the throw
    // with id still set to the failing lookup. For example, if step2_layout is absent, container,
    // iv_back and step1_layout are found first and then the error names step2_layout.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.step1_layout;
      ConstraintLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.step2_layout;
      ConstraintLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.step_fl;
      ConstraintLayout stepFl = ViewBindings.findChildViewById(rootView, id);
      if (stepFl == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step1_desc1;
      TextView tvStep1Desc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Desc1 == null) {
        break missingId;
      }

      id = R.id.tv_step1_desc2;
      TextView tvStep1Desc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Desc2 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step2_desc1;
      TextView tvStep2Desc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Desc1 == null) {
        break missingId;
      }

      id = R.id.tv_step2_desc2;
      TextView tvStep2Desc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Desc2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivityCreateAiImageBinding((LinearLayout) rootView, container, ivBack,
          step1Layout, step2Layout, stepFl, titleLayout, tvStep1, tvStep1Desc1, tvStep1Desc2,
          tvStep2, tvStep2Desc1, tvStep2Desc2, tvTitle, viewPager);
    }
    // getResourceName gives the full "package:type/entry" form, so the message ends in something
    // like "id/tv_title" and points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
