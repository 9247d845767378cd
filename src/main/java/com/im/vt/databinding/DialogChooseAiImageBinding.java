/*
 * Wraps the dialog_choose_ai_image layout: a RelativeLayout root holding close, confirm, retry and
 * title controls, plus a ViewPager2 pager, an IndicatorView and a LinearLayout groupImage. Callers
 * get an instance from inflate or bind, then read the public final fields; getRoot gives the
 * RelativeLayout to place on screen. Every field is resolved once in bind, in a fixed order. The
 * constructor is private, so an instance with some fields unset cannot be built.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.R;
import com.zhpan.indicator.IndicatorView;

public final class DialogChooseAiImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout groupImage;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView title;

  private DialogChooseAiImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView confirm, @NonNull LinearLayout groupImage, @NonNull IndicatorView indicator,
      @NonNull ViewPager2 pager, @NonNull TextView retry, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.groupImage = groupImage;
    this.indicator = indicator;
    this.pager = pager;
    this.retry = retry;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so layout params can be resolved; attachment happens in
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAiImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, so when several views are absent the exception names the first
    // one. A view whose id exists but has another class fails with ClassCastException at the
    // assignment instead, because findChildViewById returns its generic type unchecked.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.group_image;
      LinearLayout groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new DialogChooseAiImageBinding((RelativeLayout) rootView, close, confirm, groupImage,
          indicator, pager, retry, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
