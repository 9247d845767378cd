/*
 * Gives typed access to the views of the activity_send_red_packet layout, whose root is a
 * NestedScrollView. The inflate methods build the view tree from that layout and pass the root to
 * bind, which looks up twenty-three required children by ID in a fixed order. When all are found,
 * bind passes them with the root to the private constructor, which stores each in a final field.
 * When any is absent, bind throws a NullPointerException naming the first missing ID. Callers read
 * the public fields and never repeat the ID lookups.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class ActivitySendRedPacketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to NestedScrollView, so
   * the layout's top element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clEstimatedGas;

  @NonNull
  public final EditText etRedPacketCount;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTotalAmount;

  @NonNull
  public final ImageView ivTokenIcon;

  /**
   * A descendant found by ID under the root, distinct from the NestedScrollView that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llWalletInfo;

  /**
   * A progress bar from the QMUI library. If the view carrying this ID is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final QMUIProgressBar pbCountDown;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountNumber;

  @NonNull
  public final TextView tvCountNumberError;

  @NonNull
  public final TextView tvEstimatedTime;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMinerFeesDollar;

  @NonNull
  public final TextView tvMinerFeesEth;

  @NonNull
  public final TextView tvMinerFeesTitle;

  @NonNull
  public final TextView tvRedPacketCountTitle;

  @NonNull
  public final TextView tvTokenType;

  @NonNull
  public final TextView tvTotalAmountBig;

  @NonNull
  public final TextView tvWalletAddress;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vDividerBottom;

  /**
   * Private so that instances come only from bind, which checks each child for null before calling
   * it. The parameters follow the same order as the lookups there.
   */
  private ActivitySendRedPacketBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clEstimatedGas, @NonNull EditText etRedPacketCount,
      @NonNull EditText etRemark, @NonNull EditText etTotalAmount, @NonNull ImageView ivTokenIcon,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llWalletInfo,
      @NonNull QMUIProgressBar pbCountDown, @NonNull TextView tvConfirm,
      @NonNull TextView tvCountDown, @NonNull TextView tvCountNumber,
      @NonNull TextView tvCountNumberError, @NonNull TextView tvEstimatedTime,
      @NonNull TextView tvMemberCount, @NonNull TextView tvMinerFeesDollar,
      @NonNull TextView tvMinerFeesEth, @NonNull TextView tvMinerFeesTitle,
      @NonNull TextView tvRedPacketCountTitle, @NonNull TextView tvTokenType,
      @NonNull TextView tvTotalAmountBig, @NonNull TextView tvWalletAddress,
      @NonNull TextView tvWalletBalance, @NonNull View vDividerBottom) {
    this.rootView = rootView;
    this.clEstimatedGas = clEstimatedGas;
    this.etRedPacketCount = etRedPacketCount;
    this.etRemark = etRemark;
    this.etTotalAmount = etTotalAmount;
    this.ivTokenIcon = ivTokenIcon;
    this.llRoot = llRoot;
    this.llWalletInfo = llWalletInfo;
    this.pbCountDown = pbCountDown;
    this.tvConfirm = tvConfirm;
    this.tvCountDown = tvCountDown;
    this.tvCountNumber = tvCountNumber;
    this.tvCountNumberError = tvCountNumberError;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvMemberCount = tvMemberCount;
    this.tvMinerFeesDollar = tvMinerFeesDollar;
    this.tvMinerFeesEth = tvMinerFeesEth;
    this.tvMinerFeesTitle = tvMinerFeesTitle;
    this.tvRedPacketCountTitle = tvRedPacketCountTitle;
    this.tvTokenType = tvTokenType;
    this.tvTotalAmountBig = tvTotalAmountBig;
    this.tvWalletAddress = tvWalletAddress;
    this.tvWalletBalance = tvWalletBalance;
    this.vDividerBottom = vDividerBottom;
  }

  /**
   * Returns the stored root, the same object that was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for building the root's layout params, while attach is left false.
    // attachToParent true then adds the view explicitly and needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation, so it can wrap a view tree created elsewhere as long as that tree holds
   * every required ID with a matching view type.
   */
  @NonNull
  public static ActivitySendRedPacketBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Every null result breaks out of this labeled block, skipping the constructor call, with id
    // still holding the ID that failed. Later lookups are not attempted, so at most one missing
    // view is named per call.
    missingId: {
      id = R.id.cl_estimated_gas;
      ConstraintLayout clEstimatedGas = ViewBindings.findChildViewById(rootView, id);
      if (clEstimatedGas == null) {
        break missingId;
      }

      id = R.id.et_red_packet_count;
      EditText etRedPacketCount = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketCount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_total_amount;
      EditText etTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTotalAmount == null) {
        break missingId;
      }

      id = R.id.iv_token_icon;
      ImageView ivTokenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTokenIcon == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root itself never counts as a match for
      // this ID.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_wallet_info;
      LinearLayout llWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWalletInfo == null) {
        break missingId;
      }

      id = R.id.pb_count_down;
      QMUIProgressBar pbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (pbCountDown == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_number;
      TextView tvCountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNumber == null) {
        break missingId;
      }

      id = R.id.tv_count_number_error;
      TextView tvCountNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNumberError == null) {
        break missingId;
      }

      id = R.id.tv_estimated_time;
      TextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_miner_fees_dollar;
      TextView tvMinerFeesDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvMinerFeesDollar == null) {
        break missingId;
      }

      id = R.id.tv_miner_fees_eth;
      TextView tvMinerFeesEth = ViewBindings.findChildViewById(rootView, id);
      if (tvMinerFeesEth == null) {
        break missingId;
      }

      id = R.id.tv_miner_fees_title;
      TextView tvMinerFeesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinerFeesTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_count_title;
      TextView tvRedPacketCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_token_type;
      TextView tvTokenType = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenType == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_big;
      TextView tvTotalAmountBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountBig == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.v_divider_bottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root cast fails with
      // ClassCastException if the view passed to bind is not a NestedScrollView.
      return new ActivitySendRedPacketBinding((NestedScrollView) rootView, clEstimatedGas,
          etRedPacketCount, etRemark, etTotalAmount, ivTokenIcon, llRoot, llWalletInfo, pbCountDown,
          tvConfirm, tvCountDown, tvCountNumber, tvCountNumberError, tvEstimatedTime, tvMemberCount,
          tvMinerFeesDollar, tvMinerFeesEth, tvMinerFeesTitle, tvRedPacketCountTitle, tvTokenType,
          tvTotalAmountBig, tvWalletAddress, tvWalletBalance, vDividerBottom);
    }
    // Turns the failing numeric ID back into a resource name for the message. For example, if
    // et_remark is the first view not found, the exception text ends with id/et_remark, even when
    // later views such as tv_confirm are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
