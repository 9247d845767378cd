/*
 * Adapts a list of icon and label pairs into rows of the item_vertical_menu layout for a
 * RecyclerView. Pair.first is used as the icon's drawable resource and Pair.second as the label
 * text. Each bound row forwards its position to the RecyclerClick set through setRecyclerClick.
 */
package com.qmuiteam.qmui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.R;

import java.util.List;

public class MenuVerticalAdapter extends RecyclerView.Adapter<MenuVerticalAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference. The adapter has no method to replace the list or to report changes, so
     * callers who edit it must notify the adapter themselves.
     */
    private List<Pair<Integer, String>> list;
    private RecyclerClick recyclerClick;

    public MenuVerticalAdapter(Context context,List<Pair<Integer, String>> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setRecyclerClick(RecyclerClick recyclerClick) {
        this.recyclerClick = recyclerClick;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder,@SuppressLint("RecyclerView") final int position) {

        holder.icon.setImageResource(list.get(position).first);
        holder.name.setText(list.get(position).second);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, so a listener must be set
                // before any row is clicked.
                recyclerClick.click(position);
            }
        });

    }

    @NonNull
    @Override
    public MenuVerticalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vertical_menu
                , parent, false));
    }


    /**
     * Finds the icon and label views once for each inflated row, so binding a recycled row does
     * not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon=itemView.findViewById(R.id.iv_menu_img);

            name=itemView.findViewById(R.id.tv_menu_name);
        }
    }


    public interface RecyclerClick{
        void click(int index);
    }


}
