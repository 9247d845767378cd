/*
 * Builds a fragment screen from a fixed layout holding a NavigationBar and a content frame.
 * initView first calls setupNavigationBar, which finds the bar and fills its middle, left and
 * right slots from the overridable onAddMiddleView, onAddLeftView and onAddRightView hooks. Those
 * hooks also store the inflated children in fields that the title, color and drawable setters use
 * later. It then asks the subclass for content through the abstract onCreateView(Bundle) and adds
 * it full size into the frame. Clicks on the left and right containers go to onLeftCLick, which by
 * default finishes the activity, and to onRightClick, which does nothing until overridden.
 */
package com.framework.mvp.expansion;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.framework.mvp.R;
import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.Presenter;
import com.framework.mvp.view.NavigationBar;

public abstract class NavigationBarFragment<T extends Presenter> extends BaseFragment<T> implements
        NavigationBar.IProvideNavigationBar, View.OnClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = "NavigationBarFragment";
    /**
     * Filled by the default onAdd hooks during setupNavigationBar; they stay null if a subclass
     * overrides a hook without calling super, which turns the null-guarded setters into no-ops.
     */
    private ImageView iv_rightView, iv_leftView;
    private Dialog mLoadDialog;
    private NavigationBar mNavigationBar;
    /**
     * rl_left and rl_right are the clickable containers that onClick compares against; by default
     * middleView holds the same object as titleView.
     */
    private View middleView, mLeftView, rl_right, rl_left;
    private TextView rightView, leftView, titleView;
    private FrameLayout mContentView;

    @Override
    public int getFragmentLayout() {
        // The layout must contain R.id.navigation_bar, or setupNavigationBar throws, and
        // R.id.fragment_content to receive the subclass content.
        return R.layout.activity_base_title_layout;
    }

    @Override
    public NavigationBar getNavigationBar() {
        return this.mNavigationBar;
    }

    public TextView getRightTextView() {
        return rightView;
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    /**
     * 隐藏底部分割线
     */
    public void hideBottomLine() {
        if (mNavigationBar != null) {
            mNavigationBar.setBottomView(true);
        }
    }

    public void hideLeftView(boolean hide) {
        // When the container is null both branches are skipped, so the call does nothing before
        // setupNavigationBar has run or when the hook was replaced.
        if (hide && rl_left != null) {
            rl_left.setVisibility(View.GONE);
        } else if (!hide && rl_left != null) {
            rl_left.setVisibility(View.VISIBLE);
        }
    }

    public void hideMiddleView(boolean hide) {
        if (hide && middleView != null) {
            middleView.setVisibility(View.GONE);
        } else if (!hide && middleView != null) {
            middleView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNavigationbar() {
        if (mNavigationBar != null) {
            mNavigationBar.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏右侧视图
     *
     * @param hide 是否隐藏
     */

    public void hideRightView(boolean hide) {
        if (hide && rl_right != null) {
            rl_right.setVisibility(View.GONE);
        } else if (!hide && rl_right != null) {
            rl_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(View fragmentRootView) {
        // The bar is built first so the hook fields already exist when the subclass creates its
        // content and calls the title setters.
        setupNavigationBar(fragmentRootView);

        // This is the class's own abstract onCreateView(Bundle), not the framework callback; it
        // always receives null here, so no saved state reaches it.
        View myContentView = onCreateView(null);
        // Content is dropped silently when the subclass returns null or the layout lacks
        // R.id.fragment_content, and getContentView then returns null.
        if (myContentView != null) {
            mContentView = (FrameLayout) fragmentRootView.findViewById(R.id.fragment_content);
            if (mContentView != null) {
                mContentView.addView(myContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public abstract View onCreateView(Bundle savedInstanceState);

    public View onAddLeftView() {
        // Inflated with a null parent, so the root's layout_ attributes are not applied at
        // inflation time.
        rl_left = getLayoutInflater().inflate(R.layout.navigation_bar_left, null);
        leftView = (TextView) rl_left.findViewById(R.id.title_left_btn);
        iv_leftView = (ImageView) rl_left.findViewById(R.id.iv_title_left_btn);
        // The whole container, not the inner text or image, receives clicks, which is the object
        // onClick compares against.
        rl_left.setOnClickListener(this);
        return rl_left;
    }

    public View onAddMiddleView() {
        titleView = (TextView) getLayoutInflater().inflate(
                R.layout.navigation_bar_title, null);
        titleView.setOnClickListener(this);
        return titleView;
    }

    public View onAddRightView() {
        rl_right = getLayoutInflater().inflate(R.layout.navigation_bar_right, null);
        rightView = (TextView) rl_right.findViewById(R.id.title_right_btn);
        iv_rightView = (ImageView) rl_right.findViewById(R.id.iv_title_right_btn);
        rl_right.setOnClickListener(this);
        return rl_right;
    }

    @Override
    public void onClick(View v) {
        // Matched by identity, so only the containers created by the default hooks trigger the
        // callbacks; a title click also arrives here but matches neither branch.
        if (v == rl_left) {
            onLeftCLick();
        } else if (v == rl_right) {
            onRightClick();
        }
    }

    public void onLeftCLick() {
        // The default closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    public void onRightClick() {
    }

    public void setLeftDrawable(int drawable) {
        if (iv_leftView != null) {
            // Each side shows either its text or its icon; every setter switches to its own child
            // and hides the other.
            leftView.setVisibility(View.GONE);
            iv_leftView.setVisibility(View.VISIBLE);
            iv_leftView.setImageResource(drawable);
        }
    }

    public void setLeftTitle(int resId) {
        if (leftView != null) {
            leftView.setVisibility(View.VISIBLE);
            iv_leftView.setVisibility(View.GONE);
            leftView.setText(resId);
        }
    }

    public void setLeftTitle(String title) {
        if (leftView != null) {
            leftView.setVisibility(View.VISIBLE);
            iv_leftView.setVisibility(View.GONE);
            leftView.setText(title);
        }
    }

    public void setLeftTitleColor(int color) {
        if (leftView != null) {
            leftView.setVisibility(View.VISIBLE);
            iv_leftView.setVisibility(View.GONE);
            // color is a color resource id resolved through getResources(), not a packed ARGB
            // value; the same holds for setRightTitleColor and setTitleColor.
            this.leftView.setTextColor(getResources().getColor(color));
        }
    }

    @Override
    public void setNavigationBar(NavigationBar navigationBar) {
    }

    public void setNavigationBarBgColor(@ColorRes int color) {
        // Also takes a resource id; works only after setupNavigationBar has assigned
        // mNavigationBar.
        mNavigationBar.setBackgroundColor(getResources().getColor(color));
    }

    public void setNavigationBarBgRes(@DrawableRes int resId) {
        mNavigationBar.setBackgroundResource(resId);
    }

    public void setRightDrawable(int drawable) {
        if (rightView != null) {
            // The drawable lands on the text view's background as well as in the icon, so
            // switching back with setRightTitle keeps that background behind the text.
            rightView.setBackgroundResource(drawable);
        }
        if (iv_rightView != null) {
            rightView.setVisibility(View.GONE);
            iv_rightView.setVisibility(View.VISIBLE);
            iv_rightView.setImageResource(drawable);
        }
    }

    public void setRightTitle(int resId) {
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            iv_rightView.setVisibility(View.GONE);
            rightView.setText(resId);
        }
    }

    public void setRightTitle(String title) {
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            iv_rightView.setVisibility(View.GONE);
            rightView.setText(title);
        }
    }

    public void setRightTitleColor(int color) {
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            iv_rightView.setVisibility(View.GONE);
            this.rightView.setTextColor(getResources().getColor(color));
        }
    }

    public void setTitle(int resId) {
        // titleView is assigned only by the default onAddMiddleView, so these setters need that
        // hook to have run.
        titleView.setText(resId);
    }

    public void setTitle(Spannable title) {
        titleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        if (titleView != null) {
            this.titleView.setTextColor(getResources().getColor(color));
        }
    }

    public void setupNavigationBar(View rootView) {
        mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        if (mNavigationBar == null) {
            // Fails fast, since without the bar none of the hooks or setters can take effect.
            throw new RuntimeException("R.id.navigation_bar_ex resouce not found!!");
        }
        // Hooks run in the order middle, left, right; a hook returning null leaves that slot of
        // the bar unset.
        middleView = onAddMiddleView();
        if (middleView != null) {
            mNavigationBar.setMiddleView(middleView);
        }
        mLeftView = onAddLeftView();
        if (mLeftView != null) {
            mNavigationBar.setLeftView(mLeftView);
        }

        // This local shadows the rightView field, which onAddRightView has already pointed at the
        // inner text view.
        final View rightView = onAddRightView();
        if (rightView != null) {
            mNavigationBar.setRightView(rightView);
        }
    }
}
