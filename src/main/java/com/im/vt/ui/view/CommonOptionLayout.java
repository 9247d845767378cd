/*
 * Builds a settings-style row from one inflated layout: a title, two optional description lines,
 * an optional logo, a row of colored tags, and a right-hand area that shows a switch, an arrow, or
 * an arrow plus image. Each constructor calls initAttrs before initView, because initView applies
 * the fields that initAttrs fills. The public setters later change the text, tags, logo and
 * right-hand style, and they hide any text view whose value is empty. Switch changes are passed on
 * to a listener that receives this layout rather than the switch.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.widget.AppCompatImageView;

import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.model.entity.ItemOption;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CommonOptionLayout extends FrameLayout {
    /**
     * STYLE values pick the right-hand area in initArrow, and SKIN values pick drawables in
     * initSkinStyle. The two groups share numbers (STYLE_SWITCH and SKIN_BLACK are both 1), so one
     * must not be passed where the other is expected.
     */
    public final static int STYLE_SWITCH = 0x01;
    public final static int SKIN_BLACK = 0x01;
    public final static int SKIN_WHITE = 0x02;
    public final static int STYLE_IMAGE = 0x02;
    public final static int STYLE_ARROW_WITH_IMAGE = 0x03;
    public final static int STYLE_NONE = 0x4;
    private ImageView iv_arrow;
    private LinearLayout rl_arrow;
    /**
     * Stays null in the layout editor preview, because initView only looks it up outside edit
     * mode; every use here checks isInEditMode first.
     */
    private HeadImageView rightImg;
    private SwitchButton item_switch;
    private TextView tv_title;
    private AppCompatImageView logo;
    private int logoResourceId;
    private LinearLayout tagLayout;
    /**
     * Holds whatever list was last passed to setTags, null included; getItemOptions hands it back.
     */
    public List<ItemOption> tags;

    private float titleSize;
    private ColorStateList titleColor;
    private float descSize;
    private ColorStateList descColor;
    private float secondDescSize;
    private ColorStateList secondDescColor;
    /**
     * initAttrs replaces these initial values with attribute strings that may be null; the
     * TextUtils.isEmpty checks treat null and empty the same way.
     */
    private String title = "";
    private String desc = "";
    private String secondDesc = "";
    private TextView tv_desc;
    private TextView tv_desc_2;
    private int descMaxLine;
    private int arrowsStyle;
    private int skinStyle;

    public CommonOptionLayout(Context context) {
        super(context);
        // Load defaults so the text colors are never null
        initAttrs(null);
        initView();
    }

    public CommonOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public CommonOptionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        initView();
    }

    public void setChecked(boolean value) {
        item_switch.setChecked(value);
    }

    public void setCheckedImmediatelyNoEvent(boolean value) {
        item_switch.setCheckedImmediatelyNoEvent(value);
    }


    public TextView getDescTextView() {
        return tv_desc;
    }

    public TextView getTitleTextView() {
        return tv_title;
    }

    public AppCompatImageView getLogo() {
        return logo;
    }

    public String getSecondDesc() {
        return secondDesc;
    }

    /**
     * Old tag views are removed before the empty check, so null or an empty list clears every tag
     * while the tag row stays visible.
     */
    public void setTags(List<ItemOption> checkItem) {
        this.tags = checkItem;
        tagLayout.setVisibility(VISIBLE);
        tagLayout.removeAllViews();
        if (checkItem == null || checkItem.size() <= 0) {
            return;
        }

        for (int i = 0; i < checkItem.size(); i++) {
            addTag(i, checkItem.get(i));
        }

    }

    /**
     * Only three level color pairs exist. Later positions cycle through them in the same order.
     */
    private void addTag(int pos, ItemOption checkItem) {
        int bgColor = 0;
        int textColor = 0;
        // Positions 0, 1, 2, 3, 4 get levels 1, 2, 3, 1, 2, since 3 % 3 is 0 and 4 % 3 is 1.
        if (pos % 3 == 0) {
            bgColor = getResources().getColor(R.color.company_level_1);
            textColor = getResources().getColor(R.color.company_level_text_1);
        } else if (pos % 3 == 1) {
            bgColor = getResources().getColor(R.color.company_level_2);
            textColor = getResources().getColor(R.color.company_level_text_2);
        } else if (pos % 3 == 2) {
            bgColor = getResources().getColor(R.color.company_level_3);
            textColor = getResources().getColor(R.color.company_level_text_3);
        }
        // Inflated without a parent and then added with its own LinearLayout parameters:
        // wrap-content size, vertical centering, and a 10 dp start gap before each tag, the first
        // one included.
        View item = View.inflate(getContext(), R.layout.item_contact_tag, null);
        ShapeButton layout = item.findViewById(R.id.tv_name);
        layout.setText(checkItem.getName());
        layout.setBackgroundColor(bgColor);
        layout.setTextColor(textColor);
        layout.setTextSize(Dimension.SP, 12);
        layout.setPadding(Utils.dip2px(10), Utils.dip2px(2), Utils.dip2px(10), Utils.dip2px(2));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = Utils.dip2px(10);
        tagLayout.addView(item, layoutParams);
    }


    /**
     * setDesc and setSecondDesc follow the same pattern: null or empty text hides the view with
     * GONE, so it takes no space, and any other text shows it.
     */
    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        tv_title.setText(title);
    }

    public void setDesc(String desc) {
        this.desc = desc;
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(View.VISIBLE);
        } else {
            tv_desc.setVisibility(View.GONE);
        }
        tv_desc.setText(desc);
    }

    /**
     * A resource id of 0 means no logo and hides the view. initView passes the attribute value
     * here, and that value defaults to 0.
     */
    public void setLogo(int logoResourceId) {
        if (logoResourceId != 0) {
            logo.setVisibility(VISIBLE);
            logo.setImageResource(logoResourceId);
        } else {
            logo.setVisibility(GONE);
        }
    }

    /**
     * Each call replaces the switch's previous listener. The wrapper reports this layout as the
     * view, and a null argument installs a wrapper that does nothing.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        item_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(CommonOptionLayout.this, isChecked);
                }

            }
        });
    }

    public void setSecondDesc(String secondDesc) {
        this.secondDesc = secondDesc;
        if (!TextUtils.isEmpty(secondDesc)) {
            tv_desc_2.setVisibility(View.VISIBLE);
        } else {
            tv_desc_2.setVisibility(View.GONE);
        }
        tv_desc_2.setText(secondDesc);
    }

    public HeadImageView getRightImg() {
        return rightImg;
    }

    /**
     * The drawable id goes in the end slot and 0 clears the other three slots. The padding of 4 is
     * in raw pixels, not dp.
     */
    public void setSecondDesc(String desc, int drawable) {
        setSecondDesc(desc);
        tv_desc_2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
        tv_desc_2.setCompoundDrawablePadding(4);
    }

    /**
     * Reads attributes by their index in the CommonOptionLayout styleable array. The finally block
     * recycles the TypedArray even if a read throws. Color attributes that are missing fall back
     * to selector resources afterwards. Calling this after construction only updates fields,
     * because the views are set from them in initView.
     */
    public void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonOptionLayout);
        try {
            // Default sizes are turned from sp into pixels with the display metrics; for example,
            // 16 sp at a scaled density of 2 gives 32 px. The title size is rounded to whole
            // pixels, while the description sizes keep float precision.
            titleSize = a.getDimensionPixelSize(12, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            titleColor = a.getColorStateList(11);
            title = a.getString(10);
            descSize = a.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
            descColor = a.getColorStateList(2);
            secondDescSize = a.getDimension(8, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
            secondDescColor = a.getColorStateList(7);
            desc = a.getString(1);
            secondDesc = a.getString(6);
            descMaxLine = a.getInt(3, 1);
            // The right-hand style defaults to 0x2 (STYLE_IMAGE), the skin to SKIN_WHITE and the
            // description line limit to 1.
            arrowsStyle = a.getInt(0, 0x2);
            skinStyle = a.getInt(9, SKIN_WHITE);
            logoResourceId = a.getResourceId(5, 0);
        } finally {
            a.recycle();
        }
        if (titleColor == null) {
            titleColor = getResources().getColorStateList(R.color.selector_text_content);
        }
        if (descColor == null) {
            descColor = getResources().getColorStateList(R.color.selector_text_desc);
        }
        if (secondDescColor == null) {
            secondDescColor = getResources().getColorStateList(R.color.selector_text_second_desc);
        }
    }


    /**
     * The black skin pairs the light arrow and white title with dark switch drawables. Any other
     * value, including the default SKIN_WHITE, gets the dark arrow, a black title and the standard
     * switch drawables.
     */
    private void initSkinStyle(int skinStyle) {
        if (skinStyle == SKIN_BLACK) {
            iv_arrow.setImageResource(R.drawable.ic_arrow_right);
            tv_title.setTextColor(getContext().getColor(R.color.white));
            item_switch.setThumbDrawableRes(R.drawable.miui_thumb_drawable_black);
            item_switch.setBackDrawableRes(R.drawable.drawable_accent_back_yellow);
        } else {
            iv_arrow.setImageResource(R.drawable.ic_next_right);
            tv_title.setTextColor(getContext().getColor(R.color.black));
            item_switch.setThumbDrawableRes(R.drawable.miui_thumb_drawable);
            item_switch.setBackDrawableRes(R.drawable.drawable_accent_back);
        }
    }

    /**
     * Inflates into this layout and finds the child views. It then applies skin, colors, sizes,
     * texts, line limit, logo and right-hand style, in that order.
     */
    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_common_option, this);
        if (!isInEditMode()) {
            rightImg = inflate.findViewById(R.id.rightImg);
        }
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_desc = (TextView) inflate.findViewById(R.id.tv_desc);
        tv_desc_2 = (TextView) inflate.findViewById(R.id.tv_second_desc);
        rl_arrow = (LinearLayout) inflate.findViewById(R.id.rl_arrow);
        item_switch = (SwitchButton) inflate.findViewById(R.id.item_switch);
        iv_arrow = (ImageView) inflate.findViewById(R.id.iv_arrow);
        logo = (AppCompatImageView) inflate.findViewById(R.id.logo);
        tagLayout = (LinearLayout) inflate.findViewById(R.id.ll_tag);
        initSkinStyle(skinStyle);

        // This runs after initSkinStyle, so the attribute or fallback selector color replaces the
        // skin's fixed title color.
        tv_title.setTextColor(titleColor);
        tv_desc.setTextColor(descColor);
        tv_desc_2.setTextColor(secondDescColor);

        // initAttrs already stored these sizes in pixels, so PX units apply them without scaling
        // for density a second time.
        tv_title.setTextSize(Dimension.PX, titleSize);
        tv_desc.setTextSize(Dimension.PX, descSize);
        tv_desc_2.setTextSize(Dimension.PX, secondDescSize);
        // Unlike the public setters, an empty value here leaves the view's visibility as the
        // layout file set it.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(VISIBLE);
            tv_desc.setText(desc);
        }

        if (!TextUtils.isEmpty(secondDesc)) {
            tv_desc_2.setVisibility(VISIBLE);
            tv_desc_2.setText(secondDesc);
        }
        // With no description, the title is centered vertically in its parent. The cast needs the
        // title's parent in the inflated layout to be a RelativeLayout.
        if (TextUtils.isEmpty(desc)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tv_title.setLayoutParams(layoutParams);
        }
        // A line limit of 1 or less makes the description single-line; larger values cap its line
        // count.
        if (descMaxLine == 1 || descMaxLine < 1) {
            tv_desc.setSingleLine(true);
        } else {
            tv_desc.setMaxLines(descMaxLine);
        }

        setLogo(logoResourceId);

        initArrow(arrowsStyle);
    }

    /**
     * The right-hand container is shown first, then one of four cases sets its children. Any style
     * other than 1, 2 or 3, STYLE_NONE included, makes the whole container INVISIBLE, so it keeps
     * its space but shows nothing. Can be called again to change the style.
     */
    public void initArrow(int style) {
        rl_arrow.setVisibility(View.VISIBLE);
        if (style == STYLE_SWITCH) {
            item_switch.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.GONE);
            if (!isInEditMode()) {
                rightImg.setVisibility(View.GONE);
            }
        } else if (style == STYLE_IMAGE) {
            item_switch.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.VISIBLE);
            if (!isInEditMode()) {
                rightImg.setVisibility(View.GONE);
            }
        } else if (style == STYLE_ARROW_WITH_IMAGE) {
            item_switch.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.VISIBLE);
            if (!isInEditMode()) {
                rightImg.setVisibility(View.VISIBLE);
            }
        } else {
            iv_arrow.setVisibility(View.GONE);
            rl_arrow.setVisibility(View.INVISIBLE);
            if (!isInEditMode()) {
                rightImg.setVisibility(View.GONE);
            }
        }
    }

    public SwitchButton getSwitchButton() {
        return item_switch;
    }

    public boolean isSwitchChecked() {
        return item_switch.isChecked();
    }

    /**
     * Returns null when no tags were set. The cast works only if the list given to setTags is an
     * ArrayList.
     */
    public ArrayList<ItemOption> getItemOptions() {
        return (ArrayList<ItemOption>) tags;
    }

    public TextView getSecondDescTv() {
        return tv_desc_2;
    }

    public interface OnCheckedChangeListener {
        public void onCheckedChanged(View v, boolean bChecked);
    }
}
