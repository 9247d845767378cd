/*
 * Row view for overall search results, which binds an avatar, a title and optional message and
 * time lines from an OverallSearchInfo. The message and time text come from an OnListenerShowData
 * supplied by the caller. Each line is hidden when no callback is set or when the callback returns
 * empty text. showIcon is static, so other code can draw the same avatar into any HeadImageView.
 */
package com.im.vt.ui.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.OverallSearchInfo;
import com.im.vt.ui.view.HeadImageView;

/**
 * 全局搜索
 */
public class OverallSearchViewholder extends BaseViewHolder<OverallSearchInfo> {
    private String TAG = "OverallSearchViewholder";
    @BindView(R.id.img_user_avatar)
    HeadImageView itemIv;//头像
    @BindView(R.id.item_user_name)
    TextView itemTv;//昵称
    @BindView(R.id.item_user_message)
    TextView itemmsg;//消息内容
    @BindView(R.id.item_time)
    TextView itemtime;//消息时间
    private OnListenerShowData onListenerShowData;

    /**
     * Supplies the text for the message and time lines. setData calls each method twice per bind,
     * once to test for empty text and once to set it.
     */
    public interface OnListenerShowData{
        String getInfo(OverallSearchInfo info);
        String getTime(OverallSearchInfo info);
    }

    public OverallSearchViewholder(ViewGroup view, OnListenerShowData searcClickListener) {
        super(view, R.layout.item_overall_search);
        ButterKnife.bind(this, itemView);
        this.onListenerShowData=searcClickListener;
    }


    /**
     * Chat type 0 draws a single avatar, using the title as the name when the last name is empty.
     * Type 1 draws a group avatar, and any other type loads nothing into the view.
     */
    public static void showIcon(HeadImageView headImageView, OverallSearchInfo info) {
        if (info.getChatType() == 0) {
            String lastName = TextUtils.isEmpty(info.getLastName()) ? info.getTitle() : info.getLastName();
            headImageView.loadAvatar(info.getAvatar(), lastName, info.getId());
        } else if (info.getChatType() == 1) {
            if (info.getUrls() != null && info.getUrls().size() > 0) {
                // Uses at most four members. Names and ids are read at the same indexes as urls,
                // so those lists must be at least that long; for example, five urls need four
                // names and four ids.
                int length = Math.min(4, info.getUrls().size());
                String[] urls = new String[length];
                String[] names = new String[length];
                String[] ids = new String[length];
                for (int i = 0; i < length; i++) {
                    urls[i] = info.getUrls().get(i);
                    names[i] = info.getNames().get(i);
                    ids[i] = info.getIds().get(i);
                }
                headImageView.loadTeamAvatar(info.getId(), info.getAvatar(), urls, names, ids);
            } else {
                // A group without member urls falls back to its single avatar image.
                headImageView.loadAvatar(info.getAvatar());
            }
        }
    }


    @Override
    public void setData(OverallSearchInfo overallSearchInfo) {
        super.setData(overallSearchInfo);
        showIcon(itemIv, overallSearchInfo);
        itemTv.setText(overallSearchInfo.getTitle());
        if (onListenerShowData!=null && !TextUtils.isEmpty(onListenerShowData.getInfo(overallSearchInfo))){
            itemmsg.setVisibility(View.VISIBLE);
            itemmsg.setText(onListenerShowData.getInfo(overallSearchInfo));
        }else {
            itemmsg.setVisibility(View.GONE);
        }
        if (onListenerShowData!=null && !TextUtils.isEmpty(onListenerShowData.getTime(overallSearchInfo))){
            itemtime.setVisibility(View.VISIBLE);
            itemtime.setText(onListenerShowData.getTime(overallSearchInfo));
        }else {
            itemtime.setVisibility(View.GONE);
        }
    }

}
