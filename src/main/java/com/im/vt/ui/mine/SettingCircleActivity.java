/*
 * Shows two switches, one for the fans list and one for the follow list, plus a row that opens the
 * circle blacklist screen. Whenever either switch changes, both values are sent to the presenter
 * together. The changed value comes from the event, and the other is read from its switch at that
 * moment. The listeners are attached in initView, and the title and back icon are set in onCreate.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;

@RequiresPresenter(SettingCirclePresenter.class)
public class SettingCircleActivity extends BaseNavigationBarActivity<SettingCirclePresenter> {

    @BindView(R.id.show_fans_list)
    CommonOptionLayout show_fans_list;
    @BindView(R.id.show_follow_list)
    CommonOptionLayout show_follow_list;
    @BindView(R.id.circle_black_list)
    CommonOptionLayout circle_black_list;


    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingCircleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        hideBottomLine();
        setTitle(R.string.mine_circle);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_setting_circle, null);
    }

    @Override
    public void initView() {
        super.initView();

        // Sends the current fans value together with the new follow value, so the presenter always
        // receives the full pair.
        show_follow_list.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                getPresenter().setCircleSetting(show_fans_list.isSwitchChecked(), checked);
            }
        });
        show_fans_list.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                // The pair is sent in the order fans, follow, the same order as in the follow
                // listener.
                getPresenter().setCircleSetting(checked, show_follow_list.isSwitchChecked());
            }
        });
        circle_black_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the blacklist row only opens the blacklist screen; it changes no
                // setting here.
                CircleBlackListActivity.staticActivity(SettingCircleActivity.this);
            }
        });
    }
}
