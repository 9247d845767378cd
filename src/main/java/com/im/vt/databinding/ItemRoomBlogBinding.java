/*
 * Wraps one inflated item_room_blog layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate overload inflates the layout and hands the new root to bind.
 * bind finds each required child by its resource id, stops at the first one that is absent, and
 * otherwise passes them all to the private constructor. The root ConstraintLayout is held twice:
 * privately for getRoot and publicly as rootView, and both point at the same object. Every field
 * is final, so a binding describes one view tree for its whole life, and a fresh tree needs a
 * fresh bind call.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.ninegrid.NineGridImageView;

/**
 * Holds only the view references gathered by bind; it sets no text, listeners or visibility
 * itself, so all content comes from whoever receives the binding.
 */
public final class ItemRoomBlogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the constructor's first argument and the same object as the
   * public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CardView clAttachment;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final NineGridImageView ivImgs;

  @NonNull
  public final ConstraintLayout llMenu;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ProgressBar pbFileProgress;

  /**
   * Public alias of the root: bind casts the view it was given and supplies it here, so rootView
   * and getRoot() are one object for every binding, since bind is the only creator.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRichTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Looked up as a plain View, so any widget type carrying the v_strut id in the layout satisfies
   * bind.
   */
  @NonNull
  public final View vStrut;

  /**
   * Private, so bind is the only way to build one; it stores the references without checking them
   * and relies on bind having already rejected any null.
   */
  private ItemRoomBlogBinding(@NonNull ConstraintLayout rootView_, @NonNull CardView clAttachment,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivFileIcon,
      @NonNull NineGridImageView ivImgs, @NonNull ConstraintLayout llMenu,
      @NonNull LinearLayout llName, @NonNull ProgressBar pbFileProgress,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvAuthor, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvFollow, @NonNull TextView tvForward, @NonNull TextView tvLike,
      @NonNull TextView tvManager, @NonNull TextView tvProgress, @NonNull TextView tvRichTitle,
      @NonNull TextView tvTime, @NonNull View vStrut) {
    this.rootView_ = rootView_;
    this.clAttachment = clAttachment;
    this.ivAvatar = ivAvatar;
    this.ivFileIcon = ivFileIcon;
    this.ivImgs = ivImgs;
    this.llMenu = llMenu;
    this.llName = llName;
    this.pbFileProgress = pbFileProgress;
    this.rootView = rootView;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFollow = tvFollow;
    this.tvForward = tvForward;
    this.tvLike = tvLike;
    this.tvManager = tvManager;
    this.tvProgress = tvProgress;
    this.tvRichTitle = tvRichTitle;
    this.tvTime = tvTime;
    this.vStrut = vStrut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, not a copy or a wrapper.
    return rootView_;
  }

  @NonNull
  public static ItemRoomBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params and returns the
    // layout's own root rather than parent; attaching is done below by addView.
    View root = inflater.inflate(R.layout.item_room_blog, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException, since parent
    // is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemRoomBlogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step; when a lookup fails, it still names that view,
    // and the error below reports it.
    int id;
    // Labelled block: any break jumps past the constructor call to the throw, so reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.cl_attachment;
      // findChildViewById searches only the descendants of rootView; for example, if cl_attachment
      // is absent, the break leaves id equal to R.id.cl_attachment and no later view is looked up.
      CardView clAttachment = ViewBindings.findChildViewById(rootView, id);
      if (clAttachment == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_imgs;
      NineGridImageView ivImgs = ViewBindings.findChildViewById(rootView, id);
      if (ivImgs == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      ConstraintLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.pb_file_progress;
      ProgressBar pbFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFileProgress == null) {
        break missingId;
      }

      // The root itself doubles as the public rootView. If the layout root is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view error,
      // because this step assigns no id.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_rich_title;
      TextView tvRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRichTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_strut;
      View vStrut = ViewBindings.findChildViewById(rootView, id);
      if (vStrut == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root, while the local rootView_ fills the
      // public rootView slot, so both fields end up holding one object.
      return new ItemRoomBlogBinding((ConstraintLayout) rootView, clAttachment, ivAvatar,
          ivFileIcon, ivImgs, llMenu, llName, pbFileProgress, rootView_, tvAuthor, tvComment,
          tvContent, tvFileName, tvFileSize, tvFollow, tvForward, tvLike, tvManager, tvProgress,
          tvRichTitle, tvTime, vStrut);
    }
    // Resolves the failing id to its full resource name, such as <package>:id/tv_time, so the
    // message points to the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}
