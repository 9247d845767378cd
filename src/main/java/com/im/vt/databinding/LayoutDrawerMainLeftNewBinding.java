/*
 * Holds typed references to the views of the left drawer layout, whose root is a NavigationView.
 * Callers get an instance from inflate, which inflates R.layout.layout_drawer_main_left_new and
 * hands the root to bind, or they call bind on a root inflated elsewhere. bind looks up each
 * required child by id in a fixed order. It either builds the binding with all of them or throws
 * on the first one it cannot find, so a returned binding never holds a null view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.im.vt.R;

/**
 * Every public field is final, is assigned once, and refers to a view inside the tree returned by
 * getRoot.
 */
public final class LayoutDrawerMainLeftNewBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final ConstraintLayout barStatistics;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView lvIllusory;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final NavigationView navigationViewLeft;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvIllusoryCount;

  @NonNull
  public final TextView tvIllusoryPhoto;

  @NonNull
  public final TextView tvIllusoryPhotoLabel;

  @NonNull
  public final TextView tvLeftSystemUnread;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTalked;

  @NonNull
  public final TextView tvTalkedLabel;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutDrawerMainLeftNewBinding(@NonNull NavigationView rootView,
      @NonNull ConstraintLayout barStatistics, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivNotification, @NonNull ImageView ivQrCode, @NonNull ImageView ivSetting,
      @NonNull RecyclerView lvIllusory, @NonNull NavigationView navigationViewLeft,
      @NonNull TextView textView9, @NonNull TextView tvFollow, @NonNull TextView tvFollowLabel,
      @NonNull TextView tvIllusoryCount, @NonNull TextView tvIllusoryPhoto,
      @NonNull TextView tvIllusoryPhotoLabel, @NonNull TextView tvLeftSystemUnread,
      @NonNull TextView tvSignature, @NonNull TextView tvTalked, @NonNull TextView tvTalkedLabel,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.barStatistics = barStatistics;
    this.ivAvatar = ivAvatar;
    this.ivNotification = ivNotification;
    this.ivQrCode = ivQrCode;
    this.ivSetting = ivSetting;
    this.lvIllusory = lvIllusory;
    this.navigationViewLeft = navigationViewLeft;
    this.textView9 = textView9;
    this.tvFollow = tvFollow;
    this.tvFollowLabel = tvFollowLabel;
    this.tvIllusoryCount = tvIllusoryCount;
    this.tvIllusoryPhoto = tvIllusoryPhoto;
    this.tvIllusoryPhotoLabel = tvIllusoryPhotoLabel;
    this.tvLeftSystemUnread = tvLeftSystemUnread;
    this.tvSignature = tvSignature;
    this.tvTalked = tvTalked;
    this.tvTalkedLabel = tvTalkedLabel;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutDrawerMainLeftNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerMainLeftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself rather than
    // the parent, while still passing parent so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.layout_drawer_main_left_new, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must come from this layout; a root that is not a NavigationView fails with
   * ClassCastException at the cast, once the first six lookups have succeeded.
   */
  @NonNull
  public static LayoutDrawerMainLeftNewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a failed lookup it still holds the missing id for the
    // error message below.
    int id;
    // Each break leaves the block as soon as one required view is absent, so the return inside the
    // block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.barStatistics;
      ConstraintLayout barStatistics = ViewBindings.findChildViewById(rootView, id);
      if (barStatistics == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lvIllusory;
      RecyclerView lvIllusory = ViewBindings.findChildViewById(rootView, id);
      if (lvIllusory == null) {
        break missingId;
      }

      // The root doubles as navigationViewLeft, so no lookup is needed and id is left unchanged,
      // because this step cannot be missing.
      NavigationView navigationView = (NavigationView) rootView;

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowLabel;
      TextView tvFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowLabel == null) {
        break missingId;
      }

      id = R.id.tvIllusoryCount;
      TextView tvIllusoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIllusoryCount == null) {
        break missingId;
      }

      id = R.id.tvIllusoryPhoto;
      TextView tvIllusoryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvIllusoryPhoto == null) {
        break missingId;
      }

      id = R.id.tvIllusoryPhotoLabel;
      TextView tvIllusoryPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIllusoryPhotoLabel == null) {
        break missingId;
      }

      id = R.id.tv_left_system_unread;
      TextView tvLeftSystemUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSystemUnread == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvTalked;
      TextView tvTalked = ViewBindings.findChildViewById(rootView, id);
      if (tvTalked == null) {
        break missingId;
      }

      id = R.id.tvTalkedLabel;
      TextView tvTalkedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkedLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; both casts give the same object.
      return new LayoutDrawerMainLeftNewBinding((NavigationView) rootView, barStatistics, ivAvatar,
          ivNotification, ivQrCode, ivSetting, lvIllusory, navigationView, textView9, tvFollow,
          tvFollowLabel, tvIllusoryCount, tvIllusoryPhoto, tvIllusoryPhotoLabel, tvLeftSystemUnread,
          tvSignature, tvTalked, tvTalkedLabel, tvUserName);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, ending in
    // id/iv_avatar when the avatar image is the first missing view, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id fails here at bind time, not later when the field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
