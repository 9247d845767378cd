/*
 * Holds typed references to nineteen child views of the dialog_share_img_fragment layout, under a
 * ConstraintLayout root. They include two ImageFilterView and ProgressBar pairs, a
 * ShapeableImageView, a RecyclerView, six text views, three ConstraintLayout groups, two
 * FrameLayout groups and a plain View. inflate creates the tree and hands it to bind. bind
 * resolves all nineteen IDs below the root before the private constructor stores them in final
 * public fields. A single missing ID aborts the whole bind with a NullPointerException naming that
 * ID, so a holder never has null fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.im.vt.R;

public final class DialogShareImgFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivBlogQr;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageFilterView ivProfileQr;

  @NonNull
  public final ProgressBar pbBlogQr;

  @NonNull
  public final ProgressBar pbProfileQr;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVtId;

  @NonNull
  public final View vStrut;

  @NonNull
  public final ConstraintLayout vgBlog;

  @NonNull
  public final FrameLayout vgBlogQr;

  @NonNull
  public final ConstraintLayout vgProfile;

  @NonNull
  public final FrameLayout vgQr;

  @NonNull
  public final ConstraintLayout vgShare;

  /**
   * Private, so bind is the only caller and each argument has already been null-checked. Several
   * parameters share a type (six TextView, three ConstraintLayout, two each of ImageFilterView,
   * ProgressBar and FrameLayout). A swapped pair in the call would still compile and bind the
   * wrong views, so the argument order in bind must match this list.
   */
  private DialogShareImgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivBlogQr, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivCover, @NonNull ImageFilterView ivProfileQr,
      @NonNull ProgressBar pbBlogQr, @NonNull ProgressBar pbProfileQr,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAuthor, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvSignature, @NonNull TextView tvUserName,
      @NonNull TextView tvVtId, @NonNull View vStrut, @NonNull ConstraintLayout vgBlog,
      @NonNull FrameLayout vgBlogQr, @NonNull ConstraintLayout vgProfile, @NonNull FrameLayout vgQr,
      @NonNull ConstraintLayout vgShare) {
    this.rootView = rootView;
    this.ivBlogQr = ivBlogQr;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivProfileQr = ivProfileQr;
    this.pbBlogQr = pbBlogQr;
    this.pbProfileQr = pbProfileQr;
    this.recyclerView = recyclerView;
    this.tvAuthor = tvAuthor;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSignature = tvSignature;
    this.tvUserName = tvUserName;
    this.tvVtId = tvVtId;
    this.vStrut = vStrut;
    this.vgBlog = vgBlog;
    this.vgBlogQr = vgBlogQr;
    this.vgProfile = vgProfile;
    this.vgQr = vgQr;
    this.vgShare = vgShare;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so adding it to a container shows every
   * view referenced by the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout params declared on the root in XML are not applied until whoever
   * adds getRoot() to a container supplies them.
   */
  @NonNull
  public static DialogShareImgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches by hand only when attachToParent is true, so parent
   * still supplies layout params. A null parent with true throws a NullPointerException from
   * addView.
   */
  @NonNull
  public static DialogShareImgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_img_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nineteen lookups run in alphabetical ID order, from iv_blog_qr to vg_share, and id is
   * updated before each one. A view is found at any depth below the root's children, not only
   * among direct children, so views nested inside groups such as vg_blog resolve from the same
   * root. The root itself is never matched. If iv_cover and vg_qr are both missing, only iv_cover
   * is reported.
   */
  @NonNull
  public static DialogShareImgFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out and reports the ID of the first one not found.
    int id;
    missingId: {
      id = R.id.iv_blog_qr;
      ImageFilterView ivBlogQr = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogQr == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_profile_qr;
      ImageFilterView ivProfileQr = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileQr == null) {
        break missingId;
      }

      id = R.id.pb_blog_qr;
      ProgressBar pbBlogQr = ViewBindings.findChildViewById(rootView, id);
      if (pbBlogQr == null) {
        break missingId;
      }

      id = R.id.pb_profile_qr;
      ProgressBar pbProfileQr = ViewBindings.findChildViewById(rootView, id);
      if (pbProfileQr == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vt_id;
      TextView tvVtId = ViewBindings.findChildViewById(rootView, id);
      if (tvVtId == null) {
        break missingId;
      }

      id = R.id.v_strut;
      View vStrut = ViewBindings.findChildViewById(rootView, id);
      if (vStrut == null) {
        break missingId;
      }

      id = R.id.vg_blog;
      ConstraintLayout vgBlog = ViewBindings.findChildViewById(rootView, id);
      if (vgBlog == null) {
        break missingId;
      }

      id = R.id.vg_blog_qr;
      FrameLayout vgBlogQr = ViewBindings.findChildViewById(rootView, id);
      if (vgBlogQr == null) {
        break missingId;
      }

      id = R.id.vg_profile;
      ConstraintLayout vgProfile = ViewBindings.findChildViewById(rootView, id);
      if (vgProfile == null) {
        break missingId;
      }

      id = R.id.vg_qr;
      FrameLayout vgQr = ViewBindings.findChildViewById(rootView, id);
      if (vgQr == null) {
        break missingId;
      }

      id = R.id.vg_share;
      ConstraintLayout vgShare = ViewBindings.findChildViewById(rootView, id);
      if (vgShare == null) {
        break missingId;
      }

      return new DialogShareImgFragmentBinding((ConstraintLayout) rootView, ivBlogQr, ivClose,
          ivCover, ivProfileQr, pbBlogQr, pbProfileQr, recyclerView, tvAuthor, tvCancel, tvContent,
          tvSignature, tvUserName, tvVtId, vStrut, vgBlog, vgBlogQr, vgProfile, vgQr, vgShare);
    }
    // id holds the ID whose lookup returned null. It is turned into a resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
