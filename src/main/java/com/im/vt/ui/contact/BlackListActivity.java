/*
 * Shows a contact list with an alphabet index bar, a pop-up letter view and a collapsible search
 * panel. The search panel's fragment lists matching entries from the adapter's current data.
 * Letter changes from the index bar go to BlackListActivityPresenter, which owns the adapter. The
 * presenter can call addFooter to show a count under the list. clickItem opens a contact's
 * personal page through NavigatorUtil, and taps on search results use it too.
 */
package com.im.vt.ui.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.SearchViewLayout;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.contact.viewholder.ContactViewholder;
import com.im.vt.ui.search.SearchFragment;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RequiresPresenter(BlackListActivityPresenter.class)
public class BlackListActivity extends NavigationListActivity<BlackListActivityPresenter, ContactEntity>
        implements IndexView.OnWordsChangeListener {

    private static final String TAG = "BlackListActivity";

    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    public ContactFooter footer;

    /**
     * While the search panel expands, the navigation bar and index bar are hidden; they return
     * when it collapses.
     */
    private void initSearchView() {
        SearchViewLayout searchViewLayout = findViewById(R.id.search_view_container);
        SearchFragment fragment = new SearchFragment();
        searchViewLayout.setAutoSearch(true);
        searchViewLayout.setHint(getString(R.string.search_hint));
        searchViewLayout.setExpandedBackText(getString(R.string.search_black));
        searchViewLayout.setExpandedContentSupportFragment(this, fragment);
        searchViewLayout.setOnToggleAnimationListener(new SearchViewLayout.OnToggleAnimationListener() {
            @Override
            public void onStart(boolean willBeVisible) {
                if (willBeVisible) {
                    getNavigationBar().setVisibility(View.GONE);
                    indexList.setVisibility(View.GONE);
                } else {
                    getNavigationBar().setVisibility(View.VISIBLE);
                    indexList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish(boolean willBeVisible) {
            }
        });
        searchViewLayout.setSearchBoxListener(new SearchViewLayout.SearchBoxListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters all adapter data again by substring on the name
                // AppUtil.getNickName builds from remark and last name; empty text sends an empty
                // list, which clears the results.
                String key = s.toString();
                List<Object> list = new ArrayList<>();
                if (!TextUtils.isEmpty(key)) {
                    for (ContactEntity item : getPresenter().getAdapter().getAllData()) {
                        if (AppUtil.getNickName(item.getRemark(), item.getLastName()).indexOf(key) !=
                                -1) {
                            list.add(item);
                        }
                    }
                }
                fragment.refreshDatas(list);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragment.setOnSearchItemClickListener(new SearchFragment.OnSearchItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                // Results are the adapter's ContactEntity items, so the cast holds; the panel
                // collapses after navigating.
                clickItem((ContactEntity) o);
                searchViewLayout.collapse();
            }
        });
    }

    /**
     * Removes any previous footer so only one count row exists, then adds a new one with the given
     * size.
     */
    public void addFooter(int size) {
        if (footer!=null) {
            getPresenter().getAdapter().removeFooter(footer);
        }
        footer = new ContactFooter(size);
        getPresenter().getAdapter().addFooter(footer);
    }

    public void clickItem(ContactEntity contactEntity) {
        NavigatorUtil.INSTANCE.toPersonMain(this,contactEntity.getIdentifier());
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int i) {
        return new ContactViewholder(parent);
    }

    @Override
    public ListConfig getConfig() {
        // Paging is turned off and the list starts in its progress state.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_black_list)
                .setLoadmoreAble(false)
                .setStartWithProgress(true);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getString(R.string.add_to_black_title));
        loadData();
    }

    /**
     * Links the index bar to the drop view and to this activity as listener; it runs from both
     * initView and onCreate, and a second run only sets the same two links again.
     */
    public void loadData() {
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadData, which uses indexList.
        ButterKnife.bind(this);
        initSearchView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void wordsChange(String words) {
        getPresenter().wordsChange(words);
    }

    /**
     * Footer row that shows a count through the contact_num format string; as an inner class it
     * uses the activity's inflater and strings.
     */
    public class ContactFooter implements RecyclerArrayAdapter.ItemView {

        /**
         * Read only when the footer view is created, so changing it later does not update a footer
         * already shown; addFooter builds a new footer instead.
         */
        public int size;

        public ContactFooter(int size) {
            this.size = size;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_contact_bottom, null);
            TextView textView = (TextView) view.findViewById(R.id.item_bottom_tv);
            textView.setText(String.format(Locale.getDefault(), getString(R.string.contact_num),
                    size));
            return view;
        }

        /**
         * The text is set once in onCreateView, so nothing is rebound.
         */
        @Override
        public void onBindView(View headerView) {

        }
    }
}
