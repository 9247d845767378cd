/*
 * Wraps an Android PopupWindow whose content is inflated from a layout resource, and leaves
 * subclasses to bind the views and choose the window size. The constructor inflates the layout and
 * hands a ViewHolder over it to initView. It then builds the PopupWindow with the subclass's width
 * and height and applies the shared window settings, so mInstance is still null while initView
 * runs. The nested LayoutGravity turns a bit-flag placement rule into x/y offsets, which
 * showBashOfAnchor adds to a drop-down shown under an anchor.
 */
package com.im.vt.media.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class CommonPopupWindow {

    protected PopupWindow mInstance;
    protected Context context;
    protected View contentView;

    public void dismiss() {
        if (null != mInstance) {
            mInstance.dismiss();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    public abstract void initView(ViewHolder viewHolder, CommonPopupWindow commonPopupWindow);

    public void initWindow() {
        // A transparent background together with outside-touchable lets a touch outside the
        // content close the popup.
        this.mInstance.setBackgroundDrawable(new ColorDrawable(0));
        this.mInstance.setOutsideTouchable(true);
        this.mInstance.setTouchable(true);
    }

    public abstract int initViewHeightSize();

    public abstract int initViewWidthSize();

    public boolean isShowing() {
        if (null != mInstance) {
            return mInstance.isShowing();
        }
        return false;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mInstance.setOnDismissListener(onDismissListener);
    }

    public void setTouchInterceptor(View.OnTouchListener onTouchListener) {
        if (null != mInstance) {
            mInstance.setTouchInterceptor(onTouchListener);
        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mInstance.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mInstance.showAtLocation(parent, gravity, x, y);
    }

    public void showBashOfAnchor(View anchor, LayoutGravity layoutRule, int x, int y) {
        // The rule's offsets are measured from the default drop-down spot, with the popup's
        // top-left at the anchor's bottom-left, and the caller's x and y are added on top of them.
        int[] offset = layoutRule.getOffset(anchor, mInstance);
        mInstance.showAsDropDown(anchor, x + offset[0], y + offset[1]);
    }

    public CommonPopupWindow(Context context, int layoutResId) {
        this.context = context;
        // Inflated with no parent, so the popup's own width and height decide its size, not the
        // root's layout params.
        this.contentView = LayoutInflater.from(context).inflate(layoutResId, null, false);
        ViewHolder viewHolder = ViewHolder.create(contentView);
        // initView runs before mInstance is created, so it may keep the popup reference for later
        // use, such as in click handlers, but must not use the window yet.
        initView(viewHolder, this);
        mInstance = new PopupWindow(contentView, initViewWidthSize(), initViewHeightSize(), true);
        // The window is built focusable and then set non-focusable, so it does not take input
        // focus or key events from the screen beneath.
        mInstance.setFocusable(false);
        initWindow();
    }

    /**
     * Horizontal flags use the even bits (1, 4, 16, 64, 256) and vertical flags use the odd bits
     * (2, 8, 32, 128, 512), so one int holds a choice for each axis.
     */
    public static class LayoutGravity {
        public static final int ALIGN_ABOVE = 2;
        public static final int ALIGN_BOTTOM = 8;
        public static final int ALIGN_LEFT = 1;
        public static final int ALIGN_RIGHT = 4;
        public static final int CENTER_HORI = 256;
        public static final int CENTER_VERT = 512;
        public static final int TO_ABOVE = 32;
        public static final int TO_BOTTOM = 128;
        public static final int TO_LEFT = 16;
        public static final int TO_RIGHT = 64;
        private int layoutGravity;

        public LayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
        }

        /**
         * Scans the horizontal flags from lowest to highest by shifting two bits each step and
         * returns the first one set; with none set it falls back to ALIGN_LEFT (1).
         */
        public int getHoriParam() {
            int i = 1;
            while (i <= 256) {
                if (isParamFit(i)) {
                    return i;
                }
                i <<= 2;
            }
            return 1;
        }

        public int getLayoutGravity() {
            return this.layoutGravity;
        }

        /**
         * Example with CENTER_HORI | CENTER_VERT, a 100x40 anchor and a 60x20 popup: xoff = (100 -
         * 60) / 2 = 20 and yoff = (-20 - 40) / 2 = -30, so the popup's top lands 10 below the
         * anchor's top and the popup is centred on the anchor.
         */
        public int[] getOffset(View anchor, PopupWindow popupWindow) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            int popWidth = popupWindow.getWidth();
            int popHeight = popupWindow.getHeight();
            View contentView = popupWindow.getContentView();
            // A size of zero or less, such as WRAP_CONTENT, falls back to the content view's
            // laid-out size, which stays 0 until the content has been laid out.
            if (popWidth <= 0) {
                popWidth = contentView.getWidth();
            }
            if (popHeight <= 0) {
                popHeight = contentView.getHeight();
            }
            int xoff = 0;
            int horiParam = getHoriParam();
            if (horiParam != 1) {
                if (horiParam == 4) {
                    xoff = anchorWidth - popWidth;
                } else if (horiParam == 16) {
                    xoff = -popWidth;
                } else if (horiParam == 64) {
                    xoff = anchorWidth;
                } else if (horiParam == 256) {
                    xoff = (anchorWidth - popWidth) / 2;
                }
            }
            int yoff = 0;
            int vertParam = getVertParam();
            // ALIGN_ABOVE lifts the popup by the anchor height so the two tops line up.
            // ALIGN_BOTTOM lifts it by its own height so the bottoms line up. TO_ABOVE lifts it by
            // both so it sits wholly above the anchor. TO_BOTTOM keeps 0, which places it directly
            // under the anchor.
            if (vertParam != 2) {
                if (vertParam == 8) {
                    yoff = -popHeight;
                } else if (vertParam != 32) {
                    if (vertParam != 128) {
                        if (vertParam == 512) {
                            yoff = ((-popHeight) - anchorHeight) / 2;
                        }
                    }
                } else {
                    yoff = -anchorHeight - popHeight;
                }
            } else {
                yoff = -anchorHeight;
            }
            return new int[]{xoff, yoff};
        }

        /**
         * Same scan over the vertical flags, starting at 2; with none set it falls back to
         * TO_BOTTOM (128).
         */
        public int getVertParam() {
            int i = 2;
            while (i <= 512) {
                if (isParamFit(i)) {
                    return i;
                }
                i <<= 2;
            }
            return 128;
        }

        public boolean isParamFit(int i) {
            return (this.layoutGravity & i) > 0;
        }

        public void setHoriGravity(int i) {
            // 682 is the sum of all vertical flags, so the vertical choice is kept, the old
            // horizontal bits are cleared and i is ORed in; for example, ALIGN_LEFT|TO_BOTTOM
            // (129) with i = 256 gives 128 | 256 = 384.
            this.layoutGravity = (this.layoutGravity & 682) | i;
        }

        public void setLayoutGravity(int i) {
            this.layoutGravity = i;
        }

        public void setVertGravity(int i) {
            // 341 is the sum of all horizontal flags, so the horizontal choice is kept and the
            // vertical bits are replaced by i.
            this.layoutGravity = (this.layoutGravity & 341) | i;
        }
    }
}
