// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.PageSetEntity;

/** Pager adapter over the pages of all added page sets, one after another. */
public class PageSetAdapter extends PagerAdapter {
    private final ArrayList<PageSetEntity> pageSetEntityList = new ArrayList<>();

    public void add(PageSetEntity pageSetEntity) {
        if (pageSetEntity != null) pageSetEntityList.add(pageSetEntity);
    }

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return pageSetEntityList;
    }

    /** Pager position of the first page of the given set, or -1. */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        int count = 0;
        for (PageSetEntity set : pageSetEntityList) {
            if (set == pageSetEntity) return count;
            count += set.getPageCount();
        }
        return -1;
    }

    /** The set that holds pager position position, or null. */
    public PageSetEntity getPageSetAt(int position) {
        for (PageSetEntity set : pageSetEntityList) {
            if (position < set.getPageCount()) return set;
            position -= set.getPageCount();
        }
        return null;
    }

    private EmoticonPageEntity getPageEntity(int position) {
        for (PageSetEntity set : pageSetEntityList) {
            if (position < set.getPageCount()) return set.getPageEntityList().get(position);
            position -= set.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity set : pageSetEntityList) count += set.getPageCount();
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EmoticonPageEntity page = getPageEntity(position);
        View view = page == null ? null : page.instantiateItem(container, position);
        if (view == null) view = new View(container.getContext());
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
