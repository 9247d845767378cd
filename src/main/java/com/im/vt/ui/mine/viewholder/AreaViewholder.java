/*
 * Binds one Area row in a region picker and marks which areas are already chosen. The constructor
 * parses a semicolon-separated id string into selectedAreas before ButterKnife binds the views.
 * setData then uses the area's level and child flag to pick the row style. Rows with level 0, or
 * level 1 with children, show a right arrow plus an extra selection label. Other rows show a tick
 * only when their id is selected.
 */
package com.im.vt.ui.mine.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.Area;
import com.garmedor.multiLanguage.LocalManageUtil;

import java.util.HashMap;
import java.util.Locale;

public class AreaViewholder extends BaseViewHolder<Area> {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_slect)
    TextView tvSlect;
    private String TAG = "AreaViewholder";

    /**
     * Used only as a set: each key maps to itself, so containsKey is the only lookup setData
     * needs.
     */
    public HashMap<String, String> selectedAreas = new HashMap<>();

    /**
     * Input "a;;b" splits to ["a", "", "b"]; the empty piece is skipped, leaving keys a and b; a
     * null or empty string leaves the map empty.
     */
    public AreaViewholder(ViewGroup parent, String selectAreaId) {
        super(parent, R.layout.item_area);
        if (!TextUtils.isEmpty(selectAreaId)) {
            String[] ids = selectAreaId.split(";");
            if (ids != null && ids.length > 0) {
                for (String id : ids) {
                    if (!TextUtils.isEmpty(id)) {
                        selectedAreas.put(id, id);
                    }
                }
            }
        }
        ButterKnife.bind(this, itemView);
    }


    /**
     * Returns "en_US" only when LocalManageUtil reports Locale.ENGLISH; any other locale,
     * including a missing one, gives "zh_CN".
     */
    private String getLang(Context context) {
        if (LocalManageUtil.getSetLanguageLocale(context) == Locale.ENGLISH) {
            return "en_US";
        } else {
            return "zh_CN";
        }
    }

    @Override
    public void setData(Area data) {
        super.setData(data);
        tvName.setText(data.getName());
        // Levels 0 and 1 may lead further down; level 2 and above are always treated as final
        // picks.
        if (data.getLevel() < 2) {
            // A level-1 area without children falls to the else branch and is picked directly,
            // like a deeper level.
            if (data.getLevel() == 0 || data.isHasChild()) {
                if (selectedAreas.containsKey(data.getAreaId())) {
//                    area_id包括区域选择 带左选
                    tvSlect.setVisibility(View.VISIBLE);
                } else {
                    tvSlect.setVisibility(View.GONE);
                }
                ivIcon.setImageResource(R.mipmap.icon_right_arrow);
            } else {//直接选择最后一级
                tvSlect.setVisibility(View.GONE);
                if (selectedAreas.containsKey(data.getAreaId())) {
                    ivIcon.setImageResource(R.drawable.ic_tick);
                } else {
                    // Resource 0 clears the image, so a recycled row does not keep a tick from an
                    // earlier binding.
                    ivIcon.setImageResource(0);
                }
            }
        } else {
            tvSlect.setVisibility(View.GONE);
            if (selectedAreas.containsKey(data.getAreaId())) {
                ivIcon.setImageResource(R.drawable.ic_tick);
            } else {
                ivIcon.setImageResource(0);
            }
        }

    }
}
