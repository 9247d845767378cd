/*
 * Wraps each screen's content in one FrameLayout that preCreatePresenter builds and installs
 * through the superclass setContentView. Every setContentView overload here ends in addView on
 * that frame, so repeated calls stack views instead of replacing them. Rx disposables collected
 * through addDisposable are all disposed in onDestroy. The expansion delegate is built lazily on
 * first use, and isToNext is cleared on resume and set on destroy. mContent is null until
 * preCreatePresenter runs, so content must be set after it.
 */
package com.framework.mvp.expansion;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.util.log.LogUtil;
import com.framework.mvp.Mvp;
import com.framework.mvp.R;
import com.framework.mvp.core.BaseAppCompatActivity;
import com.framework.mvp.core.Presenter;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegate;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity<T extends Presenter> extends BaseAppCompatActivity<T> {

    /**
     * Set false in onResume before the superclass call, and true in onDestroy before the
     * superclass teardown.
     */
    public boolean isToNext = false;
    private ViewExpansionDelegate mDelegate;
    /**
     * Created on the first addDisposable call, even one passing null, so it stays null for
     * activities that never register work.
     */
    private CompositeDisposable mDisposable;
    private FrameLayout mContent;

    private void initViewTree() {
        mContent = new FrameLayout(this);
        // Calls super.setContentView directly because this class's own overrides add into
        // mContent, which is being created right here.
        super.setContentView(mContent);
    }

    private void releaseDisposable() {
        if (mDisposable != null)
            mDisposable.dispose();
    }

    /**
     * The generic return type lets callers assign the result to any View subclass without a cast;
     * a mismatched type fails with ClassCastException at that assignment.
     */
    @Nullable
    public final <E extends View> E $(@NonNull View parent, @IdRes int viewId) {
        return parent.findViewById(viewId);
    }

    public void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        // A null disposable is ignored; once onDestroy has disposed the composite, RxJava disposes
        // anything added later at once.
        if (disposable != null) {
            mDisposable.add(disposable);
        }
    }

    /**
     * The FrameLayout that holds every content view.
     */
    public View getParentView() {
        return mContent;
    }

    public ViewExpansionDelegate createViewExpansionDelegate() {
        return Mvp.createViewExpansionDelegate(this);
    }

    public void dismissProgressDialog() {
        // Checked because createViewExpansionDelegate can be overridden to return null, and
        // getExpansion then retries creation on every call.
        if (getExpansion() != null) {
            getExpansion().dismissProgressDialog();
        }
    }

    public final ViewExpansionDelegate getExpansion() {
        if (mDelegate == null) {
            mDelegate = createViewExpansionDelegate();
        }
        return mDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("Activity --> " + getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Pending subscriptions are disposed before the superclass teardown runs.
        releaseDisposable();
        isToNext = true;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The action-bar Up button closes this activity instead of navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        isToNext = false;
        super.onResume();
    }

    @Override
    public void preCreatePresenter() {
        super.preCreatePresenter();
        initViewTree();
        // setStatusBar is public and overridable, so a subclass can replace the white status bar
        // styling applied at this point.
        setStatusBar();
    }

    /**
     * 去掉自定义布局的添加布局
     */

    public void removeMyTagView() {
        if (mContent != null) {
            Object tag = mContent.getTag();
            // Only a View tag, set by setMyContentView, counts; the tag is left in place after
            // removal.
            if (tag instanceof View) {
                mContent.removeView((View) tag);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against mContent without attaching lets the root's attributes resolve against
        // a FrameLayout, but setContentView(View) then replaces its params with MATCH_PARENT in
        // both directions.
        View view = getLayoutInflater().inflate(layoutResID, mContent, false);
        setContentView(view);
    }

    public void setMyContentView(int layoutResID) {
        View view = getLayoutInflater().inflate(layoutResID, mContent, false);
        setContentView(view);
        // The tag is what lets removeMyTagView find this view; each call overwrites it, so only
        // the most recently tagged view can be removed that way.
        mContent.setTag(view);
    }

    /**
     * 自定义状态栏
     */
    public void setStatusBar() {
        // Colors the bar with R.color.white and an alpha argument of 0, then switches to light
        // mode so dark status icons stay visible on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public final <E extends View> E  viewId(@IdRes int idRes) {
        return findViewById(idRes);
    }

    @Nullable
    public final <E extends View> E viewId(@NonNull View parent, @IdRes int viewId) {
        return parent.findViewById(viewId);
    }

    @Nullable
    public final <E extends View> E $(@IdRes int idRes) {
        return findViewById(idRes);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Throws NullPointerException if reached before preCreatePresenter has built mContent.
        mContent.addView(view, params);
    }

}
