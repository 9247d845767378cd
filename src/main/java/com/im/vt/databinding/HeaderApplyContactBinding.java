/*
 * Wraps the header_apply_contact layout in a typed holder: inflate builds the tree and passes it
 * to bind, which checks for the one required TextView and throws naming its id when it is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class HeaderApplyContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final TextView tvHeader;

  private HeaderApplyContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderApplyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderApplyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used here to build layout params. The explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_apply_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderApplyContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no id lookup here, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is set, not with the missing-id message.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new HeaderApplyContactBinding((LinearLayout) rootView, activityMain, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
