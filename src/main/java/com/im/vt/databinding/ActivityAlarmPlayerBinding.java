/*
 * Holds typed references to the children of the activity_alarm_player layout under its
 * RelativeLayout root: three TextViews, a ConstraintLayout and an ImageView. Both inflate
 * overloads build the view tree and pass its root to bind, which finds each child by id in a fixed
 * order. It returns a filled binding, or throws naming the first id it could not find. The fields
 * are final and set only by the private constructor, so every instance comes from bind with all
 * five children present.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityAlarmPlayerBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnOutput;

  @NonNull
  public final ConstraintLayout ctrlBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvPrologues;

  private ActivityAlarmPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView btnOutput, @NonNull ConstraintLayout ctrlBar,
      @NonNull ImageView image, @NonNull TextView tvPrologues) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOutput = btnOutput;
    this.ctrlBar = ctrlBar;
    this.image = image;
    this.tvPrologues = tvPrologues;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that bind was given, typed as RelativeLayout by the cast made there.
    return rootView;
  }

  @NonNull
  public static ActivityAlarmPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a container
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params here; when
    // attachToParent is true, the root is attached by the addView call that follows.
    View root = inflater.inflate(R.layout.activity_alarm_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports: if btnClose and image are
      // both absent, the message names btnClose, since the block is left at the first miss.
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOutput;
      TextView btnOutput = ViewBindings.findChildViewById(rootView, id);
      if (btnOutput == null) {
        break missingId;
      }

      id = R.id.ctrlBar;
      ConstraintLayout ctrlBar = ViewBindings.findChildViewById(rootView, id);
      if (ctrlBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvPrologues;
      TextView tvPrologues = ViewBindings.findChildViewById(rootView, id);
      if (tvPrologues == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a RelativeLayout.
      return new ActivityAlarmPlayerBinding((RelativeLayout) rootView, btnClose, btnOutput, ctrlBar,
          image, tvPrologues);
    }
    // Turns the int id left by the break back into its package:id/name form, so a missing
    // tvPrologues gives a message ending in id/tvPrologues.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
