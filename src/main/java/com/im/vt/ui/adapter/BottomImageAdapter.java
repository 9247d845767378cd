/*
 * Shows a list of ShareItem entries as image-plus-text cells and reports the tapped cell's index
 * to a RecyclerClick listener. The constructor keeps a reference to the caller's list rather than
 * a copy, so callers that change the list must notify the adapter. The click handler reads the
 * listener only when a tap happens, so the listener may be set after binding but must be set
 * before the first tap. MemorandumBottomAdapter builds one of these for each page and forwards its
 * taps.
 */
package com.im.vt.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.interfaces.RecyclerClick;
import com.im.vt.model.entity.ShareItem;

import java.util.List;

public class BottomImageAdapter extends RecyclerView.Adapter<BottomImageAdapter.ViewHolder> {

    private Context context;
    private RecyclerClick recyclerClick;//自定义点击事件
    private List<ShareItem> imageList;


    public BottomImageAdapter(Context context, List<ShareItem> image) {
        this.context = context;
        this.imageList = image;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView  introduction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bottom_select);
            introduction = itemView.findViewById(R.id.tv_text_introduction);
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list shows no cells.
        return imageList.size();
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_image, parent, false));
    }

    /*自定义一个方法,因为adapter里没有点击事件,所以我们只能通过自定义的方法设置点击事件*/
    public void setRecyclerClick(RecyclerClick recyclerClick) {
        this.recyclerClick = recyclerClick;
    }

    /**
     * 返回adapter的recyclerClick
     *
     * @param adapter
     * @return
     */
    public static RecyclerClick getRecyclerClick(BottomImageAdapter adapter) {
        // The click handler reads the field through this accessor at tap time, so a listener set
        // after binding still receives clicks.
        return adapter.recyclerClick;
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.image.setImageResource(imageList.get(position).getResId());
        holder.introduction.setText(imageList.get(position).getName());
        // Each bind attaches a new listener that replaces the one from the holder's previous row,
        // so a tap reports the position this holder was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击事件*/
                getRecyclerClick(BottomImageAdapter.this).click(position);
            }
        });
    }
}
