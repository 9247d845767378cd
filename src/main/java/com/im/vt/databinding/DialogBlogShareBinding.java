package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Blog 分享弹窗
 */
public final class DialogBlogShareBinding implements ViewBinding {
  /**
   * Top-level view of dialog_blog_share. bind casts it to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firstItem;

  @NonNull
  public final RecyclerView lastItem;

  @NonNull
  public final TextView tvCancel;

  private DialogBlogShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView firstItem,
      @NonNull RecyclerView lastItem, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.lastItem = lastItem;
    this.tvCancel = tvCancel;
  }

  /**
   * Inflates {@link DialogBlogShareBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogBlogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogBlogShareBinding} from {@link LayoutInflater} and parent {@link View}.
   */
  @NonNull
  public static DialogBlogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind needs. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_blog_share, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogBlogShareBinding}.
   *
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogBlogShareBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the first view not found, in
    // lookup order.
    int id;
    missingId: {
      id = R.id.first_item;
      RecyclerView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.last_item;
      RecyclerView lastItem = ViewBindings.findChildViewById(rootView, id);
      if (lastItem == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogBlogShareBinding((LinearLayout) rootView, firstItem, lastItem, tvCancel);
    }
    // Only reached through a break. The message carries the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
