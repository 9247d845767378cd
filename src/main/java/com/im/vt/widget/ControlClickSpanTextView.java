/*
 * Lets the user select part of the chat text with two draggable handle views supplied through
 * bind. Dragging a handle moves the highlight range, which onDraw paints as rectangles over each
 * covered line. While a handle moves, a popup shows a rounded-corner crop of a window snapshot
 * around that handle as a preview. The listener hears when a drag starts, and it gets the final
 * range on release. Separately, onTouchEvent swallows the release of a long press on text with
 * clickable spans, so the link does not fire. The highlight indices are shared state read by
 * onDraw, the drag code and the position helpers, and bind must run before any selection is shown.
 */
package com.im.vt.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.im.vt.R;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.DisplayUtil;

public class ControlClickSpanTextView extends AppCompatTextView {
    private static final String TAG = "AutoLinkTextView";
    // 控制 包含LinkClickSpan的文本是否能够响应长按操作； true表示可以， false表示不可以；
    private boolean mLinkIsResponseLongClick = false;
    /**
     * Time of the last ACTION_DOWN on text with clickable spans, compared against the clock on
     * ACTION_UP.
     */
    private long mTime;
    /**
     * Character offsets of the selection, end exclusive as getSelectText's subSequence shows; both
     * zero means no selection, which is what isSelectedText checks.
     */
    public int hightlightStartIndex = 0;
    public int hightlightEndIndex = 0;
    public int position;
    public IMMessage imMessage;
    /**
     * Receives requestDisallowInterceptTouchEvent so it does not take over the gesture while a
     * handle is being dragged.
     */
    private ViewGroup parent = null;

    /**
     * Set by bind; setupSelectHandle attaches their drag listeners and updateSelectHandle
     * positions them.
     */
    private View selectHandleStartView = null;
    private View selectHandleEndView = null;

    /**
     * Notified when a handle is pressed, and on release or cancel with the final start and end
     * offsets.
     */
    public TextSelectTouchListener textSelectTouchListener = null;

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void clearHiglight() {
        hightlightStartIndex = hightlightEndIndex = 0;
        invalidate();
    }

    private void setHignlight(int startIndex, int endIndex) {
        hightlightStartIndex = startIndex;
        hightlightEndIndex = endIndex;
        invalidate();
    }

    /**
     * Rounds chosen corners of a bitmap: it draws a rounded mask, squares back the corners not
     * asked for, then keeps only the source pixels inside the mask.
     */
    public static class BitmapFillet {

        public static final int CORNER_NONE = 0; // 圆角：无
        public static final int CORNER_TOP_LEFT = 1 << 0; // 圆角：左上
        public static final int CORNER_TOP_RIGHT = 1 << 1; // 圆角：右上
        public static final int CORNER_TOP = CORNER_TOP_LEFT | CORNER_TOP_RIGHT; // 圆角：上方
        public static final int CORNER_BOTTOM_LEFT = 1 << 2; // 圆角：左下
        public static final int CORNER_BOTTOM_RIGHT = 1 << 3; // 圆角：右下
        public static final int CORNER_BOTTOM = CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT; // 圆角：下方
        public static final int CORNER_LEFT = CORNER_TOP_LEFT | CORNER_BOTTOM_LEFT; // 圆角：左方
        public static final int CORNER_RIGHT = CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT; // 圆角：右方
        public static final int CORNER_ALL = CORNER_TOP | CORNER_BOTTOM; // 圆角：四周

        /**
         * Each clip helper fills an offset-by-offset square at its corner with the opaque mask
         * paint, turning that rounded corner of the mask back into a square one.
         */
        private static void clipTopLeft(final Canvas canvas, final Paint paint, int offset, int width,
                                        int height) {
            final Rect block = new Rect(0, 0, offset, offset);
            canvas.drawRect(block, paint);
        }

        private static void clipTopRight(final Canvas canvas, final Paint paint, int offset, int width,
                                         int height) {
            final Rect block = new Rect(width - offset, 0, width, offset);
            canvas.drawRect(block, paint);
        }

