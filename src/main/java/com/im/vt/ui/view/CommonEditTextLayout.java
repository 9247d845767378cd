/*
 * Pairs a label TextView with a ClearEditText inflated from one layout. The label, text, hint,
 * editability and maximum length come from XML attributes. Both XML constructors read the
 * attributes before inflating, so initView applies those values. The context-only constructor
 * skips the attributes and uses the field defaults. Each setter updates its stored field and the
 * matching view together.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class CommonEditTextLayout extends FrameLayout {

	private ClearEditText	editName;
	private TextView		tvName;

	/** 最大长度 */
	private int				maxLen;
	/** 名称 */
	private String			name	= "";
	/** 编辑 */
	private String			edName	= "";
	/** 编辑提示 */
	private String			hint	= "";
	/**
	 * Defaults to editable, and initAttrs also falls back to true.
	 */
	private boolean			isEdit	= true;

	public CommonEditTextLayout(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_common_edit, this);
		tvName = (TextView) view.findViewById(R.id.tv_name);
		editName = (ClearEditText) view.findViewById(R.id.ed_name);
		tvName.setText(name);
		editName.setText(edName);
		editName.setHint(hint);
		editName.setEnabled(isEdit);
		// A maxLen of 0, the default when the attribute is absent, applies no length filter.
		if (maxLen > 0) {
			editName.setFilterLength(maxLen);
		}
	}

	public ClearEditText getEditName() {
		return editName;
	}

	public TextView getName() {
		return tvName;
	}

	public void initAttrs(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonEditTextLayout);
		try {
			// TypedArray.getString returns null for an absent attribute, so these calls replace
			// the empty-string defaults with null.
			name = a.getString(2);
			edName = a.getString(0);
			hint = a.getString(1);
			isEdit = a.getBoolean(4, true);
			maxLen = a.getInteger(3, 0);
		} finally {
			// Recycling in finally returns the TypedArray even if a read throws.
			a.recycle();
		}
	}

	public void setEdName(String edName) {
		this.edName = edName;
		editName.setText(edName);
	}

	public void setHint(String hint) {
		this.hint = hint;
		editName.setHint(hint);
	}

	public void setName(String name) {
		this.name = name;
		tvName.setText(name);
	}

	public CommonEditTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before initView, which pushes them into the freshly inflated
		// views.
		initAttrs(attrs);
		initView();
	}

	public CommonEditTextLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(attrs);
		initView();
	}

}
