/*
 * Shows a name label above a value label, with sizes, colors and texts read from XML attributes.
 * The attribute constructors run three steps in order: initAttrs fills the public fields, initView
 * inflates the layout and copies name and value into it, and applyStyle sets the colors and any
 * sizes given in XML. The code-only constructor skips attributes, so it shows "0" with no name and
 * the layout's own styling.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.im.vt.R;

public class FollowItemView extends FrameLayout {
    private TextView tv_name;
    private TextView tv_value;

    public int nameSize;


    public int contentSize;

    public int nameColor;
    public int contentColor;
    public String name;
    public String value;


    public FollowItemView(Context context) {
        super(context);
        // Without attributes the value label defaults to "0" and the name stays null.
        value = "0";
        initView();
    }

    /**
     * Reads name and value, so initAttrs must run first to make the XML texts appear.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_follow_item, this);
        tv_name = view.findViewById(R.id.tv_name);
        tv_value = view.findViewById(R.id.tv_value);

        tv_name.setText(name);
        tv_value.setText(value);
    }

    /**
     * Sizes apply only when given in XML: the pixel defaults would shrink the texts on dense
     * screens.
     */
    private void applyStyle(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FollowItemView);
        if (typedArray.hasValue(R.styleable.FollowItemView_name_size))
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
        if (typedArray.hasValue(R.styleable.FollowItemView_value_size))
            tv_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        typedArray.recycle();
        tv_name.setTextColor(nameColor);
        tv_value.setTextColor(contentColor);
    }


    /**
     * Defaults are 27 px for the name size, 12 px for the value size, and the text_name and
     * text_content colors from resources.
     */
    public void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FollowItemView);
        try {
            nameSize = typedArray.getDimensionPixelSize(R.styleable.FollowItemView_name_size, 27);
            nameColor = typedArray.getColor(R.styleable.FollowItemView_name_color, getResources().getColor(R.color.text_name));
            name = typedArray.getString(R.styleable.FollowItemView_name);
            value = typedArray.getString(R.styleable.FollowItemView_value);
            // A missing or empty value falls back to "0", the same as the code-only constructor.
            if (TextUtils.isEmpty(value))
                this.value = "0";
            contentSize = typedArray.getDimensionPixelSize(R.styleable.FollowItemView_value_size, 12);
            contentColor = typedArray.getColor(R.styleable.FollowItemView_value_color, getResources().getColor(R.color.text_content));
        } finally {
            typedArray.recycle();
        }

    }

    /**
     * Only the label changes; the public value field keeps its earlier text.
     */
    public void setValue(String value) {
        this.tv_value.setText(value);
    }

    /**
     * The order matters: attributes are read before inflation so the texts can be set, and styling
     * comes after, because it needs the labels to exist.
     */
    public FollowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
        applyStyle(attrs);

    }

    public FollowItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        initView();
        applyStyle(attrs);

    }


}
