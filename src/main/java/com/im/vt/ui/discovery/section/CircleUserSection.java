/*
 * A search-result section of matching accounts, built from a title header,
 * CircleSeatchAccountViewHolder rows and a footer, all given full span in the staggered grid. The
 * section holds its own list next to the base Section's getDatas(). clear and setNewData change
 * both and then notify the section's adapter. The header's click listener and its visibility are
 * set each time it is bound: it is hidden when the list is empty. showTitle uses headerViewHolder,
 * which is saved at header bind, so it may only be called after the header has been bound once.
 */
package com.im.vt.ui.discovery.section;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.sectionedrecyclerviewadapter.Section;
import com.common.component.sectionedrecyclerviewadapter.SectionAdapter;
import com.common.component.sectionedrecyclerviewadapter.SectionParameters;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.im.vt.R;
import com.im.vt.model.entity.BlogVideoItem;

import java.util.ArrayList;
import java.util.List;

public class CircleUserSection extends Section {
    /**
     * Assigned in onBindHeaderViewHolder, not at creation; showTitle depends on it.
     */
    public CircleUserHeaderViewHolder headerViewHolder;
    /**
     * Row source for counting and binding, kept in step with getDatas() by clear and setNewData.
     */
    private List<BlogVideoItem> list;
    /**
     * Passed to each new header holder to show or hide its more view.
     */
    private boolean isShowMore;
    /**
     * Attached to the whole header row on every header bind.
     */
    public View.OnClickListener headerClickListener;
    /**
     * Passed to each row's setData, because the row holders are built without a keyword.
     */
    public String keyWord;
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;


    /**
     * Configures account rows, the item_search_circle_user_title header and the
     * item_search_circle_foot footer.
     */
    public static CircleUserSection getCircleSection(SectionedRecyclerViewAdapter adapter, List<BlogVideoItem>list, boolean isShowMore, View.OnClickListener headerClickListener, String keyWord) {
        SectionParameters.Builder builder = SectionParameters.builder()
                .itemResourceId(R.layout.item_circle_search_account);

        builder.headerResourceId(R.layout.item_search_circle_user_title);
        builder.footerResourceId(R.layout.item_search_circle_foot);


        return new CircleUserSection(adapter,list, builder,isShowMore,headerClickListener,keyWord);
    }

    public CircleUserSection(SectionedRecyclerViewAdapter adapter,@NonNull final List<BlogVideoItem> list, SectionParameters.Builder sectionParameters, boolean isShowMore, View.OnClickListener headerClickListener, String keyWord) {
        super(sectionParameters.build(), list);
        this.list=list;
        this.isShowMore = isShowMore;
        this.headerClickListener=headerClickListener;
        this.keyWord = keyWord;
        this.sectionedRecyclerViewAdapter=adapter;
    }



    /**
     * Clears both lists and notifies only when items existed; a null list is left untouched.
     */
    public void clear(){
        SectionAdapter adapterForSection = sectionedRecyclerViewAdapter.getAdapterForSection(this);
        if (list != null) {
            int oldSize=list.size();
            list.clear();
            getDatas().clear();
            if (oldSize>0){
                adapterForSection.notifyAllItemsChanged();
            }

        }
    }

    /**
     * Always ends with a full change notification, so null or empty datas leaves an empty,
     * refreshed section.
     */
    public void setNewData(List<BlogVideoItem> datas) {
        SectionAdapter adapterForSection = sectionedRecyclerViewAdapter.getAdapterForSection(this);
        if (list != null&&list.size()>0) {
            list.clear();
            getDatas().clear();
        }
        if (list==null){
            list=new ArrayList<>();
        }
        if (datas != null && datas.size() > 0) {
            list.addAll(datas);
            getDatas().addAll(datas);
        }
        adapterForSection.notifyAllItemsChanged();
    }
    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public BaseViewHolder getHeaderViewHolder(final View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams;
        if (view.getLayoutParams() != null) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
        } else {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);

        return new CircleUserHeaderViewHolder(view, isShowMore);
    }

    @Override
    public BaseViewHolder getFooterViewHolder(View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams;
        if (view.getLayoutParams() != null) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
        } else {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
        return new CircleFooterViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder) {
        headerViewHolder = (CircleUserHeaderViewHolder) holder;
        headerViewHolder.itemView.setOnClickListener(headerClickListener);
        if (list!=null&&list.size()!=0){
            headerViewHolder.itemView.setVisibility(View.VISIBLE);
        }else {
            headerViewHolder.itemView.setVisibility(View.GONE);
        }
    }


    /**
     * True hides the header and false shows it.
     */
    public void showTitle(boolean isShow,boolean isShowMore) {
        if (isShow){
            headerViewHolder.itemView.setVisibility(View.GONE);
        }else {
            headerViewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public BaseViewHolder getItemViewHolder(final View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams;
        if (view.getLayoutParams() != null) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
        } else {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);

        CircleSeatchAccountViewHolder circleSeatchAccountViewHolder = new CircleSeatchAccountViewHolder(view);

        return circleSeatchAccountViewHolder;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder viewHolder, final int position) {
        final  CircleSeatchAccountViewHolder vHolder = (CircleSeatchAccountViewHolder) viewHolder;
        final BlogVideoItem videoItem = list.get(position);
        // The keyword is passed on every bind because the View constructor leaves the holder's own
        // keyWord null.
        vHolder.setData(videoItem, keyWord);

    }
}
