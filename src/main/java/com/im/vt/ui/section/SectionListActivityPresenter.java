/*
 * Presenter that replaces the list's default adapter with a SectionedRecyclerViewAdapter and fills
 * it with two contact sections when the view is created. createDataAdapter supplies that adapter,
 * getAdapter casts the base adapter back to it, and onCreateView adds the sections and then
 * refreshes the list. The presenter also acts as each section's click listener.
 */
package com.im.vt.ui.section;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class SectionListActivityPresenter extends NavigationListActivityPresenter<SectionListActivity,Object> implements ContactsSection.ClickListener {



    @Override
    public RecyclerArrayAdapter<Object> createDataAdapter() {
        return new SectionedRecyclerViewAdapter<>(getView());
    }

    @Override
    public SectionedRecyclerViewAdapter getAdapter() {
        // The cast holds only because createDataAdapter returns a SectionedRecyclerViewAdapter;
        // any other adapter there would throw ClassCastException here.
        return (SectionedRecyclerViewAdapter) super.getAdapter();
    }

    @Override
    public void onCreateView(@NonNull SectionListActivity view) {
        super.onCreateView(view);
        List<Contact> l1 = new ArrayList<>();
        l1.add(new Contact("李四",-1));
        l1.add(new Contact("李四",-1));
        l1.add(new Contact("李四",-1));
        List<Contact> l2 = new ArrayList<>();
        l2.add(new Contact("李四",-1));
        l2.add(new Contact("李四",-1));
        l2.add(new Contact("李四",-1));
        getAdapter().addSection(new ContactsSection("z", l1, this));
        getAdapter().addSection(new ContactsSection("f", l2, this));
        // Redraws the whole list once, after both sections are in place.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemRootViewClicked(@NonNull ContactsSection section, int itemAdapterPosition) {

    }
}
