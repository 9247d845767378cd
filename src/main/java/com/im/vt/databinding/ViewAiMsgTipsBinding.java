/*
 * Wraps the view_ai_msg_tips layout, a LinearLayout holding a tips RecyclerView, a loading panel,
 * a load-failed panel and a retry text. bind resolves those children by id and fails on the first
 * missing one. The layout's own root also appears as the public rootView field, so the private
 * root field is named rootView_, and both hold the same LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ViewAiMsgTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView aiTipsRv;

  @NonNull
  public final LinearLayout llLoadFailed;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * This is the same object as rootView_ and getRoot(). It is the root cast in bind, not a child
   * found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRetry;

  private ViewAiMsgTipsBinding(@NonNull LinearLayout rootView_, @NonNull RecyclerView aiTipsRv,
      @NonNull LinearLayout llLoadFailed, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout rootView, @NonNull TextView tvRetry) {
    this.rootView_ = rootView_;
    this.aiTipsRv = aiTipsRv;
    this.llLoadFailed = llLoadFailed;
    this.llLoading = llLoading;
    this.rootView = rootView;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewAiMsgTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMsgTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_msg_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMsgTipsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing required view.
    int id;
    // Children are checked in the order aiTipsRv, ll_load_failed, ll_loading, tv_retry. If
    // ll_loading is absent, bind throws naming ll_loading, and tv_retry is never searched.
    missingId: {
      id = R.id.aiTipsRv;
      RecyclerView aiTipsRv = ViewBindings.findChildViewById(rootView, id);
      if (aiTipsRv == null) {
        break missingId;
      }

      id = R.id.ll_load_failed;
      LinearLayout llLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFailed == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The child lookup only searches below the root, so the root is reused by cast. This cast
      // and the one in the constructor call yield the same instance.
      LinearLayout rootViewLayout = (LinearLayout) rootView;

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new ViewAiMsgTipsBinding((LinearLayout) rootView, aiTipsRv, llLoadFailed, llLoading,
          rootViewLayout, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
