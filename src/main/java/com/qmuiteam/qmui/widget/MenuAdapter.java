/*
 * Adapts a list of PopupData entries into menu rows for a RecyclerView, choosing one of two row
 * layouts by orientation. onCreateViewHolder inflates a row, and its ViewHolder finds the icon and
 * label and records the label's original colors. onBindViewHolder then fills the icon and label
 * from the entry at that position. Clicks are forwarded by position to the RecyclerClick set
 * through setRecyclerClick, and setNewData swaps the list and rebinds the rows.
 */
package com.qmuiteam.qmui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private Context context;
    private List<PopupData> items;
    /**
     * 0, which the two-argument constructor leaves in place, selects item_menu; any other value
     * selects item_vertical_menu.
     */
    private int orientation;
    private RecyclerClick recyclerClick;

    public MenuAdapter(Context context,List<PopupData> list){
        this.context=context;
        this.items=list;
    }

    public MenuAdapter(Context context,List<PopupData> list,int orientation){
        this.context=context;
        this.items=list;
        this.orientation=orientation;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setNewData(List<PopupData> data){
        // The caller's list is kept by reference, and notifyDataSetChanged makes every visible row
        // bind again.
        this.items=data;

        notifyDataSetChanged();
    }

    public void setRecyclerClick(RecyclerClick recyclerClick) {
        this.recyclerClick = recyclerClick;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        PopupData data=items.get(position);

        holder.icon.setImageResource(data.iconResId);
        holder.name.setText(data.title);

        // Zero means no override, so the label goes back to the colors captured when the holder
        // was created. A recycled holder could otherwise keep the previous row's color.
        if(data.colorResId!=0){
            holder.name.setTextColor(data.colorResId);
        } else {
            holder.name.setTextColor(holder.defaultTextColors);
        }


        // The position captured at bind time is passed on, so a listener must be set before any
        // row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerClick.click(position);
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(orientation==0) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu,
                    parent, false));
        }

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vertical_menu,
                parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        private ColorStateList defaultTextColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon=itemView.findViewById(R.id.iv_menu_img);

            name=itemView.findViewById(R.id.tv_menu_name);
            // Captured in the constructor, before any bind changes the color, so it holds the
            // layout's own label colors.
            defaultTextColors=name.getTextColors();
        }
    }


    public interface RecyclerClick{
        void click(int index);
    }

    /**
     * 数据类
     */
    public static class PopupData{
        public int iconResId;
        public String title;
        public int colorResId;
    }

}
