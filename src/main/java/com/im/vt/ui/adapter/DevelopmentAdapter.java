/*
 * Lists plain strings, one text cell each, and reports the tapped cell's index to a RecyclerClick
 * listener. The constructor keeps a reference to the caller's list, so callers that change it must
 * notify the adapter. The listener is read only when a tap happens, so it can be set after binding
 * but must be set before the first tap.
 */
package com.im.vt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.R;
import com.im.vt.interfaces.RecyclerClick;

import java.util.List;

public class DevelopmentAdapter extends RecyclerView.Adapter<DevelopmentAdapter.ViewHolder> {

    private Context context;
    private RecyclerClick recyclerClick;//自定义点击事件
    private List<String>  list;


    public DevelopmentAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_test_develop);
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list shows no cells.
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_development, parent, false));
    }

    /*自定义一个方法,因为adapter里没有点击事件,所以我们只能通过自定义的方法设置点击事件*/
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind also replaces the holder's click listener, so a recycled holder reports the
        // position it was last bound to rather than an earlier one.
        holder.text.setText(list.get(position));
        /*holder中使用点击事件*/
        holder.itemView.setOnClickListener(view -> {
            recyclerClick.click(position);
        });
    }
}
