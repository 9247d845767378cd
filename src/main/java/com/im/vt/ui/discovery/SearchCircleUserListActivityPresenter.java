/*
 * Pages through account search results for the keyword that the activity received. onCreateView
 * reads the keyword and the initial accounts from the intent, adds dividers, wires item clicks to
 * the user-info screen and shows the initial accounts. Each load-more then requests page nextPage
 * with type 2 and appends the returned contacts to both the adapter and videoItems.
 */
package com.im.vt.ui.discovery;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Contact;

import java.util.ArrayList;

public class SearchCircleUserListActivityPresenter extends NavigationListActivityPresenter<SearchCircleUserListActivity, BlogVideoItem> {
    private static final String TAG = SearchCircleUserListActivityPresenter.class.getSimpleName();

    public String searchWord;
    public ArrayList<BlogVideoItem> videoItems;
    /**
     * Starts at 1 because the accounts handed in come from the page-0 search. It advances only
     * when a page returns accounts, so an empty page or a failure asks for the same page again;
     * for example, page 1 returning 4 accounts sets it to 2.
     */
    public int nextPage = 1;

    public void loadDatas(int page) {
        // Type 2 asks for accounts only, 10 per page.
        AbsModel.getInstance(BlogModel.class).searchReq(searchWord, "", 2, page, 10, new BaseCallback<Circle.SearchRsp>() {
            @Override
            public void onSucc(Circle.SearchRsp searchRsp) {
                final ArrayList<BlogVideoItem> accounts = new ArrayList<>();
                if (searchRsp.hasContactResult()) {
                    for (Contact.ContactInfo contactInfo : searchRsp.getContactResult().getContactInfoList()) {
                        // Uses the same contact-to-item mapping as the fragment presenter, with id
                        // 0 and the autograph stored as content.
                        BlogVideoItem contactEntity = new BlogVideoItem();
                        contactEntity.setId(0);
                        contactEntity.setIdentifier(contactInfo.getIdentifier());
                        contactEntity.setFirstName(contactInfo.getFirstName());
                        contactEntity.setLastName(contactInfo.getLastName());
                        contactEntity.setAvatar(contactInfo.getAvatar());
                        contactEntity.setRemark(contactInfo.getRemark());
                        contactEntity.setContent(contactInfo.getAutograph());
                        accounts.add(contactEntity);
                    }
                }

                    if(accounts.size() > 0) {
                        nextPage = page + 1;
                        // Keeps videoItems in step with what the adapter shows.
                        videoItems.addAll(accounts);
                    }
                // Called even with an empty list, so the load-more state is always closed below.
                getAdapter().addAll(accounts);
                getView().stopLoadMore();
            }

            @Override
            public void onFaild(String message) {
                super.onFaild(message);
                getView().stopLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadDatas(nextPage);
    }

    @Override
    public void onCreateView(@NonNull SearchCircleUserListActivity view) {
        super.onCreateView(view);
        searchWord = getView().getIntent().getStringExtra("word");
        videoItems = getView().getIntent().getParcelableArrayListExtra("videoItems");
        // Adds white dividers 1dp high, with 56dp given as the decoration's third size argument.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.white), Utils.dip2px(1f),
                Utils.dip2px(56f)));
        // Maps the clicked position to its item and opens the user-info screen for that item's
        // identifier.
        getAdapter().setOnItemClickListener(position -> {
            BlogVideoItem contactEntity = getAdapter().getItem(position);
            CircleUserInfoActivity.startCircleUserInfoActivity(getView(),contactEntity.getIdentifier());
        });
        // The initial accounts appear at once, without a request.
        getAdapter().addAll(videoItems);
    }
}
