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

public final class DialogCenterConfirmBinding implements ViewBinding {
  /**
   * Top-level view of dialog_center_confirm. bind casts it to LinearLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  /**
   * Typed as plain View, so any view class with id v_divider satisfies the binding.
   */
  @NonNull
  public final View vDivider;

  private DialogCenterConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull TextView tvCancel, @NonNull TextView tvComplete, @NonNull View vDivider) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.vDivider = vDivider;
  }

  /**
   * Inflates {@link DialogCenterConfirmBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogCenterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogCenterConfirmBinding} from {@link LayoutInflater} and parent {@link
   * View}.
   */
  @NonNull
  public static DialogCenterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. The parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_center_confirm, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogCenterConfirmBinding}.
   * <p>
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogCenterConfirmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it naming the first view not
    // found.
    int id;
    missingId:
    {
      // Lookup order is desc_tv, tv_cancel, tv_complete, v_divider. It decides which id the
      // exception reports when several are absent.
      id = R.id.desc_tv;
      TextView descTv = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogCenterConfirmBinding((LinearLayout) rootView, descTv, tvCancel, tvComplete,
          vDivider);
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
