// Stand-in for BlurView (eightbitlab.com.blurview, not served here): only the members this app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shows a blurred copy of what the root view draws behind it, with an overlay color on top,
 * then its own children. The copy is taken at 1/8 scale before each frame (but the one its own redraw asks for) and box-blurred.
 */
public class BlurView extends FrameLayout {
    private static final int SCALE = 8;
    private ViewGroup root;
    private float radius = 16;
    private int overlayColor;
    private boolean enabled = true;
    private boolean capturing;
    private Bitmap blurred;
    private final int[] rootLoc = new int[2], selfLoc = new int[2];

    /** The next frame is the one this view's own invalidate() asked for: nothing else changed, so the copy stays. */
    private boolean ownFrame;

    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (ownFrame) {
            ownFrame = false;
        } else {
            capture();
        }
        return true;
    };

    private final BlurViewFacade facade = new BlurViewFacade() {
        @Override
        public BlurViewFacade setBlurRadius(float r) {
            radius = r;
            return this;
        }

        @Override
        public BlurViewFacade setOverlayColor(int color) {
            overlayColor = color;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurEnabled(boolean e) {
            enabled = e;
            invalidate();
            return this;
        }
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** root: the view whose drawing is blurred (usually an ancestor of this view). */
    public BlurViewFacade setupWith(ViewGroup root) {
        if (this.root != null) this.root.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        this.root = root;
        root.getViewTreeObserver().addOnPreDrawListener(preDraw);
        return facade;
    }

    private void capture() {
        int w = getWidth() / SCALE, h = getHeight() / SCALE;
        if (!enabled || root == null || w <= 0 || h <= 0 || !isShown()) return;
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        blurred.eraseColor(0);
        Canvas canvas = new Canvas(blurred);
        root.getLocationInWindow(rootLoc);
        getLocationInWindow(selfLoc);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(rootLoc[0] - selfLoc[0], rootLoc[1] - selfLoc[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            capturing = false;
        }
        boxBlur(blurred, Math.max(1, Math.round(radius / SCALE)));
        ownFrame = true;
        invalidate();
    }

    /** Two horizontal + vertical box passes, close to a gaussian blur. */
    private static void boxBlur(Bitmap bmp, int r) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] a = new int[w * h], b = new int[w * h];
        bmp.getPixels(a, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blurLine(a, b, w, h, r, 1, w);
            blurLine(b, a, h, w, r, w, 1);
        }
        bmp.setPixels(a, 0, w, 0, 0, w, h);
    }

    /** Blurs each of `lines` lines of `len` pixels; step moves along a line, stride between lines. */
    private static void blurLine(int[] src, int[] dst, int len, int lines, int r, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int sa = 0, sr = 0, sg = 0, sb = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = src[base + k * step];
                    sa += c >>> 24; sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF;
                }
                dst[base + i * step] = (sa / n) << 24 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) return; // the root is being drawn into our own copy
        if (enabled && blurred != null) {
            canvas.save();
            canvas.scale((float) getWidth() / blurred.getWidth(), (float) getHeight() / blurred.getHeight());
            canvas.drawBitmap(blurred, 0, 0, null);
            canvas.restore();
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (root != null) root.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (root != null) {
            root.getViewTreeObserver().removeOnPreDrawListener(preDraw);
            root.getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
    }
}
