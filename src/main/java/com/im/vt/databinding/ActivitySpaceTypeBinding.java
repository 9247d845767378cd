/*
 * Binds the space-type selection layout. inflate produces the root and hands it to bind, which
 * finds three required children under a LinearLayoutCompat root and stores them in final fields,
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * 选择空间类型的页面
 */
public final class ActivitySpaceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llOpenSpace;

  @NonNull
  public final LinearLayout llPrivateSpace;

  @NonNull
  public final TextView tvSkip;

  private ActivitySpaceTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llOpenSpace, @NonNull LinearLayout llPrivateSpace,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.llOpenSpace = llOpenSpace;
    this.llPrivateSpace = llPrivateSpace;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the addView below is the one place
    // where the root joins parent, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_space_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ll_open_space, ll_private_space, then tv_skip. If only tv_skip is missing, two
   * lookups succeed before the break and the message names tv_skip.
   */
  @NonNull
  public static ActivitySpaceTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_open_space;
      LinearLayout llOpenSpace = ViewBindings.findChildViewById(rootView, id);
      if (llOpenSpace == null) {
        break missingId;
      }

      id = R.id.ll_private_space;
      LinearLayout llPrivateSpace = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateSpace == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayoutCompat. Any other root type fails
      // here with ClassCastException.
      return new ActivitySpaceTypeBinding((LinearLayoutCompat) rootView, llOpenSpace,
          llPrivateSpace, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
