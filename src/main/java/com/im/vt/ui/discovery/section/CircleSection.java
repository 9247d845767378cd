/*
 * A search-result section of blog videos matching a keyword, shown under a full-span title header
 * and drawn as BlogItemViewHolder rows whose description highlights the keyword. The section holds
 * its own list next to the base Section's getDatas(). addNewData, clear and setNewData change both
 * and then notify the section's adapter. getContentItemsTotal and binding read only the own list.
 * showTitle uses the header holder saved in getHeaderViewHolder, so it may only be called after
 * the adapter has created the header.
 */
package com.im.vt.ui.discovery.section;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.sectionedrecyclerviewadapter.Section;
import com.common.component.sectionedrecyclerviewadapter.SectionAdapter;
import com.common.component.sectionedrecyclerviewadapter.SectionParameters;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.ui.discovery.VideoPlayListActivity;
import com.im.vt.ui.discovery.listener.VideoActionListener;
import com.im.vt.ui.discovery.viewholder.BlogItemViewHolder;
import com.im.vt.utils.AppUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class CircleSection extends Section {
   /**
    * Assigned when the adapter creates the header holder; showTitle reads it.
    */
   public CircleHeaderViewHolder headerViewHolder;
    /**
     * Row source for counting and binding; every mutator below changes it together with getDatas()
     * to keep both in step.
     */
    private List<BlogVideoItem> list;
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;
   /**
    * Keyword highlighted in each row's description.
    */
   public String keyWord;


    /**
     * Configures item_blog rows and the item_search_circle_title header; no footer layout is set,
     * so this section has none.
     */
    public static CircleSection getCircleSection(SectionedRecyclerViewAdapter adapter, List<BlogVideoItem>list,String keyWord) {
        SectionParameters.Builder builder = SectionParameters.builder()
                .itemResourceId(R.layout.item_blog);

        builder.headerResourceId(R.layout.item_search_circle_title);
        return new CircleSection(adapter,list, builder,keyWord);
    }

    public CircleSection(SectionedRecyclerViewAdapter adapter,@NonNull final List<BlogVideoItem> list, SectionParameters.Builder sectionParameters,String keyWord) {
        super(sectionParameters.build(),list);
        this.list=list;
        this.sectionedRecyclerViewAdapter=adapter;
        this.keyWord=keyWord;

    }

    /**
     * Appends to both lists and reports an insertion that starts at the old size: with 5 items and
     * 3 new ones, positions 5 to 7 are inserted. Null or empty datas changes nothing and sends no
     * notification.
     */
    public void addNewData(List<BlogVideoItem> datas) {
        SectionAdapter adapterForSection = sectionedRecyclerViewAdapter.getAdapterForSection(this);

        if (list==null){
            list=new ArrayList<>();
        }


        int oldSize=list.size();
        if (datas != null && datas.size() > 0) {
            list.addAll(datas);
            getDatas().addAll(datas);
            adapterForSection.notifyItemRangeInserted(oldSize,datas.size());
        }
    }

    /**
     * Empties both lists, but notifies only if items existed, so clearing an empty section
     * triggers no redraw; a null list is left untouched.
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
     * Replaces the content: it clears non-empty lists, creates a missing list, adds datas if any,
     * and always notifies a full change, so null datas leaves an empty, refreshed section.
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

        headerViewHolder = new CircleHeaderViewHolder(view);
        return headerViewHolder;
    }


    @Override
    public BaseViewHolder getItemViewHolder(final View view) {
        // The listener's callbacks are all empty, so the only reaction this section gives a row is
        // the click set in onBindItemViewHolder.
        BlogItemViewHolder blogItemViewHolder = new BlogItemViewHolder(view, true, new VideoActionListener() {
            @Override
            public void like(int currentPosition, BlogVideoItem videoItem) {

            }

            @Override
            public void collect(int currentPosition, BlogVideoItem videoItem) {

            }

            @Override
            public void comment(BlogVideoItem videoItem, boolean isShow) {

            }

            @Override
            public void forward(BlogVideoItem videoItem) {

            }

            @Override
            public void more(int currentPosition, BlogVideoItem videoItem) {

            }

            @Override
            public void toUserInfo(BlogVideoItem videoItem) {

            }

            @Override
            public void play(GSYBaseVideoPlayer videoPlayer) {

            }
        });
        return blogItemViewHolder;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder viewHolder, final int position) {
        final BlogItemViewHolder vHolder = (BlogItemViewHolder) viewHolder;
        final BlogVideoItem videoItem = list.get(position);

        // Set on every bind so the closure captures the current videoItem.
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item without a cover URL only shows the video_not_used toast.
                if (TextUtils.isEmpty(videoItem.getCoverUrl())){
                    Utils.toast(v.getContext().getString(R.string.video_not_used));
                    return;
                }
                ArrayList<BlogVideoItem> arrayList=new ArrayList<>();
                // The row's context must be an Activity for this cast. The activity gets an empty
                // list, the current user's identifier, the get_blog_info key and this item's id.
                VideoPlayListActivity.startVideoPlayListActivity((Activity) v.getContext(), VtUserCache.getInstance().getIdentifier(), "get_blog_info", 0, arrayList, 10, 0,videoItem.getId(),null);
            }
        });
        vHolder.setData(videoItem);

        // Runs after vHolder.setData, so within this bind it is the last write to tvBlogDesc and
        // carries the keyword highlight.
        AppUtil.setFontHeight(vHolder.tvBlogDesc, videoItem.getContent(),keyWord, vHolder.tvBlogDesc.getResources().getColor(R.color.blue), vHolder.tvBlogDesc.getResources().getColor(R.color.rev_msg_time_clr));
    }

    /**
     * The flag is inverted: true hides the header and false shows it.
     */
    public void showTitle(boolean isShow) {
        if (isShow){
            headerViewHolder.itemView.setVisibility(View.GONE);
        }else {
            headerViewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }
}
