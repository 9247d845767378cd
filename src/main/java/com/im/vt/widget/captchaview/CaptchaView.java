/*
 * Shows a row of boxes for a verification code, each showing one character, while a single
 * near-invisible EditText stacked over the row takes all input. The constructor reads the
 * attributes, then initViews builds the boxes and the EditText. After each change the text watcher
 * copies the EditText's content into the boxes, marks the next empty box as selected and reports
 * progress to the listener. On the first measure with a positive width, onMeasure resizes the
 * boxes to fill that width. setCaptchaError and setCaptchaSuccess restyle all boxes until the next
 * edit resets their backgrounds.
 */
package com.im.vt.widget.captchaview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.im.vt.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入View
 */
public class CaptchaView extends FrameLayout {

    private int inputNum; //输入框个数
    private int inputWidth, inputHeight;
    private int childPadding; //输入框间隔
    private int textColor;
    private int errorTextColor;
    private int textSize;
    private int editTextBg;
    private int inputType; //输入类型
    private boolean autoSize;
    private EditText editText;
    private List<TextView> textViewList;

    public CaptchaView(Context context) {
        this(context, null);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index; the defaults are 6 boxes, a 43dp width, a 10dp
        // gap, 14sp text, number input and auto-sizing on.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CaptchaView, defStyleAttr, 0);
        inputNum = typedArray.getInteger(4, 6);
        inputWidth = typedArray.getDimensionPixelSize(9,
                QMUIDisplayHelper.dp2px(43));
        // Boxes are square: the height always follows the width, here and in resetMargin.
        inputHeight = inputWidth;
        childPadding = typedArray.getDimensionPixelSize(5, QMUIDisplayHelper.dp2px(10.0f));
        textColor = typedArray.getColor(6, Color.parseColor("#333333"));
        errorTextColor = typedArray.getColor(0, Color.parseColor("#333333"));
        textSize = (int) typedArray.getDimension(7, QMUIDisplayHelper.sp2px(14));
        editTextBg = typedArray.getResourceId(2, R.drawable.bg_captcha_normal);
        inputType = typedArray.getInt(8, InputType.TYPE_CLASS_NUMBER);
        autoSize = typedArray.getBoolean(1, true);
        typedArray.recycle();
        // initViews reads every field set above, so all attributes must be read before it runs.
        textViewList = new ArrayList<TextView>(inputNum);
        initViews();
    }

