/*
 * Loads two lists of web apps and shows them as titled sections. When the view is created, it
 * fetches the recently used list, clears all sections and adds that one, and only then requests
 * the recommended list and appends it, so recent apps always sit above recommendations. Both
 * sections report their clicks here: a row tap opens the app in CommonWebViewActivity, and the
 * favorite button marks the app as favorite on the server behind a progress dialog and then
 * refreshes that one row. A failed fetch leaves the list as it was.
 */
package com.im.vt.ui.web;

import androidx.annotation.NonNull;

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

public class AddApplicationPresenter
        extends NavigationListActivityPresenter<AddApplicationActivity, WebApp> implements AddApplicationSection.ClickListener {

    @Override
    public RecyclerArrayAdapter<WebApp> createDataAdapter() {
        // The adapter is sectioned so that rows can be grouped under headers, and getAdapter below
        // casts back to this type.
        return new SectionedRecyclerViewAdapter<>(getView());
    }


    @Override
    public SectionedRecyclerViewAdapter<WebApp> getAdapter() {
        return (SectionedRecyclerViewAdapter<WebApp>) super.getAdapter();
    }

    @Override
    public void onFavorite(
            final AddApplicationSection section,
            final int itemAdapterPosition,
            WebApp webApp) {

          // Always requests true, so from this screen the button can only add a favorite.
          addFavorite(true,section, itemAdapterPosition, webApp);
    }

    @Override
    public void onItemRootViewClicked(
            @NonNull final AddApplicationSection section,
            final int itemAdapterPosition,
            WebApp webApp) {

           CommonWebViewActivity.startCommonWebViewActivity(webApp,getView());
    }

    @Override
    public void onCreateView(@NonNull AddApplicationActivity view) {
        super.onCreateView(view);

        getRecentUsedApp();

    }

    private void getRecentUsedApp(){
        // The recommended fetch starts only from this success handler, which fixes the order of
        // the sections; if this call fails, neither section is added.
        AppInfoHelper.getInstance().getAppList(null,0, Integer.MAX_VALUE,1, new AppInfoHelper.AppInfoListener() {
            @Override
            public void onSuccess(List<WebApp> webApps) {
                // Old sections are cleared first so that a repeated load does not stack duplicate
                // sections.
                getAdapter().removeAllSections();
                dispatchRecentUsedApp(AddApplicationPresenter.this,webApps);
                fetchRecommand(AddApplicationPresenter.this);
            }

            @Override
            public void onFaild(String desc) {

            }
        });
    }

    public static void fetchRecommand(AddApplicationPresenter presenter) {
         presenter.getRecommand();
    }

    public static void dispatchRecentUsedApp(AddApplicationPresenter presenter, List list) {
         presenter.initRecentUsedApp(list);
    }

    public static void dispatchRecommand(AddApplicationPresenter presenter, List list) {
        presenter.initRecommand(list);
    }

    private void initRecentUsedApp(List<WebApp> webApps){
        getAdapter().addSection(new AddApplicationSection(getView().getString(R.string.web_recent_used),
                webApps, this));
        getAdapter().notifyDataSetChanged();
    }

    private void getRecommand(){
        AppInfoHelper.getInstance().getAppList(null,0, Integer.MAX_VALUE,4, new AppInfoHelper.AppInfoListener() {
            @Override
            public void onSuccess(List<WebApp> webApps) {
                dispatchRecommand(AddApplicationPresenter.this,webApps);
            }

            @Override
            public void onFaild(String desc) {

            }
        });
    }

    private void initRecommand(List<WebApp> webApps){
        getAdapter().addSection(new AddApplicationSection(getView().getString(R.string.app_recommand),
                webApps, this));

        // The adapter is refreshed again here, after the recommended section has been added.
        getAdapter().notifyDataSetChanged();
    }

    private void addFavorite(boolean favorite,final AddApplicationSection section,final int itemAdapterPosition,WebApp webApp) {
        // The dialog blocks the screen while the request runs, and both callback branches dismiss
        // it.
        getView().getExpansion().showProgressDialog("");
        AbsModel.getInstance(AppModel.class).setFavorite(webApp.getAppId(), favorite, new BaseCallback<App.SetFavoriteRsp>() {
            @Override
            public void onFaild(String desc) {

                super.onFaild(desc);
                getView().getExpansion().dismissProgressDialog();
            }

            @Override
            public void onSucc(App.SetFavoriteRsp favoriteRsp) {
                getView().getExpansion().dismissProgressDialog();
                // The local WebApp changes only after the server confirms. Rebinding just that row
                // makes setData switch the label and color; for example, a tap on the row at
                // adapter position 3 updates item 3 only.
                webApp.setFavorite(favorite);
                getAdapter().notifyItemUpdate(itemAdapterPosition);
            }

        });
    }
}
