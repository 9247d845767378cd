/*
 * Binds the activity_update_ai_style layout: an add row with its icon and title, a RecyclerView,
 * an included title bar and an ok text view. Inflation funnels into bind, which checks six ids in
 * order and stops at the first one that is absent. The title bar is held not as a plain view but
 * wrapped in its own LayoutTitleBarBinding, so callers reach its children through titleBar rather
 * than through this class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityUpdateAiStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addChat;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so instances come only from bind once all six views are found.
   */
  private ActivityUpdateAiStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addChat, @NonNull ImageView ivAddIcon,
      @NonNull RecyclerView recycler, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvAddTitle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.addChat = addChat;
    this.ivAddIcon = ivAddIcon;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvAddTitle = tvAddTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_ai_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAiStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_chat;
      LinearLayout addChat = ViewBindings.findChildViewById(rootView, id);
      if (addChat == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View and handed to LayoutTitleBarBinding.bind right after the null check.
      // The nested binding is therefore created before tv_add_title and tv_ok are checked, and if
      // either of those is missing it is discarded along with everything else.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_add_title;
      TextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityUpdateAiStyleBinding((LinearLayout) rootView, addChat, ivAddIcon,
          recycler, binding_titleBar, tvAddTitle, tvOk);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
