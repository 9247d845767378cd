/*
 * Shows one of a loading, success, error or countdown state in a single frame. Each state is drawn
 * according to a display style (countdown, icon or text) chosen from XML. setViewStatus is the
 * entry point: it records the status and calls the matching show method. Each show method first
 * hides all four child views, then reveals the ones for the current style and sets enabled and
 * clickable. In the countdown style the layout listens for retries from its CountDownView and
 * forwards them to retryListener.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.im.vt.R;
import com.im.vt.ui.view.CountDownView.OnRetryListener;

public class CommonLoadingLayout extends FrameLayout implements OnRetryListener {

	/** 刷新 */
	public static int				VIEW_STATUS_LOADING				= 1;
	/** 成功 */
	public static int				VIEW_STATUS_SUCCESS				= 2;
	/** 失败 */
	public static int				VIEW_STATUS_ERROR				= 3;
	/** 开始-倒计时 */
	public static int				VIEW_STATUS_COUNTDOWN_START		= 4;
	/** 停止-倒计时 */
	public static int				VIEW_STATUS_COUNTDOWN_STOP		= -1;

	/** 倒计时 */
	public static final int			STYLE_COUNTDOWN					= 1;
	/** 图标 */
	public static final int			STYLE_ICON						= 2;
	/** 文本 */
	public static final int			STYLE_TEXT						= 3;

	/** 状态 */
	public int						viewStatus;
	/** 重试监听 */
	public OnRetryListener			retryListener;

	private ProgressBar				progressBar;
	private CountDownView			countDownEx;
	private ImageView				iv_icon;
	private TextView				tv_content;
	private FrameLayout				fl_content;

	/** 加载背景 */
	private int						loading_background				= 0;
	private int						content_background				= 0;
	private int						success_background				= 0;
	private int						icon							= 0;
	private int						error_background				= 0;

	private int						countdown_width;
	private int						countdown_height;
	private int						loading_width;
	private int						loading_height;
	private int						icon_width;
	private int						icon_height;
	private int						textColor;
	/**
	 * Used when no style attribute is set. initAttrs uses the same value as its fallback.
	 */
	private int						currentStyle					= STYLE_ICON;
	private int						textSize;
	private int						dialog_padding;
	private int						successIcon;
	/** 错误图标 */
	private int						errorIcon;
	private String					successText;
	private String					errorText;
	private String					text;

	public CommonLoadingLayout(Context context) {
		super(context);
		initView();
	}

	private void hideAll() {
		countDownEx.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		iv_icon.setVisibility(View.GONE);
		tv_content.setVisibility(View.GONE);
	}

	private void initView() {
		// In the layout editor nothing is inflated and the child view fields stay null.
		if (isInEditMode()) {
			return;
		}
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_common_loading, this);
		progressBar = (ProgressBar) view.findViewById(R.id.pb);
		countDownEx = (CountDownView) view.findViewById(R.id.countDown);
		iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		// With no attribute the color is 0, which Android treats as fully transparent.
		tv_content.setTextColor(textColor);
		// textSize was read as a pixel size, so it is applied in pixels to avoid scaling it a
		// second time.
		tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
		if (0 != content_background) {
			fl_content.setBackgroundResource(content_background);
		}
		if (0 != dialog_padding) {
			progressBar.setPadding(dialog_padding, dialog_padding, dialog_padding, dialog_padding);
		}
		// Applies the style from initAttrs or the default icon style, and sets up the idle look
		// for that style.
		setCurrentState(currentStyle);

	}

	private void setCurrentState(int state) {
		currentStyle = state;
		hideAll();
		if (currentStyle == STYLE_COUNTDOWN) {
			tv_content.setVisibility(View.VISIBLE);
			setContentText(text);
			setEnabled(true);
			// The layout registers itself, so a retry from the countdown view passes through
			// onRetry here before reaching retryListener.
			countDownEx.setOnRetryListener(this);
		} else if (currentStyle == STYLE_ICON) {
			iv_icon.setVisibility(View.VISIBLE);
			if (0 != icon) {
				iv_icon.setImageResource(icon);
			}
		} else if (currentStyle == STYLE_TEXT) {
			setEnabled(false);
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(text);
		}
	}

	/**
	 * 显示错误
	 */
	private void showError() {
		hideAll();
		setEnabled(true);
		setClickable(true);
		if (currentStyle == STYLE_ICON) {
			iv_icon.setVisibility(View.VISIBLE);
			if (0 != errorIcon) {
				iv_icon.setImageResource(errorIcon);
			}
		} else if (currentStyle == STYLE_TEXT) {
			tv_content.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(errorText)) {
				tv_content.setText(errorText);
			}
		} else if (currentStyle == STYLE_COUNTDOWN) {
			// In the countdown style the layout's enabled state follows the countdown view, so it
			// stays disabled while the countdown view is.
			setEnabled(countDownEx.isEnabled());
			countDownEx.setVisibility(View.VISIBLE);
		}
		if (0 != error_background) {
			fl_content.setBackgroundResource(error_background);
		}
	}

	/**
	 * 显示刷新
	 */
	private void showLoading() {
		hideAll();
		progressBar.setVisibility(View.VISIBLE);
		if (0 != loading_background) {
			fl_content.setBackgroundResource(loading_background);
		}
		// The content frame and the layout are not clickable while loading. The layout itself
		// stays enabled.
		fl_content.setEnabled(false);
		setClickable(false);
		setEnabled(true);
	}

	/**
	 * 显示成功
	 */
	private void showSuccess() {
		hideAll();
		if (currentStyle == STYLE_ICON) {
			setEnabled(true);
			setClickable(true);
			iv_icon.setVisibility(View.VISIBLE);
			if (0 != successIcon) {
				iv_icon.setImageResource(successIcon);
			}
		} else if (currentStyle == STYLE_TEXT) {
			setEnabled(true);
			setClickable(true);
			tv_content.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(successText)) {
				tv_content.setText(successText);
			}
		} else if (currentStyle == STYLE_COUNTDOWN) {
			// In the countdown style success only disables the layout. No child view is made
			// visible.
			setEnabled(false);
		}
		if (0 != success_background) {
			fl_content.setBackgroundResource(success_background);
		}
	}

	private void startCountDown() {
		hideAll();
		countDownEx.setVisibility(View.VISIBLE);
		// Disabled while counting down. onRetry re-enables it.
		setEnabled(false);
		countDownEx.countdownStart();
	}

	private void stopCountDown() {
		countDownEx.setVisibility(View.GONE);
		// Only hides and stops the countdown view. Other children keep their current visibility.
		countDownEx.stop();
	}

	public void initAttrs(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.commonLoading);
		try {
			// Each value is read by its styleable index with a fallback of 0. A resource id or
			// color of 0 means unset, and the show methods skip 0 resources.
			textSize = a.getDimensionPixelSize(19, 0);
			textColor = a.getColor(18, 0);

			successText = a.getString(15);
			text = a.getString(17);
			errorText = a.getString(6);

			successIcon = a.getResourceId(14, 0);
			errorIcon = a.getResourceId(5, 0);

			loading_background = a.getResourceId(11, 0);
			content_background = a.getResourceId(0, 0);
			icon = a.getResourceId(8, 0);
			success_background = a.getResourceId(16, 0);
			error_background = a.getResourceId(7, 0);

			loading_width = (int) a.getDimension(13, 0);
			loading_height = (int) a.getDimension(12, 0);

			icon_width = (int) a.getDimension(10, 0);
			icon_height = (int) a.getDimension(9, 0);

			countdown_height = (int) a.getDimension(1, 0);
			countdown_width = (int) a.getDimension(2, 0);

			// The style comes from the attribute as an int and is compared against the STYLE_
			// constants. A value outside 1 to 3 shows nothing in setCurrentState.
			currentStyle = a.getInt(3, STYLE_ICON);

			dialog_padding = (int) a.getDimension(4, 0);
		} finally {
			a.recycle();
		}
	}

	@Override
	public void onRetry() {
		// Makes the layout tappable again after the countdown has disabled it, then notifies the
		// outside listener if one is set.
		setClickable(true);
		setEnabled(true);
		if (null != retryListener) {
			retryListener.onRetry();
		}
	}

	public void setContentText(String text) {
		this.text = text;
		tv_content.setText(text);
	}

	public void setOnRetryListener(OnRetryListener onRetryListener) {
		this.retryListener = onRetryListener;
	}

	public void setText(String text) {
		// Only stores the text. Unlike setContentText, it leaves the TextView unchanged.
		this.text = text;
	}

	public void setViewStatus(int status) {
		// The status is stored even when it matches no branch. In that case the UI does not
		// change.
		this.viewStatus = status;
		if (status == VIEW_STATUS_COUNTDOWN_START) {
			startCountDown();
		} else if (status == VIEW_STATUS_LOADING) {
			showLoading();
		} else if (status == VIEW_STATUS_SUCCESS) {
			showSuccess();
		} else if (status == VIEW_STATUS_ERROR) {
			showError();
		} else if (status == VIEW_STATUS_COUNTDOWN_STOP) {
			stopCountDown();
		}
	}

	public CommonLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before initView so the inflated views get the styled values.
		initAttrs(attrs);
		initView();
	}

	public CommonLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(attrs);
		initView();
	}
}
