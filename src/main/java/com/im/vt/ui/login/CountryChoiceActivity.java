/*
 * Country picker screen built on a list activity; the data, filtering and scrolling live in
 * CountryChoicePresenter. It is opened for a result by startCountryChoiceActivity. On create it
 * binds its views, links the A–Z index bar to the drop view, asks the presenter to load countries
 * and sends every search-box change to presenter.search. Letters picked on the index bar are
 * passed on to the presenter, which scrolls the list.
 */
package com.im.vt.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.entity.Country;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

/**
 * 国家选择列表
 */
@RequiresPresenter(CountryChoicePresenter.class)
public class CountryChoiceActivity extends NavigationListActivity<CountryChoicePresenter, Country> implements IndexView.OnWordsChangeListener {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_content)
    ClearEditText etContent;

    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;

    /**
     * Request code given to startActivityForResult; the chosen country comes back under this code.
     */
    public final static int EXTRA_COUNTRYCODE_REQUEST_CODE = 1002;

    /**
     * 打开国家选择页面
     * @param activity
     */
    public static void startCountryChoiceActivity(Activity activity) {
        Intent intent = new Intent(activity, CountryChoiceActivity.class);
        activity.startActivityForResult(intent, EXTRA_COUNTRYCODE_REQUEST_CODE);
    }


    @Override
    public ListConfig getConfig() {
        // Swaps in this page's own container layout and skips the starting progress view.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_country_choice)
                .setStartWithProgress(false);
    }

    @Override
    public BaseViewHolder<Country> getViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewholder(parent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);


        // Views must be bound before indexList and etContent are used just below, or those fields
        // are still null.
        ButterKnife.bind(this);
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);
        getPresenter().loadData();
        setTitle(getString(R.string.select_country));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Each keystroke re-filters the full list; clearing the box restores all
                // countries.
                getPresenter().search(content);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void wordsChange(String words) {
        // Called by IndexView when the touched letter changes; the presenter turns the letter into
        // a row position and scrolls there.
        getPresenter().wordsChange(words);
    }

}
