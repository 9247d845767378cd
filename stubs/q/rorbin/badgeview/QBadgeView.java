// Stand-in for BadgeView (q.rorbin.badgeview, not served here): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A red badge drawn over a target view. A ViewGroup target gets the badge in its overlay; any other
 * target is wrapped, in its parent, by a FrameLayout that also holds the badge; the target keeps its id
 * and its click listener, as the callers tell a tapped icon by its id.
 */
public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int number;
    private boolean showShadow = true;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private View target;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(11));
        offsetX = offsetY = dp(1);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? sp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View view) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        target = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.getOverlay().add(this);
            layout(0, 0, group.getWidth(), group.getHeight());
            group.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (target == v) layout(0, 0, r - l, b - t);
            });
        } else if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout box = new FrameLayout(getContext());
            parent.addView(box, index, lp);
            box.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            box.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** Only as large as it is told (its box around the target): it never stretches the box beyond the target. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    /**
     * This stub only draws a still badge and handles no touches, unlike the library, where a badge
     * with a drag listener set can be dragged away.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float h = number < 0 ? dp(8) : (fm.descent - fm.ascent) + dp(2);
        float w = number < 0 ? h : Math.max(h, textPaint.measureText(text) + dp(8));
        int abs = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float left, top;
        switch (abs & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: left = offsetX; break;
            case Gravity.CENTER_HORIZONTAL: left = (getWidth() - w) / 2; break;
            default: left = getWidth() - w - offsetX; break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM: top = getHeight() - h - offsetY; break;
            case Gravity.CENTER_VERTICAL: top = (getHeight() - h) / 2 + offsetY; break;
            default: top = offsetY; break;
        }
        rect.set(left, top, left + w, top + h);
        if (showShadow) bgPaint.setShadowLayer(dp(1), 0, dp(1), 0x33000000);
        else bgPaint.clearShadowLayer();
        canvas.drawRoundRect(rect, h / 2, h / 2, bgPaint);
        if (!text.isEmpty()) canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
