/*
 * Builds a bottom-anchored dialog at construction time from the Builder's settings. The root is a
 * white vertical LinearLayout: the button bar first, then any custom layout, then a WheelView if
 * the custom layout has none of its own. setPicker turns the items into labels on the wheel. The
 * submit button, or a caller, runs returnData, which reports the wheel's index to the listener.
 * When a CustomListener is given, the default button handlers are not installed, and the listener
 * must wire the buttons from the root view.
 */
package com.common.component.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;
import com.common.component.pickerview.lib.WheelView;
import com.common.component.pickerview.listener.CustomListener;
import com.common.component.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a wheel of options and a bar holding cancel (btnCancel), title (tvTitle) and
 * confirm (btnSubmit). A custom layout (setLayoutRes) goes under the bar and must hold a WheelView
 * with id options1; its CustomListener wires the buttons. returnData reports the current option.
 */
public class OptionsPickerView<T> {

    /**
     * From returnData, the second and third indexes are always 0, and v is the dialog's root view.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        /**
         * Taps outside the dialog close it unless this is set to false.
         */
        private boolean outSideCancelable = true;
        private String titleText = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        /**
         * T is chosen at each build call, not by the Builder.
         */
        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Dialog dialog;
    private final OnOptionsSelectListener listener;
    private final WheelView wheel;
    private final View rootView;
    /**
     * Empty until setPicker runs, so returnData reports nothing before that.
     */
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Builder builder) {
        Context context = builder.context;
        listener = builder.listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(createBar(context, builder.titleText));
        if (builder.layoutRes != 0) {
            // Inflating against root without attaching gives the view LinearLayout parameters; it
            // is added by hand on the next line.
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            View found = custom.findViewById(R.id.options1);
            // If options1 is missing or is not a WheelView, a new wheel is added below the custom
            // layout, so the picker still has a wheel to use.
            wheel = found instanceof WheelView ? (WheelView) found : addWheel(context, root);
        } else {
            wheel = addWheel(context, root);
        }
        rootView = root;
        dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this call
        // must stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Back always cancels; touches outside follow the Builder's setting.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        // getWindow can return null, so the layout settings are skipped in that case.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent window background leaves only the white root visible, full width at
            // the bottom and only as tall as its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // createBar always adds btnSubmit and btnCancel, so these lookups find views. A custom
        // listener replaces both handlers, not only one of them.
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        } else {
            root.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
                // The selection is reported before the dialog closes.
                returnData();
                dismiss();
            });
            root.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        }
    }

    private static WheelView addWheel(Context context, ViewGroup root) {
        WheelView w = new WheelView(context);
        root.addView(w, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return w;
    }

    private static View createBar(Context context, String title) {
        FrameLayout bar = new FrameLayout(context);
        // dp sizes are converted by truncation: at density 2.75, 16 dp becomes 44 px and 48 dp
        // becomes 132 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView cancel = barText(context, R.id.btnCancel, context.getString(android.R.string.cancel), pad);
        // The FrameLayout gravities put cancel at the start, the title in the centre and submit at
        // the end, each the full height of the bar.
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        TextView tvTitle = barText(context, R.id.tvTitle, title, pad);
        bar.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView submit = barText(context, R.id.btnSubmit, context.getString(android.R.string.ok), pad);
        bar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return bar;
    }

    private static TextView barText(Context context, int id, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tv;
    }

    /**
     * Items show by getPickerViewText when they are IPickerViewData, else by toString.
     */
    public void setPicker(List<T> options) {
        // A null list becomes an empty one. Any other list is kept as given, but the wheel's
        // labels are set only here, so later edits to the list show only after calling setPicker
        // again.
        items = options == null ? new ArrayList<>() : options;
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            // String.valueOf turns a null item into the label "null" instead of throwing.
            labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        wheel.setItems(labels);
    }

    public void setSelectOptions(int option1) {
        // Out-of-range indexes are clamped by the wheel: with 5 items, 9 selects index 4.
        wheel.setCurrentItem(option1);
    }

    /**
     * Reports the current option to the listener.
     */
    public void returnData() {
        // Nothing is sent when there is no listener or no items; the index is the wheel's current
        // value.
        if (listener != null && !items.isEmpty()) {
            listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, rootView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
