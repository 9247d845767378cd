/*
 * Presenter for a 4-column grid with two sections: a recent-used section and a "mine" section. It
 * loads the recent-used list first and requests the second list only after that succeeds, so the
 * sections always appear in that order. Each list ends with a sentinel entry ("-2" or "-1") that
 * opens another screen when clicked. Long clicks on real apps are passed to the view to start drag
 * and drop. The view calls removeRecentUse and addFavorite, whose replies change nothing on
 * screen.
 */
package com.im.vt.ui.web;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.AppModel;
import com.im.vt.model.entity.WebApp;
import com.im.vt.model.helper.AppInfoHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.App;

import java.util.List;

/**
 * Implements the section click listener so each ApplicationSection built here passes its clicks
 * back to this presenter.
 */
public class MyAppListActivityPresenter extends NavigationListActivityPresenter<MyAppListActivity, WebApp>
        implements ApplicationSection.ClickListener {

    @Override
    public void onCreateView(@NonNull MyAppListActivity view) {
        super.onCreateView(view);
        // The span lookup is built with the same column count, 4; if one value changes, the other
        // must change with it.
        GridLayoutManager manager = new GridLayoutManager(getView(), 4);
        manager.setSpanSizeLookup(getAdapter().obtainGridSpanSizeLookUpEx(4));
        getView().getListView().setLayoutManager(manager);
        // Starts the chained load; getMyApp runs only from this call's success callback.
        getRecentUsedApp();
    }

    @Override
    public SectionedRecyclerViewAdapter<WebApp> getAdapter() {
        // The cast depends on createDataAdapter creating a SectionedRecyclerViewAdapter; returning
        // any other adapter there would make it throw ClassCastException.
        return (SectionedRecyclerViewAdapter<WebApp>) super.getAdapter();
    }

    @Override
    public RecyclerArrayAdapter<WebApp> createDataAdapter() {
        return new SectionedRecyclerViewAdapter<>(this.getView());
    }

    public void getRecentUsedApp() {
        // The arguments 0, 8 and 1 go straight to AppInfoHelper; whatever list comes back fills
        // the recent-used section.
        AppInfoHelper.getInstance().getAppList(null, 0,
                8, 1, new AppInfoHelper.AppInfoListener() {

                    @Override
                    public void onSuccess(List<WebApp> webApps) {
                        // Removing every section first means a repeat call rebuilds both sections
                        // instead of stacking copies; the "mine" section is added again by
                        // getMyApp.
                        getAdapter().removeAllSections();
                        initRecentUsedApp(webApps);
                        getAdapter().notifyDataSetChanged();
                        // Chaining here fixes the section order and means a failed first request
                        // never triggers the second.
                        getMyApp();
                    }

                    @Override
                    public void onFaild(String desc) {
                        MyAppListActivity myAppListActivity = getView();
                        // On failure only the error state is shown; existing sections are left as
                        // they were and getMyApp is not called.
                        myAppListActivity.showError();
                    }
                });
    }

    private void getMyApp() {
        // Same request as in getRecentUsedApp, but with Integer.MAX_VALUE in place of 8 and 0 in
        // place of 1.
        AppInfoHelper.getInstance().getAppList(null, 0, Integer.MAX_VALUE,
                0, new AppInfoHelper.AppInfoListener() {

                    @Override
                    public void onSuccess(List<WebApp> webApps) {
                        initMyApp(webApps);
                    }

                    @Override
                    public void onFaild(String desc) {
                        MyAppListActivity myAppListActivity = getView();
                        myAppListActivity.showError();
                    }
                });

    }

    /**
     * Appends the "-1" entry to the list it is given, so that list is changed. The adapter is
     * notified again here, once both sections exist.
     */
    private void initMyApp(List<WebApp> webApps) {
        // "-1" marks the trailing "add application" entry
        webApps.add(new WebApp("-1", ""));
        getAdapter().addSection(new ApplicationSection(getView().getString(R.string.web_mine_application),
                false, webApps, this));
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Changes the list it is given and does not notify the adapter; the caller does that after
     * this returns. With a full reply of 8, the section shows 7 apps plus "-2", two rows of 4; a
     * reply of 7 or fewer is kept as is.
     */
    private void initRecentUsedApp(List<WebApp> webApps) {
        // With more than 7 entries the last one is replaced by a "-2" entry that opens the full list
        if (webApps.size() > 7) {
            webApps.remove(webApps.size() - 1);
            webApps.add(new WebApp("-2", ""));
        }
        getAdapter().addSection(new ApplicationSection(getView().getString(R.string.web_recent_used),
                true, webApps, this));
    }


    @Override
    public void onItemRootViewClicked(@NonNull ApplicationSection section,
                                      int itemAdapterPosition, WebApp webApp) {
        // Sentinel entries are recognised only by the string returned from getName().
        if (webApp.getName().equals("-1")) {
            AddApplicationActivity.startAddApplicationActivity(getView());
        } else if (webApp.getName().equals("-2")) {
            UsedAppListActivity.startUsedAppListActivity(getView());
        } else {
            CommonWebViewActivity.startCommonWebViewActivity(webApp, getView());
        }
    }

    @Override
    public void onItemRootViewLongClicked(@NonNull ApplicationSection section, @NonNull View view,
                                          int itemAdapterPosition, WebApp webApp,
                                          boolean isRecentUsed) {
        // Sentinel entries cannot be dragged; only real apps reach startDragAndDrop.
        if (!webApp.getName().equals("-1") && !webApp.getName().equals("-2")) {
            MyAppListActivity myAppListActivity = getView();
            myAppListActivity.startDragAndDrop(view, itemAdapterPosition, section, webApp,
                    isRecentUsed);
        }
    }

    /**
     * The success callback is empty, so nothing on screen changes when the reply arrives.
     */
    public void removeRecentUse(WebApp webApp) {
        AbsModel.getInstance(AppModel.class).removeRecentUse(
                webApp.getAppId(), new BaseCallback<App.RemoveRecentUseRsp>() {

                    @Override
                    public void onSucc(App.RemoveRecentUseRsp rsp) {
                    }

                });
    }

    /**
     * Both callbacks leave the screen as is; onFaild only runs BaseCallback's own failure
     * handling.
     */
    public void addFavorite(boolean isFavorite, WebApp webApp) {
        AbsModel.getInstance(AppModel.class).setFavorite(webApp.getAppId(), isFavorite,
                new BaseCallback<App.SetFavoriteRsp>() {

                    @Override
                    public void onSucc(App.SetFavoriteRsp rsp) {
                    }

                    @Override
                    public void onFaild(String msg) {
                        super.onFaild(msg);
                    }
                });
    }
}
