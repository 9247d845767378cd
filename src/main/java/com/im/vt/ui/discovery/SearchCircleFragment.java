/*
 * A search screen that shows the results for a submitted keyword in a two-column staggered grid,
 * with load-more but no pull-to-refresh. onCreateView tunes the list built by the base class.
 * onActivityCreated then binds the back button and the search field. Pressing the keyboard's
 * search key hands the typed text to the presenter's search, which fills the presenter's sectioned
 * adapter. The fragment keeps no results of its own.
 */
package com.im.vt.ui.discovery;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.component.view.ClearEditText;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.model.entity.BlogVideoItem;

@RequiresPresenter(SearchCircleFragmentPresenter.class)
public class SearchCircleFragment extends BaseListFragment<SearchCircleFragmentPresenter, BlogVideoItem> {
    @BindView(R.id.search_back_button)
    TextView close;
    @BindView(R.id.et_content)
    ClearEditText etContent;

    /**
     * The arguments bundle is empty, and nothing in this class reads it back.
     */
    public static SearchCircleFragment getInstance() {

        SearchCircleFragment fragment = new SearchCircleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ListConfig getConfig() {
        // No progress is shown at start because no request is made until a search is submitted;
        // load-more drives the presenter's onLoadMore paging.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_circle_search).setRefreshAble(false).setLoadmoreAble(true).setStartWithProgress(false).setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Builds no holder here; the presenter adds sections to a sectioned adapter instead.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come after super has created the view, so close and etContent are still
        // null inside onCreateView.
        ButterKnife.bind(this,getView());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Makes the keyboard offer a search key, the one action the listener below acts on.
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a query, yet the listener returns true and so
                // consumes every editor action.
                switch (i){
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A blank or whitespace-only entry clears the results in the presenter
                        // rather than sending a request.
                        getPresenter().search(etContent.getEditableText().toString());
                        break;
                }
                return true;
            }
        });
        // Puts the cursor in the field as soon as the screen opens.
        etContent.requestFocus();
        etContent.performClick();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);

        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        RecyclerView recyclerView = getListView().getRecyclerView();
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        recyclerView.setItemAnimator(animator);

        // Two vertical columns whose item heights can differ.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getListView().getRecyclerView().setLayoutManager(layoutManager);
        // 5dp is converted to pixels for the gap between items.
        SpaceDecoration spaceDecoration = new SpaceDecoration(Utils.dip2px(5f));
        getListView().addItemDecoration(spaceDecoration);

        return view;
    }

    /**
     * Same effect as submitting from the keyboard: each call restarts the search from page 0, or
     * clears it when the word is blank.
     */
    public void onTextChanged(String word){
        getPresenter().search(word);

    }


}
