/*
 * A bottom panel whose ViewPager2 shows one fixed page with two options, symbol encoding and
 * number encoding, and reports taps to an EventTans listener. The item positions, 0 and 1, line up
 * with SYMBOL and NUMBER.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.R;
import com.im.vt.interfaces.EventTans;
import com.im.vt.model.entity.ShareItem;
import com.im.vt.ui.adapter.BottomImageAdapter;
import com.im.vt.ui.adapter.MemorandumBottomAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemorandumBottomView extends RelativeLayout {

    private ViewPager2 viewPager;
    private MemorandumBottomAdapter vpAdapter;
    /**
     * Defaults to 8, and only setPageMaxNumber writes it in this class.
     */
    private int pageMaxNumber = 8;
    private BottomImageAdapter bottomImageAdapter;
    public static final int SYMBOL = 0;
    public static final int NUMBER = 1;
    private EventTans eventTans;

    public MemorandumBottomView(Context context) {
        this(context, null);
    }

    public MemorandumBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemorandumBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_memorandum_bottom, this);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MemorandumBottomView, 0, 0);
        viewPager = findViewById(R.id.vp_memorandum_bottom);

        List<ShareItem> shares = new ArrayList<>();
        shares.add(new ShareItem("符号编码", R.drawable.svg_memorandum_select));
        shares.add(new ShareItem("数字编码", R.mipmap.image_memorandum_number));

        // Each inner list is one page, so the pager has exactly one page.
        List<List<ShareItem>> data = new ArrayList<>();
        data.add(shares);

        // viewPager的适配器
        vpAdapter = new MemorandumBottomAdapter(context, data);
        viewPager.setAdapter(vpAdapter);

        // Only the position within the page reaches the listener, and page is dropped, which is
        // enough with a single page. setEventTans must be called before the first tap, since the
        // listener is called without a null check.
        vpAdapter.setViewPagerClick(new MemorandumBottomAdapter.ViewPagerClick() {
            @Override
            public void viewPagerClick(int page, int position) {
                eventTans.eventTans(position);
            }
        });

        typedArray.recycle();
    }

    public void setEventTans(EventTans eventTans) {
        this.eventTans = eventTans;
    }

    public void setVpData(List<Integer> data) {

    }


    public void setPageMaxNumber(int pageMaxNumber) {
        this.pageMaxNumber = pageMaxNumber;
    }
}
