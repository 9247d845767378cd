/*
 * Lets the user move, scale and rotate an image overlay with gestures by keeping one Matrix that
 * every gesture post-multiplies and then reapplies through setImageMatrix. onTouchEvent hit-tests
 * the first pointer against the image's four transformed corners, reports presses, taps and edits
 * to an OperationListener, and passes each event of a gesture that began on the image to the
 * gesture detector. The detector calls back into onScale, onRotate and the scroll handlers, which
 * change the shared matrix. The class also stores timing, frame and parent-size state, and
 * toVideoEditImageInfo copies that state together with the nine matrix values into an info object.
 */
package com.im.vt.media.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.im.vt.media.beans.VideoEditImageInfo;
import com.im.vt.media.dialog.CommonPopupWindow;

import java.util.List;
import java.util.UUID;

@SuppressLint({"ViewConstructor", "FloatMath"})
public class BaseImageView extends ImageView implements YhzGestureDetector.GestureDetectorListener{
    public static final int Mode_Drag = 1;
    public static final int Mode_None = 0;
    public static final int Mode_Zoom = 2;
    // These back the overridden getX/setX and getY/setY. They are plain stored values and do not
    // move the view; the real position is read through getParentX/getParentY.
    protected float X;
    protected float Y;
    protected String gifPath;
    protected boolean isGif;
    //图片的唯一编码
    protected String uuID = UUID.randomUUID().toString();
    //图片的时间戳
    protected long timeStamp;

    protected Bitmap mBitmap;
    // The transform shared by the gesture callbacks, the hit test, getBitmap and the export.
    // setMatrix replaces the reference and getMatrix returns it directly.
    protected Matrix matrix = new Matrix();

    protected float posX, posY;
    //缩放
    protected float mScaleX;
    protected float mScaleY;
    //左下角的位置
    protected float leftBottomX;
    protected float leftBottomY;

    protected float rotateDegree;

    protected long startTime;
    protected long endTime;
    //视图的高度
    protected float  viewHeight;
    //视图的宽度
    protected float viewWidth;
    protected int mScreenHeight;
    protected  int mScreenwidth;
    //编辑的状态
    protected boolean isInEdit = true;
    private List<Bitmap> bitmaps;
    private int frameIndex;
    private int mImageHeight;
    private int mImageWidth;
    private PointF mPoint;
    private Movie mMovie;
    private long mMovieStart;
    protected OperationListener operationListener;
    protected CommonPopupWindow commonPopupWindow;
    protected  String resourceGif;
    public float mPixel = 1;


    // Bounds on the scale that getCurrentScale reads from the matrix; onScale checks them.
    protected  float MIN_SCALE = 0.5f;
    protected  float MAX_SCALE = 1.5f;
    //点击的Y坐标
    private float mDownY;
    private float mDownX;
    //是否在内部，也就是是否是有效点击
    private boolean isInSide;
    private boolean isInputEdit;


    @Override
    public void onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.i(TAG, "onScale");
        float currentScale = getCurrentScale(matrix);

        //获取到TouchDetector的内部ScaleGestureDetector 返回的 scaleFactor
        float scaleFactor = scaleGestureDetector.getScaleFactor();

