/*
 * Fills one list row with a red packet record: name, formatted time, amount with a currency-unit
 * suffix, and avatar.
 */
package com.im.vt.ui.redpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.Redpaper;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.DateUtil;

public class RedpaperViewHolder extends BaseViewHolder<Redpaper> {


    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_best)
    TextView tv_best;

    /**
     * Inflates item_redpaper under the parent and binds the annotated fields to it.
     */
    public RedpaperViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_redpaper);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Redpaper data) {
        super.setData(data);
        tvContent.setText(data.getName());
        tvTime.setText(DateUtil.converTime(data.getTime()));
        tvMoney.setText(data.getMoney() + getContext().getResources().getString(R.string.redpaper_money_unit));
        ivHeader.loadAvatar(data.getAvatar(), data.getName(), data.getIdentifier());
        // INVISIBLE rather than GONE keeps the tv_best tag's space, so rows line up whether or not
        // the tag shows.
        if (data.isBest()) {
            tv_best.setVisibility(View.VISIBLE);
        } else {
            tv_best.setVisibility(View.INVISIBLE);
        }
    }
}
