/*
 * Wraps one inflated view and caches child lookups by id, so repeated getView calls skip
 * findViewById; every setter goes through getView.
 */
package com.im.vt.media.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class ViewHolder {

    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    /**
     * 将布局文件转换成ViewHolder
     */
    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * 根据控件Id获得View
     */
    public <T extends View> T getView(@IdRes int viewId) {

        // On a miss, or for an id whose earlier lookup returned null, this goes back to
        // findViewById, since a stored null reads the same as no entry.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type fails only where the caller assigns the result.
        return (T) view;
    }


    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    /**
     * 设置背景资源
     */
    public void setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    /**
     * 设置文字字体颜色
     */
    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }

    /**
     * 设置文字内容
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /**
     * 添加点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
