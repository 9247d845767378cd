/*
 * Screen for searching web apps. The presenter fills the list, and the keyboard's search action
 * sends the typed text to the presenter's startSearch. The screen is opened for a result with
 * request code 1. Leaving by the hardware back key or the toolbar's left button always returns
 * RESULT_OK, so MyAppListActivity reloads its recent apps when this screen closes.
 */
package com.im.vt.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ClearEditText;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

@RequiresPresenter(AppSearchListActivityPresenter.class)
public class AppSearchListActivity extends NavigationListActivity<AppSearchListActivityPresenter, WebApp> {
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.search_back_button)
    TextView searchBackButton;


    private void initEditText(){
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled and consumed by returning true. Other
                // actions return false, so the widget's default handling still runs. The text is
                // passed as typed, even when it is empty.
                if (i == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    Utils.closeInputMethod(AppSearchListActivity.this);
                    String key = etContent.getText().toString();
                    getPresenter().startSearch(key);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Request code 1 is the code that MyAppListActivity.onActivityResult checks before it
     * refreshes recent apps.
     */
    public static void startAppSearchListActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, AppSearchListActivity.class);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_app_search_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        // Rows are not built here. They come from the sections the presenter adds to its
        // SectionedRecyclerViewAdapter, and each section supplies its own view holders.
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(getString(R.string.web_app_search));
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        getListView().getSwipeToRefresh().setEnableOverScrollDrag(false);
        initEditText();
    }



    @Override
    public void onBackPressed() {
        // RESULT_OK is set whether or not a search or favorite change happened, so the caller
        // cannot tell those cases apart.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onLeftCLick() {
        // The toolbar's back icon goes through the same path, so it also returns RESULT_OK.
        onBackPressed();
    }
}
