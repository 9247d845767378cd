/*
 * Drives the location list: it adds a divider, turns item taps into the activity's selection
 * result, and loads pages of nearby places through the activity's LocationUtils. query reads the
 * activity's latitude, longitude and currentPage, and its callback either rebuilds the list on
 * refresh or appends to it on load-more.
 */
package com.im.vt.ui.blog;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.LocationItem;
import com.im.vt.model.entity.LocationSearchResult;
import com.im.vt.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectPresenter extends NavigationListActivityPresenter<LocationSelectActivity, LocationItem> {


    @Override
    public void onCreateView(@NonNull LocationSelectActivity view) {
        super.onCreateView(view);
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.line_color), Utils.dip2px(1)));
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the range of items are ignored, so getItem is never called
                // with an invalid index.
                if (position >= 0 && getAdapter().getCount() > position) {
                    LocationItem locationItem = getAdapter().getItem(position);
                    getView().setLocationSelectResult(locationItem);
                }

            }
        });
    }

    @Override
    public void onLoadMore() {
        query(false);
    }

    /**
     * With refresh true the callback clears footers, headers and items and re-adds the header
     * before adding the results; with false it only ends the load-more state and appends.
     */
    public void query(final boolean refresh) {
        LocationUtils.LocationSearchListener locationSearchListener = new LocationUtils.LocationSearchListener() {
            @Override
            public void onSearch(LocationSearchResult locationSearchResult) {
                List<LocationItem> items = new ArrayList<>();

                // currentPage advances only on code 0, so a failed page is asked for again on the
                // next load.
                if (locationSearchResult.getCode() == 0) {
                    getView().currentPage++;
                    if (null != locationSearchResult.getData() && locationSearchResult.getData().size() > 0) {
                        items.addAll(locationSearchResult.getData());
                    }
                }

                // Fewer than 10 items, including an empty or failed response, marks the end of
                // data; for example a page of 7 stops further load-more.
                if (items.size() < 10) {
                    getView().finishLoadMoreWithNoMoreData();
                }
                if (refresh) {
                    //刷新  清除数据
                    getAdapter().removeAllFooter();
                    getAdapter().removeAllHeader();
                    getAdapter().removeAll();
                    getView().addHeader();
                } else {
                    getView().stopLoadMore();
                }
                getAdapter().addAll(items);
            }
        };

        getView().locationUtils.query(locationSearchListener, getView().latitude, getView().longitude, getView().currentPage);
    }


}
