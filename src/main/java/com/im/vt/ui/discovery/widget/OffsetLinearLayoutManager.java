/*
 * Estimates the vertical scroll offset of a list whose rows differ in height. After each layout
 * pass, onLayoutCompleted stores the measured height of each visible row under its adapter
 * position. computeVerticalScrollOffset adds up the stored heights above the first visible row,
 * plus how far that row has moved past the top. Rows never laid out count as zero.
 */
package com.im.vt.ui.discovery.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示时子项高度不统一时，使用
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Adapter position to last measured height in pixels; later layouts overwrite entries and none
     * are ever removed.
     */
    private Map<Integer, Integer> heightMap = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Example: rows 0 and 1 stored as 100 and 150 px, with row 2 first visible at top -30, give
     * 250 - (-30) = 280. Any exception during the lookup returns 0.
     */
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {

        int childCount = getChildCount();
        if(childCount == 0){
            return 0;
        }
        int firstVisibleItemPosition = 0;
        int remainderHeight = 0;
        int distanceHeight = 0;
        try {
            firstVisibleItemPosition = findFirstVisibleItemPosition();
            View view = findViewByPosition(firstVisibleItemPosition);
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                distanceHeight += heightMap.get(i) == null? 0:heightMap.get(i);
            }
            remainderHeight = view != null? view.getTop() : 0;
            return distanceHeight - remainderHeight;
        } catch (Exception e){
            return 0;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int firstVisibleItemPosition = findFirstVisibleItemPosition();
        int lastVisibleItemPosition = findLastVisibleItemPosition();
        if(firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0
                && lastVisibleItemPosition >= firstVisibleItemPosition) {
            // Records measured heights after each layout, from the first visible position up to
            // and including the last visible one.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View view = findViewByPosition(i);
                if (view != null) {
                    heightMap.put(i, view.getHeight());
                }
            }
        }
    }
}
