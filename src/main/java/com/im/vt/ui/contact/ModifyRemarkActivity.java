/*
 * Edits a remark for either a contact or a group chat, depending on which id the start intent
 * carried. Each starter method puts "remark" plus one id into the extras. initData reads those
 * extras into fields and pre-fills the input. A text watcher colours the Complete button once the
 * text differs. onRightClick then trims the text, checks it, and passes it to the presenter's
 * group or contact call.
 */
package com.im.vt.ui.contact;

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
import com.im.vt.model.helper.SensitiveWordHelper;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ClickUtils;

import java.util.Objects;

@RequiresPresenter(ModifyRemarkPresenter.class)
public class ModifyRemarkActivity extends BaseNavigationBarActivity<ModifyRemarkPresenter> {

    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ed_remark)
    EditText edRemark;

    /**
     * Drives the right-title colour: blue once the text has changed, gray before that.
     */
    public boolean remarkChanged = false;
    public String remark;
    public String conversationId;
    public String identifier;

    /**
     * Ignores fast double taps. Only "identifier" is set, so conversationId reads null in initData
     * and onRightClick takes the contact branch.
     */
    public static void startModifyContactRemarkActivity(Context context, String identifier, String remark) {
        if (!ClickUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("identifier", identifier);
            bundle.putString("remark", remark);
            Intent intent = new Intent(context, ModifyRemarkActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void startModifyGroupRemarkActivity(Context context, String conversionId, String remark) {
        if (!ClickUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("conversionId", conversionId);
            bundle.putString("remark", remark);
            Intent intent = new Intent(context, ModifyRemarkActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private void updateSendStatus() {
        if (this.remarkChanged) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    @Override
    public void initData() {
        super.initData();
        Bundle remarkBundle = getIntent().getExtras();
        // Starting this activity without extras throws a NullPointerException here.
        Objects.requireNonNull(remarkBundle);
        this.remark = remarkBundle.getString("remark");
        Bundle conversationBundle = getIntent().getExtras();
        Objects.requireNonNull(conversationBundle);
        this.conversationId = conversationBundle.getString("conversionId");
        Bundle identifierBundle = getIntent().getExtras();
        Objects.requireNonNull(identifierBundle);
        this.identifier = identifierBundle.getString("identifier");
        if (!TextUtils.isEmpty(this.remark)) {
            this.edRemark.setText(this.remark);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.modify_remark));
        setRightTitle(getString(R.string.complete));
        setLeftDrawable(R.drawable.ic_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first branch covers an existing remark whose text now differs. The second
                // covers no remark and some typed text. For example, remark "Bob" with text
                // "Bobby" sets remarkChanged. Nothing here sets it back to false.
                if (!TextUtils.isEmpty(ModifyRemarkActivity.this.remark) && !ModifyRemarkActivity.this.remark.equals(ModifyRemarkActivity.this.edRemark.getText().toString())) {
                    ModifyRemarkActivity.this.remarkChanged = true;
                    ModifyRemarkActivity.this.updateSendStatus();
                } else if (!TextUtils.isEmpty(ModifyRemarkActivity.this.edRemark.getText().toString()) && TextUtils.isEmpty(ModifyRemarkActivity.this.remark)) {
                    ModifyRemarkActivity.this.remarkChanged = true;
                    ModifyRemarkActivity.this.updateSendStatus();
                }
            }
        });
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_modify_remark, null);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String remarkName = this.edRemark.getText().toString();
        if (!TextUtils.isEmpty(remarkName)) {
            remarkName = remarkName.trim();
        }
        if (!TextUtils.isEmpty(remarkName) && remarkName.equals(this.remark)) {
            Utils.toast(getString(R.string.no_modify_remark));
        } else if (!SensitiveWordHelper.handleSensitiveWord(remarkName)) {
            if (!TextUtils.isEmpty(this.conversationId)) {
                getPresenter().setGroupRemarks(this.conversationId, remarkName);
            } else if (!TextUtils.isEmpty(this.identifier)) {
                getPresenter().setRemarks(this.identifier, remarkName);
            }
        }
    }
}
