/*
 * Factory helpers that build QMUIPopup list popups with shared styling, plus text-width
 * measurement for sizing them. The string-list overloads wrap the data in an ArrayAdapter with a
 * chosen row layout. The Pair overloads turn (icon resource, title) pairs into
 * MenuAdapter.PopupData. Every listPopup variant treats a height of 0 as WRAP_CONTENT, turns on
 * the shadow and applies animStyle(3). The variants taking an orientation also round the corners
 * by 6 dp and set an elevated shadow. getMaxLen and getMaxLen1 give a width callers can pass as
 * the width argument.
 */
package com.im.vt.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import androidx.core.util.Pair;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.MenuAdapter;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;
import java.util.List;

public class PopupUtils {

    public static QMUIPopup commonList(Context context, int width, int height,
                                       List<String> dataList, AdapterView.OnItemClickListener listener) {

        // Each string becomes one row inflated from layout_pop_item_txt.
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.layout_pop_item_txt, dataList);

        return listPopup(context, width, height, adapter, listener);
    }

    public static QMUIPopup commonListBlack(Context context, int width, int height,
                                       List<String> dataList, AdapterView.OnItemClickListener listener) {
        // Same as commonList, but rows use the black-background item layout.
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.layout_pop_item_txt_bg_black, dataList);
        return listPopup(context, width, height, adapter, listener);
    }

    /**
     * Width in pixels that fits the longest string at 16sp, plus 50 dp of padding. An empty list
     * yields only the padding.
     */
    public static int getMaxLen(Context context, List<String> dataList) {
        Paint mPaint = new TextPaint();
        // scaledDensity turns 16sp into pixels and follows the user's font-size setting, so
        // measurements match what the rows render.
        final float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(textSize);

        float maxLength = 0;
        for (int i = 0; i < dataList.size(); i++) {
            float measureText = mPaint.measureText(dataList.get(i));
            LogUtil.d("PopupUtils", "tempWidth : " + measureText + " , measureText : " + dataList.get(i));
            if (measureText > maxLength) {
                maxLength = measureText;
            }
        }
        // Worked example: if the widest item measures 120 px and dp2px(50) returns 150 on a 3x
        // screen, the result is 270.
        maxLength = maxLength + QMUIDisplayHelper.dp2px(50);

        LogUtil.d("PopupUtils", "getMaxLen : " + maxLength);
        return (int) maxLength;
    }

    /**
     * Same measurement as getMaxLen, but it reads the title from each pair's second value and pads
     * by 60 dp via Utils.dip2px.
     */
    public static int getMaxLen1(Context context, List<Pair<Integer, String>> dataList) {
        Paint mPaint = new TextPaint();
        final float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(textSize);

        float maxLength = 0;
        for (int i = 0; i < dataList.size(); i++) {
            float measureText = mPaint.measureText(dataList.get(i).second);
            LogUtil.d("PopupUtils", "tempWidth : " + measureText + " , measureText : " + dataList.get(i));
            if (measureText > maxLength) {
                maxLength = measureText;
            }
        }
        maxLength = maxLength + Utils.dip2px(60.0F);

        LogUtil.d("PopupUtils", "getMaxLen : " + maxLength);
        return (int) maxLength;
    }


    public static QMUIPopup listPopup(Context context, int width, int height, BaseAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
        // Height 0 means "fit content"; any other value is used as a pixel height.
        QMUIPopup mListPopup = QMUIPopups.listPopup(context, width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, adapter, onItemClickListener).shadow(true).animStyle(3);
        return mListPopup;
    }

    public static QMUIPopup listPopupNoPadding(Context context, int width, int height, MenuAdapter adapter, int orientation, MenuAdapter.RecyclerClick onItemClickListener) {
        // Same styling as the orientation listPopup overload, but built through QMUI's no-padding
        // list popup.
        QMUIPopup mListPopup = QMUIPopups.listPopupNoPadding(context, width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, adapter, orientation, onItemClickListener)
                .radius(QMUIDisplayHelper.dp2px(6))
                .shadowElevation(5, 0.4f)
                .shadow(true)
                .animStyle(3);
        return mListPopup;
    }

    /**
     * Keeps the input order. first becomes the icon resource id and second becomes the title.
     */
    private static List<MenuAdapter.PopupData> toPopupDataList(List<Pair<Integer, String>> dataList) {
        List<MenuAdapter.PopupData> popupDataList = new ArrayList<>();
        MenuAdapter.PopupData popupData;
        for (Pair<Integer, String> data : dataList) {
            popupData = new MenuAdapter.PopupData();
            popupData.iconResId = data.first;
            popupData.title = data.second;
            popupDataList.add(popupData);
        }
        return popupDataList;
    }


    public static QMUIPopup listPopup(Context context, int width, int height, MenuAdapter adapter, MenuAdapter.RecyclerClick onItemClickListener) {

        // Passes orientation 0 and skips the radius and elevation styling that the orientation
        // overloads add.
        QMUIPopup mListPopup = QMUIPopups.listPopup(context, width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, adapter, 0, onItemClickListener).shadow(true).animStyle(3);
        return mListPopup;
    }

    public static QMUIPopup commonList(Context context, int width, int height,
                                       List<Pair<Integer, String>> dataList, MenuAdapter.RecyclerClick listener) {
        // Adapter built without an orientation, paired with the listPopup variant that fixes
        // orientation at 0.
        MenuAdapter adapter = new MenuAdapter(context, toPopupDataList(dataList));

        return listPopup(context, width, height, adapter, listener);
    }

    public static QMUIPopup listPopup(Context context, int width, int height, MenuAdapter adapter, int orientation, MenuAdapter.RecyclerClick onItemClickListener) {

        // Unlike the overload without orientation, this one also rounds the corners by 6 dp and
        // sets a 5-unit shadow elevation at 0.4 alpha.
        QMUIPopup mListPopup = QMUIPopups.listPopup(context, width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, adapter, orientation, onItemClickListener)
                .radius(QMUIDisplayHelper.dp2px(6))
                .shadowElevation(5, 0.4f)
                .shadow(true)
                .animStyle(3);
        return mListPopup;
    }

    public static QMUIPopup commonList(Context context, int width, int height,
                                       List<Pair<Integer, String>> dataList, int orientation, MenuAdapter.RecyclerClick listener) {
        // The same orientation goes to both the adapter and the popup, so the row layout and the
        // list direction agree.
        MenuAdapter adapter = new MenuAdapter(context, toPopupDataList(dataList), orientation);

        return listPopup(context, width, height, adapter, orientation, listener);
    }


    /**
     * Takes prepared PopupData directly and routes through the no-padding popup rather than the
     * padded one.
     */
    public static QMUIPopup listPopup(Context context, int width, int height, List<MenuAdapter.PopupData> list, int orientation, MenuAdapter.RecyclerClick onItemClickListener) {
        MenuAdapter adapter = new MenuAdapter(context, list, orientation);

        QMUIPopup mListPopup = listPopupNoPadding(context, width, height, adapter, orientation, onItemClickListener);
        return mListPopup;
    }


}
