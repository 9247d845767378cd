/*
 * Hosts five message-history tabs for one conversation and coordinates multi-selection across
 * them. initView reads the conversation id and riskManger flag from the launching intent, builds
 * one MessageHistoryFragment per tab title and keeps all of them alive in the ViewPager. The right
 * title toggles selection mode in every fragment that implements SwitchModel. Fragments report
 * their selection counts through onChoiceShow, which caps the total across tabs and shows the
 * action bar. Delete, favorite and forward gather the selected messages from all fragments and act
 * on them as one batch.
 */
package com.im.vt.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.component.tablayout.SlidingTabLayout;
import com.common.util.Utils;
import com.zenbetro.filepicker.adapter.CommomFragmentPagerAdapter;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.entity.ForwardItem;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.ui.chat.listener.ChoiceListener;
import com.im.vt.ui.chat.listener.SwitchModel;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.forward.ForwardChoiceActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageManagerActivity extends BaseNavigationBarActivity implements ChoiceListener {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public FrameLayout deleteLayout;
    public ImageView deleteView, forwardView, favoriteView;
    /**
     * Tab titles in page order; each title's index is passed to MessageHistoryFragment.newInstance
     * as the tab type.
     */
    private List<String> mTitleList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Last selected count reported by each fragment, keyed by fragment. onChoiceShow sums these to
     * enforce the cross-tab limit, and they are cleared when selection mode ends or a delete runs.
     */
    private HashMap<SwitchModel, Integer> deleteMap = new HashMap<>();
    private boolean isChoiced = false;//当前是否能选择文件了
    /**
     * favoriting is set just before the last favorite request of a batch is sent. It is cleared
     * when the last request of the batch reports back, which closes the dialog and shows the toast.
     */
    public boolean favoriting = false, riskManger;
    public String conversionId;

    @Override
    public void initView() {
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(getString(R.string.manager_message));
        setRightTitle(getString(R.string.select));
        setRightTitleColor(R.color.blue);
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().setBottomView(true);
        // Both extras are put by startMsgManageActivity; a missing riskManger defaults to false.
        conversionId = getIntent().getStringExtra("conversionId");
        riskManger = getIntent().getBooleanExtra("riskManger", false);

        tabLayout = findViewById(R.id.stl_tablayout);
        viewPager = findViewById(R.id.vp_myfile);
        deleteLayout = findViewById(R.id.fl_delete);
        deleteView = (ImageView) findViewById(R.id.iv_delete);
        forwardView = (ImageView) findViewById(R.id.iv_forward);
        favoriteView = (ImageView) findViewById(R.id.iv_favorite);
        mTitleList.add(getString(R.string.picture));
        mTitleList.add(getString(R.string.video));
        mTitleList.add(getString(R.string.file));
        mTitleList.add(getString(R.string.music));
        mTitleList.add(getString(R.string.other));
        for (int i = 0; i < mTitleList.size(); i++) {
            // Index i becomes the fragment's type, which the presenter maps to message types and
            // extensions: 0 is images, 1 is videos, and 2 to 4 are files.
            fragments.add(MessageHistoryFragment.newInstance(i, conversionId, riskManger));
        }
        CommomFragmentPagerAdapter adapter = new CommomFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitleList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // A limit of size minus one (4 for five tabs) keeps every fragment attached, so
        // switchModel, delete and getAllSelectItems reach all pages, not only the visible one.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        deleteView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
    }


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.fragment_app_local, null);
    }

    @Override
    public void onRightClick() {
        // The label shows the action the next tap will take: cancel while selecting, select
        // otherwise.
        if (!isChoiced) {
            setRightTitle(getString(R.string.mng_cancel));
        } else {
            setRightTitle(getString(R.string.select));
        }
        isChoiced = !isChoiced;
        switchModel(isChoiced);
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_bg), 0);
    }

    public static void startMsgManageActivity(Context context, String conversionId, boolean riskManger) {
        Intent intent = new Intent();
        intent.putExtra("conversionId", conversionId);
        intent.putExtra("riskManger", riskManger);
        intent.setClass(context, MessageManagerActivity.class);
        context.startActivity(intent);
    }

    //是否能选择
    private void switchModel(boolean mode) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SwitchModel) {
                ((SwitchModel) fragment).onSwitchModel(mode);
            }
        }
        if (!mode) {
            deleteMap.clear();
            showDelete(false);
        }
    }

    /**
     * Each fragment deletes its own selected items. The counts are then reset because no selection
     * remains.
     */
    private void delete() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SwitchModel) {
                ((SwitchModel) fragment).delete();
            }
        }
        deleteMap.clear();
        showDelete(false);
    }

    private void showDelete(boolean isShow) {
        if (isShow) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete:
                delete();
                break;
            case R.id.iv_favorite:
                favorite();
                break;
            case R.id.iv_forward:
                forward();
                break;
        }
    }

    /**
     * Sends one add-favorite request per selected message, and their callbacks share a countdown
     * and a failure flag. With nothing selected, no dialog is shown and nothing is sent.
     */
    public void favorite() {
        List<IMMessage> messages = getAllSelectItems();
        if (messages.size() > 0) {
            getExpansion().showProgressDialog(getString(R.string.loading));
            // One-element arrays let the anonymous callbacks change the shared countdown and
            // failure flag, which captured local variables cannot do.
            final int[] pending = {messages.size()};
            final boolean[] failed = {false};
            for (int i = 0; i < messages.size(); i++) {
                IMMessage message = messages.get(i);
                // Marks the batch as fully sent. The last callback of the batch closes the dialog,
                // reports the overall outcome and clears the flag.
                if (i == messages.size() - 1) {
                    favoriting = true;
                }
                FavoriteHelper.getInstance().addFavoriete(this, message, new FavoriteHelper.AddFavoriteListener() {
                    @Override
                    public void onFaild() {
                        failed[0] = true;
                        finishFavorite(pending, failed);
                    }

                    @Override
                    public void onSuccess() {
                        finishFavorite(pending, failed);
                    }
                });
            }
        }
    }

    /**
     * Each callback decrements the countdown, and only the one that reaches zero closes the dialog
     * and shows the toast. One failure makes the whole batch report failure. For example, three
     * requests where the second fails take pending through 2, 1 and 0, and the final toast reports
     * failure.
     */
    private void finishFavorite(int[] pending, boolean[] failed) {
        if (--pending[0] > 0) {
            return;
        }
        favoriting = false;
        getExpansion().dismissProgressDialog();
        Utils.toast(getString(failed[0] ? R.string.favorite_add_faild : R.string.favorite_add_success));
    }

    /**
     * Turns each selected message into a ForwardItem made of its content and numeric type value,
     * then opens the forward chooser. Nothing happens when no message is selected.
     */
    public void forward() {
        List<IMMessage> messages = getAllSelectItems();
        if (messages.size() > 0) {
            ArrayList<ForwardItem> items = new ArrayList<>();
            for (IMMessage message : messages) {
                items.add(new ForwardItem(message.getContent(), message.getMsgType().getValue()));
            }
            ForwardChoiceActivity.startActivity(this, items);
        }
    }

    /**
     * Collects selections in tab order, so picture selections come first, then video, file, music
     * and other.
     */
    private List<IMMessage> getAllSelectItems() {
        List<IMMessage> messages = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SwitchModel) {
                messages.addAll(((SwitchModel) fragment).getSelectItems());
            }
        }
        return messages;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1122) {
            App.mApp.bmLifecycleActivityCallback.setFileBrowser(false);
        }
    }

    @Override
    public void onChoiceShow(SwitchModel switchModel, int number, int adapterPosition) {
        deleteMap.put(switchModel, number);
        int count = 0;
        for (Map.Entry<SwitchModel, Integer> entry : deleteMap.entrySet()) {
            count += entry.getValue();
        }
        if (count > 9) {
            deleteMap.put(switchModel, number - 1);
            switchModel.clearSelectedState(adapterPosition);
            Utils.toast(getResources().getString(R.string.file_max, String.valueOf(9)));
        }
        showDelete(count > 0);
    }
}
