/*
 * Groups BlogVideoItem entries into sections for a grid and decides how many columns each position
 * spans. An item with a positive id takes one column. An item whose id is zero or less fills the
 * whole row. A position with no section or no data also takes one column.
 */
package com.im.vt.ui.discovery.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.sectionedrecyclerviewadapter.Section;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.im.vt.model.entity.BlogVideoItem;

import java.util.List;

public class SearchCircleAdapter extends SectionedRecyclerViewAdapter<BlogVideoItem> {

    public SearchCircleAdapter(Context context) {
        super(context);
    }

    /**
     * This override only delegates, so view holders are created as the superclass creates them.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return super.OnCreateViewHolder(parent, viewType);
    }

    @Override
    public int getSpanSizeByPosition(int position) {
        Section section = getSectionForPosition(position);
        int positionInSection = getPositionInSection(position);
        // The position is first converted to an index within its section, and that index selects
        // the item. For example, an item with id 7 spans 1 column, while an item with id 0 spans
        // getMaxSpanCount() columns.
        if (section == null || section.getDatas() == null || ((BlogVideoItem) section.getDatas().get(positionInSection)).getId() > 0) {
            return 1;
        }
        return getMaxSpanCount();
    }

    /**
     * 构造
     *
     * @param context 上下文环境
     * @param objects 数据集合
     */
    public SearchCircleAdapter(Context context, BlogVideoItem[] objects) {
        super(context, objects);
    }

    /**
     * 构造
     *
     * @param context 上下文环境
     * @param objects 数据集合
     */
    public SearchCircleAdapter(Context context, List<BlogVideoItem> objects) {
        super(context, objects);
    }
}
