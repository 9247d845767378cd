/*
 * Drives the search screen through a SectionedRecyclerViewAdapter. When the view is created, the
 * list becomes a four-column grid showing a "guess you like" section. That section is fetched once
 * through AppInfoHelper and then reused from likewebApps while this presenter lives. startSearch
 * fetches apps for a keyword, then replaces every section with one result section in a
 * single-column linear layout. Clicking a row in either section opens CommonWebViewActivity for
 * that app. The favorite button in result rows goes through AppModel and then refreshes that row.
 */
package com.im.vt.ui.web;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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

public class AppSearchListActivityPresenter extends NavigationListActivityPresenter<AppSearchListActivity, WebApp>
        implements AddApplicationSection.ClickListener, ApplicationSection.ClickListener {

    /**
     * This stays null until the first successful guess-you-like fetch. After that, initSearch
     * reuses it instead of querying again.
     */
    private List<WebApp> likewebApps;

    @Override
    public RecyclerArrayAdapter<WebApp> createDataAdapter() {
        return new SectionedRecyclerViewAdapter<>(getView());
    }

    @Override
    public SectionedRecyclerViewAdapter<WebApp> getAdapter() {
        // The cast holds because createDataAdapter always builds a SectionedRecyclerViewAdapter.
        return (SectionedRecyclerViewAdapter) super.getAdapter();
    }

    @Override
    public void onCreateView(@NonNull AppSearchListActivity view) {
        super.onCreateView(view);
        initSearch();
    }

    /**
     * A progress dialog covers the request, and both callbacks dismiss it. Only on success is the
     * WebApp's flag changed in memory and the row at the given adapter position redrawn. On
     * failure the app keeps its old flag.
     */
    private void addFavorite(boolean favorite, AddApplicationSection section, int position, WebApp app) {
        getView().getExpansion().showProgressDialog("");
        AbsModel.<AppModel>getInstance(AppModel.class).setFavorite(app.getAppId(), favorite,
                new BaseCallback<App.SetFavoriteRsp>() {
                    @Override
                    public void onFaild(String errMsg) {
                        super.onFaild(errMsg);
                        getView().getExpansion().dismissProgressDialog();
                    }

                    @Override
                    public void onSucc(App.SetFavoriteRsp rsp) {
                        getView().getExpansion().dismissProgressDialog();
                        app.setFavorite(favorite);
                        getAdapter().notifyItemUpdate(position);
                    }
                });
    }

    @Override
    public void onFavorite(AddApplicationSection section, int adapterPosition, WebApp list) {
        addFavorite(true, section, adapterPosition, list);
    }

    @Override
    public void onItemRootViewClicked(@NonNull AddApplicationSection section, int adapterPosition, WebApp list) {
        CommonWebViewActivity.startCommonWebViewActivity(list, getView());
    }

    /**
     * Long presses in the guess-you-like section do nothing on this screen.
     */
    @Override
    public void onItemRootViewLongClicked(@NonNull ApplicationSection section, @NonNull View view, int Position, WebApp list, boolean isRecentUsed) {

    }

    @Override
    public void onItemRootViewClicked(@NonNull ApplicationSection section, int adapterPosition, WebApp list) {
        CommonWebViewActivity.startCommonWebViewActivity(list, getView());
    }

    public void startSearch(String key){
        // This uses the same range arguments as the guess-you-like query but passes the keyword
        // and 0 as the final argument. A failed search leaves the current sections on screen
        // unchanged.
        AppInfoHelper.getInstance().getAppList(key, 0, Integer.MAX_VALUE, 0, new AppInfoHelper.AppInfoListener() {
            @Override
            public void onSuccess(List<WebApp> webApps) {
                initSearchResult(webApps);

            }

            @Override
            public void onFaild(String desc) {

            }
        });
    }

    private void getGuessLikeApp(){
        // The key is null and the final argument is 3. The result is cached before the section is
        // built.
        AppInfoHelper.getInstance().getAppList(null, 0,Integer.MAX_VALUE, 3, new AppInfoHelper.AppInfoListener() {
            @Override
            public void onSuccess(List<WebApp> webApps) {
                likewebApps = webApps;
                initGuessLikeApp(webApps);
            }

            @Override
            public void onFaild(String desc) {

            }
        });
    }

    private void initGuessLikeApp(List<WebApp> webApps){
        // The section is marked as not recently used, so long-press callbacks from it receive
        // false.
        getAdapter().addSection(new ApplicationSection(getView().getString(R.string.app_guess_you_like), false, webApps, this));
        getAdapter().notifyDataSetChanged();
    }

    private void initSearchResult(List<WebApp> webApps){
        // Clearing every section first drops the guess-you-like section and any earlier result, so
        // repeated searches do not stack up sections.
        getAdapter().removeAllSections();

        // Child views left over from the grid are dropped before the layout manager is replaced.
        getView().getListView().getRecyclerView().removeAllViews();
        LinearLayoutManager manager = new LinearLayoutManager(getView());
        getView().getListView().setLayoutManager(manager);
        getAdapter().addSection(new AddApplicationSection("搜索结果", webApps,this));
        getAdapter().notifyDataSetChanged();
    }

    private void initSearch() {
        // The span lookup must use the same column count, 4, as the grid manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getView(), 4);
        gridLayoutManager.setSpanSizeLookup(getAdapter().obtainGridSpanSizeLookUpEx(4));
        getView().getListView().setLayoutManager(gridLayoutManager);

        // This runs from onCreateView, so it does not run again after a search. The list stays
        // linear until the view is created again.
        if (likewebApps!=null){
            initGuessLikeApp(likewebApps);
        }else{
            getGuessLikeApp();
        }
    }
}
