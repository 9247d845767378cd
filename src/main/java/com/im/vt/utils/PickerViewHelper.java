/*
 * Builds a single-column options picker of durations from 5 to 60 in steps of 5, labelled "5S" to
 * "60S", and reports the chosen number through OnCustomSelectListener. The lazily created
 * singleton fills the shared static cardItem list in its constructor. Until getInstance has run
 * once, getCardItems returns an empty list. getSelectOptions maps a length back to the list index
 * to preselect. createOptionsPickerView keeps the built picker in the instance, where
 * getPvCustomOptions reads it.
 */
package com.im.vt.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.component.pickerview.OptionsPickerView;
import com.common.component.pickerview.listener.CustomListener;
import com.common.component.pickerview.model.IPickerViewData;
import com.im.vt.R;

import java.util.ArrayList;

public class PickerViewHelper {
    /**
     * MAX is the item count and SIZE the step, so the values run from SIZE to MAX*SIZE, that is 5
     * to 60.
     */
    private static int MAX = 12;
    private static int SIZE = 5;
    private static PickerViewHelper instance;
    private static ArrayList<CardBean> cardItem = new ArrayList<>();

    private OptionsPickerView pvCustomOptions;

    private PickerViewHelper() {
        // Clearing first keeps the static list at exactly MAX entries even if the constructor runs
        // again.
        cardItem.clear();
        for (int i = 1; i <= MAX; i++) {
            int num = i * SIZE;
            CardBean cardBean = new CardBean(num, num + "S");
            cardItem.add(cardBean);
        }
    }

    public static ArrayList getCardItems() {
        return cardItem;
    }

    public static OptionsPickerView getPvCustomOptions(PickerViewHelper pickerViewHelper) {
        return pickerViewHelper.pvCustomOptions;
    }

    public synchronized static PickerViewHelper getInstance() {
        if (instance == null) {
            instance = new PickerViewHelper();
        }
        return instance;
    }

    /**
     * Rounds the length up to the next step and converts it to a zero-based index, falling back to
     * index 0 when out of range. For example, 12 gives ceil(2.4)=3, minus 1 is index 2 ("15S"); 60
     * gives index 11; 61 gives 12, which is not below MAX, so 0; 0 gives -1, so 0.
     */
    public static int getSelectOptions(int videoLength) {
        int i = (int)Math.ceil(videoLength / (double) SIZE) - 1;
        return i < MAX && i >= 0 ? i : 0;
    }

    /**
     * Replaces any picker built earlier on this instance. The button handlers read pvCustomOptions
     * when clicked rather than capturing a local.
     */
    public OptionsPickerView createOptionsPickerView(Context context, final OnCustomSelectListener selectListener) {
        pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cardItem.get(options1).getPickerViewText();

                if (selectListener != null) {
                    // options1 is the row index into cardItem. The listener receives that item's
                    // number, e.g. row 2 passes 15.
                    selectListener.onOptionsSelect(cardItem.get(options1).getId());
                }
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                TextView ivCancel = (TextView) v.findViewById(R.id.btnCancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Submit pushes the current selection out through the options-select
                        // callback, then closes the picker.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel closes without a selection and notifies only onOptionsCancel.
                        pvCustomOptions.dismiss();
                        if (selectListener != null) {
                            selectListener.onOptionsCancel();
                        }
                    }
                });

            }
        })
                .setOutSideCancelable(false)
                .setTitleText(context.getString(R.string.picker_view_title))
                .build();
        // Rows come from the shared static list, so the picker shows whatever the constructor last
        // built.
        pvCustomOptions.setPicker(cardItem);//添加数据
        return pvCustomOptions;
    }

    /**
     * One picker row. itemId is the number handed to the listener, and cardNo is the label the
     * picker displays.
     */
    public static class CardBean implements IPickerViewData {
        public String cardNo;

        public int itemId;

        public CardBean(int itemId, String cardNo) {
            this.itemId = itemId;
            this.cardNo = cardNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getId() {
            return itemId;
        }

        @Override
        public String getPickerViewText() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setId(int itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * Callback for the picker. onOptionsSelect receives the chosen item's number, not its row
     * index.
     */
    public interface OnCustomSelectListener {
        public void onOptionsSelect(int id);

        public void onOptionsCancel();
    }
}
