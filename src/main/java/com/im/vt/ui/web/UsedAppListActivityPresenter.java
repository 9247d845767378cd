/*
 * Fills the list with every recently used app when the view is created, and marks an app as a
 * favorite by its list position. While the favorite request is running, a progress dialog is
 * shown. On success, the app's flag is updated and only that row is redrawn.
 */
package com.im.vt.ui.web;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.AppModel;
import com.im.vt.model.entity.WebApp;
import com.im.vt.model.helper.AppInfoHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.App;

import java.util.List;

public class UsedAppListActivityPresenter extends NavigationListActivityPresenter<UsedAppListActivity, WebApp> {

    @Override
    public void onCreateView(@NonNull UsedAppListActivity view) {
        super.onCreateView(view);
        getRecentUsedApp();
    }

    private void getRecentUsedApp() {
        // Integer.MAX_VALUE and 1 are passed to the same helper the grid uses; this list gets no
        // "-2" entry because nothing here adds one.
        AppInfoHelper.getInstance().getAppList(null, 0, Integer.MAX_VALUE,
                1, new AppInfoHelper.AppInfoListener() {
                    @Override
                    public void onSuccess(List<WebApp> webApps) {
                        // addAll appends the whole reply; the empty failure callback leaves the
                        // list unchanged and shows nothing.
                        getAdapter().addAll(webApps);
                    }

                    @Override
                    public void onFaild(String desc) {
                    }
                });
    }

    /**
     * The position is resolved to a WebApp before the request, and the callback updates that same
     * object.
     */
    public void addFavorite(final boolean isFavorite, final int position) {
        UsedAppListActivity usedAppListActivity = getView();
        usedAppListActivity.getExpansion().showProgressDialog("");
        final WebApp webApp = getAdapter().getItem(position);
        AbsModel.getInstance(AppModel.class).setFavorite(webApp.getAppId(), isFavorite,
                new BaseCallback<App.SetFavoriteRsp>() {

                    @Override
                    public void onSucc(App.SetFavoriteRsp rsp) {
                        UsedAppListActivity usedAppListActivity = getView();
                        usedAppListActivity.getExpansion().dismissProgressDialog();
                        // The local flag changes only after the server reply, so the row stays as
                        // it was when the request fails.
                        webApp.setFavorite(isFavorite);
                        getAdapter().notifyItemUpdate(position);
                    }

                    @Override
                    public void onFaild(String msg) {
                        // The dialog is also dismissed on failure; otherwise it would stay on
                        // screen.
                        super.onFaild(msg);
                        UsedAppListActivity usedAppListActivity = getView();
                        usedAppListActivity.getExpansion().dismissProgressDialog();
                    }
                });
    }
}