    private void initViews() {
        textViewList.clear();
        LinearLayout linearLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams linearLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutParam);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);

        for (int i = 0; i < inputNum; i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(inputWidth, inputHeight);
            // Only gaps between boxes get a margin, because the last box has no right margin, so n
            // boxes use n-1 gaps.
            if (i != inputNum - 1) {
                textViewParams.rightMargin = childPadding;
            }
            textViewParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(textViewParams);

            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setGravity(Gravity.CENTER);
            // The font is looked up by name at runtime; when the resource is absent the id is 0
            // and Typeface.create is tried with the same family name.
            int fontId = getResources().getIdentifier("alibabapuhuiti_85_bold", "font", getContext().getPackageName());
            textView.setTypeface(fontId != 0 ? ResourcesCompat.getFont(getContext(), fontId) : Typeface.create("alibabapuhuiti_85_bold", Typeface.NORMAL));
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            textView.setInputType(inputType);
            textView.setBackgroundResource(editTextBg);
            // The selected state marks the box where the next character goes; the watcher moves it
            // after each edit.
            if (i == 0) {
                textView.setSelected(true);
            }
            // Each box's id is its index, 0 to inputNum-1.
            textView.setId(i);

            linearLayout.addView(textView);
            textViewList.add(textView);
        }

        // The EditText spans the row and is added after the LinearLayout, so it lies on top and
        // gets the touches and focus; its tiny transparent text and null background leave only the
        // boxes visible.
        editText = new EditText(getContext());
        LayoutParams editParam = new LayoutParams(LayoutParams.MATCH_PARENT, inputHeight);
        editText.setLayoutParams(editParam);

        editText.setTextSize(0.01f);
        // The length cap keeps the text from holding more characters than there are boxes to show
        // them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputNum)});
        editText.setInputType(inputType);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent));
        editText.setBackground(null);

        editText.addTextChangedListener(textWatcher);
        addView(editText);

        initListener();
    }

    private void initListener() {
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
    }

    //按宽度重新计算输入框尺寸与间距
    private void resetMargin(int width) {
        if (width > 0) {
            // The width is split evenly after the gaps are taken out; e.g. width 330, gap 10, 6
            // boxes gives (330 - 50) / 6 = 46, and integer division drops the remainder.
            inputWidth = (width - childPadding * (inputNum - 1)) / inputNum;
            inputHeight = inputWidth;
            for (int i = 0; i < textViewList.size(); i++) {
                View view = textViewList.get(i);
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Same rule as in initViews: the last box gets no right margin.
                if (i != inputNum - 1) {
                    textViewParams.rightMargin = childPadding;
                }
                textViewParams.gravity = Gravity.CENTER;
                textViewParams.width = inputWidth;
                textViewParams.height = inputHeight;
                view.setLayoutParams(textViewParams);
            }

            // Only the height changes here, since the EditText already spans the width with
            // MATCH_PARENT.
            ViewGroup.LayoutParams editParam = editText.getLayoutParams();
            editParam.height = inputHeight;
        }
    }

    //获取编辑框的内容
    public String getEditContent() {
        // Returns the raw text, which can be shorter than inputNum.
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that getMeasuredWidth holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // autoSize is cleared before resizing, so the resize runs only on the first measure with a
        // positive width; later measures keep the sizes set then.
        if (autoSize && width > 0) {
            autoSize = false;
            resetMargin(width);
        }
    }

    //错误状态
    public void setCaptchaError() {
        // Both the background and errorTextColor are applied to every box, filled or empty.
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setBackgroundResource(R.drawable.bg_captcha_error);
            textViewList.get(i).setTextColor(errorTextColor);
        }
    }

    //成功状态
    public void setCaptchaSuccess() {
        // Only backgrounds change; text colors stay as they were.
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setBackgroundResource(R.drawable.bg_captcha_success);
        }
    }

    //设置输入监听
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The content is read from editText rather than s; a null text is treated as "".
            String inputContent = editText.getText() == null ? "" : editText.getText().toString();
            if (listener != null) {
                // The listener is called on every change, deletions included; e.g. with 6 boxes
                // "12345" gives false and "123456" gives true. The keyboard is hidden inside this
                // listener check, so it closes only when a listener is set.
                boolean isComplete = inputContent.length() >= inputNum;
                listener.onComplete(inputContent, isComplete);
                if (isComplete) {
                    QMUIKeyboardHelper.hideKeyboard(editText);
                }
            }

            // Trace with 6 boxes and content "12": boxes 0 and 1 show "1" and "2" with the
            // inputted background, box 2 is selected, and boxes 3 to 5 are blank. When all six are
            // filled, no box is selected.
            int tvSize = textViewList.size();
            //每次输入后从第一个输入框起始计算，已输入的框显示输入内容，下一个待输入的框设为选中
            for (int i = 0; i < tvSize; i++) {
                TextView tv = textViewList.get(i);
                tv.setSelected(false);
                if (i < inputContent.length()) {
                    tv.setText(String.valueOf(inputContent.charAt(i)));
                    tv.setBackgroundResource(R.drawable.bg_captcha_inputed);
                } else {
                    tv.setText("");
                    // Empty boxes get textColor back, which undoes an error color; filled boxes
                    // keep the color they already had.
                    tv.setTextColor(textColor);
                    tv.setBackgroundResource(R.drawable.bg_captcha_normal);
                    if (i == inputContent.length()) {
                        tv.setSelected(true);
                    }
                }

            }
        }
    };

    /**
     * Stays null until setOnCompleteListener is called; while it is null, the watcher skips its
     * callback.
     */
    public OnCompleteListener listener;

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }
    public void showKeyboard(){
        // Focus and the keyboard go to the hidden EditText, because it is the only view here that
        // accepts input.
        QMUIKeyboardHelper.showKeyboard(editText, 200);
    }

    /**
     * content is the current text; isComplete becomes true once it has at least inputNum
     * characters.
     */
    public interface OnCompleteListener {
        void onComplete(String content, boolean isComplete);
    }
}
