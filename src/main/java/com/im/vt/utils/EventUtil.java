/*
 * Screen-coordinate helpers that compare where views sit on screen and test whether a touch falls
 * within a view.
 */
package com.im.vt.utils;

import android.view.MotionEvent;
import android.view.View;

public class EventUtil
{
	/**
	 * Returns true only when targetView's top edge is strictly higher on screen than inSideView's
	 * top edge; equal tops give false.
	 */
	public static boolean isBelow(View targetView, View inSideView)
	{
		int[] target = new int[2];
		targetView.getLocationOnScreen(target);
		int top = target[1];
		int[] location = new int[2];
		inSideView.getLocationOnScreen(location);
		int bottom = location[1];
		if (top < bottom) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isInView(MotionEvent ev, View inSideView)
	{
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		int[] location = new int[2];
		inSideView.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + inSideView.getWidth();
		int bottom = top + inSideView.getHeight();
		// Bounds are inclusive on every side, so for a view at x 100 with width 50, a raw touch at
		// x 150 still counts as inside.
		if ((x >= left) && (x <= right) && (y >= top) && (y <= bottom)) {
			return true;
		}
		return false;
	}
}