        if (mBitmap == null) {    //不是有效的图片则不进行处理
            return;
        }
        Log.i("getDrawable", "非空");
        // The limit only blocks further growth once it is reached, so one step can overshoot it,
        // e.g. 1.4 × 1.2 = 1.68 > 1.5. The current scale is the length of the matrix's first
        // column, so rotation does not change it.
        if (currentScale >= MAX_SCALE && scaleFactor > 1)
            return;
        Log.i("mMaxScale", "非空");
        if (currentScale <= MIN_SCALE && scaleFactor < 1)
            return;
        // Scaling about the gesture focus keeps the point between the fingers fixed on screen.
        matrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        setImageMatrix(matrix);
        // mType only records a label for the last gesture handled.
        mType = "缩放";


    }

    @Override
    public void onRotate(int angle, float focusX, float focusY) {
        Log.i(TAG, "onRotate:" + angle);
        //通过传递的角度进行旋转，然后重新设置
        matrix.postRotate(angle, focusX, focusY);
        setImageMatrix(matrix);
        mType = "旋转";

    }


    @Override
    public void onOneFingerScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Negating the deltas moves the image by the finger's travel when they are reported as
        // previous minus current position, as Android's GestureDetector reports scroll distances.
        matrix.postTranslate(-distanceX, -distanceY);
        setImageMatrix(matrix);
        mType = "单指移动";
        Log.i(TAG, "onOneFingerScroll:" + distanceX);
    }

    @Override
    public void onDoubleFingerScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        matrix.postTranslate(-distanceX, -distanceY);
        setImageMatrix(matrix);
        mType = "双指移动";
        Log.i(TAG, "onDoubleFingerScroll:" + distanceX);
    }

    @Override
    public void onLongClick(float x, float y) {
        mType = "长按";
        Log.i(TAG, "onLongClick");

    }

    @Override
    public void onDoubleClick(float x, float y) {
        mType = "双击";
        Log.i(TAG, "onDoubleClick");

    }

    @Override
    public void onSingleClick(float x, float y) {
        mType = "点击";
        Log.i(TAG, "onSingleClick");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking removes the pointer index, so a second finger arrives as ACTION_POINTER_DOWN and
        // does not match ACTION_DOWN.
        int action = MotionEventCompat.getActionMasked(event);
        boolean inBitmap = false;

        // Only the first pointer is hit-tested, and only when a bitmap is set.
        inBitmap = mBitmap != null && isInBitmap(event, mBitmap);
        if (action == MotionEvent.ACTION_DOWN) {
            if (inBitmap) {
                //在标记框内
                isInSide = true;
                isInputEdit = true;
                // A press on the image closes an open popup and redraws.
                if(commonPopupWindow != null && commonPopupWindow.isShowing()){
                    commonPopupWindow.dismiss();
                    invalidate();
                }
                if(operationListener != null){
                    operationListener.click(true);
                }
            }
        }

        // 3 is ACTION_CANCEL and 1 is ACTION_UP.
        if (3 == action || 1 == action) {
            boolean clickState = false;

            if (isInSide) {
                //在标记框内
                if(inBitmap && 1 == action){
                    popupBtn();
                    clickState = true;
                }
            }

            // click(false) is sent for every release or cancel that is not a tap, including
            // gestures that began outside the image.
            isInSide = false;
            if(operationListener != null){
                if(!clickState) {
                    operationListener.click(false);
                }
            }
        }

        // onEdit fires for any event whose first pointer is on the image, including each move.
        if (inBitmap) {
            if (operationListener != null) {
                operationListener.onEdit(this);
            }
        }

        if (inBitmap || action != MotionEvent.ACTION_DOWN) {
            // The detector receives every event of a gesture that started inside the bitmap,
            // including moves and the release after a finger leaves the image.
            yhzGestureDetector.onTouchEvent(event);
        }

        // Returning false on an ACTION_DOWN outside the image means this view receives no further
        // events of that gesture, so the touch falls through to the views beneath it.
        return inBitmap;
    }

    private float mAngle = 0;
    private int mMode = Mode_None;
    private float mDistance = 0;
    private Matrix mSavedMatrix = new Matrix();
    private Matrix mResultMatrix = new Matrix();

    
    public boolean isInBitmap(MotionEvent event, Bitmap bitmap) {
        return isInBitmap(event.getX(0), event.getY(0), bitmap);
    }

    public boolean isInBitmap(float dx, float dy, Bitmap bitmap) {
        // Matrix.getValues is row-major: [scaleX, skewX, transX, skewY, scaleY, transY, persp0,
        // persp1, persp2]. Each corner is mapped as x' = f0*x + f1*y + f2 and y' = f3*x + f4*y +
        // f5, with the perspective row ignored. For example, with a pure translate of (10, 20) and
        // a 100×50 bitmap, the corners are (10,20), (110,20), (10,70) and (110,70).
        float[] f = new float[9];
        matrix.getValues(f);
        // 图片4个顶点的坐标
        float x1 = f[0] * 0 + f[1] * 0 + f[2];
        float y1 = f[3] * 0 + f[4] * 0 + f[5];
        float x2 = f[0] * bitmap.getWidth() + f[1] * 0 + f[2];
        float y2 = f[3] * bitmap.getWidth() + f[4] * 0 + f[5];
        float x3 = f[0] * 0 + f[1] * bitmap.getHeight() + f[2];
        float y3 = f[3] * 0 + f[4] * bitmap.getHeight() + f[5];
        float x4 = f[0] * bitmap.getWidth() + f[1] * bitmap.getHeight() + f[2];
        float y4 = f[3] * bitmap.getWidth() + f[4] * bitmap.getHeight() + f[5];
        // 按顺时针顺序排列顶点
        float[] xs = new float[]{x1, x2, x4, x3};
        float[] ys = new float[]{y1, y2, y4, y3};
        return pointInRect(xs, ys, dx, dy);
    }

    public void updatePos(){
    }


    // Measures the angle, in degrees, from the bitmap's mapped (0,0) corner to the first pointer.
    // Because screen y points down, positive angles run clockwise.
    public float rotationToStartPoint(MotionEvent event) {
        float f[] = new float[9];
        matrix.getValues(f);
        float x = f[0] * 0 + f[1] * 0 + f[2];
        float y = f[3] * 0 + f[4] * 0 + f[5];
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - y, event.getX(0) - x));//根据第一个触摸点与左上角顶点的位置，算出旋转的角度
    }

    public float getAngle(MotionEvent event) {
        // The arguments are (dx, dy) rather than (dy, dx), so the result in radians is measured
        // from the vertical axis.
        return (float) Math.atan2((event.getX(0) - event.getX(1)), (event.getY(0) - event.getY(1)));
    }

    // Returns 0 unless exactly two pointers are down. getDistance and getMidPoint below require at
    // least two pointers.
    public float spacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    public float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @SuppressLint("FloatMath")
    public PointF getMidPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    public float getLeftBottomX() {
        return leftBottomX;
    }

    public void setLeftBottomX(float leftBottomX) {
        this.leftBottomX = leftBottomX;
    }

    public float getLeftBottomY() {
        return leftBottomY;
    }

    public void setLeftBottomY(float leftBottomY) {
        this.leftBottomY = leftBottomY;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getmScaleX() {
        return mScaleX;
    }

    public void setmScaleX(float mScaleX) {
        this.mScaleX = mScaleX;
    }

    public float getmScaleY() {
        return mScaleY;
    }

    public void setmScaleY(float mScaleY) {
        this.mScaleY = mScaleY;
    }

    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    
    private String TAG = "GestureDetectorView";

    
    public String mType = "";
    private YhzGestureDetector yhzGestureDetector;


    public BaseImageView(Context context) {
        super(context);
        initData(context);
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // Default end time for a new overlay, in the same unit as startTime.
        endTime = 2000;
        // setImageMatrix only drives drawing under ScaleType.MATRIX; other scale types compute
        // their own matrix.
        setScaleType(ScaleType.MATRIX);
        yhzGestureDetector = new YhzGestureDetector(context);
        yhzGestureDetector.setGestureDetectorListener(this);
    }

    // Called when a tap lands on the image; subclasses override it to show their controls.
    public  void popupBtn(){};

    public String getGifPath() {
        return gifPath;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    protected int resourceId;


    public String getUuID() {
        return uuID;
    }

    public void setUuID(String uuID) {
        this.uuID = uuID;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceGif() {
        return resourceGif;
    }

    public void setResourceGif(String resourceGif) {
        this.resourceGif = resourceGif;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public float getRotateDegree() {
        return rotateDegree;
    }

    public void setRotateDegree(float rotateDegree) {
        this.rotateDegree = rotateDegree;
    }

    public float getCurrentScale(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        // The length of the matrix's first column gives the uniform scale whatever the rotation.
        // For example, a scale of 1.2 rotated by 90° stores MSCALE_X = 0 and MSKEW_Y = 1.2, and
        // hypot gives 1.2.
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        return scale;
    }

    public Bitmap getBitmap() {
        // Requires mBitmap to be set. It draws the source through the current matrix into a new
        // bitmap, so the result's size reflects scale and rotation.
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    
    protected View.OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };
    

    @Override
    public float getX() {
        // These overrides return the stored X and Y fields, not the view's on-screen position, so
        // any caller of getX/getY sees these values.
        return X;
    }

    @Override
    public void setX(float x) {
        X = x;
    }

    @Override
    public float getY() {
        return Y;
    }

    @Override
    public void setY(float y) {
        Y = y;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public float getParentY() {
        return super.getY();
    }

    public float getParentX() {
        return super.getX();
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int frameIndex) {
        if (bitmaps == null) {
            return;
        }

        if (bitmaps.size() <= 0) {
            return;
        }

        // The index wraps: with 4 frames, setFrameIndex(6) stores 2. Java's % keeps the sign, so
        // -1 stays -1. With no frame list, or an empty one, the call is ignored.
        this.frameIndex = frameIndex % bitmaps.size();


    }


    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        // Keeps the caller's object, so later gestures modify it. The display is not refreshed
        // until setImageMatrix next runs.
        this.matrix = matrix;
    }

    public void toVideoEditImageInfo(VideoEditImageInfo videoEditImageInfo) {
        videoEditImageInfo.setUuID(uuID);
        // The parent sizes exported here are the ones setParentSize normalised.
        videoEditImageInfo.setParentScreenHeight(parentScreenHeight);
        videoEditImageInfo.setParentScreenwidth(parentScreenwidth);
        videoEditImageInfo.setGifPath(gifPath);
        videoEditImageInfo.setGif(isGif);
        videoEditImageInfo.setStartTime(startTime);
        videoEditImageInfo.setEndTime(endTime);


        float f[] = new float[9];
        matrix.getValues(f);
        videoEditImageInfo.setValues(f);
    }

    public boolean isShowing() {
        if(commonPopupWindow != null) {
            Log.e("BaseImageView", " isShowing " + commonPopupWindow.isShowing());
            return commonPopupWindow.isShowing();
        }else{
            return false;
        }
    }

    public interface OperationListener {
        /**
         * 删除
         */
        void onDeleteClick();

        /**
         * 点击
         */
        void click(boolean b);

        /**
         * 修改编辑状态
         */
        void onEdit(BaseImageView imageView);



        /**
         * 设置显示的时间
         */
        void onSetTime(BaseImageView imageView);
    }

    protected int parentScreenwidth;
    protected int parentScreenHeight;

    public void setParentSize(int parentScreenwidth, int parentScreenHeight) {
        // Stores the shorter side as width and the longer side as height, so 1920×1080 and
        // 1080×1920 both become width 1080 and height 1920.
        if (parentScreenwidth > parentScreenHeight) {
            mScreenwidth = parentScreenHeight;
        } else {
            mScreenwidth = parentScreenwidth;
        }

        if (parentScreenwidth > parentScreenHeight) {
            mScreenHeight = parentScreenwidth;
        } else {
            mScreenHeight = parentScreenHeight;
        }

        this.parentScreenwidth = mScreenwidth;
        this.parentScreenHeight = mScreenHeight;
    }

    public boolean pointInRect(float[] x, float[] y, float dx, float dy) {
        // The side lengths of the quad: a is the top, b the right, c the bottom and d the left,
        // taken in the vertex order isInBitmap builds.
        double a = Math.hypot(x[0] - x[1], y[0] - y[1]);//向量的模，也就是两点之间的距离
        double b = Math.hypot(x[1] - x[2], y[1] - y[2]);
        double c = Math.hypot(x[3] - x[2], y[3] - y[2]);
        double d = Math.hypot(x[0] - x[3], y[0] - y[3]);

        // The distances from the touch point to each of the four corners.
        double e = Math.hypot(dx - x[0], dy - y[0]);
        double f = Math.hypot(dx - x[1], dy - y[1]);
        double g = Math.hypot(dx - x[2], dy - y[2]);
        double h = Math.hypot(dx - x[3], dy - y[3]);
        // 点与每条边组成的三角形的半周长
        double p1 = (a + e + f) / 2;
        double p2 = (b + f + g) / 2;
        double p3 = (c + g + h) / 2;
        double p4 = (d + h + e) / 2;
        // 海伦公式求四个三角形面积之和
        double ss = Math.sqrt((p1 - a) * p1 * (p1 - e) * (p1 - f))
                + Math.sqrt((p2 - b) * p2 * (p2 - f) * (p2 - g))
                + Math.sqrt((p3 - c) * p3 * (p3 - g) * (p3 - h))
                + Math.sqrt((p4 - d) * p4 * (p4 - h) * (p4 - e));

        // a*b is the rectangle's area. For a point outside, the four triangles overlap and their
        // sum is larger, so only sums within 0.5 square pixels of that area pass. For example, a
        // 100×50 rectangle with the point at its centre gives four triangles of 1250 each, 5000 in
        // all, which equals a*b.
        return Math.abs(a * b - ss) < 0.5;//面积之和等于矩形面积，说明点击在矩形内
    }

}
