/*
 * Binds the item_job_list layout: a ConstraintLayout root holding a NoTouchRecyclerView and three
 * text views. The inflate path creates the tree and delegates to bind, which resolves the four
 * children by ID and builds the immutable binding. The recycler is only referenced here, with no
 * adapter or layout manager set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.NoTouchRecyclerView;

public final class ItemJobListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoTouchRecyclerView skillRv;

  @NonNull
  public final TextView tvJobDesc;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvJobReward;

  private ItemJobListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoTouchRecyclerView skillRv, @NonNull TextView tvJobDesc,
      @NonNull TextView tvJobName, @NonNull TextView tvJobReward) {
    this.rootView = rootView;
    this.skillRv = skillRv;
    this.tvJobDesc = tvJobDesc;
    this.tvJobName = tvJobName;
    this.tvJobReward = tvJobReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved into layout params for that
    // parent type, while keeping attachment under this method's control.
    View root = inflater.inflate(R.layout.item_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_job_reward alone is missing, the first three lookups succeed, id ends as
    // R.id.tv_job_reward, and the exception names that view. Nothing is returned for a partly
    // found layout.
    missingId: {
      id = R.id.skill_rv;
      NoTouchRecyclerView skillRv = ViewBindings.findChildViewById(rootView, id);
      if (skillRv == null) {
        break missingId;
      }

      id = R.id.tv_job_desc;
      TextView tvJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDesc == null) {
        break missingId;
      }

      id = R.id.tv_job_name;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tv_job_reward;
      TextView tvJobReward = ViewBindings.findChildViewById(rootView, id);
      if (tvJobReward == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ItemJobListBinding((ConstraintLayout) rootView, skillRv, tvJobDesc, tvJobName,
          tvJobReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
