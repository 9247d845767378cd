/*
 * Holds references into the dialog_confer_medal layout: a LinearLayout root with a close
 * ImageView, a RelativeLayout llConfer, a Lottie loading view, a noData TextView, a RecyclerView
 * and two more TextViews. inflate builds the view tree and finishes in bind. bind looks up the
 * seven children in a fixed order and passes them all to the private constructor. Instances come
 * only from inflate or bind, and the final fields are set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;

public final class DialogConferMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The layout element with this id must be a RelativeLayout or a subclass, because bind assigns
   * it to that type.
   */
  @NonNull
  public final RelativeLayout llConfer;

  @NonNull
  public final LottieAnimationView loadingLav;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfer;

  @NonNull
  public final TextView tvRemainderCount;

  private DialogConferMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llConfer, @NonNull LottieAnimationView loadingLav,
      @NonNull TextView noData, @NonNull RecyclerView recyclerView, @NonNull TextView tvConfer,
      @NonNull TextView tvRemainderCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llConfer = llConfer;
    this.loadingLav = loadingLav;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.tvConfer = tvConfer;
    this.tvRemainderCount = tvRemainderCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConferMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConferMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true,
    // addView below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confer_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConferMedalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor with id naming the view that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_confer;
      RelativeLayout llConfer = ViewBindings.findChildViewById(rootView, id);
      if (llConfer == null) {
        break missingId;
      }

      id = R.id.loading_lav;
      LottieAnimationView loadingLav = ViewBindings.findChildViewById(rootView, id);
      if (loadingLav == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confer;
      TextView tvConfer = ViewBindings.findChildViewById(rootView, id);
      if (tvConfer == null) {
        break missingId;
      }

      id = R.id.tv_remainder_count;
      TextView tvRemainderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainderCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // after every child was found.
      return new DialogConferMedalBinding((LinearLayout) rootView, ivClose, llConfer, loadingLav,
          noData, recyclerView, tvConfer, tvRemainderCount);
    }
    // Example: if only R.id.no_data is missing, ivClose, llConfer and loadingLav are found first,
    // then the break leaves id at no_data, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
