/*
 * Loads one level of areas from the local area database and turns row clicks into either a deeper
 * level or a final choice. onCreateView reads the level, parent id, id path and selected id from
 * the activity's intent, and the path decides isTopLevel. A row whose level is below 2 and that
 * has children opens a new AreaChoiceActivity one level deeper with the path extended. Any other
 * row publishes the full path through AreaChoiceObservable. The observer registered here finishes
 * this presenter's activity whenever a choice is published, and onDestroy unregisters it.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.Area;
import com.im.vt.model.observe.AreaChoiceObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.utils.AreaDBHelper;
import com.im.vt.utils.rx.subscriber.OnNextSubscriber;
import com.garmedor.multiLanguage.LocalManageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class AreaChoicePresenter extends NavigationListActivityPresenter<AreaChoiceActivity, Area> {

    public String parentAreaId;
    public int level;
    public String parentAreaIdList;
    public String selectAreaId;
    public boolean isTopLevel = false;
    /**
     * Closes this level's screen when a choice is published; the string is not read.
     */
    public Observer<String> areaChoiceObserver = new Observer<String>() {

        @Override
        public void onEvent(String strings) {
            getView().finish();
        }
    };

    public static String getLang(Activity context) {
        // Compares by identity, so only the Locale.ENGLISH instance gives en_US; any other locale,
        // or null, gives zh_CN.
        Locale locale = LocalManageUtil.getSetLanguageLocale(context);
        if (locale == Locale.ENGLISH) {
            return "en_US";
        } else {
            return "zh_CN";
        }
    }

    @Override
    public void onCreateView(@NonNull AreaChoiceActivity view) {
        super.onCreateView(view);
        this.level = getView().getIntent().getIntExtra("level", 0);
        this.parentAreaId = getView().getIntent().getStringExtra("parentAreaId");
        parentAreaIdList = getView().getIntent().getStringExtra("parentAreaIdList");
        selectAreaId = getView().getIntent().getStringExtra("selectAreaId");
        // A path that is null, empty or only whitespace marks this screen as the top level.
        if (!TextUtils.isEmpty(parentAreaIdList) && !TextUtils.isEmpty(parentAreaIdList.trim())) {
            isTopLevel = false;
        } else {
            isTopLevel = true;
        }
        getView().getListView().addItemDecoration(
                new DividerDecoration(getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(0.5f), Utils.dip2px(15f), 0));
        getAdapter().setOnItemClickListener(position -> {
            // Ignores positions outside the adapter's item range before getItem is called.
            if (position < 0 || position >= getAdapter().getCount()) {
                return;
            }
            Area data = getAdapter().getItem(position);
            int currlevel = data.getLevel();
            String currareaId = data.getAreaId();
            StringBuilder area_id = new StringBuilder();
            // Builds the id path: with path "1" and clicked id 12 it becomes "1;12"; at the top
            // level it is just the clicked id.
            if (parentAreaIdList != null && !TextUtils.isEmpty(parentAreaIdList.trim())) {
                area_id.append(parentAreaIdList).append(";");
            }
            area_id.append(currareaId);
            // Levels 0 and 1 with children drill down; a level-2 row, or any row without children,
            // ends the choice and publishes the path.
            if (currlevel < 2 && data.isHasChild()) {
                AreaChoiceActivity.startAreaChoiceActivity(getView(), currlevel + 1, currareaId, area_id.toString(), selectAreaId);
            } else {
                ObservableManager.getObservable(AreaChoiceObservable.class).notifyAreaChoiceToObserver(area_id.toString());
            }
        });
        // Registers before the query so a choice made on a deeper screen also finishes this one.
        registerObserver(true);
        queryAreas(level, parentAreaId);
    }


    public void queryAreas(int level, String parentAreaId) {
        // The database read runs inside map on the io scheduler, and the list is delivered on the
        // main thread.
        Observable.just(new Object()).map(o -> {
            final AreaDBHelper areaDBHelper = AreaDBHelper.getAreaDBHelper(getView());
            return areaDBHelper.getAreas(areaDBHelper.getWritableDatabase(), getLang(getView()), level, parentAreaId);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextSubscriber<List<Area>>() {
                    @Override
                    public void onNext(@NonNull List<Area> areas) {
                        // The activity may be gone by the time the query returns, so the adapter
                        // is only touched while a view is attached.
                        if(getView() != null){
                            getAdapter().clear();
                            getAdapter().addAll(areas);
                            getView().addHeader();
                        }
                    }
                });
    }

    public void registerObserver(boolean isRegister) {
        // The same observer instance is used for register and unregister, so the flag decides
        // which one happens.
        ObservableManager.getObservable(AreaChoiceObservable.class).registerAreaChoiceObserver(areaChoiceObserver, isRegister);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so a later choice does not call finish on a destroyed view.
        registerObserver(false);
    }
}
