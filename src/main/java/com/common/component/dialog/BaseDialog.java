/*
 * Abstract DialogFragment whose look is set through chained setters before it is shown:
 * onCreateView inflates layoutId and hands a ViewHolder over it to the subclass's convertView, and
 * onStart applies the cancel flag, transparent background, dim, bottom gravity and size to the
 * dialog window. The setters only store fields, so a value changed after the dialog started
 * applies at its next onStart.
 */
package com.common.component.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment over a layout (setLayoutId) filled in by convertView. It can sit at the bottom
 * of the screen; width and height are in dp, 0 meaning full width and wrapped height.
 */
public abstract class BaseDialog extends DialogFragment {
    private int layoutId;
    private boolean showBottom;
    /**
     * Defaults: cancelable by back and by outside touch, with the background dimmed by half.
     */
    private boolean outCancel = true;
    private int width;
    private int height;
    private int margin;
    private float dimAmount = 0.5f;

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no layout set nothing is inflated and convertView is never called.
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then no window
        // settings apply.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        float density = getResources().getDisplayMetrics().density;
        // Example: width 0, margin 16 dp, density 2 and a 1080 px screen give 1080 - 64 = 1016 px;
        // width 300 at density 3 gives 900 px, and margin is then ignored.
        lp.width = width == 0 ? getResources().getDisplayMetrics().widthPixels - (int) (2 * margin * density)
                : (int) (width * density);
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (height * density);
        window.setAttributes(lp);
    }

    public BaseDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Side margin in dp when the width is full.
     */
    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // The time-based tag gives each show its own tag unless two shows fall in the same
        // millisecond.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
