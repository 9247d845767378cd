/*
 * Binds the activity_withdrawal_history_details layout to typed fields. inflate builds the view
 * tree from that layout and always ends in bind. bind looks up each child view by id under the
 * root and passes them to the private constructor, which stores them in final fields. Callers may
 * also call bind alone on a tree inflated elsewhere. Lookups run in a fixed order and stop at the
 * first absent id, throwing a NullPointerException that names it, so an instance exists only when
 * every field is non-null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Holds one reference per id'd view in the layout; every field is final, non-null and set once by
 * the private constructor, so callers read views directly with no further lookups or null checks.
 */
public final class ActivityWithdrawalHistoryDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed only through getRoot, while the child views
   * are public fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to each view it
   * references, so one call shows or hides that whole set of views.
   */
  @NonNull
  public final Group groupArrivedTime;

  @NonNull
  public final Group groupBankReview;

  @NonNull
  public final Group groupHideDetails;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final Group groupWithdrawalResult;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivWithdrawalResult;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvApplyTimeTitle;

  @NonNull
  public final TextView tvApplyWithdrawal;

  @NonNull
  public final TextView tvApplyWithdrawalTime;

  @NonNull
  public final TextView tvArrivedBank;

  @NonNull
  public final TextView tvArrivedBankTitle;

  @NonNull
  public final TextView tvArrivedTime;

  @NonNull
  public final TextView tvArrivedTimeTitle;

  @NonNull
  public final TextView tvBankReview;

  @NonNull
  public final TextView tvBankReviewTime;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrStatus;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvUnderReview;

  @NonNull
  public final TextView tvWithdrawalAmount;

  @NonNull
  public final TextView tvWithdrawalAmountTitle;

  @NonNull
  public final TextView tvWithdrawalNo;

  @NonNull
  public final TextView tvWithdrawalNoTitle;

  @NonNull
  public final TextView tvWithdrawalResult;

  @NonNull
  public final TextView tvWithdrawalResultTime;

  @NonNull
  public final TextView tvWithdrawalTo;

  /**
   * Declared as plain View; bind only requires that a view with this id exists, not that it is any
   * particular subclass.
   */
  @NonNull
  public final View vLineBankReview;

  @NonNull
  public final View vLineUnderReview;

  @NonNull
  public final View vLineWithdrawalResult;

  /**
   * Typed as ImageView, unlike the neighbouring vPoint fields, which are plain Views; bind looks
   * it up with the same type, so changing one means changing the field, the constructor parameter
   * and the lookup together.
   */
  @NonNull
  public final ImageView vPointApplyWithdrawal;

  @NonNull
  public final View vPointBankReview;

  @NonNull
  public final View vPointUnderReview;

  @NonNull
  public final View vStrutStatusBottom;

  @NonNull
  public final View vStrutStatusTop;

  /**
   * Only bind calls this, after every lookup has succeeded; many parameters share the TextView
   * type, so swapping two arguments in bind still compiles but wires fields to the wrong views.
   */
  private ActivityWithdrawalHistoryDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupArrivedTime, @NonNull Group groupBankReview,
      @NonNull Group groupHideDetails, @NonNull Group groupTitle,
      @NonNull Group groupWithdrawalResult, @NonNull ImageView ivIcon,
      @NonNull ImageView ivWithdrawalResult, @NonNull TextView tvApplyTime,
      @NonNull TextView tvApplyTimeTitle, @NonNull TextView tvApplyWithdrawal,
      @NonNull TextView tvApplyWithdrawalTime, @NonNull TextView tvArrivedBank,
      @NonNull TextView tvArrivedBankTitle, @NonNull TextView tvArrivedTime,
      @NonNull TextView tvArrivedTimeTitle, @NonNull TextView tvBankReview,
      @NonNull TextView tvBankReviewTime, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrStatus, @NonNull TextView tvServiceCharge,
      @NonNull TextView tvServiceChargeTitle, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvUnderReview, @NonNull TextView tvWithdrawalAmount,
      @NonNull TextView tvWithdrawalAmountTitle, @NonNull TextView tvWithdrawalNo,
      @NonNull TextView tvWithdrawalNoTitle, @NonNull TextView tvWithdrawalResult,
      @NonNull TextView tvWithdrawalResultTime, @NonNull TextView tvWithdrawalTo,
      @NonNull View vLineBankReview, @NonNull View vLineUnderReview,
      @NonNull View vLineWithdrawalResult, @NonNull ImageView vPointApplyWithdrawal,
      @NonNull View vPointBankReview, @NonNull View vPointUnderReview,
      @NonNull View vStrutStatusBottom, @NonNull View vStrutStatusTop) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.groupArrivedTime = groupArrivedTime;
    this.groupBankReview = groupBankReview;
    this.groupHideDetails = groupHideDetails;
    this.groupTitle = groupTitle;
    this.groupWithdrawalResult = groupWithdrawalResult;
    this.ivIcon = ivIcon;
    this.ivWithdrawalResult = ivWithdrawalResult;
    this.tvApplyTime = tvApplyTime;
    this.tvApplyTimeTitle = tvApplyTimeTitle;
    this.tvApplyWithdrawal = tvApplyWithdrawal;
    this.tvApplyWithdrawalTime = tvApplyWithdrawalTime;
    this.tvArrivedBank = tvArrivedBank;
    this.tvArrivedBankTitle = tvArrivedBankTitle;
    this.tvArrivedTime = tvArrivedTime;
    this.tvArrivedTimeTitle = tvArrivedTimeTitle;
    this.tvBankReview = tvBankReview;
    this.tvBankReviewTime = tvBankReviewTime;
    this.tvConfirm = tvConfirm;
    this.tvCurrStatus = tvCurrStatus;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeTitle = tvServiceChargeTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUnderReview = tvUnderReview;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
    this.tvWithdrawalAmountTitle = tvWithdrawalAmountTitle;
    this.tvWithdrawalNo = tvWithdrawalNo;
    this.tvWithdrawalNoTitle = tvWithdrawalNoTitle;
    this.tvWithdrawalResult = tvWithdrawalResult;
    this.tvWithdrawalResultTime = tvWithdrawalResultTime;
    this.tvWithdrawalTo = tvWithdrawalTo;
    this.vLineBankReview = vLineBankReview;
    this.vLineUnderReview = vLineUnderReview;
    this.vLineWithdrawalResult = vLineWithdrawalResult;
    this.vPointApplyWithdrawal = vPointApplyWithdrawal;
    this.vPointBankReview = vPointBankReview;
    this.vPointUnderReview = vPointUnderReview;
    this.vStrutStatusBottom = vStrutStatusBottom;
    this.vStrutStatusTop = vStrutStatusTop;
  }

  /**
   * Returns the same NestedScrollView on every call; bind cast the root to that type, so the
   * layout's top view must be a NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes have no parent
   * to be resolved against.
   */
  @NonNull
  public static ActivityWithdrawalHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException after inflation has already run.
   */
  @NonNull
  public static ActivityWithdrawalHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that match the
    // parent's type while leaving the tree detached; the addView below then attaches it, so the
    // view ends up in parent exactly once.
    View root = inflater.inflate(R.layout.activity_withdrawal_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws here even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's NestedScrollView root, or the cast at the end throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityWithdrawalHistoryDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A labeled block: every break skips the return and lands on the throw below, so the method
    // returns only when all lookups found a view.
    missingId: {
      // Example: if group_arrived_time and group_bank_review are present but group_hide_details is
      // missing, id holds R.id.group_hide_details when the break fires and the message names that
      // id; views missing further down go unreported.
      id = R.id.group_arrived_time;
      // findChildViewById returns null when no view under rootView has this id; the result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // rather than the missing-view error.
      Group groupArrivedTime = ViewBindings.findChildViewById(rootView, id);
      if (groupArrivedTime == null) {
        break missingId;
      }

      id = R.id.group_bank_review;
      Group groupBankReview = ViewBindings.findChildViewById(rootView, id);
      if (groupBankReview == null) {
        break missingId;
      }

      id = R.id.group_hide_details;
      Group groupHideDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupHideDetails == null) {
        break missingId;
      }

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.group_withdrawal_result;
      Group groupWithdrawalResult = ViewBindings.findChildViewById(rootView, id);
      if (groupWithdrawalResult == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_withdrawal_result;
      ImageView ivWithdrawalResult = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawalResult == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_apply_time_title;
      TextView tvApplyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_apply_withdrawal;
      TextView tvApplyWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_apply_withdrawal_time;
      TextView tvApplyWithdrawalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyWithdrawalTime == null) {
        break missingId;
      }

      id = R.id.tv_arrived_bank;
      TextView tvArrivedBank = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedBank == null) {
        break missingId;
      }

      id = R.id.tv_arrived_bank_title;
      TextView tvArrivedBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_arrived_time;
      TextView tvArrivedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedTime == null) {
        break missingId;
      }

      id = R.id.tv_arrived_time_title;
      TextView tvArrivedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_bank_review;
      TextView tvBankReview = ViewBindings.findChildViewById(rootView, id);
      if (tvBankReview == null) {
        break missingId;
      }

      id = R.id.tv_bank_review_time;
      TextView tvBankReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBankReviewTime == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_curr_status;
      TextView tvCurrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrStatus == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_service_charge_title;
      TextView tvServiceChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_under_review;
      TextView tvUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderReview == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_amount;
      TextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_amount_title;
      TextView tvWithdrawalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_no;
      TextView tvWithdrawalNo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalNo == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_no_title;
      TextView tvWithdrawalNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_result;
      TextView tvWithdrawalResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalResult == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_result_time;
      TextView tvWithdrawalResultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalResultTime == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_to;
      TextView tvWithdrawalTo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalTo == null) {
        break missingId;
      }

      id = R.id.v_line_bank_review;
      View vLineBankReview = ViewBindings.findChildViewById(rootView, id);
      if (vLineBankReview == null) {
        break missingId;
      }

      id = R.id.v_line_under_review;
      View vLineUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (vLineUnderReview == null) {
        break missingId;
      }

      id = R.id.v_line_withdrawal_result;
      View vLineWithdrawalResult = ViewBindings.findChildViewById(rootView, id);
      if (vLineWithdrawalResult == null) {
        break missingId;
      }

      // Looked up as ImageView to match its field; the surrounding vLine and vPoint lookups ask
      // only for View.
      id = R.id.v_point_apply_withdrawal;
      ImageView vPointApplyWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (vPointApplyWithdrawal == null) {
        break missingId;
      }

      id = R.id.v_point_bank_review;
      View vPointBankReview = ViewBindings.findChildViewById(rootView, id);
      if (vPointBankReview == null) {
        break missingId;
      }

      id = R.id.v_point_under_review;
      View vPointUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (vPointUnderReview == null) {
        break missingId;
      }

      id = R.id.v_strut_status_bottom;
      View vStrutStatusBottom = ViewBindings.findChildViewById(rootView, id);
      if (vStrutStatusBottom == null) {
        break missingId;
      }

      id = R.id.v_strut_status_top;
      View vStrutStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (vStrutStatusTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast requires rootView itself to
      // be a NestedScrollView.
      return new ActivityWithdrawalHistoryDetailsBinding((NestedScrollView) rootView,
          groupArrivedTime, groupBankReview, groupHideDetails, groupTitle, groupWithdrawalResult,
          ivIcon, ivWithdrawalResult, tvApplyTime, tvApplyTimeTitle, tvApplyWithdrawal,
          tvApplyWithdrawalTime, tvArrivedBank, tvArrivedBankTitle, tvArrivedTime,
          tvArrivedTimeTitle, tvBankReview, tvBankReviewTime, tvConfirm, tvCurrStatus,
          tvServiceCharge, tvServiceChargeTitle, tvTotalAmount, tvUnderReview, tvWithdrawalAmount,
          tvWithdrawalAmountTitle, tvWithdrawalNo, tvWithdrawalNoTitle, tvWithdrawalResult,
          tvWithdrawalResultTime, tvWithdrawalTo, vLineBankReview, vLineUnderReview,
          vLineWithdrawalResult, vPointApplyWithdrawal, vPointBankReview, vPointUnderReview,
          vStrutStatusBottom, vStrutStatusTop);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with id/ and
    // the entry name, for example id/tv_confirm; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller can tell which view was missing only
    // from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
