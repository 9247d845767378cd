/*
 * Renders a user-entered string as a bitmap sticker that a shared transform matrix places on
 * screen, with a white outline drawn while the sticker is in edit mode. setBitmap sizes a
 * transparent bitmap from the text and, on the first build, positions it. onDraw and updatePos
 * then copy that blank bitmap, apply the mirror chosen by direction, write the text in
 * 11-character rows, and record the four transformed corners. popupBtn uses those corners to place
 * an action popup; its edit choice opens a dialog that sends new text and colour back through
 * setTextWithClr, which rebuilds the bitmap without moving it.
 */
package com.im.vt.media.textedit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.im.vt.media.R;
import com.im.vt.media.beans.VideoEditImageInfo;
import com.im.vt.media.dialog.PopupWindowgManager;
import com.im.vt.media.dialog.TextEditDialog;
import com.im.vt.media.textedit.core.IMGText;
import com.im.vt.media.utils.DisplayUtil;
import com.im.vt.media.view.BaseImageView;

public class BubbleTextView extends BaseImageView {
    private static final String TAG = "BubbleTextView";
    // Drawing variables
    private float lastX, lastY;
    private float baseline;
    private Bitmap originBitmap;
    // Paint objects
    private Paint paint;
    private Paint localPaint;
    private TextPaint mFontPaint;
    private Canvas canvasText;
    private DisplayMetrics dm;
    private Paint.FontMetrics fm;
    private final long bubbleId;
    private int fontColor;
    private static final float BITMAP_SCALE = 0.7f;
    private PointF mid = new PointF();
    private boolean isPointerDown = false;
    private final float pointerLimitDis = 20f;
    private final float pointerZoomCoeff = 0.09f;
    private final float moveLimitDis = 0.5f;
    private float lastLength;
    private final long doubleClickTimeLimit = 200;
    private boolean isInResize = false;
    private boolean isInRomate = false;
    private float lastRotateDegree;
    private double halfDiagonalLength;
    private float MIN_SCALE = 0.5f;
    private float MAX_SCALE = 1.5f;
    private boolean isInBitmap;
    private float oldDis;
    private int resourceId;

    private float oringinWidth = 0;

    private String mStr = "";
    private float mFontSize = 18.0f;
    private final float mDefultSize = 20.0f;
    private final float mMaxFontSize = 26.0f;
    private final float mMinFontSize = 8.0f;
    private final float mDefaultMargin = 20.0f;
    private float mMargin = 20.0f;
    boolean isInit = true;
    private boolean isDown = false;
    private boolean isMove = false;
    private boolean isUp = false;
    private boolean isInputEdit;
    private boolean isTop = true;
    private long mTouchDownTime;
    private boolean isInSide;


    /**
     * fontColor is assigned before init because init copies it into the font paint, and init must
     * run before setBitmap, which reads the display metrics and paint it creates. With an empty
     * str, setBitmap returns early, so no bitmap exists and onDraw draws nothing.
     */
    public BubbleTextView(Context context, String str , int color, long bubbleId) {
        super(context);
        this.fontColor = color;
        this.bubbleId = bubbleId;
        mStr = str;
        init();
        setBitmap(true);
    }

