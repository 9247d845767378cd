/*
 * A horizontal strip of image buttons whose images come from an array resource named in XML. init
 * inflates the layout, reads the array's drawable ids into a BottomImageSelectAdapter, and relays
 * item clicks to the EventTans set through setSelectOnce.
 */
package com.im.vt.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.interfaces.EventTans;
import com.im.vt.interfaces.RecyclerClick;
import com.im.vt.ui.adapter.BottomImageSelectAdapter;

public class MemorandumBottomSelectView extends RelativeLayout {

    private RecyclerView rvMemorandumBottom;
    /**
     * These values are item positions in the icon array; RESCIND and REVERS_RESCIND are passed to
     * the adapter's setNotPosition.
     */
    public static final int MORE = 0;//加解密方式更多
    public static final int RESCIND = 1;//撤销
    public static final int REVERS_RESCIND = 2;//重做
    private EventTans selectOnce;

    public MemorandumBottomSelectView(Context context) {
        this(context, null);
    }

    public MemorandumBottomSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemorandumBottomSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_memorandum_select_bottom, this);
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MemorandumBottomSelectView, 0, 0);

        rvMemorandumBottom = findViewById(R.id.rv_memorandum_bottom);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvMemorandumBottom.setLayoutManager(linearLayoutManager);

        // The first attribute of the styleable holds the array resource id; 0 means none was set,
        // and then the strip gets no adapter and no click handling.
        final int arrayId = typedArray.getResourceId(0, 0);
        if (arrayId != 0) {
            TypedArray ar = context.getResources().obtainTypedArray(arrayId);
            final int len = ar.length();
            int[] resIds = new int[len];
            for (int i = 0; i < len; i++) {
                // A missing entry yields 0 rather than failing.
                resIds[i] = ar.getResourceId(i, 0);
            }
            BottomImageSelectAdapter bottomSelectAdapter = new BottomImageSelectAdapter(context, resIds);
            rvMemorandumBottom.setAdapter(bottomSelectAdapter);
            //不加入单指触摸选择的item
            bottomSelectAdapter.setNotPosition(RESCIND,REVERS_RESCIND);
        // Clicks pass the adapter position through unchanged and are ignored until setSelectOnce
        // has been called.
        bottomSelectAdapter.setRecyclerClick(new RecyclerClick() {
            @Override
            public void click(int position) {
                if (selectOnce!=null){
                    selectOnce.eventTans(position);
                }
            }
        });
            // Released only after all ids are copied, as a TypedArray can't be read after recycle.
            ar.recycle();
        }
        typedArray.recycle();
    }

    public void setSelectOnce(EventTans selectOnce) {
        this.selectOnce = selectOnce;
    }

    public interface SelectOnce{
        public void selectOnce(int position);
    }
}
