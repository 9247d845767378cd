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
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;

/**
 * 自定义 Dialog
 */
public final class DialogBtmBinding implements ViewBinding {
  /**
   * Top-level view of dialog_btm. bind casts it to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare list_item as a QMUIWrapContentListView, or the typed lookup in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final QMUIWrapContentListView listItem;

  @NonNull
  public final TextView tvCancel;

  private DialogBtmBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIWrapContentListView listItem, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.tvCancel = tvCancel;
  }

  /**
   * Inflates {@link DialogBtmBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogBtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogBtmBinding} from {@link LayoutInflater} and parent {@link View}.
   */
  @NonNull
  public static DialogBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not the parent. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_btm, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogBtmBinding}.
   *
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogBtmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. list_item is checked before tv_cancel, so it is
    // reported first.
    int id;
    missingId: {
      id = R.id.list_item;
      QMUIWrapContentListView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogBtmBinding((LinearLayout) rootView, listItem, tvCancel);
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
