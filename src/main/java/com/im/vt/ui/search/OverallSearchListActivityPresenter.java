/*
 * Fills the search list adapter and forwards row taps to OverallSearchListActivity.clickItem,
 * which decides where to navigate.
 */
package com.im.vt.ui.search;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.model.entity.OverallSearchInfo;

import java.util.List;

public class OverallSearchListActivityPresenter extends NavigationListActivityPresenter<OverallSearchListActivity, OverallSearchInfo> {
  private static final String TAG = "OverallSearchListActivityPresenter";


    public void initAdapter(List<OverallSearchInfo> items) {
        // Clearing first makes each call replace the rows instead of appending to them.
        getAdapter().clear();
        getAdapter().addAll(items);
    }

    @Override
  public void onCreateView(@NonNull OverallSearchListActivity view) {
    super.onCreateView(view);

      getAdapter().setOnItemClickListener(position -> {
         OverallSearchInfo msg = getAdapter().getItem(position);
         getView().clickItem(msg);
      });
  }
}
