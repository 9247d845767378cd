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
 * 底部选择框
 */
public final class DialogBottomActionBinding implements ViewBinding {
  /**
   * Top-level view of dialog_bottom_action. bind casts it to LinearLayout, so the layout must keep
   * that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomActionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates {@link DialogBottomActionBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogBottomActionBinding} from {@link LayoutInflater} and parent {@link
   * View}.
   */
  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not the parent. Attaching happens
    // next, and only if asked.
    View root = inflater.inflate(R.layout.dialog_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogBottomActionBinding}.
   * <p>
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogBottomActionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break leaves it set to the first view not found.
    int id;
    missingId:
    {
      // Lookups search the root's descendants. tv_cancel is checked before tv_title, so it is the
      // one reported if both are absent.
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomActionBinding((LinearLayout) rootView, tvCancel, tvTitle);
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
