package com.zenbetro.filepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Picker page that loads its data lazily: lazyLoad runs once, when the view is ready and the page
 * is visible to the user. Subclasses call super.initUI last.
 */
public abstract class BaseFileFragment extends Fragment {
    /** True until lazyLoad has run. */
    protected boolean isFirstLoad = true;
    private boolean isPrepared = false;

    public abstract int getFragmentLayout();

    public abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        isFirstLoad = true;
        initUI(view);
        return view;
    }

    public void initUI(View view) {
        isPrepared = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (isPrepared && isFirstLoad && getUserVisibleHint()) {
            isFirstLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }
}
