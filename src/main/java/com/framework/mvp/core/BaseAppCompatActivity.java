package com.framework.mvp.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.framework.mvp.Mvp;

/**
 * Activity base that builds its presenter (RequiresPresenter), forwards lifecycle calls to it and
 * to the app's ActivityLifeCycleDelegate, and lets one interceptor take the back press.
 */
public class BaseAppCompatActivity<PresenterType extends Presenter> extends AppCompatActivity {

    private final ViewHelper<PresenterType> helper = new ViewHelper<>(this);
    private ActivityLifeCycleDelegate delegate;
    private BackPressInterceptor backPressInterceptor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = Mvp.createActivityLifeCycleDelegate(this);
        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        }
        preCreatePresenter();
        helper.onCreate(savedInstanceState);
    }

    /**
     * Runs before the presenter is built; subclasses prepare their view tree here.
     */
    public void preCreatePresenter() {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        helper.onPostCreate();
        if (delegate != null) {
            delegate.onPostCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (delegate != null) {
            delegate.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        helper.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.onDestroyView();
        helper.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An interceptor that returns true consumes the back press.
     */
    @Override
    public void onBackPressed() {
        if (backPressInterceptor != null && backPressInterceptor.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public void setOnBackPressedInterceptor(BackPressInterceptor interceptor) {
        this.backPressInterceptor = interceptor;
    }

    public void removeOnBackPressedInterceptor() {
        this.backPressInterceptor = null;
    }

    public PresenterType getPresenter() {
        return helper.getPresenter();
    }
}
