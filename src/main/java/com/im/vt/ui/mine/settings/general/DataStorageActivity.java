/*
 * Shows one of two settings pages chosen by the "key_page_type" extra. The storage page reports
 * the cache size and clears the cache or chat messages after a confirm dialog. The media-file page
 * has two switches that write auto-download flags straight to VtUserCache. onCreate copies the
 * cached VTUserSettings, sets the switches before attaching their listeners, then asks
 * DataStroragePresenter for the cache size. onDestroy sends the copy to UserModel when it no
 * longer equals the cached settings.
 */
package com.im.vt.ui.mine.settings.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.FileUtils;
import com.im.vt.widget.SettingItemView;

import io.reactivex.disposables.Disposable;

@RequiresPresenter(DataStroragePresenter.class)
public class DataStorageActivity extends BaseNavigationBarActivity<DataStroragePresenter> implements View.OnClickListener {
    public static final int TYPE_STORAGE = 1;
    public static final int TYPE_MEDIA_FILE = 2;
    @BindView(R.id.vg_storage)
    View vgStorage;
    @BindView(R.id.vg_media_file)
    View vgMediaFile;
    @BindView(R.id.item_clear_cache)
    SettingItemView clearCacheView;
    @BindView(R.id.item_clear_chatmsg)
    SettingItemView clearChatMsgView;
    @BindView(R.id.mine_data_download_with_mobile)
    SettingItemView downloadMobile;
    @BindView(R.id.mine_data_download_with_wife)
    SettingItemView downloadWife;
    public VTUserSettings userSettings;
    /**
     * Last size from the presenter; onClick uses it to choose between the confirm dialog and the
     * no-cache toast.
     */
    public long cacheSize = 0;
    public long chatMsgSize = 0;

    /**
     * Confirm action for the cache dialog; on success it resets cacheSize and the subtitle to the
     * size text for 0, so a second tap toasts instead of reopening the dialog. Both outcomes
     * dismiss the progress dialog.
     */
    private View.OnClickListener clearCache = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getExpansion().showProgressDialog("");
            Disposable disposable = getPresenter().clearCache().subscribe(b -> {
                cacheSize = 0;
                clearCacheView.setSubTitle(FileUtils.getStrSize(0));
                getExpansion().dismissProgressDialog();
            }, e -> {
                getExpansion().dismissProgressDialog();
            });
            addDisposable(disposable);

        }
    };
    /**
     * Same flow for chat messages; only chatMsgSize is reset on success.
     */
    private View.OnClickListener clearChatMsg = view -> {
        getExpansion().showProgressDialog("");
        addDisposable(
                getPresenter().clearChatMsg().subscribe(b -> {
                    chatMsgSize = 0;
                    getExpansion().dismissProgressDialog();
                }, e -> {
                    getExpansion().dismissProgressDialog();
                })
        );

    };

    /**
     * Chooses the message and the confirm action together so the dialog text always matches what
     * OK clears: false gives the cache pair, true the chat pair.
     */
    private void showClearDialog(boolean clearChat) {

        String msg = getString(R.string.mine_confirm_clear_cache);
        View.OnClickListener okClick = clearCache;
        if (clearChat) {
            msg = getString(R.string.mine_confirm_clear_chat_msg);
            okClick = clearChatMsg;
        }
        DialogManager.showDialog(this, "", msg, okClick, null);

    }

    public static void staticActivity(Context context, int pageType) {
        Intent intent = new Intent();
        intent.putExtra("key_page_type", pageType);
        intent.setClass(context, DataStorageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Keeps its own copy of the argument, while both switches are set from VtUserCache.
     */
    public void initView(VTUserSettings userSettings) {
        this.userSettings = new VTUserSettings(userSettings);
        downloadMobile.setCheckedNoEvent(VtUserCache.getInstance().getAutoDownFileCellular());
        downloadWife.setCheckedNoEvent(VtUserCache.getInstance().getAutoDownFileWifi());

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clearing the cache needs a size above zero, e.g. 0 bytes only toasts; clearing chat
        // messages always asks first.
        switch (v.getId()) {
            case R.id.item_clear_cache:
                if (cacheSize > 0) {
                    showClearDialog(false);
                } else {
                    Utils.toast(R.string.mine_no_cache);
                }
                break;
            case R.id.item_clear_chatmsg:
                showClearDialog(true);
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than TYPE_STORAGE gets the media-file title, while only 1 or 2 makes a
        // group visible.
        int type = getIntent().getIntExtra("key_page_type", TYPE_STORAGE);

        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        setTitle(type == TYPE_STORAGE ? R.string.str_storage_space : R.string.str_media_file);

        vgStorage.setVisibility(type == TYPE_STORAGE ? View.VISIBLE : View.GONE);
        vgMediaFile.setVisibility(type == TYPE_MEDIA_FILE ? View.VISIBLE : View.GONE);

        clearCacheView.setOnClickListener(this);
        clearChatMsgView.setOnClickListener(this);

        // A copy rather than the cached object, so onDestroy can detect a difference.
        this.userSettings = new VTUserSettings(VtUserCache.getInstance().getVTUserSettings());

        // Runs before the switch listeners exist, so the initial states are not written back to
        // VtUserCache.
        initView(this.userSettings);

        downloadMobile.setOnCheckedChangeListener((view, check) -> {
            VtUserCache.getInstance().setAutoDownFileCellular(check);
        });

        downloadWife.setOnCheckedChangeListener((view, check) -> {
            VtUserCache.getInstance().setAutoDownFileWifi(check);
        });

        // On error cacheSize stays 0 and the subtitle is left as it is, so a tap on clear cache
        // only toasts.
        Disposable disposable = getPresenter().getCacheSize().subscribe(aLong -> {
            cacheSize = aLong;
            clearCacheView.setSubTitle(FileUtils.getStrSize(cacheSize));
        }, e -> {

        });
        addDisposable(disposable);
        hideBottomLine();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_data_storage, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null callback means the outcome of the update is not observed here.
        if (userSettings != null && !userSettings.equals(VtUserCache.getInstance().getVTUserSettings())) {
            UserModel absModel = AbsModel.getInstance(UserModel.class);
            absModel.updateUserSetting(userSettings, null);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }
}
