/*
 * Abstract base for dialog fragments whose window size, position, dim level, animation and
 * soft-input mode are set through chainable setters before the dialog is shown. Subclasses supply
 * a layout id, which onCreate reads once, and wire their views in convertView, which onCreateView
 * calls right after inflation. The stored settings are applied to the window in onStart, so a
 * setter called after the dialog has started takes effect only at its next start. The dialog's own
 * dismiss also dismisses the fragment and then forwards to an optional listener.
 */
package com.im.vt.media.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.im.vt.media.R;
import com.im.vt.media.utils.DisplayUtil;

public abstract class BaseDialog extends DialogFragment {
    protected DialogInterface.OnDismissListener onDismissListener;
    @LayoutRes
    protected int mLayoutResId;
    //dimAmout  Dialog边框周围的暗度
    private float mDimAmount = 0.5f;
    //宽度
    private int mWidth;
    //高度
    private int mHeight;
    //margin
    private int mMargin = 0;
    //Dialog进入动画
    private int mAnimStyle = 0;
    //点击外部是否可以销毁
    private boolean mOutCancel = true;
    //是否显示在底部 默认为居中显示
    private boolean mShowBottomEnable;
    //定义context
    private Context mContext;
    /**
     * -1 leaves the window's soft-input mode untouched; any other value is passed to the window on
     * start.
     */
    private int model = -1;//弹出键盘类型
    protected boolean isShow = false;

    /**
     * 初始化参数的方法
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mDimAmount;//设置背景色灰暗度
            if (mShowBottomEnable) {
                params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;//根据Gravity调整位置
            }
            // A width of 0 means screen width minus the margin on both sides: if dp2px turns the
            // margin into 20px, a 360px screen gives 360 - 40 = 320px. A nonzero width is taken as
            // dp and converted.
            if (mWidth == 0) {
                params.width = DisplayUtil.getScreenWidth(getContext()) - (DisplayUtil.dp2px(getContext(), mMargin) * 2);
            } else {
                params.width = DisplayUtil.dp2px(getContext(), mWidth);
            }
            // A height of 0 lets the window wrap its content; any other value is taken as dp.
            if (mHeight == 0) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = DisplayUtil.dp2px(getContext(), mHeight);
            }

            //设置dialog 进入、退出的 动画
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            if (model != -1) {
                window.setSoftInputMode(model);
            }
            // The attributes are written back once at the end, so every change above reaches the
            // window together.
            window.setAttributes(params);
        }
        // Set again on each start; it also dismisses the fragment so the fragment goes away
        // together with its dialog, then passes the event on to the listener.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                }
            }
        });
        // Applied on each start, so it always reflects the latest setOutCancel value.
        setCancelable(mOutCancel);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass gets the title-less style with this dialog theme; the layout id is read
        // here so onCreateView can inflate it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ImageTextDialog);
        mLayoutResId = setUpLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutResId, container, false);
        // Subclass view setup runs before the view is returned, and so before onStart applies the
        // window settings.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    /**
     * 设置Dialog动画
     */
    public BaseDialog setAnimStyle(@StyleRes int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    /**
     * 设置Dialog周围阴影大小
     */
    public BaseDialog setDimAmout(@FloatRange(from = 0, to = 1) float dimAmout) {
        mDimAmount = dimAmout;
        return this;
    }

    /**
     * 设置Dialog周围留白大小
     */
    public BaseDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    /**
     * 设置自定义边框宽高度
     */
    public BaseDialog setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    /**
     * 设置点击外部是否可以销毁
     */
    public BaseDialog setOutCancel(boolean cancel) {
        mOutCancel = cancel;
        return this;
    }

    /**
     * 是否显示在底部
     */
    public BaseDialog setShowBottom(boolean showBottom) {
        mShowBottomEnable = showBottom;
        return this;
    }

    /**
     * 设置Dialog弹出状态
     */
    public BaseDialog setSoftInputMode(int m) {
        this.model = m;
        return this;
    }

    /**
     * 显示 dialog
     **/
    public BaseDialog show(FragmentManager manager) {
        // The current time in milliseconds is the fragment tag, so shows in different milliseconds
        // get different tags.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /**
     * 设置 布局 layoutId
     */
    public abstract int setUpLayoutId();

    /**
     * 设置其他逻辑
     */
    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    /**
     * dialog dismiss监听
     */
    public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Called from the dismiss hook set in initParams and also by the close and confirm buttons
        // in BaseSelectDialog.
        this.onDismissListener = onDismissListener;
        return this;
    }
}
