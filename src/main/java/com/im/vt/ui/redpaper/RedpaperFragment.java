/*
 * Form for composing a red packet in one of three modes, chosen by the type name passed in through
 * newInstance: SINGLE, TO_GROUP or TO_USER. loadData reads the arguments, asks
 * RedpaperFragmentPresenter for the group's members, and shows only the inputs that the mode uses.
 * Every edit to the amount or count field, and every member list returned by GroupMembersActivity,
 * re-runs checkEnable, which updates the displayed total and enables or disables the commit
 * button. A tap on commit converts the amount to cents and hands it, with the copy count and
 * greeting, to the presenter, which sends the request.
 */
package com.im.vt.ui.redpaper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.view.ClearEditText;
import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(RedpaperFragmentPresenter.class) public class RedpaperFragment
    extends BaseFragment<RedpaperFragmentPresenter> implements View.OnClickListener {

  private String TAG = "RedpaperFragment";

  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_commit)
  TextView tvCommit;
  @BindView(R.id.ed_money)
  ClearEditText edMoney;
  @BindView(R.id.ed_money_count)
  ClearEditText edMoneyCount;
  @BindView(R.id.ll_redpaper_count)
  LinearLayout llRedpaperCount;
  @BindView(R.id.ed_money_member_count)
  TextView edMoneyMemberCount;
  @BindView(R.id.ll_redpaper_member)
  LinearLayout llRedpaperMember;
  @BindView(R.id.tv_group_num)
  TextView tvGroupNum;
  @BindView(R.id.ed_content)
  ClearEditText edContent;
  @BindView(R.id.tv_money_title)
  TextView tv_money_title;

  public String conversationId;
  public String type;
  /**
   * Members picked in GroupMembersActivity for TO_USER. It stays null until that screen returns
   * data, so a TO_USER packet cannot be committed before then.
   */
  private List<GroupMember> groupMembers;

  /**
   * Validates the inputs for the current type, refreshes the total price label, and sets the
   * commit button's enabled state. It toasts whenever the amount is out of range, so a message can
   * appear on every keystroke while the value stays outside the limits.
   */
  private void checkEnable() {
    String edMoneyText = edMoney.getText().toString();
    boolean inputMaxMoneyEnable;
    if (!TextUtils.isEmpty(edMoneyText) && RegexUtil.isNumber(edMoneyText)) {
      // Amount in cents: "1.5" gives 150. The accepted range is 1 to 20000 cents, that is 0.01 to
      // 200.00.
      long moneyCent = ChatUtils.multiForDecimal(edMoneyText, String.valueOf(100));
      if (moneyCent > 20000) {
        inputMaxMoneyEnable = false;
        Utils.toast(R.string.redpaper_max_amount);
      } else if (moneyCent < 1) {
        inputMaxMoneyEnable = false;
        Utils.toast(R.string.redpaper_min_amount);
      } else {
        inputMaxMoneyEnable = true;
      }

      // The range check above runs before this step, so for TO_USER the limit applies to the
      // per-person amount. For example, "2" with 3 picked members shows 600 cents as the total.
      if (type.equals(RedpaperType.TO_USER.name())) {
        if (groupMembers != null) {
          //总金额 = 单个金额 × 人数
          moneyCent = ChatUtils.multiForDecimal(edMoneyText, String.valueOf(100 * groupMembers.size()));
        }
      }

      tvPrice.setText("¥" + ChatUtils.getMoney(moneyCent));
    } else {
      tvPrice.setText("¥0.00");
      inputMaxMoneyEnable = false;
    }

    // The count only matters for TO_GROUP, where it is the number of shares.
    boolean inputMaxMoneyCountEnable = false;
    String edMoneyCountText = edMoneyCount.getText().toString();
    if (!TextUtils.isEmpty(edMoneyCountText)) {
      if (RegexUtil.checkDigit(edMoneyCountText)) {
        inputMaxMoneyCountEnable = true;
      }
    }

    boolean checkInputMemberCount = false;
    if (groupMembers != null) {
      checkInputMemberCount = true;
    }
    if (type.equals(RedpaperType.SINGLE.name())) {
      if (inputMaxMoneyEnable) {
        tvCommit.setEnabled(true);
      } else {
        tvCommit.setEnabled(false);
      }
    } else if (type.equals(RedpaperType.TO_GROUP.name())) {
      if (inputMaxMoneyEnable && inputMaxMoneyCountEnable) {
        // Integer division checks that each share gets at least one cent. An amount of 0.05 split
        // into 10 gives 5 / 10 = 0 and blocks commit, while 0.10 split into 10 gives 1.
        long x = ChatUtils.multiForDecimal(edMoneyText, String.valueOf(100)) / Integer.parseInt(edMoneyCountText);
        if (x >= 1) {
          tvCommit.setEnabled(true);
        } else {
          Utils.toast(R.string.redpaper_per_amount);
          tvCommit.setEnabled(false);
        }
      } else {
        tvCommit.setEnabled(false);
      }
    } else {
      if (inputMaxMoneyEnable && checkInputMemberCount) {
        tvCommit.setEnabled(true);
      } else {
        tvCommit.setEnabled(false);
      }
    }
  }

  /**
   * The argument keys written here are the ones loadData reads back.
   */
  public static RedpaperFragment newInstance(String type, String conversationId) {

    Bundle args = new Bundle();
    args.putString("extra_type", type);
    args.putString("extra_conversationId", conversationId);
    RedpaperFragment fragment = new RedpaperFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public String getConversationId() {
    return conversationId;
  }

  @Override public int getFragmentLayout() {
    return R.layout.fragment_redpaper;
  }

  public List<GroupMember> getGroupMembers() {
    return groupMembers;
  }

  public String getType() {
    return type;
  }

  @Override public void initView(View view) {
    ButterKnife.bind(this, view);
  }

  /**
   * Arguments must be read first because the presenter call and the visibility choices below
   * depend on type. The presenter call also writes the member count into tvGroupNum, so the views
   * must already be bound.
   */
  @Override public void loadData() {
    type = getArguments().getString("extra_type");
    conversationId = getArguments().getString("extra_conversationId");

    getPresenter().getGroupMembers(conversationId, type);

    LogUtil.d(TAG, "type : " + type);
    if (type.equals(RedpaperType.SINGLE.name())) {
      llRedpaperCount.setVisibility(View.GONE);
      llRedpaperMember.setVisibility(View.GONE);
      tvGroupNum.setVisibility(View.GONE);
    } else if (type.equals(RedpaperType.TO_GROUP.name())) {
      llRedpaperMember.setVisibility(View.GONE);
      llRedpaperCount.setVisibility(View.VISIBLE);
      tv_money_title.setText(getString(R.string.redpaper_total_money));
    } else {
      tv_money_title.setText(getString(R.string.redpaper_single_money));
      edMoneyMemberCount.setHint(getResources().getString(R.string.redpaper_money_member_count, String.valueOf(0)));
      llRedpaperMember.setVisibility(View.VISIBLE);
      llRedpaperCount.setVisibility(View.GONE);
    }
    tvCommit.setOnClickListener(this);
    llRedpaperMember.setOnClickListener(this);

    // Both watchers re-run checkEnable after each change.
    edMoney.addTextChangedListener(new MyTextWatcher(1));
    edMoneyCount.addTextChangedListener(new MyTextWatcher(2));
  }

  /**
   * Request code 1002 matches the picker started in onClick. Any returned member list replaces the
   * earlier selection, updates the member-count label and rechecks the button.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1002 && data != null) {
      groupMembers = (ArrayList) data.getSerializableExtra("data");
      edMoneyMemberCount.setText(
          getResources().getString(R.string.redpaper_money_member_count, String.valueOf(groupMembers.size())));
      checkEnable();
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_commit:
        String content = edContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
          content = edContent.getHint().toString();
        }
        long amount = ChatUtils.multiForDecimal(edMoney.getText().toString(), String.valueOf(100)); //分为单位
        // For SINGLE the copy count stays 1. TO_GROUP takes the typed share count, and TO_USER
        // sends the per-person amount multiplied by the number of picked members as the total.
        int count = 1;
        if (type.equals(RedpaperType.TO_GROUP.name())) {
          count = Integer.parseInt(edMoneyCount.getText().toString());
        } else if (type.equals(RedpaperType.TO_USER.name())) {
          count = getGroupMembers().size();
          amount = ChatUtils.multiForDecimal(edMoney.getText().toString(), String.valueOf(100 * count)); //分为单位
        }
        getPresenter().checkFromWallet(getConversationId(), getType(), amount, count, content);
        break;
      case R.id.ll_redpaper_member:
        Intent intent = new Intent(getContext(), GroupMembersActivity.class);
        intent.putExtra("conversationId", getConversationId());
        startActivityForResult(intent, 1002);
        break;
    }
  }

  /**
   * Called from the presenter once it has loaded the whole group's member list.
   */
  public void setGroupMemberCount(int count) {
    tvGroupNum.setText(getResources().getString(R.string.redpaper_group_number, String.valueOf(count)));
  }

  /**
   * Listener added to the amount and count fields in loadData; only afterTextChanged does any
   * work.
   */
  public class MyTextWatcher implements TextWatcher {
    public int watchType;

    public MyTextWatcher(int type) {
      this.watchType = type;
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void afterTextChanged(Editable editable) {
      checkEnable();
    }
  }
}
