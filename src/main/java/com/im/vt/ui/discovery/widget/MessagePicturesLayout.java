/*
 * Draws a group of pictures inside one FrameLayout, using a pool of ImageViews that the
 * constructor creates once and reuses. Visible views are placed by translation offsets, not by
 * child layout rules. There are three modes: a FileInfo thumbnail grid loaded with Glide, an
 * avatar grid of up to ten CommonListEntity items filled right to left, and a single right-to-left
 * row of up to four image URLs. Each set method stores its list and lays it out at once, and
 * onSizeChanged lays it out again with the measured width. mVisiblePictureList maps data indexes
 * to shown views and is passed to Callback when a picture is tapped.
 */
package com.im.vt.ui.discovery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.common.component.imagewatcher.SquareImageView;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.view.SquareHeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {
    /**
     * This field is static, so every constructor overwrites it from its own attributes and all
     * instances share the last value; it defaults to 9.
     */
    public static int MAX_DISPLAY_COUNT = 9;
    private final int mSingleMaxSize;
    /**
     * The gap between cells: 2dp converted to pixels and rounded by adding 0.5 before truncation.
     */
    private final int mSpace;
    /**
     * One LayoutParams object is shared by every grid cell, so all visible cells always get the
     * same square size; each layout pass resets its width and height before assigning it.
     */
    private final FrameLayout.LayoutParams lpChildImage = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Pool order: MAX_DISPLAY_COUNT square views, then, outside head mode, one extra free-size
     * view used for a single picture.
     */
    private final List<ImageView> iPictureList = new ArrayList<>();
    /**
     * Keys are data indexes, so the click callback can tell which item each view shows.
     */
    private final SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    private List<CommonListEntity> mCommonListEntity;
    private List<FileInfo> mThumbDataList;
    private int defaultWidth;
    private List<FileInfo> mDataList;
    private List<String> mStringDataList;
    private Callback mCallback;
    private boolean isHeadImageView = false;
    private boolean isInit;

    public MessagePicturesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessagePicturesLayout, 0, 0);
        // Attributes are read by styleable index, with defaults of 9 pictures and false for head
        // mode.
        MAX_DISPLAY_COUNT = typedArray.getInt(1, 9);
        isHeadImageView = typedArray.getBoolean(0, false);
        typedArray.recycle();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 216dp at density 2.0 gives 432.0, plus 0.5 truncates to 432 pixels.
        mSingleMaxSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 216, dm) + 0.5f);
        mSpace = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm) + 0.5f);
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView pictureView = null;
            // In head mode the pool holds SquareHeadImageView, which
            // notifyDataChangedForCommonListEntity requires because it casts every pool view.
            if (isHeadImageView) {
                pictureView = new SquareHeadImageView(context);
            } else {
                pictureView = new SquareImageView(context);
            }
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureView.setVisibility(View.GONE);
            addView(pictureView);
            iPictureList.add(pictureView);
        }
        if (!isHeadImageView) {
            // This extra view keeps the picture's aspect ratio through adjustViewBounds;
            // setImageSize sizes it.
            ImageView picturesView = new ImageView(context);
            picturesView.setAdjustViewBounds(true);
            picturesView.setVisibility(View.GONE);
            picturesView.setScaleType(ImageView.ScaleType.MATRIX);
            addView(picturesView);
            iPictureList.add(picturesView);

        }


    }

    /**
     * Registers the avatar layout to run after a layout pass; that layout removes the listener
     * itself once the width is non-zero.
     */
    private void addOnGlobalLayoutListener() {
        this.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            notifyDataChangedForCommonListEntity();
        }
    };

    /**
     * On a 1080-pixel-wide screen this is 518 pixels, and the minimum edge below is 172.
     */
    public static int getImageMaxEdge() {
        return (int) (Utils.getScreenWidth() * 0.48);
    }


    public static int getImageMinEdge() {
        return (int) (Utils.getScreenWidth() * 0.16);
    }

    /**
     * Fits the thumbnail's reported size between the screen-based edges and writes the result into
     * the view's existing layout params, so the view must already have params. A width of 0 means
     * the real size is unknown, so CENTER_CROP fills the box instead of MATRIX.
     */
    public static void setImageSize(final FileInfo fileInfo, ImageView imageView) {
        // 根据缩略图尺寸，适应屏幕大小后，计算图片最终显示尺寸
        final ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(
                fileInfo.getWidth(), fileInfo.getHeight(), getImageMaxEdge(), getImageMinEdge());
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageSize.width;
        layoutParams.height = imageSize.height;
        if (fileInfo.getWidth() == 0) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        LogUtil.d("MessagePicturesLayout", "fileInfo getWidth :" + fileInfo.getWidth() + " ，getHeight : " + fileInfo.getHeight());
        LogUtil.d("MessagePicturesLayout", "imageSize.width :" + imageSize.width + " ，imageSize.height : " + imageSize.height );
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Worked sizes with width 900 and a 5-pixel gap. With 1 picture the width halves to 450 and
     * the extra view shows it. With 4 pictures there are 2 columns over 600: cells of
     * (600-5)/2=297, 2 rows, height 599. With 5 pictures there are 3 columns of (900-10)/3=296 and
     * 2 rows.
     */
    private void updateLayout(int width) {

        List<FileInfo> thumbDataList = mThumbDataList;
        int dataSize = thumbDataList != null ? thumbDataList.size() : 0;
        if (thumbDataList == null || thumbDataList.size() < 1) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Throws when there are more thumbnails than full-size entries; mDataList must be non-null
        // whenever thumbnails are present.
        if (thumbDataList.size() > mDataList.size())
            throw new IllegalArgumentException(
                    "dataList.size(" + mDataList.size() + ") > thumbDataList.size(" + thumbDataList.size() + ")");
        int column = 3;
        int row = 3;

        switch (dataSize) {
            case 1:
                column = 1;
                width /= 2;
                break;
            case 4:
                column = 2;
                width = width * 2 / 3;
                break;
            default:
                column = 3;
                break;
        }

        if (dataSize > 6) {
            row = 3;
        } else if (dataSize <= 3) {
            // Sizes 1 to 3 use one row; an empty list has already returned above.
            row = dataSize > 0 ? 1 : 0;
        } else {
            row = 2;
        }
        int increase = (int) ((width * 1.0f - mSpace * (column - 1)) / column);
        if (dataSize == 1) {
            increase = width;
        }
        lpChildImage.width = lpChildImage.height = increase;
        LogUtil.d("MessagePictureLayout", "width : " + width);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (dataSize == 1) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = increase * row + mSpace * (row - 1);
        }

        LogUtil.d("MessagePictureLayout", "height : " + layoutParams.height);
        setLayoutParams(layoutParams);

        mVisiblePictureList.clear();
        for (int i = 0; i < iPictureList.size(); i++) {

            ImageView pictureView = iPictureList.get(i);
            // Listeners are attached only during layout, so a callback set after set(...) takes
            // effect on the next layout pass.
            if (mCallback != null) {
                pictureView.setOnClickListener(this);
            }

            // The grid branch skips a single picture; it then hides every square view and uses
            // only the last pool view.
            if (i < dataSize && dataSize != 1) {
                pictureView.setVisibility(VISIBLE);
                mVisiblePictureList.put(i, pictureView);

                pictureView.setLayoutParams(lpChildImage);
                String imageUrl = AppUtil.getThumbUrl(thumbDataList.get(i).getUri());
                Glide.with(getContext()).load(imageUrl).into(pictureView);

                // Cells fill left to right, then top to bottom: with 3 columns, index 4 lands in
                // column 1 of row 1, one cell plus one gap in from each edge.
                pictureView.setTranslationX(((i % column) * (increase + mSpace)));
                pictureView.setTranslationY(((i / column) * (increase + mSpace)));
                LogUtil.d("MessagePictureLayout", "url : " + imageUrl);
            } else if (dataSize == 1 && i == iPictureList.size() - 1) {
                pictureView.setVisibility(VISIBLE);
                // Stored under key 0, so the callback sees the single picture as index 0.
                mVisiblePictureList.put(0, pictureView);

                setImageSize(thumbDataList.get(0), pictureView);
                String imageUrl = AppUtil.getThumbUrl(thumbDataList.get(0).getUri());
                LogUtil.d("MessagePictureLayout", "url : " + imageUrl);
                Glide.with(getContext()).load(imageUrl).into(pictureView);
                pictureView.setTranslationX(0);
                pictureView.setTranslationY(0);
            } else {
                pictureView.setVisibility(GONE);
            }
        }
    }
    public void notifyDataChanged() {
        int width = getWidth();
        // Before the first layout the width is 0, so defaultWidth is used; it stays 0 unless the
        // three-argument set was called.
        width = width == 0 ? defaultWidth : width;
        updateLayout(width);

    }

    /**
     * Waits for a measured width, then drops the global layout listener so it runs only once. It
     * lays out up to 10 avatars in 5 columns, filled from the right. With width 500 and a 5-pixel
     * gap, cells are (500-20)/5=96.
     */
    public void notifyDataChangedForCommonListEntity() {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        List<CommonListEntity> dataList = this.mCommonListEntity;
        int dataSize = Math.min(dataList.size(), 10);
        if (dataList.size() < 1) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        int imageSize = (int) ((width * 1.0f - mSpace * 4) / 5);
        LogUtil.d("MessagePictureLayout", "width : " + width + " , imageSize : " + imageSize);

        lpChildImage.width = lpChildImage.height = imageSize;

        mVisiblePictureList.clear();
        int translateHeight = 0;
        if (dataSize <= 5) {
            // With five or fewer avatars the single row is shifted down half a cell (48 in the
            // example above), which centres it in the fixed two-row height.
            translateHeight = lpChildImage.height / 2;
        }
        for (int i = 0; i < iPictureList.size(); i++) {

            SquareHeadImageView pictureView = (SquareHeadImageView) iPictureList.get(i);
            if (i < dataSize) {
                pictureView.setVisibility(VISIBLE);
                mVisiblePictureList.put(i, pictureView);
                pictureView.setLayoutParams(lpChildImage);
                pictureView.loadAvatar(dataList.get(i).getAvatar(), dataList.get(i).getName(), dataList.get(i).getId());
                int column = 5;
                LogUtil.d("MessagePictureLayout", "i % column : " + (i % column));
                // Index 0 sits in the rightmost column: (5-0-1)*(96+5)=404 in the example; index 5
                // starts the second row at the right.
                pictureView.setTranslationX((column - i % column - 1) * (imageSize + mSpace));
                pictureView.setTranslationY((i / column) * (imageSize + mSpace) + translateHeight);
            } else {
                pictureView.setVisibility(GONE);
            }
        }
        int row = 2;
        // The height is always two rows (2*96+5=197 in the example), whatever the item count.
        this.getLayoutParams().height = imageSize * row + mSpace * (row - 1);
    }

    /**
     * Shows at most four URLs in one right-to-left row of four equal cells, with the height set to
     * one cell.
     */
    public void notifyDataChangedForString() {
        int width = getWidth();

        List<String> dataList = this.mStringDataList;
        int dataSize = Math.min(dataList.size(), 4);
        if (dataList.size() < 1) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        int imageSize = (int) ((width * 1.0f - mSpace * 3) / 4);

        lpChildImage.width = lpChildImage.height = imageSize;

        mVisiblePictureList.clear();

        for (int i = 0; i < iPictureList.size(); i++) {

            ImageView pictureView = iPictureList.get(i);
            if (i < dataSize) {
                pictureView.setVisibility(VISIBLE);
                mVisiblePictureList.put(i, pictureView);
                pictureView.setLayoutParams(lpChildImage);
                Glide.with(getContext()).load(dataList.get(i)).into(pictureView);

                int column = 4;
                LogUtil.d("MessagePictureLayout", "i % column : " + (i % column));
                pictureView.setTranslationX((column - i % column - 1) * (imageSize + mSpace));
                pictureView.setTranslationY((i / column) * (imageSize + mSpace));
            } else {
                pictureView.setVisibility(GONE);
            }
        }
        int row = 1;
        this.getLayoutParams().height = imageSize * row + mSpace * (row - 1);
    }

    /**
     * Keeps any defaultWidth stored by an earlier three-argument call.
     */
    public void set(List<FileInfo> thumbDataList, List<FileInfo> dataList) {
        this.mThumbDataList = thumbDataList;
        this.mDataList = dataList;
        notifyDataChanged();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setCommonEntity(List<CommonListEntity> commonList) {
        this.mCommonListEntity = commonList;
        notifyDataChangedForCommonListEntity();
    }

    public void set(List<FileInfo> thumbDataList, List<FileInfo> dataList, int defaultWidth) {
        this.defaultWidth = defaultWidth;
        this.mThumbDataList = thumbDataList;
        this.mDataList = dataList;
        notifyDataChanged();
    }

    public void set(List<String> dataList) {
        this.mStringDataList = dataList;
        notifyDataChangedForString();
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null)
            mCallback.onThumbPictureClick((ImageView) v, mVisiblePictureList, mDataList);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isInit = true;
        if (mStringDataList != null) {
            notifyDataChangedForString();
        } else if (mDataList != null) {
            notifyDataChanged();
        } else if (mCommonListEntity != null) {
            notifyDataChangedForCommonListEntity();
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView clicked, SparseArray<ImageView> imageViewSparseArray, List<FileInfo> pictureList);
    }
}