    private void init() {
        dm = getResources().getDisplayMetrics();
        localPaint = new Paint();
        localPaint.setColor(getResources().getColor(R.color.white)); // 画笔颜色
        localPaint.setAntiAlias(true);// 在绘制时抗锯齿
        localPaint.setDither(true);
        localPaint.setStyle(Paint.Style.STROKE); // 设置空心
        localPaint.setStrokeWidth(2);
        mScreenwidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mFontSize = mDefultSize;
        mFontPaint = new TextPaint();
        // The text size is in sp, so it follows the user's font scale as well as screen density.
        mFontPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mFontSize, dm));
        mFontPaint.setColor(fontColor);
        mFontPaint.setTextAlign(Paint.Align.CENTER);
        mFontPaint.setAntiAlias(true);// 取消锯齿
        mFontPaint.setAlpha(255); // 透明度
        paint = new Paint();
        // An alpha of 204 out of 255 draws the sticker bitmap at 80% opacity in onDraw and
        // updatePos.
        paint.setAlpha(204);
        fm = mFontPaint.getFontMetrics();
        // descent minus ascent is the full glyph height. It serves as the distance from the bitmap
        // top to the first row and, plus leading, as the step between rows.
        baseline = fm.descent - fm.ascent;
        isInit = true;
    }

    /**
     * Maps the bitmap's top-left corner (0,0) and bottom-right corner (width,height) through the
     * matrix and stores their midpoint in point. For example, a 200x80 bitmap under a pure
     * translation of (100,50) maps to (100,50) and (300,130), giving (200,90).
     */
    private void midDiagonalPoint(PointF point) {
        float[] arrayOfFloat = new float[9];
        matrix.getValues(arrayOfFloat);
        float x = arrayOfFloat[Matrix.MSCALE_X] * 0 + arrayOfFloat[Matrix.MSKEW_X] * 0 + arrayOfFloat[Matrix.MTRANS_X];
        float y = arrayOfFloat[Matrix.MSKEW_Y] * 0 + arrayOfFloat[Matrix.MSCALE_Y] * 0 + arrayOfFloat[Matrix.MTRANS_Y];
        float x1 =
            arrayOfFloat[Matrix.MSCALE_X] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSKEW_X] * mBitmap.getHeight()
                + arrayOfFloat[Matrix.MTRANS_X];
        float y1 =
            arrayOfFloat[Matrix.MSKEW_Y] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSCALE_Y] * mBitmap.getHeight()
                + arrayOfFloat[Matrix.MTRANS_Y];
        point.set((x + x1) / 2, (y + y1) / 2);
    }

    /**
     * Stores in mid the point halfway between the mapped top-left corner and the first pointer's
     * position in view coordinates. For example, corner (100,50) and touch (300,250) give mid
     * (200,150).
     */
    private void midPointToStartPoint(MotionEvent event) {
        float[] arrayOfFloat = new float[9];
        matrix.getValues(arrayOfFloat);
        float x = arrayOfFloat[Matrix.MSCALE_X] * 0 + arrayOfFloat[Matrix.MSKEW_X] * 0 + arrayOfFloat[Matrix.MTRANS_X];
        float y = arrayOfFloat[Matrix.MSKEW_Y] * 0 + arrayOfFloat[Matrix.MSCALE_Y] * 0 + arrayOfFloat[Matrix.MTRANS_Y];
        float x1 = x + event.getX(0);
        float y1 = y + event.getY(0);
        mid.set((x1) / 2, (y1) / 2);
    }

    /**
     * For example, a 300x400 bitmap has a diagonal of 500, so halfDiagonalLength becomes 250.
     */
    private void setDiagonalLength() {
        halfDiagonalLength = Math.hypot(mBitmap.getWidth(), mBitmap.getHeight()) / 2;
    }
    /**
     * These eight corner coordinates are refreshed by onDraw and updatePos, and popupBtn reads the
     * bottom two to place the popup.
     */
    float topLeftX;
    float topLeftY;
    float topRightX;
    float topRightY;
    float bottomLeftX;
    float bottomLeftY;
    float bottomRightX;
    float bottomRightY;
    /**
     * rotateToDegrees reads this as direction % 4: 1 mirrors horizontally, 2 mirrors both ways, 3
     * mirrors vertically, and 0 leaves the bitmap as is.
     */
    int direction = 0; // 0 1 2 3

    public int getFontColor() {
        return fontColor;
    }

    public String getmStr() {
        return mStr;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until setBitmap has built a bitmap (the constructor skips it for empty text), nothing is
        // drawn.
        if (mBitmap != null) {
            float[] arrayOfFloat = new float[9];
            matrix.getValues(arrayOfFloat);
            topLeftX = arrayOfFloat[Matrix.MSCALE_X] * 0 + arrayOfFloat[Matrix.MSKEW_X] * 0
                + arrayOfFloat[Matrix.MTRANS_X];
            topLeftY = arrayOfFloat[Matrix.MSKEW_Y] * 0 + arrayOfFloat[Matrix.MSCALE_Y] * 0
                + arrayOfFloat[Matrix.MTRANS_Y];
            topRightX = arrayOfFloat[Matrix.MSCALE_X] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSKEW_X] * 0
                + arrayOfFloat[Matrix.MTRANS_X];
            topRightY = arrayOfFloat[Matrix.MSKEW_Y] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSCALE_Y] * 0
                + arrayOfFloat[Matrix.MTRANS_Y];
            bottomLeftX = arrayOfFloat[Matrix.MSCALE_X] * 0 + arrayOfFloat[Matrix.MSKEW_X] * mBitmap.getHeight()
                + arrayOfFloat[Matrix.MTRANS_X];
            bottomLeftY = arrayOfFloat[Matrix.MSKEW_Y] * 0 + arrayOfFloat[Matrix.MSCALE_Y] * mBitmap.getHeight()
                + arrayOfFloat[Matrix.MTRANS_Y];
            bottomRightX =
                arrayOfFloat[Matrix.MSCALE_X] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSKEW_X]
                    * mBitmap.getHeight() + arrayOfFloat[Matrix.MTRANS_X];
            bottomRightY =
                arrayOfFloat[Matrix.MSKEW_Y] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSCALE_Y]
                    * mBitmap.getHeight() + arrayOfFloat[Matrix.MTRANS_Y];

            Log.e(TAG, "arrayOfFloat[Matrix.MSCALE_X] :" + arrayOfFloat[Matrix.MSCALE_X]);
            // Step 1 - save the canvas for later
            canvas.save();
            // Each frame starts from a fresh copy of the blank originBitmap, so text drawn in
            // earlier frames never piles up. The text is drawn after the flip, so the glyphs
            // themselves are never mirrored.
            mBitmap = rotateToDegrees(originBitmap.copy(Bitmap.Config.ARGB_8888, true));
            canvasText.setBitmap(mBitmap);
            canvasText.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            float edge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm);
            float leftDistance =
                (float) (Math.sqrt(arrayOfFloat[Matrix.MSCALE_X] * arrayOfFloat[Matrix.MSCALE_X] + arrayOfFloat[Matrix.MSKEW_Y]
                    * arrayOfFloat[Matrix.MSKEW_Y]));
            // The scale factor is the length of the matrix's transformed x unit vector, so
            // rotation does not change it. The matrix already applies that factor when the bitmap
            // is drawn, so the font stays at the default size the bitmap was laid out for,
            // clamped to 8..26.
            float scale = mDefultSize;
            if (scale > mMaxFontSize) {
                mFontSize = mMaxFontSize;
            } else if (scale < mMinFontSize) {
                mFontSize = mMinFontSize;
            } else {
                mFontSize = scale;
            }
            // The font paint is centre-aligned, so drawing at half the bitmap width centres every
            // row horizontally.
            float xt = mBitmap.getWidth() / 2;
            float bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
            float bottomMargin1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mFontSize, dm);
            mFontPaint.setTextSize(bottomMargin1);

            // The available width is the bitmap width less four 2dp margins.
            String[] splitList =
                    autoSplit(mStr, mFontPaint, mBitmap.getWidth() - bottomMargin * 4);

            // 计算文字画到Bitmap的那一行上
            float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm) + baseline;
            // 分行画到Bitmap上
            for (String item : splitList) {
                // Empty rows are skipped without advancing y, so they leave no blank gap.
                if (!TextUtils.isEmpty(item)) {
                    canvasText.drawText(item, xt, y, mFontPaint);
                    y += baseline + fm.leading;
                }
            }
            // The matrix carries the sticker's position and zoom, so the bitmap itself stays at
            // its laid-out size.
            canvas.drawBitmap(mBitmap, matrix, paint);

            // leftBottomY ends up as the largest Y of the four corners, which is the lowest
            // on-screen point whatever the transform.
            leftBottomX = bottomLeftX;
            leftBottomY = bottomLeftY;
            if (topLeftY > leftBottomY) {
                leftBottomY = topLeftY;
            }
            if (topRightY > leftBottomY) {
                leftBottomY = topRightY;
            }
            if (bottomRightY > leftBottomY) {
                leftBottomY = bottomRightY;
            }
            if (isInEdit) {
                // 画选中框
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, localPaint);
                canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, localPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, localPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, localPaint);
            }

            canvas.restore();

        }
    }

    /**
     * Splits content into chunks of 11 characters, with a shorter final chunk. For example, 25
     * characters give count 3 (25/11 = 2, plus 1 for the remainder 3): [0,11), [11,22) and
     * [22,25). Exactly 11 characters give one line, and an empty string gives an empty array.
     */
    private String[] autoSplit( String content,  Paint p,  float width){
        int length = content.length() ;
        if (length == 0) {
            return new String[0];
        }
        int count = length / 11;
        if (length % 11 != 0) {
            count++;
        }
        String[] lines = new String[count];
        if (count == 1 ) {
            lines[0] = content;
        } else {
            for (int i = 0; i < count -1 ;i++) {
                lines[i] = (String) content.subSequence(i * 11,
                       i * 11 + 11);

            }
            lines[count-1] = (String) content.subSequence((count -1) * 11,length);
        }
        return lines;
    }


    /**
     * Grows a window one character at a time and emits a row each time the window's measured width
     * exceeds width. The final chunk is emitted once end reaches length. The row count is
     * pre-sized with ceil(textWidth / width).
     */
    private String[] autoSplit1(String content, Paint p, float width) {
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width) {
            return new String[] { content };
        }

        int start = 0, end = 1, i = 0;
        int lines = (int) Math.ceil(textWidth / width);
        String[] lineTexts = new String[lines];
        while (start < length) {
            if (p.measureText(content, start, end) > width) {
                lineTexts[i++] = (String) content.subSequence(start, end);
                start = end;
            }
            if (end == length) {
                lineTexts[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        return lineTexts;
    }

    /**
     * The dialog opens with the current text and colour. onText applies the result through
     * setTextWithClr, which keeps the matrix, so the sticker stays where it is.
     */
    private void edit() {
        final TextEditDialog dialog = new TextEditDialog(getContext(), new TextEditDialog.Callback() {
            @Override
            public void onText(IMGText text) {
                setTextWithClr(text.getText(), text.getColor());
            }
        });
        dialog.setText(new IMGText(getmStr(), getFontColor()));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog in any way leaves edit mode and tells the listener the
                // sticker is no longer clicked.
                setInEdit(false);
                if (operationListener != null) {
                    operationListener.click(false);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void popupBtn() {
        // The clicked label is matched against the three string resources, so any other text does
        // nothing. The delete and set-time actions only take effect when operationListener is set.
        commonPopupWindow = PopupWindowgManager.getEditTxtBtnCommonPopupWindow(getContext(), new PopupWindowgManager
            .OnItemClickListener() {
            @Override
            public void onClick(String text) {
                // 判断是否点击了Popup中某条记录
                if (text.equals(getResources().getString(R.string.edit_txt))) {
                    edit();
                } else if (text.equals(getResources().getString(R.string.edit_time))) {
                    if (operationListener != null) {
                        operationListener.onSetTime(BubbleTextView.this);
                    }
                } else if (text.equals(getResources().getString(R.string.edit_del))) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                }
            }
        });
        int[] location = new int[2];
        getLocationOnScreen(location);
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setInEdit(false);
            }
        });
        // x is the midpoint of the bottom edge plus the view's screen x, minus half of 150dp,
        // which centres a 150dp-wide popup under the sticker. y is the bottom-edge midpoint plus
        // the view's screen y plus 20px. Both need the corners from the latest draw.
        commonPopupWindow.showAtLocation(this, Gravity.NO_GRAVITY, (int) (bottomRightX + bottomLeftX) / 2
            + location[0] - DisplayUtil.dipToPx(getContext(), 150) / 2, (int) (bottomRightY + bottomLeftY) / 2
            + location[1] + 20);
    }

    /**
     * 方法描述：按direction翻转原图
     *
     * @param bitmap 原图
     * @return bitmap 翻转后的图片
     */
    public Bitmap rotateToDegrees(Bitmap bitmap) {
        // 每次旋转以初始的角度为初始点
        int digDistance;
        // A new matrix is built on every call, so the flip always comes from the unflipped
        // original and never builds on a previous one.
        Matrix matrix = new Matrix();
        matrix.reset();
        // A negative direction gives a negative remainder, falls to default, and leaves both face
        // flags and the bitmap unchanged.
        digDistance = direction % 4;
        switch (digDistance) {
            case 0:
                isFaceBottom = true;
                isFaceRight = false;
                break;
            case 1:
                isFaceBottom = true;
                isFaceRight = true;
                // 水平翻转
                matrix.postScale(-1, 1);
                break;
            case 2:
                isFaceBottom = false;
                isFaceRight = true;
                // 上下翻转+水平翻转
                matrix.postScale(-1, -1);
                break;
            case 3:
                isFaceBottom = false;
                isFaceRight = false;
                // 上下翻转
                matrix.postScale(1, -1);
                break;
            default:
                break;
        }

        // Bitmap.createBitmap applies the mirror matrix and returns a new bitmap of the same size.
        // Filtering is on.
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Set by rotateToDegrees to record which way the sticker faces after the flip.
     */
    private boolean isFaceBottom = true;
    private boolean isFaceRight = false;


    protected Matrix rotateMatrix = new Matrix();

    /**
     * needInitMatrix resets the matrix and places the sticker. Passing false rebuilds the bitmap
     * for new text or colour but keeps its current position and zoom.
     */
    public void setBitmap(boolean needInitMatrix) {
        if (TextUtils.isEmpty(mStr)) {
            return;
        }
        if (needInitMatrix) {
            matrix.reset();
        }
        // xt is a 1dp side inset from the screen width. Both margins are 2dp: one pads the width
        // and the other pads the height.
        float xt = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        float bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        float bottomMargin1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        mFontPaint.setColor(fontColor);
        fm = mFontPaint.getFontMetrics();
        baseline = fm.descent - fm.ascent;
        // Width defaults to the full screen width less 1dp on each side. Only a single-chunk
        // string (11 characters or fewer) is shrunk to its measured width plus 2dp on each side.
        // The paint keeps the default text size set by the last onDraw; the matrix applies the
        // current zoom when the bitmap is drawn.
        float width = mScreenwidth - 2 * xt;
        String[] splitList = autoSplit(mStr, mFontPaint, width - 2 * bottomMargin);
        // For example, at density 3 with baseline 60px, leading 0 and three rows, height is 3*60 +
        // 60 + 2*6 = 252px. The extra baseline gives the first row room, since text starts one
        // baseline below the top.
        float height = splitList.length * (fm.leading + baseline) + baseline + (2 * bottomMargin1);
        // For example, on a 1080px screen at density 3, width starts at 1080 - 6 = 1074. A
        // single-row string instead becomes its measured width plus 12px.
        if (splitList.length == 1) {
            width = mFontPaint.measureText(mStr) + 2 * bottomMargin;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) (width), (int) (height), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        // CLEAR mode makes every pixel fully transparent, so only the text drawn later shows.
        new Canvas(bitmap).drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        try {
            // The previous bitmap is recycled before its reference is replaced, and any exception
            // from recycling is swallowed.
            if (originBitmap != null && !originBitmap.isRecycled()) {
                originBitmap.recycle();
            }
        } catch (Exception e) {
        }
        originBitmap = bitmap;
        // originBitmap stays blank and serves as the template that onDraw copies; mBitmap is the
        // working surface that canvasText writes to.
        mBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvasText = new Canvas(mBitmap);
        setDiagonalLength();
        oringinWidth = width;
        if (needInitMatrix) {
            // A scale of 1 leaves the size unchanged. The translation subtracts half the width on
            // both axes from half the screen width; for example, screen 1080 and width 400 give a
            // translation of (340,340).
            matrix.postScale(1, 1, width / 2, width / 2);
            matrix.postTranslate(mScreenwidth / 2 - width / 2, mScreenwidth / 2 - width / 2);
        }
        invalidate();
    }

    /**
     * An empty str makes setBitmap return early, so the old bitmap stays, but onDraw then splits
     * the empty string into no rows and draws no text.
     */
    public void setText(String str) {
        mStr = str;
        setBitmap(false);
        invalidate();
    }

    /**
     * Colour does not affect layout, so the bitmap is not rebuilt; the next draw uses the new
     * paint colour.
     */
    public void setTextClr(int clr) {
        fontColor = clr;
        if (null != mFontPaint) {
            mFontPaint.setColor(fontColor);
        }
        invalidate();
    }

    public void setTextWithClr(String str, int clr) {
        fontColor = clr;
        if (null != mFontPaint) {
            mFontPaint.setColor(fontColor);
        }
        mStr = str;
        // The listener is notified before setBitmap runs, so at that moment it sees the new text
        // and colour but the old bitmap size.
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
        setBitmap(false);
        invalidate();
    }

    @Override
    public void toVideoEditImageInfo(VideoEditImageInfo info) {
        super.toVideoEditImageInfo(info);
        info.setBubbleTextView(true);
        info.setStr(mStr);
        info.setFontColor(fontColor);
    }

    @Override
    public void updatePos() {
        if (mBitmap == null) {
            return;
        }
        // This canvas wraps the bitmap that is current on entry. mBitmap is replaced by a fresh
        // flipped copy a few lines below, and the text goes to that copy through canvasText.
        Canvas canvas = new Canvas(mBitmap);
        float[] arrayOfFloat = new float[9];
        matrix.getValues(arrayOfFloat);
        topLeftX = arrayOfFloat[Matrix.MSCALE_X] * 0 + arrayOfFloat[Matrix.MSKEW_X] * 0
            + arrayOfFloat[Matrix.MTRANS_X];
        topLeftY = arrayOfFloat[Matrix.MSKEW_Y] * 0 + arrayOfFloat[Matrix.MSCALE_Y] * 0
            + arrayOfFloat[Matrix.MTRANS_Y];
        topRightX = arrayOfFloat[Matrix.MSCALE_X] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSKEW_X] * 0
            + arrayOfFloat[Matrix.MTRANS_X];
        topRightY = arrayOfFloat[Matrix.MSKEW_Y] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSCALE_Y] * 0
            + arrayOfFloat[Matrix.MTRANS_Y];
        bottomLeftX = arrayOfFloat[Matrix.MSCALE_X] * 0 + arrayOfFloat[Matrix.MSKEW_X] * mBitmap.getHeight()
            + arrayOfFloat[Matrix.MTRANS_X];
        bottomLeftY = arrayOfFloat[Matrix.MSKEW_Y] * 0 + arrayOfFloat[Matrix.MSCALE_Y] * mBitmap.getHeight()
            + arrayOfFloat[Matrix.MTRANS_Y];
        bottomRightX =
            arrayOfFloat[Matrix.MSCALE_X] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSKEW_X] * mBitmap.getHeight()
                + arrayOfFloat[Matrix.MTRANS_X];
        bottomRightY =
            arrayOfFloat[Matrix.MSKEW_Y] * mBitmap.getWidth() + arrayOfFloat[Matrix.MSCALE_Y] * mBitmap.getHeight()
                + arrayOfFloat[Matrix.MTRANS_Y];

        Log.e(TAG, "arrayOfFloat[Matrix.MSCALE_X] :" + arrayOfFloat[Matrix.MSCALE_X]);
        // Step 1 - save the canvas for later
        canvas.save();
        // As in onDraw, the text goes onto a fresh blank copy after the flip, so repeated calls do
        // not overlay earlier text.
        mBitmap = rotateToDegrees(originBitmap.copy(Bitmap.Config.ARGB_8888, true));
        canvasText.setBitmap(mBitmap);
        canvasText.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        float edge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm);
        Log.e(TAG, "scalex :" + arrayOfFloat[Matrix.MSCALE_X] + " skewy = " + arrayOfFloat[Matrix.MSKEW_Y]);
        float leftDistance =
            (float) (Math.sqrt(arrayOfFloat[Matrix.MSCALE_X] * arrayOfFloat[Matrix.MSCALE_X] + arrayOfFloat[Matrix.MSKEW_Y]
                * arrayOfFloat[Matrix.MSKEW_Y]));
        float scale = mDefultSize;
        Log.e(TAG, "rScale :" + leftDistance + " size = " + scale);
        if (scale > mMaxFontSize) {
            mFontSize = mMaxFontSize;
        } else if (scale < mMinFontSize) {
            mFontSize = mMinFontSize;
        } else {
            mFontSize = scale;
        }
        float xt = mBitmap.getWidth() / 2;
        float bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        float bottomMargin1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mFontSize, dm);
        mFontPaint.setTextSize(bottomMargin1);
        String[] splitList =
            autoSplit(mStr, mFontPaint, mBitmap.getWidth() - bottomMargin * 4);

        // 计算文字画到Bitmap的那一行上
        float y =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm) + baseline;
        // 分行画到Bitmap上
        for (String item : splitList) {
            if (!TextUtils.isEmpty(item)) {
                canvasText.drawText(item, xt, y, mFontPaint);
                y += baseline + fm.leading;
            }
        }
        canvas.drawBitmap(mBitmap, matrix, paint);
        leftBottomX = bottomLeftX;
        leftBottomY = bottomLeftY;
        if (topLeftY > leftBottomY) {
            leftBottomY = topLeftY;
        }
        if (topRightY > leftBottomY) {
            leftBottomY = topRightY;
        }
        if (bottomRightY > leftBottomY) {
            leftBottomY = bottomRightY;
        }

        canvas.restore();

    }

}
