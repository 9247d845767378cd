/*
 * A recycler-view section listing OrganizationDetail rows, with two factories. The main-company
 * section has no header and hides the manager button. The visible/hidden sections show a show/hide
 * button per row and get a titled header only when isShow is false. The section keeps the same
 * list it passes to the superclass. add and remove edit that list and notify the section's adapter
 * at the position found by id. Button clicks and long presses are forwarded to the ClickListener
 * along with the section and the row's detail.
 */
package com.im.vt.ui.mine.section;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.sectionedrecyclerviewadapter.Section;
import com.common.component.sectionedrecyclerviewadapter.SectionAdapter;
import com.common.component.sectionedrecyclerviewadapter.SectionParameters;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.entity.OrganizationDetail;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompanySection extends Section {

    private final String title;
    /**
     * The same list instance is passed to super, and add and remove change it in place, so callers
     * holding the list see those changes.
     */
    private final List<OrganizationDetail> list;
    private final boolean isMainCompany;

    private final ClickListener clickListener;
    /**
     * May be null. add then still inserts without notifying, while remove leaves the list
     * unchanged.
     */
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;

    /**
     * The Constructor.
     *
     * @param builder       the builder
     * @param title         the title
     * @param list          the list
     * @param clickListener the click listener
     */
    public CompanySection(final SectionedRecyclerViewAdapter mAdapter, @NonNull final String title,
                          @NonNull final List<OrganizationDetail> list,
                          final SectionParameters.Builder builder,
                          @NonNull final ClickListener clickListener,
                          final boolean isMain) {
        super(builder.build(), list);

        this.title = title;
        this.list = list;
        this.isMainCompany = isMain;
        this.clickListener = clickListener;
        this.sectionedRecyclerViewAdapter = mAdapter;
    }

    public static ClickListener getClickListener(CompanySection section) {
        return section.clickListener;
    }

    public static CompanySection getMainCompanySection(final SectionedRecyclerViewAdapter mAdapter,
                                                       List<OrganizationDetail> list,
                                                       ClickListener listener) {
        SectionParameters.Builder builder = SectionParameters.builder()
                .itemResourceId(R.layout.item_setmain_company);
        // The main section sets no header layout and gets an empty title.
        CompanySection section = new CompanySection(mAdapter, "", list, builder, listener, true);
        return section;
    }

    public static CompanySection getShowCompanySection(final SectionedRecyclerViewAdapter mAdapter,
                                                       List<OrganizationDetail> list,
                                                       ClickListener listener, boolean isShow) {
        SectionParameters.Builder builder = SectionParameters.builder()
                .itemResourceId(R.layout.item_setmain_company);
        String title = "";
        // For example, isShow false gives the title hide_company_info plus the header layout.
        // isShow true leaves both unset, so the title stays empty.
        if (!isShow) {
            title = App.getContext().getString(R.string.hide_company_info);
            builder.headerResourceId(R.layout.item_setmain_company_title);
        }
        CompanySection section = new CompanySection(mAdapter, title, list, builder, listener, false);
        return section;
    }

    /**
     * The item is located by id after sorting, so the notified position matches its sorted place.
     * For example, ids [3,7] plus 5 with an id comparator give [3,5,7], and position 1 is
     * notified. An item with id 0 stays in the list but no insertion is notified.
     */
    public void add(OrganizationDetail organizationDetail, Comparator comparator) {
        list.add(organizationDetail);
        if (comparator != null) {
            Collections.sort(list, comparator);
        }
        int position = findPosition(organizationDetail);
        if (position == -1) return;
        if (sectionedRecyclerViewAdapter != null) {
            SectionAdapter sectionAdapter = sectionedRecyclerViewAdapter.getAdapterForSection(this);
            if (sectionAdapter != null) {
                sectionAdapter.notifyItemInserted(position);
            }
        }
    }

    /**
     * Linear scan by id that returns the first match. A null item or id 0 always gives -1, so
     * duplicate ids resolve to the earliest entry.
     */
    public int findPosition(OrganizationDetail organizationDetail) {
        if (list == null) {
            return -1;
        }
        if (organizationDetail == null || organizationDetail.getId() == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == (organizationDetail.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public BaseViewHolder getHeaderViewHolder(final View view) {
        return new CompanyHeaderViewHolder(view);
    }

    @Override
    public BaseViewHolder getItemViewHolder(final View view) {
        return new CompanyItemViewHolder(view, isMainCompany);
    }

    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder) {
        // The cast holds because getHeaderViewHolder only creates CompanyHeaderViewHolder.
        final CompanyHeaderViewHolder headerViewHolder = (CompanyHeaderViewHolder) holder;

        headerViewHolder.titleView.setText(title);
    }

    @Override
    public void onBindItemViewHolder(final BaseViewHolder holder, final int position) {
        final CompanyItemViewHolder itemViewHolder = (CompanyItemViewHolder) holder;
        final OrganizationDetail detail = list.get(position);
        itemViewHolder.bindDetail(detail);
        // Outside the main section the button reads hide_company, or show_company when the detail
        // is hidden. A click passes the section and this row's detail to the listener.
        if (!isMainCompany) {
            String btnTitle = itemViewHolder.headerLayout.getResources().getString(R.string.hide_company);
            if (detail.isHidden()) {
                btnTitle = itemViewHolder.headerLayout.getResources().getString(R.string.show_company);
            }
            itemViewHolder.headerLayout.setRightTextBtn(btnTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(CompanySection.this) != null) {
                        CompanySection.getClickListener(CompanySection.this).onItemClicked(CompanySection.this, detail);
                    }
                }
            });
        } else {
            // This branch runs only in the main section, so the argument is always true.
            itemViewHolder.headerLayout.setHideManagerButton(isMainCompany);
        }
        // Returning true consumes the long press even when no listener is set.
        itemViewHolder.headerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemLongClicked(itemViewHolder.headerLayout, CompanySection.this, detail);
                }
                return true;
            }
        });
    }

    public void remove(OrganizationDetail organizationDetail) {
        int position = findPosition(organizationDetail);
        if (position == -1) return;
        if (sectionedRecyclerViewAdapter != null) {
            SectionAdapter sectionAdapter = sectionedRecyclerViewAdapter.getAdapterForSection(this);
            if (sectionAdapter != null) {
                // The list is shortened before notifyItemRemoved, so getContentItemsTotal already
                // reflects the removal when the adapter asks.
                list.remove(position);
                sectionAdapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * The Interface ClickListener.
     */
    public interface ClickListener {

        /**
         * On item clicked.
         *
         * @param section the section
         * @param detail  the organization detail
         */
        void onItemClicked(final CompanySection section, final OrganizationDetail detail);

        /**
         * view is the row's CompanyHeaderLayout, not the whole item view.
         */
        void onItemLongClicked(final View view, final CompanySection section, final OrganizationDetail detail);
    }

}
