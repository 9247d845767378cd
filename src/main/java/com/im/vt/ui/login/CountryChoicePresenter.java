/*
 * Loads the country list, keeps it for searching, and gives a sorted list to the adapter while
 * recording each row's first letter. firstWordList runs parallel to the adapter rows and is also
 * handed to the sticky header decoration. getPositionForWord looks letters up in it so the index
 * bar can scroll. search filters the saved full list and goes through the same initData path, so
 * the letter list follows whatever is shown.
 */
package com.im.vt.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.CoutryModel;
import com.im.vt.model.entity.Country;
import com.im.vt.ui.contact.GroupStickyHeaderAdapter;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.im.vt.ui.view.IndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryChoicePresenter extends NavigationListActivityPresenter<CountryChoiceActivity, Country> {

    /**
     * One upper-cased first letter per adapter row, in row order; it is cleared and refilled,
     * never replaced, because the header adapter holds this same instance.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * Full unfiltered list from the last load; search filters from this.
     */
    private List<Country> countryList = new ArrayList<>();

    private List saveCountryList(List countryList) {
        this.countryList = countryList;
        return countryList;
    }

    public int getPositionForWord(String word) {
        // words[0] jumps to position 0, headers included, and words[1] to the first country row.
        // Any other letter maps to its first row: with 1 header and letters [A, A, B], B gives 2 +
        // 1 = 3. A letter not present gives -1.
        if (word.equals(IndexView.words[0])) {
            return 0;
        } else if (word.equals(IndexView.words[1])) {
            return getAdapter().getHeaderCount();
        } else {
            if (firstWordList.indexOf(word) >= 0) {
                return firstWordList.indexOf(word) + getAdapter().getHeaderCount();
            }
            return -1;
        }
    }

    /**
     * 处理页面数据
     */
    public void initData(List<Country> countryList) {
        if (!firstWordList.isEmpty()) {
            firstWordList.clear();
        }
        List list = countryList;
        // Sorts the passed list in place; on load this is the same object saveCountryList stored,
        // so the saved full list ends up sorted too.
        Collections.sort(list, new SortByName());
        for (Country contacts : (List<Country>) list) {
            String pinyin = contacts.getRegionSyllables() == null ? contacts.getRegionName() : contacts.getPinyin();
            // Uses the first character of the same string the sort compares, so rows with equal
            // letters sit together.
            String key = pinyin.substring(0, 1);
            if (key != null) {
                firstWordList.add(key.toUpperCase());
            }
        }

        // Replaces the adapter contents in the order firstWordList was built, so list positions
        // match letter positions.
        getAdapter().clear();
        getAdapter().addAll(list);
    }


    //按国家名称排序
    public static class SortByName implements Comparator<Country> {

        @Override
        public int compare(Country o1, Country o2) {

            // Pinyin is used when region syllables exist, otherwise the region name. compareTo
            // orders by UTF-16 code unit and is case-sensitive, so a lowercase "a" (97) sorts
            // after "Z" (90).
            String pinyin1 = o1.getRegionSyllables() == null ? o1.getRegionName() : o1.getPinyin();
            String pinyin2 = o2.getRegionSyllables() == null ? o2.getRegionName() : o2.getPinyin();
            return pinyin1.compareTo(pinyin2);
        }
    }


    public void loadData() {
        // Only a success handler is subscribed; the list is stored before initData sorts it.
        AbsModel.getInstance(CoutryModel.class).getCountryList(getView())
                .subscribe(countryList -> {
                    saveCountryList(countryList);
                    initData(countryList);
                });
    }


    public void search (String content) {
        // Does nothing before the first load or when the loaded list is empty, leaving the adapter
        // as it is.
        if (countryList != null && countryList.size() > 0) {

            List<Country> temp = new ArrayList<>();
            if (!TextUtils.isEmpty(content)){
                for (Country country : countryList) {
                    String regionName = country.getRegionName();
                    String callingCode = country.getCallingCode();
                    // Case-sensitive substring match on name or calling code; for example, "86"
                    // keeps every country whose calling code contains 86.
                    if (regionName.indexOf(content) != -1 || callingCode.indexOf(content) != -1 ) {
                        temp.add(country);
                    }
                }
            } else  {
                temp.addAll(countryList);
            }
            initData(temp);
        }
    }


    public void wordsChange(String words) {
        // Expects a LinearLayoutManager; offset 0 puts the target row at the top, and a -1 for an
        // unknown letter is passed on unchanged.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(getPositionForWord(words), 0);
    }


    @Override
    public void onCreateView(@NonNull CountryChoiceActivity view) {
        super.onCreateView(view);
        // The decoration gets the same firstWordList instance that initData later refills.
        VTStickyHeaderDecoration decoration = new VTStickyHeaderDecoration(
                new GroupStickyHeaderAdapter(getView(), firstWordList),
                getView().getResources().getColor(R.color.colorDarkDivider),
                Utils.dip2px(0), 0, 0);
        getView().getListView().addItemDecoration(decoration);
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns the tapped Country as the "country" extra with RESULT_OK and closes the
                // picker; taps are ignored while getView() is null.
                if(getView() != null){
                    Country country = getAdapter().getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("country", country);
                    getView().setResult(Activity.RESULT_OK, intent);
                    getView().finish();
                }
            }
        });

    }



}
