/*
 * Runs the search behind the fragment. search stores the keyword and either clears the list or
 * requests page 0 with type 1. The callback splits the response into a user section and a blog
 * section in a sectioned adapter. Sections are created lazily and set back to null by showEmpty,
 * so after any clear the next results build fresh sections instead of updating removed ones.
 * Load-more uses type 3 with curPage + 1 to append blogs only.
 */
package com.im.vt.ui.discovery;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.discovery.adapter.SearchCircleAdapter;
import com.im.vt.ui.discovery.section.CircleSection;
import com.im.vt.ui.discovery.section.CircleUserSection;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Contact;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleFragmentPresenter extends BaseListFragmentPresenter<SearchCircleFragment, BlogVideoItem> {
    /**
     * Null whenever the adapter currently holds no blog section; the user section field follows
     * the same rule.
     */
    public CircleSection circleSection;
    public CircleUserSection circleUserSection;
    public  String keyWord;
    /**
     * Both lists hold the first-page results for the current keyword; contactResults is also
     * passed whole to the user-list screen.
     */
    public ArrayList<BlogVideoItem> blogResults = new ArrayList<>();
    public ArrayList<BlogVideoItem> contactResults = new ArrayList<>();

    /**
     * Last page merged into the blog section. It is reset to 0 by a new search and moves forward
     * only when a load-more response carries blog results.
     */
    protected int curPage = 0;

    /**
     * On first use this creates and adds the section and refreshes the whole adapter; afterwards
     * it only replaces the section's data.
     */
    public void showCircleBlogs(List<BlogVideoItem> list) {
        if (circleSection == null) {
            circleSection = CircleSection.getCircleSection(getAdapter(), list, keyWord);
            getAdapter().addSection(circleSection);
            getAdapter().notifyDataSetChanged();
        } else {
            circleSection.setNewData(list);
        }
    }
    public void showCircleUsers(ArrayList<BlogVideoItem> contacts) {
        ArrayList<BlogVideoItem> showContacts = new ArrayList<>();
        boolean more = false;
        int max = contacts.size();
        // For example, 5 contacts give max 3 and more true, while 2 contacts give max 2 and more
        // false.
        int count = contacts.size();
        // at most three users are shown inline; the rest are reached via the "more" entry
        if(count > 3){
            max = 3;
            more = true;
        }
        for(int i = 0; i < max; i++){
            showContacts.add(contacts.get(i));
        }
        // An empty list neither adds a section nor changes an existing one.
        if (contacts.size() > 0) {
            if (circleUserSection == null) {
                circleUserSection = CircleUserSection.getCircleSection(getAdapter(), showContacts, more,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the list with all of contactResults as it stands at click time,
                        // not just the three shown.
                        SearchCircleUserListActivity.staticSearchCircleUserListActivity(getView().getActivity(),contactResults,keyWord);
                    }
                }, keyWord);

                getAdapter().addSection(circleUserSection);
                getAdapter().notifyDataSetChanged();
            } else {
                circleUserSection.setNewData(showContacts);
                circleUserSection.showTitle(!showContacts.isEmpty(), more);
            }
        }
    }

    @Override
    public RecyclerArrayAdapter<BlogVideoItem> createAdapter() {
        // getAdapter casts this to SectionedRecyclerViewAdapter, so the adapter type must stay
        // compatible with that cast.
        return new SearchCircleAdapter(getView().getActivity());
    }

    public void loadDatas(int type, int page) {
        // Sends the keyword, an empty second argument, the request type, the page and a page size
        // of 10.
        AbsModel.getInstance(BlogModel.class).searchReq(keyWord, "", type, page, 10, new BaseCallback<Circle.SearchRsp>() {
            @Override
            public void onFaild(String message) {
                super.onFaild(message);
                // Only a failed first-page search resets results; a failed load-more keeps what is
                // shown and leaves curPage unchanged.
                if(type == 1){
                    curPage = 0;
                    blogResults.clear();
                    contactResults.clear();
                    showEmpty();
                }
                getView().stopLoadMore();
            }

            @Override
            public void onSucc(Circle.SearchRsp searchRsp) {
                // Type 1 is a fresh search, so all state for the previous keyword is replaced.
                if(type == 1){
                    blogResults.clear();
                    contactResults.clear();
                    curPage = 0;
                    if(searchRsp.hasBlogResult()){
                        for(Circle.Blog blog:searchRsp.getBlogResult().getBlogList()){
                            blogResults.add(BlogVideoItem.toBlogVideoItem(blog));
                        }
                    }
                    if(searchRsp.hasContactResult()){
                        for(Contact.ContactInfo contactInfo: searchRsp.getContactResult().getContactInfoList()){
                            // Contacts are stored as BlogVideoItem with id 0, and the contact's
                            // autograph is kept in the content field.
                            BlogVideoItem contactEntity = new BlogVideoItem();
                            contactEntity.setId(0);
                            contactEntity.setIdentifier(contactInfo.getIdentifier());
                            contactEntity.setFirstName(contactInfo.getFirstName());
                            contactEntity.setLastName(contactInfo.getLastName());
                            contactEntity.setAvatar(contactInfo.getAvatar());
                            contactEntity.setRemark(contactInfo.getRemark());
                            contactEntity.setContent(contactInfo.getAutograph());
                            contactResults.add(contactEntity);
                        }
                    }
                    // This must run before the two show calls, because they reuse a section only
                    // while its field is non-null.
                    showEmpty();
                    // When both lists are empty the list's empty view is shown and no section is
                    // added.
                    if(contactResults.size() <= 0 && blogResults.size() <= 0){
                        getView().getListView().showEmpty();
                    }else{
                        // The user section is added before the blog section.
                        showCircleUsers(contactResults);
                        showCircleBlogs(blogResults);
                    }

                }else{
                    // Load-more path: after a fresh search curPage is 0, so onLoadMore asks for
                    // page 1, and a reply with blog results sets curPage to 1.
                    if(searchRsp.hasBlogResult()){
                        ArrayList<BlogVideoItem> results = new ArrayList<>();
                        for(Circle.Blog blog:searchRsp.getBlogResult().getBlogList()){
                            results.add(BlogVideoItem.toBlogVideoItem(blog));
                        }
                        // The section can be null here when the first page held contacts only, or
                        // after showEmpty ran.
                        if (circleSection == null) {
                            circleSection = CircleSection.getCircleSection(getAdapter(), results, keyWord);
                            getAdapter().addSection(circleSection);
                            getAdapter().notifyDataSetChanged();
                        } else {
                            circleSection.addNewData(results);
                        }
                        curPage = page;
                    }
                }
                getView().stopLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Type 3 pages only blogs.
        loadDatas(3, curPage + 1);
    }

    public void search(String word){
        keyWord = word;
        // For example, "   " trims to empty, so the list is cleared while keyWord still holds the
        // raw text.
        if(TextUtils.isEmpty(word) || TextUtils.isEmpty(word.trim())){
            showEmpty();
        }else{
            keyWord = word;
            loadDatas(1, 0);
        }
    }
    /**
     * Also drops both section references so that later results create new sections.
     */
    public void showEmpty(){
        getAdapter().removeAll();
        getAdapter().removeAllSections();
        circleUserSection =  null;
        circleSection = null;
    }
    @Override
    public SectionedRecyclerViewAdapter getAdapter() {
        return (SectionedRecyclerViewAdapter) super.getAdapter();
    }

    @Override
    public void onCreateView(@NonNull SearchCircleFragment view) {
        super.onCreateView(view);

    }
}
