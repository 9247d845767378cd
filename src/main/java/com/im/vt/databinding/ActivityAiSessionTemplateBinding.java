/*
 * Binds the AI session template layout. `inflate` builds the tree from
 * `R.layout.activity_ai_session_template` and hands the root to `bind`. `bind` resolves ten
 * children in field order, stopping at the first ID it cannot find and reporting that ID. One
 * child, `title_bar`, is an included layout: it is located as a plain `View` and wrapped in its
 * own `LayoutTitleBarBinding`, so callers reach its inner views through the `titleBar` field, not
 * directly.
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

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class ActivityAiSessionTemplateBinding implements ViewBinding {
  /**
   * Root of the tree; `bind` casts the supplied view to `LinearLayout`, so any other root type
   * fails with `ClassCastException`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addChat;

  @NonNull
  public final ClearEditText editDescription;

  @NonNull
  public final ClearEditText edtSessionTitle;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Nested binding for the included title bar rather than a view; its root view is whatever `bind`
   * found under `title_bar`.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvOk;

  private ActivityAiSessionTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addChat, @NonNull ClearEditText editDescription,
      @NonNull ClearEditText edtSessionTitle, @NonNull ImageView ivAddIcon,
      @NonNull ImageView ivOpen, @NonNull LinearLayout llOpen, @NonNull RecyclerView recycler,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvAddTitle,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.addChat = addChat;
    this.editDescription = editDescription;
    this.edtSessionTitle = edtSessionTitle;
    this.ivAddIcon = ivAddIcon;
    this.ivOpen = ivOpen;
    this.llOpen = llOpen;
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
  public static ActivityAiSessionTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSessionTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // `attachToParent` is true, which needs a non-null `parent`.
    View root = inflater.inflate(R.layout.activity_ai_session_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSessionTemplateBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that once a break leaves the block it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.add_chat;
      LinearLayout addChat = ViewBindings.findChildViewById(rootView, id);
      if (addChat == null) {
        break missingId;
      }

      id = R.id.edit_description;
      ClearEditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.edt_session_title;
      ClearEditText edtSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtSessionTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain `View` because only its presence is checked here; its inner views are
      // resolved by the nested binding below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs after the presence check, so it never sees null. An exception it throws leaves this
      // method directly and does not produce the missing-ID message below.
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

      // Arguments are positional and several share a type (two `ClearEditText`, two `ImageView`,
      // two `TextView`, two `LinearLayout`), so reordering them would still compile but bind
      // fields to the wrong views.
      return new ActivityAiSessionTemplateBinding((LinearLayout) rootView, addChat, editDescription,
          edtSessionTitle, ivAddIcon, ivOpen, llOpen, recycler, binding_titleBar, tvAddTitle,
          tvOk);
    }
    // Converts the numeric ID into its resource name, e.g. a missing `tv_ok` gives a name ending
    // in `id/tv_ok`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
