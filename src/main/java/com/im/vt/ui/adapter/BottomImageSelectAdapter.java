/*
 * Shows image resources, taken from either an int array or an Integer list, and marks one selected
 * cell with an indicator in color_main. The selected index is kept in the position field and
 * starts at 0. A tap on an allowed cell moves the selection there, asks RecyclerView to rebind the
 * old cell so its indicator hides, and shows the new indicator at once. Indices passed to
 * setNotPosition still report taps but never take the selection. Every tap goes to the
 * RecyclerClick listener, which must be set before the first tap.
 */
package com.im.vt.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.interfaces.RecyclerClick;

import java.util.List;

public class BottomImageSelectAdapter extends RecyclerView.Adapter<BottomImageSelectAdapter.ViewHolder> {

    private Context context;
    private RecyclerClick recyclerClick;//自定义点击事件
    private List<Integer> imageList;
    private int[] imageArray;
    /**
     * Index of the selected cell; the initial 0 makes the first cell show its indicator before any
     * tap.
     */
    private int position = 0;
    /**
     * Indices whose taps leave the selection unchanged; null means every cell can be selected.
     */
    private int[] canNotSelect;


    public BottomImageSelectAdapter(Context context, List<Integer> image) {
        this.context = context;
        this.imageList = image;
    }

    public BottomImageSelectAdapter(Context context, int[] image) {
        this.context = context;
        this.imageArray = image;
    }

    /**
     * Linear membership test over the excluded indices; for example, value 2 in {0, 2} returns
     * true at the second element.
     */
    private boolean arrayContain(int value,int[] array){
        for (int item : array) {
            if(item == value){
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView indicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bottom_select);
            indicator = itemView.findViewById(R.id.iv_bottom_indicator);
        }
    }

    @Override
    public int getItemCount() {
        // Each constructor sets only one source; if that source was passed as null the count is 0.
        if (imageArray != null) {
            return imageArray.length;
        } else if (imageList != null) {
            return imageList.size();
        }
        return 0;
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_select_image, parent, false));
    }

    /*设置点击后不显示选中指示器的位置*/
    public void setNotPosition(int... position) {
        canNotSelect = position;
    }

    public void setRecyclerClick(RecyclerClick recyclerClick) {
        this.recyclerClick = recyclerClick;
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (imageArray != null) {
            holder.image.setImageResource(imageArray[position]);
        } else if (imageList != null) {
            holder.image.setImageResource(imageList.get(position));
        }
        /*初始化一下指示器是否显示*/
        if (this.position == position) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.setBackgroundResource(R.color.color_main);
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        /*holder中使用点击事件*/
        holder.itemView.setOnClickListener(view -> {
            // A selectable row takes the selection; the previously selected row is rebound, which
            // hides its indicator.
            if (canNotSelect == null || !arrayContain(position, canNotSelect)) {
                // The rebind runs in a later layout pass, after the field has moved, so the old
                // cell comes back hidden; for example, with cell 0 selected, tapping 3 queues cell
                // 0, sets position to 3, and cell 0 then rebinds as invisible.
                notifyItemChanged(this.position);
                this.position = position;
            }
            // Runs for excluded cells too, so the listener sees every tap, whether or not the
            // selection moved.
            recyclerClick.click(position);
            /*要选中的*/
            if (this.position == position && (canNotSelect == null || !arrayContain(position, canNotSelect))) {
                holder.indicator.setVisibility(View.VISIBLE);
                holder.indicator.setBackgroundResource(R.color.color_main);
            } else if (this.position != position && (canNotSelect == null || !arrayContain(position, canNotSelect))) {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        });
    }

}
