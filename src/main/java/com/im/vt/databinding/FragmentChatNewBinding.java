/*
 * Wraps the fragment_chat_new layout so callers get typed, non-null references to its views
 * instead of looking each one up by id. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child in a fixed order and passes them all to the private
 * constructor, and it can also be called on a tree inflated elsewhere. The root must be a
 * ProgramPullViewGroup and is exposed twice, through getRoot() and through viewRoot. A missing
 * child stops binding with an exception that names that child's resource id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.programpull.ContentView;
import com.im.vt.widget.programpull.ProgramPullViewGroup;

public final class FragmentChatNewBinding implements ViewBinding {
  /**
   * Typed as ProgramPullViewGroup so getRoot() can return the concrete class instead of plain
   * View; bind stores the same object here and in viewRoot.
   */
  @NonNull
  private final ProgramPullViewGroup rootView;

  @NonNull
  public final ContentView contentView;

  @NonNull
  public final FrameLayout flAiMate;

  @NonNull
  public final FrameLayout flAllContact;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivAiMate;

  @NonNull
  public final ImageView ivAllContact;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final LinearLayout llConnectStatus;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ImageView nptLook;

  @NonNull
  public final ImageView nptLookRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContactNotify;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMultiDevice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final View viewMask;

  @NonNull
  public final ProgramPullViewGroup viewRoot;

  @NonNull
  public final View viewSearchBk;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the constructor only stores references and checks nothing itself.
   */
  private FragmentChatNewBinding(@NonNull ProgramPullViewGroup rootView,
      @NonNull ContentView contentView, @NonNull FrameLayout flAiMate,
      @NonNull FrameLayout flAllContact, @NonNull FrameLayout flSearch,
      @NonNull ImageView ivAiMate, @NonNull ImageView ivAllContact,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivLeftArrow,
      @NonNull LinearLayout llConnectStatus, @NonNull ConstraintLayout llContent,
      @NonNull ConstraintLayout llTitle, @NonNull ImageView nptLook,
      @NonNull ImageView nptLookRight, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvProgram, @NonNull View statusBar,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvContactNotify,
      @NonNull TextView tvEmpty, @NonNull TextView tvMultiDevice, @NonNull TextView tvName,
      @NonNull TextView tvProgramTitle, @NonNull TextView tvSignature, @NonNull View viewMask,
      @NonNull ProgramPullViewGroup viewRoot, @NonNull View viewSearchBk) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.flAiMate = flAiMate;
    this.flAllContact = flAllContact;
    this.flSearch = flSearch;
    this.ivAiMate = ivAiMate;
    this.ivAllContact = ivAllContact;
    this.ivAvatar = ivAvatar;
    this.ivLeftArrow = ivLeftArrow;
    this.llConnectStatus = llConnectStatus;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.nptLook = nptLook;
    this.nptLookRight = nptLookRight;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.rvProgram = rvProgram;
    this.statusBar = statusBar;
    this.tvConnectStatus = tvConnectStatus;
    this.tvContactNotify = tvContactNotify;
    this.tvEmpty = tvEmpty;
    this.tvMultiDevice = tvMultiDevice;
    this.tvName = tvName;
    this.tvProgramTitle = tvProgramTitle;
    this.tvSignature = tvSignature;
    this.viewMask = viewMask;
    this.viewRoot = viewRoot;
    this.viewSearchBk = viewSearchBk;
  }

  @Override
  @NonNull
  public ProgramPullViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent but leaves attaching to the step below. This keeps the returned view equal
    // to the layout's top view; with attachToRoot true, LayoutInflater would return parent instead
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_chat_new, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChatNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A labeled block stands in for nested ifs. Each failed lookup breaks out to the throw below
    // with id still holding the id that failed, while a full pass returns from inside the block
    // and never reaches it.
    missingId: {
      id = R.id.content_view;
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest is reported; losing both fl_search and tv_name names fl_search. A
      // view found under the right id but of another class fails with ClassCastException on
      // assignment instead.
      ContentView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fl_ai_mate;
      FrameLayout flAiMate = ViewBindings.findChildViewById(rootView, id);
      if (flAiMate == null) {
        break missingId;
      }

      id = R.id.fl_all_contact;
      FrameLayout flAllContact = ViewBindings.findChildViewById(rootView, id);
      if (flAllContact == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_ai_mate;
      ImageView ivAiMate = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMate == null) {
        break missingId;
      }

      id = R.id.iv_all_contact;
      ImageView ivAllContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAllContact == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.ll_connect_status;
      LinearLayout llConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.npt_look;
      ImageView nptLook = ViewBindings.findChildViewById(rootView, id);
      if (nptLook == null) {
        break missingId;
      }

      id = R.id.npt_look_right;
      ImageView nptLookRight = ViewBindings.findChildViewById(rootView, id);
      if (nptLookRight == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_program;
      RecyclerView rvProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvProgram == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_contact_notify;
      TextView tvContactNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNotify == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_multi_device;
      TextView tvMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiDevice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_program_title;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // viewRoot is the root itself, not a descendant, so it is cast rather than searched for. If
      // the root is not a ProgramPullViewGroup, this throws ClassCastException before
      // view_search_bk is checked.
      ProgramPullViewGroup viewRoot = (ProgramPullViewGroup) rootView;

      id = R.id.view_search_bk;
      View viewSearchBk = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBk == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so getRoot() and viewRoot end up
      // holding the same object.
      return new FragmentChatNewBinding((ProgramPullViewGroup) rootView, contentView, flAiMate,
          flAllContact, flSearch, ivAiMate, ivAllContact, ivAvatar, ivLeftArrow, llConnectStatus,
          llContent, llTitle, nptLook, nptLookRight, progress, recyclerView, rvProgram, statusBar,
          tvConnectStatus, tvContactNotify, tvEmpty, tvMultiDevice, tvName, tvProgramTitle,
          tvSignature, viewMask, viewRoot, viewSearchBk);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException itself if
    // the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException means callers need no try block, and a layout mismatch
    // fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
