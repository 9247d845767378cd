/*
 * Counts outstanding login tasks and decides what happens when they end: getUserInit increments
 * taskCount once per task, each success calls next and any failure calls faild. When next brings
 * the count to exactly zero with a view present, it opens the main screen if the cached user has a
 * last name, and the profile form otherwise.
 */
package com.im.vt.ui.login;

import android.text.TextUtils;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.VTUser;
import com.im.vt.ui.NavigatorUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class NextDo {

    private LoginActivityPresenter loginActivityPresenter;

    public AtomicInteger taskCount;

    public NextDo(LoginActivityPresenter loginActivityPresenter){
        this.loginActivityPresenter = loginActivityPresenter;
        taskCount = new AtomicInteger(0);
    }

    /**
     * Resets the count to zero and, when a view is present, drops the presenter. A task that
     * succeeds afterwards takes the count to -1, never navigates, and clears the cache again in
     * next.
     */
    public void faild(){               //登录失败  清空本地缓存
        if(loginActivityPresenter != null && loginActivityPresenter.getView() != null) {
            if(!loginActivityPresenter.getView().isFinishing()) {

                loginActivityPresenter.getView().getExpansion().dismissProgressDialog();
            }
            Utils.toast(loginActivityPresenter.getView().getString(R.string.login_fail));            //登录失败 弹窗提示信息
            loginActivityPresenter = null;
        }
            VtUserCache.clear();


        taskCount.set(0);
    }

    public void next(){
        //计数递减  为0 则成功
        if(taskCount.decrementAndGet() == 0){
            if(loginActivityPresenter != null && loginActivityPresenter.getView() != null) {
                if(!loginActivityPresenter.getView().isFinishing()) {
                    loginActivityPresenter.getView().getExpansion().dismissProgressDialog();
                }

                VTUser user = VtUserCache.getInstance().getVTUser();   //获取上面通过保存的 userInfo信息
                if (user != null && !TextUtils.isEmpty(user.getLastName())) {
                    NavigatorUtil.INSTANCE.toMain(loginActivityPresenter.getView());  //跳转到主页
                } else {
                    loginActivityPresenter.startActivity(LoginUserInfoActivity.class);   //跳转到 填写用户信息
                }
                loginActivityPresenter.getView().finish();

                return;
            }
        }
        if(loginActivityPresenter == null){
            VtUserCache.clear();
        }
    }

}
