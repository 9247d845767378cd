// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.utils.imageloader.ImageLoader;

/** Bottom bar of the emoticon keyboard: fixed items on the left and right, one icon per page set in between. */
public class EmoticonsToolBarView extends LinearLayout {
    private final LinearLayout leftFixed;
    private final LinearLayout setIcons;
    private final LinearLayout rightFixed;
    private final List<PageSetEntity> shownSets = new ArrayList<>();
    private OnToolBarItemClickListener itemClickListener;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftFixed = new LinearLayout(context);
        rightFixed = new LinearLayout(context);
        setIcons = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(setIcons);
        addView(leftFixed, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(rightFixed, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private ImageView newItem() {
        ImageView view = new ImageView(getContext());
        int pad = dp(10);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new LayoutParams(dp(52), LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Adds a fixed item with the drawable resId on the right (isRight) or left side. pageSetEntity may be null. */
    public void addFixedToolItemView(boolean isRight, int resId, PageSetEntity pageSetEntity, OnClickListener onClickListener) {
        ImageView item = newItem();
        item.setImageResource(resId);
        item.setTag(pageSetEntity);
        item.setOnClickListener(onClickListener);
        addFixedView(isRight, item);
    }

    public void addFixedView(boolean isRight, View view) {
        (isRight ? rightFixed : leftFixed).addView(view);
    }

    /** Removes every item, fixed ones included. */
    public void removeItems() {
        leftFixed.removeAllViews();
        setIcons.removeAllViews();
        rightFixed.removeAllViews();
        shownSets.clear();
    }

    public void setPageSets(List<PageSetEntity> sets) {
        setIcons.removeAllViews();
        shownSets.clear();
        for (PageSetEntity set : sets) {
            ImageView icon = newItem();
            String uri = set.getIconUri();
            if (uri != null) {
                ImageBase loader = set.getImageBase() != null ? set.getImageBase() : ImageLoader.getInstance(getContext());
                try {
                    loader.displayImage(uri, set.getPackageId(), icon);
                } catch (IOException e) {
                    icon.setImageDrawable(null);
                }
            }
            icon.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onToolBarItemClick(set);
            });
            setIcons.addView(icon);
            shownSets.add(set);
        }
    }

    /** Marks the icon of the shown set. */
    public void setToolBtnSelect(PageSetEntity selected) {
        for (int i = 0; i < setIcons.getChildCount(); i++) {
            setIcons.getChildAt(i).setBackgroundColor(shownSets.get(i) == selected ? Color.parseColor("#1F000000") : Color.TRANSPARENT);
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }
}
