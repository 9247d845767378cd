/*
 * Builds a screen from a title bar above a content frame. onCreate inflates the root layout and
 * fills the bar's slots through setupNavigationBar and the onAdd* hooks. It then puts the view
 * returned by onCreateView into the frame. The default hooks inflate the left, title and right
 * slot layouts and keep their views in fields, which the getters, hide*, set* and onClick methods
 * read. If a subclass overrides a hook without calling super, those fields stay null and most
 * setters do nothing. Taps on the default slots reach onClick because each slot registers this
 * activity as its click listener.
 */
package com.framework.mvp.expansion;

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
import com.framework.mvp.core.Presenter;
import com.framework.mvp.view.NavigationBar;

import butterknife.ButterKnife;

/**
 * Activity with a title bar: the layout holding navigation_bar and fragment_content is set in
 * onCreate, the bar's left, middle and right slots come from the onAdd* hooks, and the body from
 * onCreateView(Bundle). Then the views are bound (ButterKnife) and initView, initData and
 * initListener run.
 */
public class NavigationBarActivity<T extends Presenter> extends BaseActivity<T> implements
        NavigationBar.IProvideNavigationBar, View.OnClickListener {
    /**
     * Filled by the default onAdd* hooks and left null when a subclass overrides them without
     * calling super.
     */
    private ImageView iv_rightView, iv_leftView;
    private NavigationBar mNavigationBar;
    /**
     * middleView and mLeftView hold whatever the hooks returned. rl_left and rl_right are the
     * default slot containers that onClick compares against.
     */
    private View middleView, mLeftView, rl_right, rl_left;
    private TextView rightView, leftView, titleView;
    /**
     * The frame with id fragment_content that receives the onCreateView body. It is null if the
     * layout lacks that id, and then the body is dropped.
     */
    private FrameLayout mContentView;
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's own layout_* attributes are ignored and
        // setContentView gives it the window's params.
        mRootView = getLayoutInflater().inflate(R.layout.activity_base_title_layout, null);
        setContentView(mRootView);
        // The bar is filled before onCreateView runs, so a subclass body can already use
        // getTitleView and the other slot getters.
        setupNavigationBar(mRootView);
        mContentView = mRootView.findViewById(R.id.fragment_content);
        // Subclasses supply the body here; NavigationListActivity builds its list in this hook.
        View myContentView = onCreateView(savedInstanceState);
        if (myContentView != null && mContentView != null) {
            // The body is stretched to fill the frame whatever layout params it had.
            mContentView.addView(myContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The screen's @BindView fields are bound once the whole layout is in place, before the
        // init hooks run.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Hooks run at the end of onCreate, in this order, after the views are bound.
     */
    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * The body under the bar; null leaves the content area empty.
     */
    public View onCreateView(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public NavigationBar getNavigationBar() {
        // Returns the bar found by setupNavigationBar, or null before onCreate.
        return mNavigationBar;
    }

    /**
     * Ignored; the bar always comes from the layout.
     */
    @Override
    public void setNavigationBar(NavigationBar navigationBar) {
    }

    /**
     * Set in onCreate before onCreateView runs. NavigationListActivity passes it as the parent
     * when it inflates its list layout.
     */
    public FrameLayout getContentView() {
        return mContentView;
    }

    /**
     * Returns the same view as getParentView.
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * The whole screen: title bar and content.
     */
    public View getParentView() {
        return mRootView;
    }

    /**
     * color is a packed colour value, not a resource id like the one setTitleColor takes.
     */
    public void setParentBackgroundColor(int color) {
        if (mRootView != null) {
            mRootView.setBackgroundColor(color);
        }
    }

    /**
     * The left slot of the bar (text and icon).
     */
    public View getLeftView() {
        return rl_left;
    }

    /**
     * The right slot of the bar (text and icon).
     */
    public View getRightView() {
        return rl_right;
    }

    public TextView getRightTextView() {
        return rightView;
    }

    public TextView getLeftTextView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getRightImageView() {
        return iv_rightView;
    }

    public ImageView getLeftImageView() {
        return iv_leftView;
    }

    /**
     * Throws when the layout has no navigation_bar view, so a replacement layout must keep that
     * id. Each call runs the three onAdd* hooks again, which inflate new slot views and overwrite
     * the stored fields.
     */
    public void setupNavigationBar(View rootView) {
        mNavigationBar = rootView.findViewById(R.id.navigation_bar);
        if (mNavigationBar == null) {
            throw new RuntimeException("R.id.navigation_bar resource not found");
        }
        // Slots are filled in the order middle, left, right. A hook that returns null leaves that
        // slot unset.
        middleView = onAddMiddleView();
        if (middleView != null) {
            mNavigationBar.setMiddleView(middleView);
        }
        mLeftView = onAddLeftView();
        if (mLeftView != null) {
            mNavigationBar.setLeftView(mLeftView);
        }
        // The right slot's return value is not kept in a field of its own. rl_right only holds it
        // when the default hook ran.
        View right = onAddRightView();
        if (right != null) {
            mNavigationBar.setRightView(right);
        }
    }

    public View onAddLeftView() {
        // Text and icon share one container, and the click listener sits on that container so
        // onClick can match it by identity.
        rl_left = getLayoutInflater().inflate(R.layout.navigation_bar_left, null);
        leftView = rl_left.findViewById(R.id.title_left_btn);
        iv_leftView = rl_left.findViewById(R.id.iv_title_left_btn);
        rl_left.setOnClickListener(this);
        return rl_left;
    }

    public View onAddMiddleView() {
        // The root of this layout must itself be a TextView, or the cast throws.
        titleView = (TextView) getLayoutInflater().inflate(R.layout.navigation_bar_title, null);
        // Title taps reach onClick but match neither branch, so they do nothing unless onClick is
        // overridden.
        titleView.setOnClickListener(this);
        return titleView;
    }

    public View onAddRightView() {
        rl_right = getLayoutInflater().inflate(R.layout.navigation_bar_right, null);
        rightView = rl_right.findViewById(R.id.title_right_btn);
        iv_rightView = rl_right.findViewById(R.id.iv_title_right_btn);
        rl_right.setOnClickListener(this);
        return rl_right;
    }

    /**
     * Left slot finishes the activity, right slot calls onRightClick; an override must call super
     * to keep them.
     */
    @Override
    public void onClick(View v) {
        // Matched by reference against the default containers. If a hook is overridden without
        // super, the field stays null and that branch never fires.
        if (v == rl_left) {
            onLeftCLick();
        } else if (v == rl_right) {
            onRightClick();
        }
    }

    /**
     * Default back action: closes this activity.
     */
    public void onLeftCLick() {
        finish();
    }

    public void onRightClick() {
    }

    /**
     * 隐藏底部分割线
     */
    public void hideBottomLine() {
        if (mNavigationBar != null) {
            mNavigationBar.setBottomView(true);
        }
    }

    public void hideNavigationbar() {
        if (mNavigationBar != null) {
            // GONE rather than INVISIBLE, so the bar gives up its space in the layout.
            mNavigationBar.setVisibility(View.GONE);
        }
    }

    public void hideLeftView(boolean hide) {
        if (rl_left != null) {
            rl_left.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public void hideMiddleView(boolean hide) {
        if (middleView != null) {
            middleView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public void hideRightView(boolean hide) {
        if (rl_right != null) {
            rl_right.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A slot shows either text or an icon, never both. Setting the icon hides the text, and
     * setLeftTitle does the reverse.
     */
    public void setLeftDrawable(int drawable) {
        if (iv_leftView != null) {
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

    /**
     * color is a resource id.
     */
    public void setLeftTitleColor(int color) {
        // Besides the colour, this switches the slot to text mode and hides any icon set by
        // setLeftDrawable.
        if (leftView != null) {
            leftView.setVisibility(View.VISIBLE);
            iv_leftView.setVisibility(View.GONE);
            leftView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Same as setLeftDrawable, but for the right slot.
     */
    public void setRightDrawable(int drawable) {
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

    /**
     * color is a resource id.
     */
    public void setRightTitleColor(int color) {
        // Like setLeftTitleColor, this also switches the right slot to text mode.
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            iv_rightView.setVisibility(View.GONE);
            rightView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Background of the right title text from a colour resource.
     */
    public void setRightTitleBgColor(@ColorRes int color) {
        // Only the text view's background changes; the slot container and the visibility of text
        // and icon stay as they are.
        if (rightView != null) {
            rightView.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * Replaces Activity.setTitle without calling super, so only the bar's TextView changes.
     */
    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The Spannable and String overloads let calls with those static types resolve here; all of
     * them write to the same TextView.
     */
    public void setTitle(Spannable title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * color is a resource id.
     */
    public void setTitleColor(int color) {
        // Same effect as setTitleViewColor.
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Title text colour from a colour resource.
     */
    public void setTitleViewColor(@ColorRes int color) {
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * A disabled right slot ignores taps and is drawn faded.
     */
    public void setRightTitleEnable(boolean enable) {
        if (rl_right != null) {
            rl_right.setEnabled(enable);
            rl_right.setAlpha(enable ? 1f : 0.5f);
        }
        if (rightView != null) {
            rightView.setEnabled(enable);
        }
    }

    /**
     * Takes a colour resource id and resolves it here. setNavigationBarBgRes takes a drawable
     * resource instead.
     */
    public void setNavigationBarBgColor(@ColorRes int color) {
        if (mNavigationBar != null) {
            mNavigationBar.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void setNavigationBarBgRes(@DrawableRes int resId) {
        if (mNavigationBar != null) {
            mNavigationBar.setBackgroundResource(resId);
        }
    }
}
