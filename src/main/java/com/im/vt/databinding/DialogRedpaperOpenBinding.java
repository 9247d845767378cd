/*
 * Wraps the inflated dialog_redpaper_open layout so callers reach its seven child views through
 * typed final fields instead of repeated lookups. Both inflate overloads funnel into bind, which
 * resolves every id once and either builds the object or throws. The constructor is private and is
 * called only from bind after all checks pass, so a returned binding never holds a null view.
 * getRoot hands back the LinearLayout those views sit under.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class DialogRedpaperOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final RelativeLayout rlAnim;

  @NonNull
  public final ImageView tvCoin;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  private DialogRedpaperOpenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull HeadImageView ivHeader, @NonNull RelativeLayout rlAnim, @NonNull ImageView tvCoin,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.rlAnim = rlAnim;
    this.tvCoin = tvCoin;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpaperOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container; callers that
    // need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpaperOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it
    // without adding the view; the add happens next, and only on request.
    View root = inflater.inflate(R.layout.dialog_redpaper_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpaperOpenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves id holding the lookup that failed, which the lines after the block turn
    // into a readable name.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rl_anim;
      RelativeLayout rlAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlAnim == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      ImageView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogRedpaperOpenBinding((LinearLayout) rootView, ivClose, ivHeader, rlAnim,
          tvCoin, tvContent, tvName, tvTips);
    }
    // For example, if tv_content is absent the break fires with id set to R.id.tv_content, and
    // getResourceName yields a package-qualified name of the form package:id/tv_content for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
