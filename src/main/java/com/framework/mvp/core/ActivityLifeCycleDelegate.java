package com.framework.mvp.core;

import android.content.Intent;
import android.os.Bundle;

/**
 * App-wide hooks run beside every BaseAppCompatActivity's lifecycle (see
 * Mvp.setActivityLifeCycleDelegateProvider). All hooks do nothing by default.
 */
public abstract class ActivityLifeCycleDelegate {
    private final BaseAppCompatActivity activity;

    public ActivityLifeCycleDelegate(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    public BaseAppCompatActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
