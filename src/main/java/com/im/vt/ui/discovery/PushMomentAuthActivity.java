/*
 * Visibility picker for a new moment, shown as two radio buttons: 0 for public and 1 for private.
 * The caller passes the title, the current type and a request code to staticActivity. The radio
 * listener keeps type in step with the selection, and pressing back returns the chosen type as the
 * result.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.jaeger.library.StatusBarUtil;

@RequiresPresenter(PushMomentAuthPresenter.class)
public class PushMomentAuthActivity extends BaseNavigationBarActivity<PushMomentAuthPresenter> {
    /**
     * 0 means public and 1 means private, matching the two radio buttons; it starts from the
     * "type" extra.
     */
    public int type = 0;//权限
    public int requestCode;
    @BindView(R.id.radio) RadioGroup radio;
    @BindView(R.id.push_moment_auth_public) RadioButton publicBtn;
    @BindView(R.id.push_moment_auth_pri) RadioButton privateBtn;

    @Override public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_push_moment_auth, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceSta) {
        super.onCreate(savedInstanceSta);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(getIntent().getStringExtra("title"));

        type = getIntent().getIntExtra("type", 0);
        requestCode = getIntent().getIntExtra("requestCode", 0);

        hideBottomLine();
        // The listener is set before initView checks a button, so the initial check also runs
        // through it and sets type to the value it already has.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.push_moment_auth_public) {
                    type = 0;
                } else if (checkedId == R.id.push_moment_auth_pri) {
                    type = 1;
                }
            }
        });
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.main_bg));
        initView();
    }

    @Override
    public void initView(){
        // Selects the button that matches the incoming type; any value other than 0 or 1 leaves
        // both buttons unchecked.
        if (type == 0) {
            radio.check(publicBtn.getId());
        } else if(type == 1) {
            radio.check(privateBtn.getId());
        }
    }

    public static void staticActivity(Activity activity, String title, int type, int requestCode) {
        Intent intent = new Intent(activity, PushMomentAuthActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onLeftCLick() {
        // Back acts as confirm: the current type is always returned, with the request code used as
        // the result code so the caller can recognise it.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        setResult(requestCode, intent);
        finish();
    }

    @Override public void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_bg), 0);
        StatusBarUtil.setLightMode(this);
    }
}
