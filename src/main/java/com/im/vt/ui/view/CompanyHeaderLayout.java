/*
 * Shows a company header with a logo, name, level label, a manager text button and a main-company
 * badge, all inflated from one layout by initView in every constructor. The setters pass text, an
 * avatar URL and click listeners on to those child views.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class CompanyHeaderLayout extends FrameLayout {
    private HeadImageView img_logo;
    private TextView tv_name;
    private ShapeButton tv_info;
    private TextView iv_org_manager;
    private ShapeButton main_company;

    public CompanyHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public CompanyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompanyHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    public void setTitle(String title) {
        tv_name.setText(title);
    }

    public void setLevel(String level) {
        tv_info.setText(level);
    }

    /**
     * Loading is left to HeadImageView.loadAvatar; this class keeps no copy of the URL.
     */
    public void setImageUrl(String url) {
        img_logo.loadAvatar(url);
    }

    public void setManagerListener(OnClickListener onClickListener) {
        iv_org_manager.setOnClickListener(onClickListener);
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_company_header, this);
        tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        tv_info = inflate.findViewById(R.id.tv_info);
        iv_org_manager = (TextView) inflate.findViewById(R.id.iv_org_manager);
        img_logo = (HeadImageView) inflate.findViewById(R.id.img_logo);
        main_company = inflate.findViewById(R.id.main_company_info);
    }

    /**
     * INVISIBLE, not GONE, keeps the button's space, so the header does not shift when it is
     * hidden; setHideMain works the same way for the badge.
     */
    public void setHideManagerButton(boolean isHide) {
        if (isHide) {
            iv_org_manager.setVisibility(INVISIBLE);
        } else {
            iv_org_manager.setVisibility(VISIBLE);
        }

    }

    public void setHideMain(boolean isHide) {
        if (isHide) {
            main_company.setVisibility(INVISIBLE);
        } else {
            main_company.setVisibility(VISIBLE);
        }
    }

    /**
     * Turns the manager view into a plain text button: it is forced visible, its compound
     * drawables are removed, and this listener replaces any set by setManagerListener.
     */
    public void setRightTextBtn(String text, OnClickListener listener) {
        iv_org_manager.setVisibility(View.VISIBLE);
        iv_org_manager.setCompoundDrawables(null, null, null, null);
        iv_org_manager.setText(text);
        iv_org_manager.setOnClickListener(listener);
    }

}
