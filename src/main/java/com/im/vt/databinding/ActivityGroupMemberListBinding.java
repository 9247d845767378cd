/*
 * Binds the activity_group_member_list layout, a LinearLayout root with four required children: a
 * confirm text view, a recycler, a RelativeLayout and a tips text view. inflate builds the tree
 * and hands it to bind. bind resolves the four IDs in a fixed order and either returns a fully
 * populated binding or throws naming the first missing one. Fields are final and set once in the
 * private constructor.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityGroupMemberListBinding implements ViewBinding {
  /**
   * The layout's top view, returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final RelativeLayout rlAction;

  @NonNull
  public final TextView tvSelectedTips;

  /**
   * Arguments follow the lookup order in bind.
   */
  private ActivityGroupMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EasyRecyclerView recycler,
      @NonNull RelativeLayout rlAction, @NonNull TextView tvSelectedTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.recycler = recycler;
    this.rlAction = rlAction;
    this.tvSelectedTips = tvSelectedTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater, which keeps root as the layout's own top view for
    // bind. When attaching is requested, parent must not be null.
    View root = inflater.inflate(R.layout.activity_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so after a break id identifies the first missing
    // view; views after it are not checked.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_action;
      RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAction == null) {
        break missingId;
      }

      // The mixed-case resource ID tv_selectedTips maps to the field tvSelectedTips. Renaming the
      // ID in the layout changes this constant and the field name.
      id = R.id.tv_selectedTips;
      TextView tvSelectedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTips == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element; any other type throws
      // ClassCastException.
      return new ActivityGroupMemberListBinding((LinearLayout) rootView, btnConfirm, recycler,
          rlAction, tvSelectedTips);
    }
    // Example: if only rl_action is missing, btn_confirm and recycler resolve, and the message
    // names com.im.vt:id/rl_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
