/*
 * Gives typed access to the dialog_illusory_detail layout, whose root is a FrameLayout, through 25
 * child views. These are a LottieAnimationView, several ImageViews, TextViews and LinearLayouts, a
 * ConstraintLayout Barrier, a ViewPager2, a RadioGroup, two RadioButtons and a MarqueeTextView.
 * The inflate overloads inflate the layout and pass its root to bind, and bind can also take a
 * root inflated elsewhere. bind runs the 25 lookups in a fixed order, stops at the first one that
 * fails and throws a NullPointerException naming that ID, so a returned binding has every field
 * set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.ui.view.MarqueeTextView;

public final class DialogIllusoryDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying;

  @NonNull
  public final ImageView animVoice;

  /**
   * A Barrier is a ConstraintLayout helper view; it is found like any other child, so the layout
   * must still give it the barrier4 ID.
   */
  @NonNull
  public final Barrier barrier4;

  /**
   * Typed as plain View, so the layout may use any view class for btnClose without failing the
   * assignment in bind.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final ImageView btnEditIcon;

  @NonNull
  public final TextView btnEditLabel;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final ImageView btnFollowIcon;

  @NonNull
  public final TextView btnFollowLabel;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final LinearLayout connectorGroup;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgCreatorAvatar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as RadioGroup, while tvTabInfo and tvTabMemory are bound as separate RadioButton fields
   * rather than reached through this group.
   */
  @NonNull
  public final RadioGroup tabLayout;

  @NonNull
  public final TextView tvConnector;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvFollow;

  /**
   * A MarqueeTextView from com.im.vt.ui.view; the layout must use that class for this ID, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvName;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final RadioButton tvTabInfo;

  @NonNull
  public final RadioButton tvTabMemory;

  /**
   * Private, so instances come only from bind, which passes nothing null. Many parameters share a
   * type, so their order must match the call at the end of bind exactly.
   */
  private DialogIllusoryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animPlaying, @NonNull ImageView animVoice,
      @NonNull Barrier barrier4, @NonNull View btnClose, @NonNull LinearLayout btnEdit,
      @NonNull ImageView btnEditIcon, @NonNull TextView btnEditLabel,
      @NonNull LinearLayout btnFollow, @NonNull ImageView btnFollowIcon,
      @NonNull TextView btnFollowLabel, @NonNull LinearLayout btnPlay,
      @NonNull LinearLayout connectorGroup, @NonNull LinearLayout creatorLayout,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgCreatorAvatar,
      @NonNull LinearLayout linearLayout2, @NonNull ViewPager2 pager,
      @NonNull RadioGroup tabLayout, @NonNull TextView tvConnector,
      @NonNull TextView tvCreatorName, @NonNull TextView tvFollow, @NonNull MarqueeTextView tvName,
      @NonNull TextView tvPlayDuration, @NonNull RadioButton tvTabInfo,
      @NonNull RadioButton tvTabMemory) {
    this.rootView = rootView;
    this.animPlaying = animPlaying;
    this.animVoice = animVoice;
    this.barrier4 = barrier4;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnEditIcon = btnEditIcon;
    this.btnEditLabel = btnEditLabel;
    this.btnFollow = btnFollow;
    this.btnFollowIcon = btnFollowIcon;
    this.btnFollowLabel = btnFollowLabel;
    this.btnPlay = btnPlay;
    this.connectorGroup = connectorGroup;
    this.creatorLayout = creatorLayout;
    this.imgAvatar = imgAvatar;
    this.imgCreatorAvatar = imgCreatorAvatar;
    this.linearLayout2 = linearLayout2;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvConnector = tvConnector;
    this.tvCreatorName = tvCreatorName;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvPlayDuration = tvPlayDuration;
    this.tvTabInfo = tvTabInfo;
    this.tvTabMemory = tvTabMemory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIllusoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIllusoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_illusory_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIllusoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so the break leaves id holding the first missing
    // view's ID.
    missingId: {
      id = R.id.animPlaying;
      // Each lookup's generic result is cast to the local's type on assignment, so a view with the
      // right ID but the wrong class throws ClassCastException, not the missing-view exception.
      LottieAnimationView animPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying == null) {
        break missingId;
      }

      id = R.id.animVoice;
      ImageView animVoice = ViewBindings.findChildViewById(rootView, id);
      if (animVoice == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.btnClose;
      // As a plain View this lookup cannot hit a class mismatch; only absence makes it fail.
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Worked example: if btnEdit is missing, the four earlier lookups have passed, id is set to
      // R.id.btnEdit, and the break skips the remaining 20 lookups.
      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnEditIcon;
      ImageView btnEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnEditIcon == null) {
        break missingId;
      }

      id = R.id.btnEditLabel;
      TextView btnEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLabel == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnFollowIcon;
      ImageView btnFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowIcon == null) {
        break missingId;
      }

      id = R.id.btnFollowLabel;
      TextView btnFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLabel == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.connectorGroup;
      LinearLayout connectorGroup = ViewBindings.findChildViewById(rootView, id);
      if (connectorGroup == null) {
        break missingId;
      }

      id = R.id.creatorLayout;
      LinearLayout creatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorLayout == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgCreatorAvatar;
      ImageView imgCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pager;
      // The ViewPager2 comes from androidx.viewpager2; only its presence under the root is checked
      // here.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RadioGroup tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvConnector;
      TextView tvConnector = ViewBindings.findChildViewById(rootView, id);
      if (tvConnector == null) {
        break missingId;
      }

      id = R.id.tvCreatorName;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The MarqueeTextView lookup fails with ClassCastException if the layout declares a plain
      // TextView under tvName.
      MarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlayDuration;
      TextView tvPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDuration == null) {
        break missingId;
      }

      id = R.id.tvTabInfo;
      RadioButton tvTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabInfo == null) {
        break missingId;
      }

      id = R.id.tvTabMemory;
      RadioButton tvTabMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMemory == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Since many share ImageView,
      // TextView or LinearLayout types, swapping two of the same type would still compile but bind
      // the wrong views. The FrameLayout cast throws ClassCastException for any other root type.
      return new DialogIllusoryDetailBinding((FrameLayout) rootView, animPlaying, animVoice,
          barrier4, btnClose, btnEdit, btnEditIcon, btnEditLabel, btnFollow, btnFollowIcon,
          btnFollowLabel, btnPlay, connectorGroup, creatorLayout, imgAvatar, imgCreatorAvatar,
          linearLayout2, pager, tabLayout, tvConnector, tvCreatorName, tvFollow, tvName,
          tvPlayDuration, tvTabInfo, tvTabMemory);
    }
    // Only reached through a break; with btnEdit missing, the message reads Missing required view
    // with ID: followed by a name of the form package:id/btnEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
