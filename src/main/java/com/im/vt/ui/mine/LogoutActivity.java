/*
 * Lets the user delete their account: they type an optional reason, a counter under the field
 * tracks its length, and the delete button opens a confirmation dialog. Confirming passes the
 * reason and a token to LogoutPresenter.logout, which makes the request. The token is the
 * "smsToken" extra given to startActivity, or the cached user token when that extra is empty or
 * absent.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.old.BaseNavigationBarActivity;

@RequiresPresenter(LogoutPresenter.class)
public class LogoutActivity extends BaseNavigationBarActivity<LogoutPresenter> implements View.OnClickListener {
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.tv_content_count)
    TextView tv_content_count;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    /**
     * Updates the counter after each edit as length over 100, e.g. 12 characters shows "12/100";
     * the counter does not itself limit the length.
     */
    private void initEdit() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_content_count.setText(s.length() + "/100");
            }
        });
    }

    /**
     * The extra is stored under "smsToken"; the confirm handler reads it back from the intent and
     * sends the cached user token only when it is empty (wc-only accounts skip the SMS check).
     */
    public static void startActivity(Context context, String smsToken) {
        Bundle bundle = new Bundle();
        bundle.putString("smsToken", smsToken);
        Intent intent = new Intent(context, LogoutActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the delete button opens the dialog
        // here.
        super.onClick(v);
        if (v.getId() == R.id.btn_logout) {
            // The dialog gets a null title, the confirmation text and a confirm listener; the last
            // argument is null.
            DialogManager.showDialog(LogoutActivity.this, null,
                    getString(R.string.del_accout_info),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The reason is sent as typed and may be empty.
                            String reason = etContent.getText().toString();
                            String smsToken = getIntent().getStringExtra("smsToken");
                            if (TextUtils.isEmpty(smsToken)) {
                                smsToken = VtUserCache.getInstance().getToken();
                            }
                            getPresenter().logout(reason, smsToken);
                        }
                    }, null);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        setTitle(R.string.mine_logout_account);

        // The activity itself is the button's listener, routing clicks into onClick above.
        btnLogout.setOnClickListener(this);
        initEdit();

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_logout, null);
    }
}
