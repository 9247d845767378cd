/*
 * Pages through a list of ShareItem groups, one page per group. Each bind gives the page's inner
 * RecyclerView a new four-column grid and a new BottomImageAdapter for that group, so a group of
 * 10 items lays out as rows of 4, 4 and 2. Taps in the grid are forwarded to a ViewPagerClick
 * listener as a page index plus a cell index.
 */
package com.im.vt.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.interfaces.RecyclerClick;
import com.im.vt.model.entity.ShareItem;

import java.util.List;

public class MemorandumBottomAdapter extends RecyclerView.Adapter<MemorandumBottomAdapter.ViewHolder> {

    private Context context;
    private ViewPagerClick viewPagerClick;//自定义点击事件
    /**
     * One inner list per page; the outer size is the page count.
     */
    private List<List<ShareItem>> list;

    public MemorandumBottomAdapter(Context context, List<List<ShareItem>> list) {
        this.list = list;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_memorandum_bottom);
        }
    }

    @Override
    public int getItemCount() {
        // Page count; a null outer list throws here.
        return list.size();
    }

    /**
     * 创建Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_memorandum_vp_bottom, parent, false));
    }

    /*自定义一个方法,因为adapter里没有点击事件,所以我们只能通过自定义的方法设置点击事件*/
    public void setViewPagerClick(ViewPagerClick viewPagerClick) {
        this.viewPagerClick = viewPagerClick;
    }

    /**
     * 返回adapter的viewPagerClick
     *
     * @param adapter
     * @return
     */
    public static ViewPagerClick getViewPagerClick(MemorandumBottomAdapter adapter) {
        // The inner click handler reads the listener through this accessor at tap time, so it may
        // be set after pages are bound but must be set before any tap.
        return adapter.viewPagerClick;
    }


    /**
     * 绑定数据
     *
     * @param holder
     * @param pagePosition
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int pagePosition) {
        //在页面布局中找到RecyclerView
        RecyclerView recyclerView = holder.recyclerView;
        //设置RecyclerView的布局为网格布局
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        //用当前页的数据创建adapter
        BottomImageAdapter adapter = new BottomImageAdapter(context, list.get(pagePosition));
        //绑定adapter
        recyclerView.setAdapter(adapter);
        //把子列表的点击转发给viewPagerClick
        adapter.setRecyclerClick(new RecyclerClick() {
            // pagePosition is captured from this bind, so a tap on cell 2 of page 1 calls
            // viewPagerClick(1, 2).
            @Override
            public void click(int position) {
                /*点击事件*/
                getViewPagerClick(MemorandumBottomAdapter.this).viewPagerClick(pagePosition, position);
            }

            @Override
            public void doubleFingerEvent(int index) {
                // This and the other gesture overrides below only call RecyclerClick's default
                // methods, so they behave as if they were not overridden.
                RecyclerClick.super.doubleFingerEvent(index);
            }

            @Override
            public void oneFingerEvent(int index) {
                RecyclerClick.super.oneFingerEvent(index);
            }

            @Override
            public void doubleClick(int index) {
                RecyclerClick.super.doubleClick(index);
            }

            @Override
            public void moreFingerClick(int index) {
                RecyclerClick.super.moreFingerClick(index);
            }

            @Override
            public void moreFingerEvent(int index) {
                RecyclerClick.super.moreFingerEvent(index);
            }
        });
    }


    /**
     * Callers implement this to receive the page index first and the cell index within that page
     * second.
     */
    public interface ViewPagerClick {
        void viewPagerClick(int index, int position);
    }
}
