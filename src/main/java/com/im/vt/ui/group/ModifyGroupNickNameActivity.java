/*
 * Screen for editing the user's own nickname inside a group. The old nickname and conversation id
 * arrive as intent extras. A text watcher turns the right title blue once the text counts as
 * changed, and the right-title tap trims the input and passes it to
 * `ModifyGroupNickNamePresenter`. A nickname equal to the old one only shows a toast. The
 * fast-double-click guard in the static starter stops the screen from opening twice.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ClickUtils;

import java.util.Objects;

@RequiresPresenter(ModifyGroupNickNamePresenter.class)
public class ModifyGroupNickNameActivity extends BaseNavigationBarActivity<ModifyGroupNickNamePresenter> {
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * Nickname passed in by the caller; it may be null or empty when none was set.
     */
    public String originalNickName;

    public String conversionId;

    /**
     * Sticky flag read by `updateSendStatus` to pick the right title's colour.
     */
    public boolean modified = false;

    @Override
    public void initData() {
        super.initData();
        // `requireNonNull` throws if the screen was started without extras, for example not
        // through `startModifyGroupNickNameActivity`.
        originalNickName = Objects.requireNonNull(getIntent().getExtras()).getString("nickName");
        conversionId = Objects.requireNonNull(getIntent().getExtras()).getString("conversionId");
        if (!TextUtils.isEmpty(originalNickName)) {
            edRemark.setText(originalNickName);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.modify_group_nickname));
        setRightTitle(getString(R.string.complete));
        setLeftDrawable(R.drawable.ic_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // modified becomes true only when the text differs from a non-empty original, or when
                // the original is empty and the text is not. Example: with original "Tom", typing
                // "Tomx" sets modified, while text equal to "Tom" returns here. Nothing in this
                // class sets modified back to false.
                if ((TextUtils.isEmpty(originalNickName) || originalNickName.equals(edRemark.getText().toString()))
                        && (TextUtils.isEmpty(edRemark.getText().toString()) || !TextUtils.isEmpty(originalNickName))) {
                    return;
                }
                modified = true;
                // The colour is refreshed only here, so it starts grey until the first qualifying
                // edit.
                refreshSendStatus(ModifyGroupNickNameActivity.this);
            }
        });
    }

    private void updateSendStatus() {
        // The flag only changes the colour; `onRightClick` does not check it.
        if (modified) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    public static void startModifyGroupNickNameActivity(Context context, String conversionId, String nickName) {
        // Taps inside the double-click window are ignored, so no second screen is launched.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("conversionId", conversionId);
        bundle.putString("nickName", nickName);
        Intent intent = new Intent(context, ModifyGroupNickNameActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_modify_group_nickname, null);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String newNickName = edRemark.getText().toString();
        // Input is trimmed before the comparison. For example, with original "Tom", the input "
        // Tom " becomes "Tom" and only shows the no-change toast, while "" skips the toast and is
        // sent as an empty nickname.
        if (!TextUtils.isEmpty(newNickName)) {
            newNickName = newNickName.trim();
        }
        if (!TextUtils.isEmpty(newNickName) && newNickName.equals(originalNickName)) {
            Utils.toast(getString(R.string.no_modify_remark));
        } else {
            // The presenter closes this screen itself once the server accepts the change.
            getPresenter().setGroupNickName(conversionId, newNickName);
        }
    }

    public static void refreshSendStatus(ModifyGroupNickNameActivity activity) {
        activity.updateSendStatus();
    }
}