        private static void clipBottomLeft(final Canvas canvas, final Paint paint, int offset, int width,
                                           int height) {
            final Rect block = new Rect(0, height - offset, offset, height);
            canvas.drawRect(block, paint);
        }

        private static void clipBottomRight(final Canvas canvas, final Paint paint, int offset, int width,
                                            int height) {
            final Rect block = new Rect(width - offset, height - offset, width, height);
            canvas.drawRect(block, paint);
        }

        /**
         * radiusDP is passed straight to drawRoundRect as a pixel radius and used as the size of
         * the squared blocks; on any exception the input bitmap is returned unchanged.
         */
        public static Bitmap fillet(Bitmap bitmap, int radiusDP, int corners) {
            try {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();

                final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(output);

                // Starts fully transparent so pixels outside the mask stay empty after the SRC_IN
                // draw.
                canvas.drawARGB(0, 0, 0, 0);

                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.BLACK);
                final RectF rectF = new RectF(0, 0, width, height);
                canvas.drawRoundRect(rectF, radiusDP, radiusDP, paint);

                // XOR with CORNER_ALL flips the set to the corners that must stay square; e.g.
                // corners = CORNER_TOP (3) becomes 12, so both bottom corners are filled back in.
                corners = corners ^ CORNER_ALL;
                if ((corners & CORNER_TOP_LEFT) != 0) clipTopLeft(canvas, paint, radiusDP, width, height);
                if ((corners & CORNER_TOP_RIGHT) != 0) clipTopRight(canvas, paint, radiusDP, width, height);
                if ((corners & CORNER_BOTTOM_LEFT) != 0)
                    clipBottomLeft(canvas, paint, radiusDP, width, height);
                if ((corners & CORNER_BOTTOM_RIGHT) != 0)
                    clipBottomRight(canvas, paint, radiusDP, width, height);

                // SRC_IN keeps source pixels only where the mask already drawn is opaque, so the
                // bitmap takes on the mask's shape.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                final Rect rect = new Rect(0, 0, width, height);
                canvas.drawBitmap(bitmap, rect, rect, paint);

                return output;
            } catch (Exception e) {
                return bitmap;
            }
        }
    }

    /**
     * TextView may not have a Layout yet, for instance before the first measure;
     * getExtendedPaddingBottom is called only so TextView can build one as a side effect before
     * the second lookup.
     */
    private Layout getNonNullLayout() {
        Layout layout = getLayout();
        if (layout == null) {
            getExtendedPaddingBottom();
            layout = getLayout();
        }
        return layout;
    }

    /**
     * Top of the line holding the selection start, in this view's coordinates, including top
     * compound padding.
     */
    public int getHightlightStartToParentTop() {
        return getHightlightY(true, false);
    }

    /**
     * Distance from the bottom of the end offset's line to this view's bottom edge.
     */
    public int getHightlightEndToParentBottom() {
        return getHeight() - getHightlightY(false, true);
    }

    private int getHightlightX(boolean isStart) {
        int hightlightIndex = isStart ? hightlightStartIndex : hightlightEndIndex;
        Layout layout = getNonNullLayout();
        Rect outRect = new Rect();

        int selection = layout.getLineForOffset(hightlightIndex);
        if (!isStart && selection > 0 && layout.getLineEnd(selection - 1) == hightlightIndex) {
            return (int) (layout.getLineRight(selection - 1) + getCompoundPaddingLeft());
        } else {
            layout.getLineBounds(selection, outRect);
            return (int) layout.getPrimaryHorizontal(hightlightIndex) + getCompoundPaddingLeft();
        }
    }

    /**
     * Y of the top or bottom of the boundary's line, moving an end offset at a line break back to
     * the previous line by the same rule as getHightlightX.
     */
    private int getHightlightY(boolean isStart, boolean isFontBottom) {
        int hightlightIndex = isStart ? hightlightStartIndex : hightlightEndIndex;
        Layout layout = getNonNullLayout();
        Rect outRect = new Rect();
        int selection = layout.getLineForOffset(hightlightIndex);
        if (!isStart && selection > 0 && layout.getLineEnd(selection - 1) == hightlightIndex) {
            layout.getLineBounds(selection - 1, outRect);
            return (isFontBottom ? outRect.bottom : outRect.top) + getCompoundPaddingTop();
        } else {
            layout.getLineBounds(selection, outRect);
            return (isFontBottom ? outRect.bottom : outRect.top) + getCompoundPaddingTop();
        }
    }

    /**
     * Screen coordinates, needed to crop the window snapshot and to place the preview popup.
     */
    private int getHightlightRawX(boolean isStart) {
        int x = getHightlightX(isStart);
        int[] point = new int[2];
        this.getLocationOnScreen(point);
        return x + point[0];
    }

    private int getHightlightRawY(boolean isStart, boolean isFontBottom) {
        int y = getHightlightY(isStart, isFontBottom);
        int[] point = new int[2];
        this.getLocationOnScreen(point);
        return y + point[1];
    }

    /**
     * Copies the drawing cache into a new bitmap before destroying the cache, so the returned
     * bitmap outlives it.
     */
    private Bitmap getDrawingCache(View screenView) {
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Draws after the text, so the highlight lies over it. Both ends on one line give a single
     * rectangle. Otherwise it draws the first line from the start offset to its right edge, every
     * middle line in full, and the last line from its left edge to the end offset. Exceptions from
     * layout lookups are printed and the highlight is skipped for that frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isSelectedText()) {
            try {
                Paint paint = new Paint();
                paint.setColor(getContext().getColor(R.color.chat_bubble_selects_highlight_foreground));
                Layout layout = getNonNullLayout();
                int startIndex = hightlightStartIndex;
                int endIndex = hightlightEndIndex;
                int startLine = layout.getLineForOffset(startIndex);
                int endLine = layout.getLineForOffset(endIndex);
                if (startLine == endLine) {
                    float left = layout.getPrimaryHorizontal(startIndex) + getCompoundPaddingStart();
                    float top = layout.getLineTop(startLine) + getCompoundPaddingTop();
                    float right = layout.getPrimaryHorizontal(endIndex) + getCompoundPaddingStart();
                    float bottom = layout.getLineBottom(startLine) + getCompoundPaddingTop();
                    canvas.drawRect(left, top, right, bottom, paint);
                } else {
                    float left = layout.getPrimaryHorizontal(startIndex) + getCompoundPaddingStart();
                    float top = layout.getLineTop(startLine) + getCompoundPaddingTop();
                    float right = layout.getLineRight(startLine) + getCompoundPaddingStart();
                    float bottom = layout.getLineBottom(startLine) + getCompoundPaddingTop();
                    canvas.drawRect(left, top, right, bottom, paint);
                    for (int i = (startLine + 1); i < endLine; ++i) {
                        left = layout.getLineLeft(i) + getCompoundPaddingStart();
                        top = layout.getLineTop(i) + getCompoundPaddingTop();
                        right = layout.getLineRight(i) + getCompoundPaddingStart();
                        bottom = layout.getLineBottom(i) + getCompoundPaddingTop();
                        canvas.drawRect(left, top, right, bottom, paint);
                    }
                    left = layout.getLineLeft(endLine) + getCompoundPaddingStart();
                    top = layout.getLineTop(endLine) + getCompoundPaddingTop();
                    right = layout.getPrimaryHorizontal(endIndex) + getCompoundPaddingStart();
                    bottom = layout.getLineBottom(endLine) + getCompoundPaddingTop();
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches the drag listener and shapes the handle view: the cursor bar is 5 px shorter than a
     * line, the start handle shows only its top dot and the end handle only its bottom dot.
     */
    private void setupSelectHandle(boolean isStartCursor) {
        View selectHandleView = isStartCursor ? selectHandleStartView : selectHandleEndView;
        selectHandleView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Stops an enclosing scrolling parent from intercepting the rest of the
                        // drag.
                        parent.requestDisallowInterceptTouchEvent(true);
                        if (textSelectTouchListener != null) {
                            textSelectTouchListener.onStartSelectText();
                        }
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        int[] point = new int[2];
                        ControlClickSpanTextView.this.getLocationOnScreen(point);
                        // Converts the raw touch point to this view's coordinates so it can be
                        // compared with layout positions shifted by scroll and padding.
                        float x = event.getRawX() - point[0];
                        float y = event.getRawY() - point[1];
                        Layout layout = getNonNullLayout();
                        double top = -getScrollY() + getCompoundPaddingTop();
                        double left = -getScrollX() + getCompoundPaddingLeft();
                        int line;
                        int newIndex = 0;
                        int lineCount = layout.getLineCount();
                        // A touch above the first line or below the last clamps to that line;
                        // otherwise the first line whose vertical span holds y is used, defaulting
                        // to 0.
                        if (y < top + layout.getLineTop(0)) {
                            line = 0;
                        } else if (y > top + layout.getLineBottom(lineCount - 1)) {
                            line = lineCount - 1;
                        } else {
                            line = 0;
                            for (int i = 0; i < lineCount; ++i) {
                                double lineTop = top + layout.getLineTop(i);
                                double lineBottom = top + layout.getLineBottom(i);
                                if (y >= lineTop && y <= lineBottom) {
                                    line = i;
                                    break;
                                }
                            }
                        }
                        int start = layout.getLineStart(line);
                        int end = layout.getLineEnd(line);
                        // Scans the line backwards for the last character whose left edge is at or
                        // left of x; the start handle goes before it and the end handle after it.
                        // E.g. with x between the left edges of offsets 14 and 15, i = 14 gives
                        // start 14 or end 15. A touch left of the first character gives the line
                        // start, plus 1 for the end handle.
                        if (x < left + layout.getPrimaryHorizontal(start)) {
                            newIndex = start + (isStartCursor ? 0 : 1);
                        } else {
                            for (int i = end - 1; i >= start; --i) {
                                if (x < left + layout.getPrimaryHorizontal(i)) {
                                    continue;
                                } else {
                                    newIndex = i + (isStartCursor ? 0 : 1);
                                    break;
                                }
                            }
                        }
                        // A move that would make the range empty or reversed, or leaves the
                        // boundary where it is, is ignored, so the handle, highlight and popup are
                        // not redrawn.
                        boolean shouldUpdatePopupBg = true;
                        if (isStartCursor) {
                            if (newIndex >= hightlightEndIndex || newIndex == hightlightStartIndex) {
                                shouldUpdatePopupBg = false;
                            } else {
                                hightlightStartIndex = newIndex;
                            }
                        } else {
                            if (newIndex <= hightlightStartIndex || newIndex == hightlightEndIndex) {
                                shouldUpdatePopupBg = false;
                            } else {
                                hightlightEndIndex = newIndex;

                                // 选区末尾落在表情“[...]”内时，扩展到整个表情
                                CharSequence s = getText();
                                // Example: in "hi[smile]" a new end of 3 has '[' before it and ']'
                                // at 8, so "[smile]" is looked up and, if it is a known emoticon
                                // key, the end becomes 9.
                                char aa = s.charAt(hightlightEndIndex - 1);
                                String tag = "[";
                                char bb = tag.charAt(0);
                                int p = getText().toString().indexOf("]", hightlightEndIndex);
                                if (aa == bb && p != -1) {
                                    String emoji = getText().subSequence(hightlightEndIndex - 1, p + 1).toString();
                                    String emojiTrue = ChatUtils.sXhsEmoticonHashMap.get(emoji);
                                    if (emojiTrue != null) {
                                        hightlightEndIndex = p + 1;
                                    }
                                }
                            }
                        }
                        // Order matters: the handle and highlight take the new indices first, then
                        // the preview crops a snapshot that already shows them.
                        if (shouldUpdatePopupBg) {
                            updateSelectHandle(isStartCursor);
                            setHignlight(hightlightStartIndex, hightlightEndIndex);
                            showSelectPreviewPopupWindow(isStartCursor);
                        }
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        // Clearing the field makes the next drag build a new popup.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        parent.requestDisallowInterceptTouchEvent(false);
                        if (textSelectTouchListener != null) {
                            textSelectTouchListener.onSelectedText(hightlightStartIndex, hightlightEndIndex);
                        }
                    }
                    break;
                }
                // Returning true for every action keeps this handle receiving the move and up
                // events of the gesture.
                return true;
            }
        });
        ViewGroup.LayoutParams params = selectHandleView.findViewById(R.id.cursor).getLayoutParams();
        params.height = getLineHeight() - 5;
        selectHandleView.findViewById(R.id.cursor).setLayoutParams(params);

        View top = selectHandleView.findViewById(R.id.cursor_point_top);
        View bottom = selectHandleView.findViewById(R.id.cursor_point_bottom);
        if (isStartCursor) {
            top.setVisibility(VISIBLE);
            bottom.setVisibility(GONE);
        } else {
            top.setVisibility(GONE);
            bottom.setVisibility(VISIBLE);
        }
    }

    /**
     * Centres the handle horizontally on the boundary and puts its centre half a line height above
     * the bottom of the boundary's line.
     */
    private void updateSelectHandle(boolean isStartCursor) {
        int x = getHightlightX(isStartCursor);
        int y = getHightlightY(isStartCursor, true);
        View selectHandleView = isStartCursor ? selectHandleStartView : selectHandleEndView;
        selectHandleView.setX(x - selectHandleView.getWidth() / 2);
        selectHandleView.setY(y - selectHandleView.getHeight() / 2 - getLineHeight() / 2);
        selectHandleView.setVisibility(VISIBLE);
    }

    private void dismissSelectHandle(boolean isStartCursor) {
        View selectHandleView = isStartCursor ? selectHandleStartView : selectHandleEndView;
        if (selectHandleView != null) {
            selectHandleView.setVisibility(GONE);
        }
    }

    private void showSelectHandle(boolean isStartCursor) {
        updateSelectHandle(isStartCursor);
        View selectHandleView = isStartCursor ? selectHandleStartView : selectHandleEndView;
        selectHandleView.setVisibility(VISIBLE);
    }

    /**
     * Created on the first accepted drag move, reused while the drag lasts, and dismissed on
     * release or cancel.
     */
    public PopupWindow popupWindow = null;
    /**
     * Snapshots the whole window and crops a box five line heights wide, centred on the boundary.
     * The box spans the boundary's line plus 0.3 line heights above and below. It rounds the
     * crop's corners by 7 dp and shows it above the line with 10 dp margins. The view's context
     * must be an Activity for the cast.
     */
    private void showSelectPreviewPopupWindow(boolean isStartCursor) {
        int width = 5 * getLineHeight();
        int marginW = DisplayUtil.dip2px(getContext(), 10);
        int marginH = marginW;

        View view = ((Activity) getContext()).getWindow().getDecorView();
        Bitmap bitmap = getDrawingCache(view);
        int x = getHightlightRawX(isStartCursor);
        int top = getHightlightRawY(isStartCursor, false);
        int bottom = getHightlightRawY(isStartCursor, true);

        int xOffset = width / 2;
        int topOffset = (int) (0.3 * getLineHeight());
        int bottomOffset = (int) (0.3 * getLineHeight());

        // The crop is clamped to the snapshot; e.g. a line height of 40 gives width 200, so x = 50
        // yields l = 0, r = 150 and w = 150.
        int l = Math.max(0, x - xOffset);
        int r = Math.min(bitmap.getWidth(), x + xOffset);
        int t = Math.max(0, top - topOffset);
        int b = Math.min(bitmap.getHeight(), bottom + bottomOffset);
        int w = r - l;
        int h = b - t;
        bitmap = Bitmap.createBitmap(bitmap, l, t, w, h);
        bitmap = BitmapFillet.fillet(bitmap, DisplayUtil.dip2px(getContext(), 7), BitmapFillet.CORNER_ALL);

        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_text_preview, null);

            ViewGroup cardview = (ViewGroup) contentView.findViewById(R.id.cardview);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cardview.getLayoutParams();
            marginLayoutParams.setMargins(marginW, marginH, marginW, marginH);
            cardview.setLayoutParams(marginLayoutParams);

            // Sized from this first crop; later moves resize it through update.
            popupWindow = new PopupWindow(contentView, w + marginW * 2, h + marginH * 2, false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView imageView = (ImageView) popupWindow.getContentView().findViewById(R.id.previewimage);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);

        // Centres the popup, margins included, on x and puts its bottom edge at the line's top.
        x = x - (w + marginW * 2) / 2;
        top = top - h - marginH * 2;
        w = w + marginW * 2;
        h = h + marginH * 2;

        if (popupWindow.isShowing()) {
            popupWindow.update(x, top, w, h);
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, top);
        }
    }

    /**
     * Must run before any selection is shown or dragged, since the handle and touch code use
     * parent and both handle views without null checks.
     */
    public void bind(ViewGroup parent, View selectHandleStartView, View selectHandleEndView) {
        this.parent = parent;
        this.selectHandleStartView = selectHandleStartView;
        this.selectHandleEndView = selectHandleEndView;
        setupSelectHandle(true);
        setupSelectHandle(false);
    }

    /**
     * Either index being nonzero counts, so only start = end = 0 means cleared.
     */
    public boolean isSelectedText() {
        return hightlightStartIndex != 0 || hightlightEndIndex != 0;
    }

    public boolean isSelectedAllText() {
        return hightlightStartIndex == 0 && hightlightEndIndex == getText().length();
    }

    public String getSelectText() {
        String result = getText().subSequence(hightlightStartIndex, hightlightEndIndex).toString();
        return result;
    }

    public void setSelectAllText() {
        setSelectText(0, getText().length());
    }

    /**
     * Sets the range and shows both handles; callers must pass 0 <= start <= end <= text length,
     * since no range check is made here.
     */
    public void setSelectText(int startIndex, int endIndex) {
        setHignlight(startIndex, endIndex);
        showSelectHandle(true);
        showSelectHandle(false);
    }

    /**
     * dismissSelectHandle skips handles not yet bound, so this may be called before bind.
     */
    public void clearSelectText() {
        clearHiglight();
        dismissSelectHandle(true);
        dismissSelectHandle(false);
    }

    public void setLinkIsResponseLongClick(boolean isResponse){
        this.mLinkIsResponseLongClick = isResponse;
    }

    public boolean isLinkIsResponseLongClick(){
        return this.mLinkIsResponseLongClick;
    }

    /**
     * Only Spannable text that carries clickable spans, with mLinkIsResponseLongClick false, gets
     * the long-press check; everything else goes straight to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        CharSequence text = getText();
        if (text == null) {
            return super.onTouchEvent(event);
        }
        if (mLinkIsResponseLongClick || !(text instanceof Spannable)) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();

        Spannable spannable = (Spannable) text;
        int textLength = spannable.length();
        ClickableSpan[] clickableSpans = spannable.getSpans(0, textLength, ClickableSpan.class);
        if (clickableSpans != null && clickableSpans.length != 0) {
            if (action == MotionEvent.ACTION_DOWN) {
                mTime = System.currentTimeMillis();
            } else if (action == MotionEvent.ACTION_UP) {
                // 按下超过500毫秒后抬起，视为长按，消费事件不触发链接点击
                if (System.currentTimeMillis() - mTime > 500L) {
                    return true;
                }
            }
        } else {
            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    public interface TextSelectTouchListener {
        void onStartSelectText();

        void onSelectedText(int startIndex, int endIndex);
    }

}
