/*
 * Singleton offering one adapter helper, which inflates a layout resource and adds it to a
 * RecyclerArrayAdapter as a header item.
 */
package com.im.vt.model.helper;

import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;

public class PageHelper {
    public static PageHelper pageInstance;
    public String pageTag = "PageHelper";

    public static synchronized PageHelper getInstance() {
        if (pageInstance == null) {
            pageInstance = new PageHelper();
        }
        return pageInstance;
    }

    private PageHelper() {

    }


    /**
     * The layout is inflated without a parent, so the layout params of its XML root are not
     * applied. onBindView is empty, so the header keeps its inflated content.
     */
    public void addEmptyView(RecyclerArrayAdapter adapter, final int layoutId) {
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(parent.getContext(), layoutId, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }


}
