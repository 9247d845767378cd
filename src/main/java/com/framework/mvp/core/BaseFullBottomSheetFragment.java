/*
 * Bottom sheet dialog fragment with the same presenter forwarding and lazy loadData scheme as a
 * plain fragment, but here visibility follows the user visible hint instead of resume and pause.
 * After the view is built, onStart finds the sheet container inside the dialog, wraps it in a
 * BottomSheetBehavior and, through initBottomSheet, makes it transparent, sets its height and peek
 * height to getPeekHeight, forbids hiding and expands it. Subclasses may override getPeekHeight or
 * initBottomSheet to change that layout. The hidden state is saved and restored through the same
 * bundle key as the fragment base.
 */
package com.framework.mvp.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.framework.mvp.R;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegate;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class BaseFullBottomSheetFragment<PresenterType extends Presenter> extends OutsideClickBottomSheetDialogFragment {

    /**
     * Null until onStart finds the sheet container, and stays null if it is not found.
     */
    protected BottomSheetBehavior<FrameLayout> behavior;
    protected FrameLayout bottomSheet;
    protected boolean isFirstLoad = true;
    protected boolean isVisible;
    protected boolean isPrepared = false;
    private int topOffset = 0;

    private ViewHelper<PresenterType> helper = new ViewHelper<>(this);

    public View getFragmentView(ViewGroup container) {
        return null;
    }

    public abstract int getFragmentLayout();

    public abstract void loadData();

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    public FrameLayout getBottomSheet() {
        return bottomSheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.onCreate(savedInstanceState);
        // restore the saved hidden or visible state
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_FRAGMENT");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Looks up the Material library's sheet container id through the dialog's delegate; this
        // needs a dialog, so it only works while one is shown.
        bottomSheet = getDialog().getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet);
        }
        // Called even when no container was found; the default version checks for null itself.
        initBottomSheet();
    }

    public void initBottomSheet() {
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            // The cast relies on the sheet's parent being a CoordinatorLayout, as in the Material
            // bottom sheet dialog layout.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            if (behavior != null) {
                behavior.setPeekHeight(getPeekHeight());
                behavior.setHideable(false);
                // Not hideable and expanded, so the sheet opens at full height and cannot be
                // dragged away.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    public int getPeekHeight() {
        // Keeps three quarters of the screen height, with integer division: 2400 px gives 2400 -
        // 600 = 1800, and 2001 px gives 2001 - 500 = 1501.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        //这里可以设置预留一部分空间
        peekHeight = peekHeight - peekHeight / 4;
        return peekHeight;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = getFragmentView(container);
        if (getFragmentLayout() != 0) {
            layoutView = inflater.inflate(getFragmentLayout(), container, false);
        }
        isPrepared = true;
        initView(layoutView);
        // isVisible follows the stored visible hint, which defaults to true when
        // setUserVisibleHint is never called.
        isVisible = getUserVisibleHint();
        // With the default hint this loads during view creation, before onStart has set up the
        // sheet.
        onVisible();
        initData();
        return layoutView;
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public final <E extends View> E viewId(@NonNull View view, @IdRes int id) {
        return view.findViewById(id);
    }

    public final <E extends View> E $(@NonNull View view, @IdRes int id) {
        return view.findViewById(id);
    }

    public final ViewExpansionDelegate getExpansion() {
        ViewExpansionDelegate delegate = null;
        if (getActivity() instanceof BaseActivity) {
            delegate = ((BaseActivity) getActivity()).getExpansion();
        }
        return delegate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helper.onActivityCreated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unlike the plain fragment base, resume and pause do not change isVisible or call onVisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        helper.onPause();
    }

    private void onVisible() {
        if (isFirstLoad && isVisible && isPrepared) {
            loadData();
            isFirstLoad = false;
        }
    }

    public void onInvisible() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
        // save fragment hidden or visible state;
        boolean isSupportHidden = isHidden();
        outState.putBoolean("STATE_SAVE_FRAGMENT", isSupportHidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        helper.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.onDestroy();
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    public PresenterType getPresenter() {
        return helper.getPresenter();
    }

    /**
     * Before onCreateView, isPrepared is false, so this only records isVisible and onCreateView
     * reads the hint again; afterwards a true hint triggers the one-time load and a false hint
     * calls onInvisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    @Nullable
    public OutsideClickBottomSheetDialog getDialog() {
        // Narrows the type of the dialog created by the parent class; returns null when there is
        // no dialog.
        return (OutsideClickBottomSheetDialog) super.getDialog();
    }

}
