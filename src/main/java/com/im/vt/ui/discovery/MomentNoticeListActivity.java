/*
 * Hosts the moment-notice list. onCreate sets the back icon, the title and a "clear" right-hand
 * action, then puts a MomentNoticeListFragment into fl_content. The fragment's presenter reports
 * back through updateSendStatus, which colours that action blue when notices exist and grey when
 * there are none. A right click hands clearing to the same presenter.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;
import com.im.vt.utils.ClickUtils;

public class MomentNoticeListActivity extends NavigationBarActivity {
    public MomentNoticeListFragment noticeFragment;

    private boolean isChange = false;

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void startMomentNoticeListActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, MomentNoticeListActivity.class);
        activity.startActivity(intent);
    }

    private void setTitle(){
        setTitle(R.string.moment_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.drawable.ic_back_black);
        setTitle();
        noticeFragment  = MomentNoticeListFragment.newInstance();
        switchFragment(noticeFragment);
        setRightTitle(getString(R.string.chat_clear));
        // Starts greyed out until the presenter's first load calls updateSendStatus with the real
        // state.
        updateSendStatus(false);
        hideBottomLine();
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after state has been saved, at the
     * cost of that transaction being lost on restore.
     */
    private void switchFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,fragment).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_moment_notice,null);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Rapid repeat taps are dropped. The presenter then returns early on an empty list and
        // asks for confirmation before clearing.
        if(ClickUtils.isFastDoubleClick())return;
        if(noticeFragment != null){
            noticeFragment.getPresenter().clearMomentNotify();
        }
    }

    public void updateSendStatus(boolean change){
        isChange = change;
        if(isChange) {
            setRightTitleColor(R.color.blue);
        }
        else {
            setRightTitleColor(R.color.gray_2);
        }
    }
}
