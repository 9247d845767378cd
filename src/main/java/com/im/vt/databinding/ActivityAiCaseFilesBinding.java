/*
 * Binds the case-files layout, whose one required child is an included title bar with id
 * title_bar. bind finds that view and passes it to LayoutTitleBarBinding.bind. The nested binding
 * it returns is kept in titleBar, so callers reach the title bar through that object. inflate
 * builds the tree from R.layout.activity_ai_case_files before calling bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * 案例文件页面Binding
 */
public final class ActivityAiCaseFilesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding for the included title bar, not a View; this class stores no field for the
     * include's root view.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    private ActivityAiCaseFilesBinding(@NonNull LinearLayout rootView,
                                       @NonNull LayoutTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiCaseFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiCaseFilesBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_case_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiCaseFilesBinding bind(@NonNull View rootView) {
        // Looked up as a plain View: the missing-view check here covers only the include's root,
        // which the nested bind call below then receives.
        View titleBarView = ViewBindings.findChildViewById(rootView, R.id.title_bar);
        if (titleBarView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.title_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Runs only after the null check, so LayoutTitleBarBinding.bind never receives null from
        // here.
        LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);

        return new ActivityAiCaseFilesBinding((LinearLayout) rootView, titleBar);
    }
}
