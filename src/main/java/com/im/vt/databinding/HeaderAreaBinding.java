/*
 * Wraps the header_area layout in a typed holder for a TextView and a RelativeLayout. inflate
 * builds the tree and passes it to bind, which looks both up by id, curArea first, and returns the
 * holder only when both exist.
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

import com.im.vt.R;

public final class HeaderAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView curArea;

  @NonNull
  public final RelativeLayout rlCurArea;

  private HeaderAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView curArea,
      @NonNull RelativeLayout rlCurArea) {
    this.rootView = rootView;
    this.curArea = curArea;
    this.rlCurArea = rlCurArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAreaBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id naming that view. If curArea
    // exists but rl_curArea does not, the message names rl_curArea.
    missingId: {
      id = R.id.curArea;
      TextView curArea = ViewBindings.findChildViewById(rootView, id);
      if (curArea == null) {
        break missingId;
      }

      id = R.id.rl_curArea;
      RelativeLayout rlCurArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCurArea == null) {
        break missingId;
      }

      return new HeaderAreaBinding((LinearLayout) rootView, curArea, rlCurArea);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // Callers of bind see a missing view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
