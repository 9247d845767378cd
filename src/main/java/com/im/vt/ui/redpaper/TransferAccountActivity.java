/*
 * Lets the user send a money transfer to one contact in a conversation. A static starter passes
 * the receiver and conversation id as Intent extras, and onCreate reads them back and shows the
 * contact's name and avatar. Each edit of the amount field re-runs a range check that enables or
 * disables the commit button. A click on commit scales the text by 100 and hands it to
 * TransferAccountPresenter together with the stored receiver and conversation id.
 */
package com.im.vt.ui.redpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.view.ClearEditText;
import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ContactModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.jaeger.library.StatusBarUtil;

@RequiresPresenter(TransferAccountPresenter.class)
public class TransferAccountActivity extends BaseNavigationBarActivity<TransferAccountPresenter> {

    public static final String EXTRA_RECEIVER = "extra_receiver";
    public static final String EXTRA_CONVERSATIONID = "extra_conversationId";

    public String receiver, conversationId;

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.ed_money)
    ClearEditText edMoney;

    /**
     * Starts the screen with the two extras that onCreate reads back into receiver and
     * conversationId; both can be null if the caller passes null.
     */
    public static void startTransferAccountActivity(Context context, String receiver, String conversationId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_CONVERSATIONID, conversationId);
        intent.setClass(context, TransferAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_commit:
                // Uses the same scaling as checkEnable, so the sent amount is the value that
                // passed the range check; the click relies on the button state and does not
                // re-validate the text.
                long amount = ChatUtils.multiForDecimal(edMoney.getText().toString(), String.valueOf(100));
                // The description is always sent empty from this screen.
                getPresenter().checkFromWallet(conversationId, amount, "", receiver);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.transfer_account_title);
        getNavigationBar().setBottomView(true);
        getNavigationBar().setBackgroundColor(0);
        receiver = getIntent().getStringExtra(EXTRA_RECEIVER);
        // Looks up the receiver in the local contact model; if no entry is found, the name and
        // avatar views keep their layout defaults.
        ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getContactEntity(receiver);
        if (contactEntity != null) {
            String showName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
            tvName.setText(showName);
            ivHeader.loadAvatar(contactEntity.getAvatar(), showName, receiver);
        }
        conversationId = getIntent().getStringExtra(EXTRA_CONVERSATIONID);
        tvCommit.setOnClickListener(this);
        // Re-validates the amount after every edit so the commit button follows the current text.
        edMoney.addTextChangedListener(new MyTextWatcher(1));
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_transfer_account, null);
    }


    /**
     * Watches the amount field; only afterTextChanged does any work, calling refreshEnable on the
     * enclosing activity.
     */
    public class MyTextWatcher implements TextWatcher {

        public int type;

        public MyTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshEnable(TransferAccountActivity.this);
        }
    }

    /**
     * Enables commit only for numeric text whose value scaled by 100 lies in 1..100000, which is
     * 0.01 to 1000 in the typed unit. Empty or non-numeric text disables the button without a
     * toast. Out-of-range values show a toast on every edit, for example typing 1500 (scaled to
     * 150000) shows the maximum-amount message.
     */
    private void checkEnable() {
        String money = edMoney.getText().toString();
        boolean enable = true;
        if (!TextUtils.isEmpty(money) && RegexUtil.isNumber(money)) {
            long amount = ChatUtils.multiForDecimal(money, String.valueOf(100));
            if (amount > 100000L) {
                enable = false;
                Utils.toast(R.string.transfer_max_amount);
            } else if (amount < 1L) {
                enable = false;
                Utils.toast(R.string.transfer_min_amount);
            }
        } else {
            enable = false;
        }
        tvCommit.setEnabled(enable);
    }

    /**
     * Static entry point the text watcher uses to reach the private check.
     */
    public static void refreshEnable(TransferAccountActivity transferAccountActivity) {
        transferAccountActivity.checkEnable();
    }

    @Override
    public void setStatusBar() {
        // Tints the status bar with main_bg and sets light mode so its icons stay readable on the
        // light background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_bg), 0);
        StatusBarUtil.setLightMode(this);
    }
}
