/*
 * Binds the views of the dialog_pay_subscribe layout, whose root is a LinearLayout, to typed
 * public fields so callers can reach them without their own lookups. Both inflate methods end in
 * bind, and bind can also be given a root that was inflated elsewhere. bind looks up all
 * twenty-eight children by id and calls the private constructor only when every one was found, so
 * an instance never holds a null view. A missing child instead ends in a NullPointerException
 * whose message names that child's resource id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implementing ViewBinding lets generic code take any of these bindings and reach its root through
 * getRoot; every view reference is final and set once.
 */
public final class DialogPaySubscribeBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot is the only way out. bind casts the given root to
   * this type, so a layout with another root class fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSubscribeInfo;

  @NonNull
  public final ImageView closeIv;

  /**
   * The One, Three and Six suffixes mark three parallel groups. Each group holds a CardView, a
   * LinearLayout, a FrameLayout and four TextViews named Title, Symbol, Amount and Edit.
   */
  @NonNull
  public final FrameLayout flOneEdit;

  @NonNull
  public final FrameLayout flSixEdit;

  @NonNull
  public final FrameLayout flThreeEdit;

  @NonNull
  public final TextView freeLimitTipsTv;

  @NonNull
  public final LinearLayout llOneAmount;

  @NonNull
  public final CardView llOneMonth;

  @NonNull
  public final LinearLayout llSixAmount;

  @NonNull
  public final CardView llSixMonth;

  @NonNull
  public final LinearLayout llThreeAmount;

  @NonNull
  public final CardView llThreeMonth;

  /**
   * SwitchButton is a third-party widget class rather than a platform one, so the view under
   * switch_item must be of that class for bind to succeed.
   */
  @NonNull
  public final SwitchButton switchItem;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOneAmount;

  @NonNull
  public final TextView tvOneEdit;

  @NonNull
  public final TextView tvOneSymbol;

  @NonNull
  public final TextView tvOneTitle;

  @NonNull
  public final TextView tvSixAmount;

  @NonNull
  public final TextView tvSixEdit;

  @NonNull
  public final TextView tvSixSymbol;

  @NonNull
  public final TextView tvSixTitle;

  @NonNull
  public final TextView tvThreeAmount;

  @NonNull
  public final TextView tvThreeEdit;

  @NonNull
  public final TextView tvThreeSymbol;

  @NonNull
  public final TextView tvThreeTitle;

  /**
   * Private, so bind is the only way to create an instance; it receives references bind has
   * already checked for null and stores them unchanged.
   */
  private DialogPaySubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSubscribeInfo, @NonNull ImageView closeIv,
      @NonNull FrameLayout flOneEdit, @NonNull FrameLayout flSixEdit,
      @NonNull FrameLayout flThreeEdit, @NonNull TextView freeLimitTipsTv,
      @NonNull LinearLayout llOneAmount, @NonNull CardView llOneMonth,
      @NonNull LinearLayout llSixAmount, @NonNull CardView llSixMonth,
      @NonNull LinearLayout llThreeAmount, @NonNull CardView llThreeMonth,
      @NonNull SwitchButton switchItem, @NonNull TextView titleTv, @NonNull TextView tvBuyTip,
      @NonNull TextView tvConfirm, @NonNull TextView tvOneAmount, @NonNull TextView tvOneEdit,
      @NonNull TextView tvOneSymbol, @NonNull TextView tvOneTitle, @NonNull TextView tvSixAmount,
      @NonNull TextView tvSixEdit, @NonNull TextView tvSixSymbol, @NonNull TextView tvSixTitle,
      @NonNull TextView tvThreeAmount, @NonNull TextView tvThreeEdit, @NonNull TextView tvThreeSymbol,
      @NonNull TextView tvThreeTitle) {
    this.rootView = rootView;
    this.clSubscribeInfo = clSubscribeInfo;
    this.closeIv = closeIv;
    this.flOneEdit = flOneEdit;
    this.flSixEdit = flSixEdit;
    this.flThreeEdit = flThreeEdit;
    this.freeLimitTipsTv = freeLimitTipsTv;
    this.llOneAmount = llOneAmount;
    this.llOneMonth = llOneMonth;
    this.llSixAmount = llSixAmount;
    this.llSixMonth = llSixMonth;
    this.llThreeAmount = llThreeAmount;
    this.llThreeMonth = llThreeMonth;
    this.switchItem = switchItem;
    this.titleTv = titleTv;
    this.tvBuyTip = tvBuyTip;
    this.tvConfirm = tvConfirm;
    this.tvOneAmount = tvOneAmount;
    this.tvOneEdit = tvOneEdit;
    this.tvOneSymbol = tvOneSymbol;
    this.tvOneTitle = tvOneTitle;
    this.tvSixAmount = tvSixAmount;
    this.tvSixEdit = tvSixEdit;
    this.tvSixSymbol = tvSixSymbol;
    this.tvSixTitle = tvSixTitle;
    this.tvThreeAmount = tvThreeAmount;
    this.tvThreeEdit = tvThreeEdit;
    this.tvThreeSymbol = tvThreeSymbol;
    this.tvThreeTitle = tvThreeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_* attributes have no container to be
    // resolved against; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params that match the parent, and attaching is done separately so that bind gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_pay_subscribe, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the view is attached, so if a child is missing the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogPaySubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup skip the return and fall through to the shared
    // error path. id is reassigned before each lookup so that it holds the id that was not found.
    missingId: {
      // Checks run in alphabetical order of the id names. If both close_iv and tv_confirm are
      // absent, close_iv is checked first and is the one named in the message.
      id = R.id.cl_subscribe_info;
      // findChildViewById searches under rootView and returns the type of the receiving variable.
      // A view of another class under this id therefore fails with ClassCastException, not with
      // the missing-view error.
      ConstraintLayout clSubscribeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeInfo == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.fl_one_edit;
      FrameLayout flOneEdit = ViewBindings.findChildViewById(rootView, id);
      if (flOneEdit == null) {
        break missingId;
      }

      id = R.id.fl_six_edit;
      FrameLayout flSixEdit = ViewBindings.findChildViewById(rootView, id);
      if (flSixEdit == null) {
        break missingId;
      }

      id = R.id.fl_three_edit;
      FrameLayout flThreeEdit = ViewBindings.findChildViewById(rootView, id);
      if (flThreeEdit == null) {
        break missingId;
      }

      id = R.id.free_limit_tips_tv;
      TextView freeLimitTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (freeLimitTipsTv == null) {
        break missingId;
      }

      id = R.id.ll_one_amount;
      LinearLayout llOneAmount = ViewBindings.findChildViewById(rootView, id);
      if (llOneAmount == null) {
        break missingId;
      }

      id = R.id.ll_one_month;
      CardView llOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (llOneMonth == null) {
        break missingId;
      }

      id = R.id.ll_six_amount;
      LinearLayout llSixAmount = ViewBindings.findChildViewById(rootView, id);
      if (llSixAmount == null) {
        break missingId;
      }

      id = R.id.ll_six_month;
      CardView llSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (llSixMonth == null) {
        break missingId;
      }

      id = R.id.ll_three_amount;
      LinearLayout llThreeAmount = ViewBindings.findChildViewById(rootView, id);
      if (llThreeAmount == null) {
        break missingId;
      }

      id = R.id.ll_three_month;
      CardView llThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMonth == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SwitchButton switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_buy_tip;
      TextView tvBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_one_amount;
      TextView tvOneAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOneAmount == null) {
        break missingId;
      }

      id = R.id.tv_one_edit;
      TextView tvOneEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvOneEdit == null) {
        break missingId;
      }

      id = R.id.tv_one_symbol;
      TextView tvOneSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvOneSymbol == null) {
        break missingId;
      }

      id = R.id.tv_one_title;
      TextView tvOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_six_amount;
      TextView tvSixAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSixAmount == null) {
        break missingId;
      }

      id = R.id.tv_six_edit;
      TextView tvSixEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvSixEdit == null) {
        break missingId;
      }

      id = R.id.tv_six_symbol;
      TextView tvSixSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSixSymbol == null) {
        break missingId;
      }

      id = R.id.tv_six_title;
      TextView tvSixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSixTitle == null) {
        break missingId;
      }

      id = R.id.tv_three_amount;
      TextView tvThreeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeAmount == null) {
        break missingId;
      }

      id = R.id.tv_three_edit;
      TextView tvThreeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeEdit == null) {
        break missingId;
      }

      id = R.id.tv_three_symbol;
      TextView tvThreeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeSymbol == null) {
        break missingId;
      }

      id = R.id.tv_three_title;
      TextView tvThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeeded; the cast assumes the layout's root
      // element is a LinearLayout.
      return new DialogPaySubscribeBinding((LinearLayout) rootView, clSubscribeInfo, closeIv,
          flOneEdit, flSixEdit, flThreeEdit, freeLimitTipsTv, llOneAmount, llOneMonth, llSixAmount,
          llSixMonth, llThreeAmount, llThreeMonth, switchItem, titleTv, tvBuyTip, tvConfirm,
          tvOneAmount, tvOneEdit, tvOneSymbol, tvOneTitle, tvSixAmount, tvSixEdit, tvSixSymbol,
          tvSixTitle, tvThreeAmount, tvThreeEdit, tvThreeSymbol, tvThreeTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows something like id/close_iv and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
