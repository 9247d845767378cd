/*
 * Binds a BlogVideoItem as one account row in search results. The row shows a display name and a
 * content line, both with the search keyword highlighted through AppUtil.setFontHeight using the
 * blue and rev_msg_time_clr colours, plus an avatar and a row click that opens
 * CircleUserInfoActivity for the item's identifier. Each constructor looks the views up once and
 * every bind reuses them. The keyword is either stored in keyWord for setData(item), or passed
 * straight to setData(item, keyWord), which is how CircleUserSection binds it.
 */
package com.im.vt.ui.discovery.section;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.ui.discovery.CircleUserInfoActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

/**
 * 搜索项ViewHolder
 */
public class CircleSeatchAccountViewHolder extends BaseViewHolder<BlogVideoItem> {
    public HeadImageView headImage;
    public TextView nameView;
    public TextView positionView;
    public String keyWord;


    public CircleSeatchAccountViewHolder(ViewGroup parent, @LayoutRes int res, String keyWord) {
        super(parent, res);
        headImage = itemView.findViewById(R.id.iv_header);
        nameView = itemView.findViewById(R.id.tv_name);
        positionView = itemView.findViewById(R.id.tv_position);
        this.keyWord=keyWord;
    }

    public CircleSeatchAccountViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(parent,res,"");
    }

    /**
     * CircleUserSection uses this constructor; keyWord stays null, so the caller must pass the
     * keyword to setData(item, keyWord) on each bind.
     */
    public CircleSeatchAccountViewHolder(View viewGroup) {
        super(viewGroup);
        headImage = viewGroup.findViewById(R.id.iv_header);
        nameView = viewGroup.findViewById(R.id.tv_name);
        positionView = viewGroup.findViewById(R.id.tv_position);
    }

    public void bindKeyWordData(BlogVideoItem item,String keyWord) {
       setData(item,keyWord);
    }

    /**
     * Runs the base binding first, then routes through bindKeyWordData so that the stored keyWord
     * drives the highlighting.
     */
    @Override
    public  void setData(BlogVideoItem item){
        super.setData(item);
        bindKeyWordData(item,keyWord);
    }

    public void setData(BlogVideoItem item,String keyWord) {

        String name=AppUtil.getNickName(item.getRemark(),item.getLastName());
        AppUtil.setFontHeight(nameView, name,keyWord, nameView.getResources().getColor(R.color.blue), nameView.getResources().getColor(R.color.rev_msg_time_clr));
        // The avatar's fallback name is built from the last name alone, with the remark passed as
        // null.
        headImage.loadAvatar(item.getAvatar(), AppUtil.getNickName(null,item.getLastName()), item.getIdentifier());
        // The listener is replaced on every bind, so a recycled row always opens the current item;
        // an empty or null identifier does nothing.
        itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getIdentifier())){
                    CircleUserInfoActivity.startCircleUserInfoActivity(v.getContext(),item.getIdentifier());
                }
            }
        });
        AppUtil.setFontHeight(positionView, item.getContent(),keyWord, positionView.getResources().getColor(R.color.blue), positionView.getResources().getColor(R.color.rev_msg_time_clr));
    }
}
