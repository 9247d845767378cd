/*
 * Hosts the private-letter conversation screen: initData sets up the title bar, wires a
 * collapsible search box to an OverallSearchFragment, and then places a PrivateLetterChatFragment,
 * created outside hello mode, in the fragment_layout container. The search box forwards each text
 * change to the search fragment and hides the navigation bar while the search view is open.
 */
package com.im.vt.ui.privateletter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.common.component.view.SearchViewLayout;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;
import com.im.vt.ui.search.OverallSearchFragment;
import com.im.vt.utils.ClickUtils;

@RequiresPresenter(PrivateLetterChatActivityPresenter.class)
public class PrivateLetterChatActivity extends NavigationBarActivity<PrivateLetterChatActivityPresenter> {

    private void initSearchView() {
        SearchViewLayout searchViewLayout = findViewById(R.id.search_view_container);
        OverallSearchFragment fragment = OverallSearchFragment.getInstance(false);
        searchViewLayout.setAutoSearch(true);
        searchViewLayout.setHint(getString(R.string.search_hint));
        searchViewLayout.setExpandedBackText(getString(R.string.search_black));
        // The search fragment is shown inside the search box's expanded area, so it appears only
        // while the search view is open.
        searchViewLayout.setExpandedContentSupportFragment(this, fragment);
        searchViewLayout.setOnToggleAnimationListener(new SearchViewLayout.OnToggleAnimationListener() {
            @Override
            public void onStart(boolean open) {  // 在开启或关闭时，需要做的事情，这里是搜索页面显示 或者隐藏时候处理
                // Hiding the navigation bar on open and showing it again on close lets the
                // expanded search view take over the top of the screen.
                if (open) {
                    getNavigationBar().setVisibility(View.GONE);
                } else {
                    getNavigationBar().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish(boolean open) {
            }
        });
        searchViewLayout.setSearchBoxListener(
                new SearchViewLayout.SearchBoxListener() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int count, int after) {
                        String searchText = text.toString();
                        // The whole current text is passed on every change rather than only on
                        // submit, so results follow each keystroke.
                        fragment.onTextChanged(searchText);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
    }

    public static void startPrivateLetterChatActivity(Activity context){
        // Repeated quick taps return early, so a double tap does not start two copies of this
        // screen.
        if (ClickUtils.isFastDoubleClick()){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, PrivateLetterChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.privateletter_chat_title));
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        initSearchView();
        // The list fragment is passed false, so it is not in hello mode and addHeader will show
        // the hello entry.
        switchFragment(PrivateLetterChatFragment.getInstance(false));
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View mRoot = View.inflate(this, R.layout.activity_private_letter_chat, null);
        return mRoot;
    }


    /**
     * 切换fragment
     */
    private void switchFragment(Fragment fragment) {
        // replace removes whatever fragment the container held before adding this one, so calling
        // it again swaps the content instead of stacking fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commit();
    }
}
