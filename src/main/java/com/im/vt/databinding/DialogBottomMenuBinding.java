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

/**
 * Binding for dialog_bottom_menu, with tvCancel, tvDel and tvShare under a LinearLayout root.
 */
public final class DialogBottomMenuBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout must keep that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvShare;

  private DialogBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDel, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvShare = tvShare;
  }

  /**
   * Inflates {@link DialogBottomMenuBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogBottomMenuBinding} from {@link LayoutInflater} and parent {@link View}.
   */
  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.dialog_bottom_menu, parent, false);
    // Parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogBottomMenuBinding}.
   *
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogBottomMenuBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Checked in order tv_cancel, tv_del, tv_share. The first one not found is the one reported.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new DialogBottomMenuBinding((LinearLayout) rootView, tvCancel, tvDel, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
