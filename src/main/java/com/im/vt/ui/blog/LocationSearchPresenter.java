/*
 * Feeds the location search list and turns a row tap into the activity's result. initData replaces
 * the rows or shows the empty view, showError clears the rows and shows the error view, and
 * onCreateView adds 1dp dividers and the click handler.
 */
package com.im.vt.ui.blog;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.LocationItem;

import java.util.List;

public class LocationSearchPresenter extends NavigationListActivityPresenter<LocationSearchActivity, LocationItem> {
    public void query(String keyword) {

    }

    public void initData(List<LocationItem> locationItems) {
        // Null and empty lists are treated alike: both clear the rows and show the empty view.
        if (locationItems == null || locationItems.size() == 0) {
            getAdapter().clear();
            getView().recyclerView.showEmpty();

        } else {
            getAdapter().clear();
            getAdapter().addAll(locationItems);
        }
    }

    public void showError() {
        getAdapter().clear();
        getView().recyclerView.showError();
    }

    @Override
    public void onCreateView(@NonNull LocationSearchActivity view) {
        super.onCreateView(view);
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.line_color), Utils.dip2px(1)));

        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Ignores a position outside the current rows, such as -1 or one left over from a
                // list replaced since the layout.
                if (position >= 0 && getAdapter().getCount() > position) {
                    LocationItem item = getAdapter().getItem(position);

                    getView().setLocationSelectResult(item);
                }
            }
        });
    }
}
