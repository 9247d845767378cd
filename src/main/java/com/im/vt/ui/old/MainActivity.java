/*
 * Hosts the home screen: a ViewPager2 of tab fragments driven by a bottom tab bar, two locked side
 * drawers, and a search overlay that sits over the pager. The fragment list is built in onCreate
 * and sorted by FragmentSort, and it is rebuilt in onResume whenever the discovery and space
 * settings change. Tabs, pager pages and badge views all share the same index, so every list
 * change re-sorts and re-sets the tab data. Deep-link intents, activity results, permission
 * callbacks and EventBus events are routed here to the matching tab, fragment or screen. Observers
 * and the EventBus are registered during creation and released in onDestroy.
 */
package com.im.vt.ui.old;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.common.component.tablayout.listener.CustomTabEntity;
import com.common.component.tablayout.listener.OnTabSelectListener;
import com.common.util.ActivityUtil;
import com.common.util.EmptyUtil;
import com.common.util.Utils;
import com.common.util.event.Event;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.zenbetro.filepicker.FilePicker;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.imlib.wrapper.remote.MarsServiceProxy;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.app.config.AppConfig;
import com.im.vt.databinding.MainLayoutBinding;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.GroupManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.TabEntity;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.event.ReadUpDataRedEvent;
import com.im.vt.model.event.VlogCollectEvent;
import com.im.vt.model.event.VlogCommentEvent;
import com.im.vt.model.event.VlogFollowEvent;
import com.im.vt.model.event.VlogLikeEvent;
import com.im.vt.model.event.VlogSubscribeEvent;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.model.observe.GateWayObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.UserObservable;
import com.im.vt.network.MarsHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.recevier.NetStateChangeObserver;
import com.im.vt.recevier.NetStateChangeReceiver;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.aichat.AiChatFragment;
import com.im.vt.ui.aiidentity.AiIdentity;
import com.im.vt.ui.aiidentity.AiIdentityActivity;
import com.im.vt.ui.aiidentity.character.AiCharacter;
import com.im.vt.ui.aiidentity.picture.DigitalImage;
import com.im.vt.ui.aiidentity.picture.ImageModelState;
import com.im.vt.ui.aiidentity.picture.UploadState;
import com.im.vt.ui.chat.ChatNewFragment;
import com.im.vt.ui.chat.MessageActivity;
import com.im.vt.ui.chat.SpaceMsgActivity;
import com.im.vt.ui.common.UriHandleActivity;
import com.im.vt.ui.discovery.DiscoverFragment;
import com.im.vt.ui.discovery.PushActivity;
import com.im.vt.ui.discoverynew.DiscoveryEventKey;
import com.im.vt.ui.discoverynew.DiscoveryFragment;
import com.im.vt.ui.favorite.FavoritesListActivity;
import com.im.vt.ui.main.MainFragment;
import com.im.vt.ui.main.MainSpaceFragment;
import com.im.vt.ui.main.SearchSpaceFragment;
import com.im.vt.ui.mine.GestureLoginActivity;
import com.im.vt.ui.mine.ModifyInfoActivity;
import com.im.vt.ui.mine.SettingActivity;
import com.im.vt.ui.mine.VoiceNoticeActivity;
import com.im.vt.ui.mine.pendant.PendantActivity;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.profile.ProfileActivity;
import com.im.vt.ui.profile.ProfileFragment;
import com.im.vt.ui.profile.VlogListActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.qrcode.QRCodeScanActivity;
import com.im.vt.ui.search.OverallSearchFragment;
import com.im.vt.ui.space.create.CreateSpaceActivity;
import com.im.vt.ui.space.join.InviteJoinActivity;
import com.im.vt.ui.splash.StartActivity;
import com.im.vt.ui.wallet.WalletActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.DownloadUtils;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.GateWayUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.MessageUtils;
import com.im.vt.utils.NetworkType;
import com.im.vt.utils.NetworkUtil;
import com.im.vt.utils.NotificationUtil;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.utils.TextStyleUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Listens for network changes and EasyPermissions callbacks so it can refresh the gateway host and
 * react to denied storage, camera and notification requests.
 */
public class MainActivity extends BaseActivity
        implements NetStateChangeObserver, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Tag used for every log line in this activity.
     */
    private static final String TAG = "MainActivity";

    /**
     * View binding set in onCreate before anything else touches the views; every later view access
     * goes through it.
     */
    private MainLayoutBinding bind;

    /**
     * Root of the search overlay, looked up in initSearchFrame; onBackPressed reads its
     * visibility, so it must be set before the first back press.
     */
    public LinearLayout searchRoot;
    /**
     * Search input shared by both search fragments; its listeners forward text to whichever
     * fragment searchFragment currently holds.
     */
    public EditText searchEditText;

    /**
     * Tab fragments, kept in FragmentSort order so that position i matches tab i, pager page i and
     * badge view i.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Fragment on the visible page, updated by the page-change callback; back presses, key events
     * and activity results are forwarded to it.
     */
    private Fragment currentFragment;

    /**
     * Fragment shown inside the search overlay, or null when the overlay is closed; hideSearch
     * nulls it after removing it.
     */
    public Fragment searchFragment;

    //当前选中的fragment
    private int index;
    //当前选中按钮选项
    private int currItem = 0;

    //是否点过查看
    private boolean isReadUpDataRed = false;

    /**
     * Set false in onResume and true in onPause.
     */
    private boolean isPause = false;

    /**
     * The single notification-settings prompt; holding it stops onResume from stacking a new
     * dialog on top of an open one.
     */
    private Dialog tipOpenNotificationSettingDialog = null;

    /**
     * Whether the bottom tab bar is slid off screen; setBarAlpha checks it so the same animation
     * is not restarted on every scroll callback.
     */
    private boolean navigationHide = false;

    /**
     * Order matters here: the binding must exist before initMain builds tabs and drawers, and the
     * H5 deep link is handled last, once the tabs it selects are in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = MainLayoutBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // Loads the stored session before initMain syncs chats and builds the chat fragment.
        WCHelper.INSTANCE.loadSession();

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        initMain();
        // Drawers start locked closed, so an edge swipe cannot open them; they open only through
        // openLeftDrawer or openRightDrawer.
        bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        bind.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocks while a drawer is open so the user can swipe it shut.
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Relocks after closing so an edge swipe still cannot reopen it.
                bind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        initAMapPrivacy();
        updateUserBanRecord();

        // Handles a deep link that cold-started the activity; a link that arrives while the
        // activity is already running comes in through onNewIntent.
        if ("H5Transit".equals(getIntent().getAction())) {
            doH5TransitAction(getIntent());
        }
    }

    /**
     * Starts a fresh instance in a new task and clears the existing task, so every activity
     * stacked above is dropped.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void updateUserBanRecord() {
    }

    /**
     * Marks the map SDK privacy notice as both shown and agreed for this context.
     */
    private void initAMapPrivacy() {
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    private void netInitWallet(VTUser bmUser, boolean initWalletResult) {
    }

    private void initWallet() {
    }

    /**
     * Reads the setting on every call, so a change takes effect the next time onResume reconciles
     * the tabs.
     */
    private boolean isShowDiscovery() {
        return AppSettings.getInstance(this).getIsAppShowDiscoveryOnHome();
    }

    private boolean isShowSpace() {
        return AppSettings.getInstance(this).getIsAppShowSpaceOnHome();
    }

    /**
     * Builds the main screen in a fixed order: session and per-user setup, the fragment list, then
     * the adapter and tabs that both index into that list, and finally drawers, permissions and
     * push registration.
     */
    private void initMain() {
        App.mApp.initMediaConfig();
        //初始化会话消息
        SessionHelper.getInstance().syncChats();

        // File picker storage is rooted in a folder named after the current user's id, which keeps
        // each account's files apart.
        FilePicker.init(AppConfig.getRootDir() + "/" + VtUserCache.getInstance().getVtId());
        // The crash reporter is tagged with the user identifier only when a user is cached and the
        // identifier is non-empty.
        if (VtUserCache.getInstance().getVTUser() != null && !TextUtils.isEmpty(VtUserCache.getInstance().getIdentifier())) {
            CrashReport.setUserId(this, VtUserCache.getInstance().getIdentifier());
        }

        // With screen lock enabled, the gesture login screen is pushed over the main screen as
        // soon as it opens.
        if (VtUserCache.getInstance().isLockScreen()) {
            GestureLoginActivity.staticActivity(this, "");
        }
        // Paired with registerObserver(false) in onDestroy.
        registerObserver(true);
        GateWayUtils.getInstance().getServerHost(new GateWayUtils.ServerHostGetListener() {
            @Override
            public void onSucc() {
            }

            @Override
            public void onFaild() {
            }
        });
        // Chat, AI chat and profile are always present; discovery and space are added only when
        // their settings allow.
        mFragments = new ArrayList<>();
        mFragments.add(ChatNewFragment.newInstance());
        mFragments.add(AiChatFragment.newInstance(0));
        if (isShowDiscovery()) {
            mFragments.add(new DiscoveryFragment());
        }
        if (isShowSpace()) {
            mFragments.add(new MainSpaceFragment());
        }
        String userId = VtUserCache.getInstance().getIdentifier();
        mFragments.add(ProfileFragment.Companion.newInstance(userId, false));

        // Sorting puts the list into the same order that getTabEntities uses, which keeps tab i
        // and page i pointing at the same fragment.
        Collections.sort(mFragments, new FragmentSort());
        currentFragment = mFragments.get(0);

        // Swiping is disabled, so pages change only through the tab bar or selectTab.
        bind.viewPager.setUserInputEnabled(false);
        pagerAdapter = new MyPagerAdapter(this);
        bind.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every tab fragment alive, so switching tabs never
        // recreates one.
        bind.viewPager.setOffscreenPageLimit(mFragments.size());
        bind.tlHome.setIconGravity(Gravity.CENTER_VERTICAL);
        bind.tlHome.setTextVisible(false);
        bind.tlHome.setTabData(getTabEntities());

        // Tab taps drive the pager; the page-change callback then syncs index and currentFragment
        // back.
        bind.tlHome.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Searches for the discovery tab on every selection because its position moves
                // when the space tab is toggled; it stays -1 when discovery is hidden.
                int discoveryTabIndex = -1;
                for (int i = 0; i < mFragments.size(); i++) {
                    if (mFragments.get(i) instanceof DiscoveryFragment) {
                        discoveryTabIndex = i;
                        break;
                    }
                }
                if (discoveryTabIndex >= 0) {
                    View discoveryTabIcon = bind.tlHome.getIconView(discoveryTabIndex);
                    boolean isDiscoveryPage = mFragments.get(position) instanceof DiscoveryFragment;
                    // Selecting discovery shrinks its icon to nothing over 200 ms, and selecting
                    // any other tab grows it back.
                    discoveryTabIcon.animate()
                            .scaleX(isDiscoveryPage ? 0 : 1)
                            .scaleY(isDiscoveryPage ? 0 : 1)
                            .alpha(isDiscoveryPage ? 0 : 1)
                            .setDuration(200)
                            .setInterpolator(new LinearInterpolator());
                    View discoveryTabView = bind.tlHome.getTabView(discoveryTabIndex);
                    // Centers the more button over the discovery tab: with a tab right edge of
                    // 600, a tab width of 200 and a button width of 40, x = 600 - 100 - 20 = 480.
                    bind.ivMore.setX(discoveryTabView.getRight()
                            - discoveryTabView.getWidth() / 2
                            - bind.ivMore.getWidth() / 2);
                    // The more button fades and scales in the opposite direction to the discovery
                    // icon, so one of the two replaces the other.
                    bind.ivMore.animate()
                            .scaleX(isDiscoveryPage ? 1 : 0)
                            .scaleY(isDiscoveryPage ? 1 : 0)
                            .alpha(isDiscoveryPage ? 1 : 0)
                            .setDuration(200)
                            .setInterpolator(new LinearInterpolator());
                }
                // Changes the page without a scroll animation.
                bind.viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabClick(int position) {
                // A second tap on the discovery tab while it is already selected opens the publish
                // flow; currItem is updated only afterwards, so the first tap just records the
                // position.
                if (mFragments.get(position) instanceof DiscoveryFragment && currItem == position) {
                    photoPermission();
                }
                currItem = position;
            }
        });

        bind.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab bar, index and currentFragment in step with the page, whatever
                // changed it.
                bind.tlHome.setCurrentTab(position);
                index = position;
                currentFragment = mFragments.get(index);
            }
        });

        bind.rightMenu.itemQr.setOnClickListener(v -> {
            VTUser user = VtUserCache.getInstance().getVTUser();
            QRCodeActivity.startQRCodeActivity(MainActivity.this, user.getLastName(),
                    user.getAvatar(), user.getIdentifier(), user.getVtId());
            closeDrawers();
        });
        bind.rightMenu.itemWallet.setOnClickListener(v -> {
            WalletActivity.Companion.startActivity(MainActivity.this);
            closeDrawers();
        });
        bind.rightMenu.itemCollect.setOnClickListener(v -> {
            FavoritesListActivity.startFavoritesListActivity(MainActivity.this);
            closeDrawers();
        });
        bind.rightMenu.itemSetting.setOnClickListener(v -> {
            SettingActivity.Companion.startVerificationActivity(MainActivity.this);
            closeDrawers();
        });
        // Logout asks for confirmation, starts the server logout, shows a progress dialog for a
        // fixed 2000 ms, then clears local state through AppUtil.logOut.
        bind.rightMenu.itemLogout.setOnClickListener(v -> {
            DialogManager.showCenterConfirmDialog(this, getString(R.string.dilag_logout), getString(R.string.dialog_cancel), getString(R.string.dialog_sure_logout),
                    view -> {
                        AbsModel.getInstance(UserModel.class).userLogout();
                        getExpansion().showProgressDialog("");
                        AppUtil.doOnMainThreadDelay(() -> {
                            getExpansion().dismissProgressDialog();
                            AppUtil.logOut(this, true);
                        }, 2000);
                    });
        });

        initLeftDrawer();

        bind.viewPager.setCurrentItem(0);

        // Asks for storage permission first; when it is granted, storageTask chains on to the
        // notification request.
        storageTask();

        // Registered here and unregistered in onDestroy; the subscriber methods below depend on
        // it.
        EventBus.getDefault().register(this);
        DownloadUtils.isFirstCheck = true;
        MarsHelper.getInstance().setCanRegisterPush(true);
        MarsHelper.getInstance().registerPush(true);
        // The first check runs without the once-a-day limit.
        checkUpDate(true);
        initSearchFrame();
    }

    /**
     * 检查更新，非首次检查时一天内只检查一次
     */
    private void checkUpDate(boolean isFirst) {
        // Outside the first call, a stored time of 0 means no check has ever run; any time within
        // the last 86,400,000 ms (24 h) skips the check. Example: last check at T and now T + 3 h
        // gives a gap under the limit, so no check runs.
        boolean needCheck = true;
        if (!isFirst) {
            long now = AppUtil.getTimeForMM();
            long lastCheckTime = VtUserCache.getAppSettings().app_update.getValue();
            if (lastCheckTime != 0 && now - lastCheckTime <= 24 * 60 * 60 * 1000L) {
                needCheck = false;
            }
        }
        if (needCheck) {
            // Records the time before starting the check, so a check that fails still counts
            // toward the daily limit.
            VtUserCache.getAppSettings().app_update.setValue(Long.valueOf(AppUtil.getTimeForMM()));
            DownloadUtils.getInstance().chechUpDate(this, false);
        }
    }

    /**
     * Fills the left drawer with the user header and identity section and wires its entries; most
     * entries close the drawers after starting their screen.
     */
    private void initLeftDrawer() {
        fillUserInfo();
        bind.leftMenu.tvVersion.setText("1.0.9");

        bind.leftMenu.ivQrCode.setOnClickListener(v -> {
            UserInfoRealm user = VtUserCache.getInstance().getUser();
            QRCodeActivity.startQRCodeActivity(MainActivity.this, user.getLastName(),
                    user.getAvatar(), user.getIdentifier(), user.getVtId());
            closeDrawers();
        });
        bind.leftMenu.ivAvatar.setOnClickListener(v -> {
            userInfoClick();
        });
        bind.leftMenu.tvUserName.setOnClickListener(v -> {
            userInfoClick();
        });
        bind.leftMenu.tvSignature.setOnClickListener(v -> {
            userInfoClick();
        });
        bind.leftMenu.tvCreateSpace.setOnClickListener(v -> {
            // Counts the spaces the user owns before opening the create screen; at 10 or more it
            // shows the limit toast and leaves the drawer open.
            addDisposable(AbsModel.getInstance(SpaceModel.class).queryMyOwnerSpaces().subscribe(spaces -> {
                if (spaces.size() >= 10) {
                    Utils.toastLong(R.string.create_space_limit);
                } else {
                    CreateSpaceActivity.Companion.startActivity(this);
                    closeDrawers();
                }
            }));
        });
        // Switches to the space tab, then asks that fragment to show public spaces.
        bind.leftMenu.tvJoinSpace.setOnClickListener(v -> {
            int spaceIndex = getFragmentIndex(MainSpaceFragment.class);
            selectTab(spaceIndex);
            Fragment f = mFragments.get(spaceIndex);
            if (f instanceof MainSpaceFragment) {
                ((MainSpaceFragment) f).toPublicSpace();
            }
            closeDrawers();
        });
        bind.leftMenu.ivSetting.setOnClickListener(v -> {
            SettingActivity.Companion.startVerificationActivity(this);
            closeDrawers();
        });
        bind.leftMenu.tvPendantCenter.setOnClickListener(v -> {
            PendantActivity.Companion.startActivity(this);
            closeDrawers();
        });
        // Character, create and show entries open the identity screen on page 0; the background
        // entry opens it on page 1.
        bind.leftMenu.createIdentityLl.setOnClickListener(v -> AiIdentityActivity.Companion.startActivity(this, 0));
        bind.leftMenu.showIdentityLl.setOnClickListener(v -> AiIdentityActivity.Companion.startActivity(this, 0));
        bind.leftMenu.tvCharacter.setOnClickListener(v -> AiIdentityActivity.Companion.startActivity(this, 0));
        bind.leftMenu.tvBg.setOnClickListener(v -> AiIdentityActivity.Companion.startActivity(this, 1));
        // Opens the AI conversation only when a session already exists for the identity's
        // conversation id; otherwise the tap does nothing.
        bind.leftMenu.tvAiChat.setOnClickListener(v -> {
            ChatInfo session = SessionManager.getSession(VtUserCache.getInstance().getAiIdentity().getConversationId());
            if (session != null) {
                NavigatorUtil.INSTANCE.toMessageActivity(this, session);
            }
        });
        refreshAiIdentity();
    }

    /**
     * Chooses between the create prompt and the identity card; runs during drawer setup and again
     * on every identity-related event in onEvent.
     */
    private void refreshAiIdentity() {
        AiIdentity identity = VtUserCache.getInstance().getAiIdentity();
        AiCharacter character = identity.getAiCharacter();
        DigitalImage image = identity.getDigitalImage();
        boolean isGiveUp = image != null && image.isGiveUp();
        // The user counts as having an identity if the character is saved, or the digital image
        // has a url, or an upload has started and has not been given up.
        boolean hasIdentity = character != null && character.getSaved()
                || image != null && !TextUtils.isEmpty(image.getUrl())
                || image != null && image.getUploadState() != UploadState.None && !isGiveUp;
        if (hasIdentity) {
            bind.leftMenu.createIdentityLl.setVisibility(View.GONE);
            bind.leftMenu.showIdentityLl.setVisibility(View.VISIBLE);
            // The name and the chat entry show only when the character has a nickname, so chat
            // cannot be reached for a nameless identity.
            String nickname = character != null ? character.getNickname() : null;
            boolean hasNickname = !TextUtils.isEmpty(nickname);
            bind.leftMenu.tvAiName.setText(nickname);
            bind.leftMenu.tvAiName.setVisibility(hasNickname ? View.VISIBLE : View.GONE);
            bind.leftMenu.tvAiChat.setVisibility(hasNickname ? View.VISIBLE : View.GONE);
            bind.leftMenu.tvGrade.setText("LV." + identity.getAiLevel());
            boolean hasUrl = image != null && !TextUtils.isEmpty(image.getUrl());
            bind.leftMenu.aiBgShade.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
            // Both the head and the background load the same image url, and the background shade
            // gets a heavy blur over it.
            if (hasUrl) {
                Glide.with(this).load(image.getUrl()).into(bind.leftMenu.ivAiHead);
                Glide.with(this).load(image.getUrl()).into(bind.leftMenu.ivIdentityBg);
                bind.leftMenu.aiBgShade.setupWith(bind.leftMenu.getRoot())
                        .setBlurRadius(25f)
                        .setOverlayColor(Color.parseColor("#77000000"))
                        .setBlurEnabled(true);
            }
            if (image != null) {
                bind.leftMenu.tvStatusDesc.setVisibility(View.VISIBLE);
                switch (image.getUploadState()) {
                    // Upload still running: shows the in-process banner with a wait estimate.
                    case Wait: {
                        bind.leftMenu.identityStatusLl.setVisibility(View.VISIBLE);
                        bind.leftMenu.aiHeadShade.setVisibility(View.VISIBLE);
                        bind.leftMenu.tvStatusTitle.setText(R.string.appearance_in_process);
                        ImageModelState state = image.getModelState();
                        // The estimate is the model state's durationAt divided by 60, or 30 when
                        // there is no state. Example: durationAt 1800 gives 30.
                        long min = state != null ? (state.getDurationAt() / 60) : 30;
                        String desc = getString(R.string.predict_wait_time, min);
                        // Colors the text from the first place the number appears through the end
                        // of the string.
                        Spanned anotherStyleText = TextStyleUtil.getColorTextSpanned(R.color.color_FFF9DFB4,
                                desc, desc.indexOf(String.valueOf(min)), desc.length());
                        bind.leftMenu.tvStatusDesc.setText(anotherStyleText);
                        break;
                    }
                    // Generation done: the finished banner shows unless the image was given up.
                    case Success: {
                        //如果已经弃用，则不显示
                        bind.leftMenu.identityStatusLl.setVisibility(isGiveUp ? View.GONE : View.VISIBLE);
                        bind.leftMenu.aiHeadShade.setVisibility(isGiveUp ? View.GONE : View.VISIBLE);
                        bind.leftMenu.tvStatusTitle.setText(R.string.appearance_completed);
                        bind.leftMenu.tvStatusDesc.setText(R.string.go_to_selection);
                        break;
                    }
                    // Generation failed: the retry banner shows only when no image url exists, so
                    // an existing picture is not covered.
                    case Fail: {
                        //如果有头像，则不显示
                        bind.leftMenu.identityStatusLl.setVisibility(hasUrl ? View.GONE : View.VISIBLE);
                        bind.leftMenu.aiHeadShade.setVisibility(hasUrl ? View.GONE : View.VISIBLE);
                        bind.leftMenu.tvStatusTitle.setText(R.string.make_fail_retry);
                        bind.leftMenu.tvStatusDesc.setVisibility(View.GONE);
                        break;
                    }
                    default: {
                        bind.leftMenu.identityStatusLl.setVisibility(View.GONE);
                        bind.leftMenu.aiHeadShade.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            //ai头像模糊化
            if (hasUrl && bind.leftMenu.aiHeadShade.getVisibility() == View.VISIBLE) {
                bind.leftMenu.aiHeadShade.setupWith(bind.leftMenu.getRoot())
                        .setBlurRadius(1f)
                        .setOverlayColor(Color.parseColor("#77000000"))
                        .setBlurEnabled(true);
            }
        } else {
            bind.leftMenu.createIdentityLl.setVisibility(View.VISIBLE);
            bind.leftMenu.showIdentityLl.setVisibility(View.GONE);
            bind.leftMenu.identityStatusLl.setVisibility(View.GONE);
            bind.leftMenu.aiHeadShade.setVisibility(View.GONE);
            // Colors the "TA" part of the tip, then bolds the last two characters of the whole
            // text.
            SpannableString tipsText = TextStyleUtil.getColorText2(Color.parseColor("#FFFBCE81"),
                    getString(R.string.made_my_identity_tips), "TA");
            tipsText.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    tipsText.length() - 2,
                    tipsText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            bind.leftMenu.tvIdentityTips.setText(tipsText);
        }
    }

    /**
     * Shows the cached user's avatar, pendant and name; an empty autograph falls back to the
     * default signature tip. It also runs whenever userInfoObserver fires.
     */
    private void fillUserInfo() {
        UserInfoRealm user = VtUserCache.getInstance().getUser();
        bind.leftMenu.ivAvatar.loadAvatar(user.getAvatar());
        bind.leftMenu.ivAvatar.setPendantUrl(user.getPendant());
        bind.leftMenu.tvUserName.setText(user.getLastName());
        bind.leftMenu.tvSignature.setText(TextUtils.isEmpty(user.getAutograph()) ? getString(R.string.str_main_signature_tip) : user.getAutograph());
    }

    private void userInfoClick() {
        ModifyInfoActivity.Companion.startActivity(this);
        closeDrawers();
    }

    /**
     * Wires the search overlay; the search fragment itself is attached later, by showSearch or
     * showSearchSpace.
     */
    private void initSearchFrame() {
        searchRoot = findViewById(R.id.search_expanded_root);
        searchEditText = findViewById(R.id.search_expanded_edit_text);
        final View clearButton = findViewById(R.id.clear_text_btn);
        final View backButton = findViewById(R.id.search_expanded_back_button);
        final View statusBar = findViewById(R.id.search_status_bar);
        final ImageView magnifyingGlass = findViewById(R.id.search_magnifying_glass);

        // The spacer above the search bar is sized to the system status bar height, because the
        // status bar is transparent and content draws underneath it.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        linearLayoutParams.height = ImmersionBar.getStatusBarHeight(this);
        statusBar.setLayoutParams(linearLayoutParams);

        backButton.setOnClickListener(view -> hideSearch());

        clearButton.setOnClickListener(view -> {
            searchEditText.setText("");
            if (searchFragment instanceof SearchSpaceFragment) {
                ((SearchSpaceFragment) searchFragment).searchData("");
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gives a gray magnifying glass and hides the clear button; any text
                // gives a white glass and shows the button.
                magnifyingGlass.setImageTintList(ColorStateList.valueOf(TextUtils.isEmpty(searchEditText.getText().toString()) ? Color.parseColor("#646464") : getColor(R.color.white)));
                clearButton.setVisibility(TextUtils.isEmpty(searchEditText.getText().toString()) ? View.GONE : View.VISIBLE);
                // Live typing is passed on only to the overall search; the space search waits for
                // the IME search action.
                if (searchFragment != null) {
                    String content = searchEditText.getText().toString();
                    if (searchFragment instanceof OverallSearchFragment) {
                        ((OverallSearchFragment) searchFragment).onTextChanged(content);
                    }
                }
            }
        });
        // Search or unspecified IME actions run the space search and close the keyboard; returning
        // false lets the IME handle the action too.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (searchFragment != null) {
                    String content = searchEditText.getText().toString();
                    if (searchFragment instanceof SearchSpaceFragment) {
                        ((SearchSpaceFragment) searchFragment).searchData(content);
                        QMUIKeyboardHelper.hideKeyboard(searchEditText);
                    }
                }
            }
            return false;
        });
    }

    /**
     * Registers or unregisters all five observers in one place, so the true call in initMain and
     * the false call in onDestroy always cover the same set.
     */
    private void registerObserver(boolean isRegister) {
        VTUIHelper.getInstance().getApplyContactObservable().registerReceiveApplyContactObservable(contactApplyObserver, isRegister);
        VTUIHelper.getInstance().getLanguageSelectObservable().registerLanguageSelectObserver(languageSelectObserver, isRegister);
        ObservableManager.getObservable(GateWayObservable.class)
                .registerGateWayObserver(gateWayObserver, isRegister);
        VTUIHelper.getInstance().getApplyOrganizationObservable().registerReceiveApplyOrganizationObservable(organizationApplyObserver, isRegister);
        ObservableManager.getObservable(UserObservable.class).registerUserInfoOberver(userInfoObserver, isRegister);
    }

    public Observer<Boolean> gateWayObserver = b -> initWallet();

    public Observer<UserInfoRealm> userInfoObserver = realm -> fillUserInfo();

    public Observer<Integer> contactApplyObserver = integer -> checkRedPointShow();

    /**
     * On API 24 and above, a language change recreates the activity so every string is reloaded.
     */
    public Observer<Boolean> languageSelectObserver = b -> {
        //切换语言后重建页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            recreate();
        }
    };

    public Observer<Integer> organizationApplyObserver = integer -> checkRedOrganizationPointShow();

    public boolean isFirstCheckOrganizationRedPoin = true;

    /**
     * Loads organization applications into the cache on the first call only, then refreshes the
     * chat tab badge on every call.
     */
    public void checkRedOrganizationPointShow() {
        if (isFirstCheckOrganizationRedPoin) {
            VtUserCache.getInstance().initOrganizationApply();
            isFirstCheckOrganizationRedPoin = false;
        }
        updateContactUnread();
    }

    public boolean isFirstCheckRedPoin = true;

    /**
     * Same pattern as the organization check: contact applications are initialized once per
     * activity instance, and the badge is refreshed each time.
     */
    public void checkRedPointShow() {

        if (isFirstCheckRedPoin) {
            VtUserCache.getInstance().initUnContactApply();
            isFirstCheckRedPoin = false;
        }

        updateContactUnread();
    }

    private void updateContactUnread() {
        // The contact badge is drawn on the chat tab.
        MessageUtils.checkMainTabContactShow(getMainTab(ChatNewFragment.class));
    }

    private void handleBlogRed() {
        if (index != 3) {
            MessageUtils.checkMainTabBlogShow(getMainTab(DiscoveryFragment.class));
        } else {
            Fragment fragment = mFragments.get(3);
            if (fragment instanceof DiscoverFragment) {
                ((DiscoverFragment) fragment).checkBlogRedPointShow();
            }
        }
    }

    public void checUpDataPointShow() {
    }

    /**
     * 是否点过查看更新
     */
    public boolean isReadUpDataRed() {
        return isReadUpDataRed;
    }

    public Observer<Integer> blogUnreadObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer num) {
            if (num > 0 && index != 3) {
                MessageUtils.checkMainTabBlogShow(getMainTab(DiscoveryFragment.class));
            }
            if (index == 3) {
                DiscoverFragment discoverFragment = (DiscoverFragment) mFragments.get(3);
                if (discoverFragment != null) {
                    discoverFragment.checkBlogRedPointShow();
                }
            }
        }
    };

    public Observer<Boolean> discoveryRedObserver = new Observer<Boolean>() {
        @Override
        public void onEvent(Boolean aBoolean) {
            handleBlogRed();
        }
    };

    public Observer<Boolean> blogRedObserver = new Observer<Boolean>() {
        @Override
        public void onEvent(Boolean aBoolean) {
            handleBlogRed();
        }
    };

    public Observer<Boolean> blogUpdateObserver = new Observer<Boolean>() {
        @Override
        public void onEvent(Boolean aBoolean) {
            handleBlogRed();
        }
    };

    /**
     * Loads blog notifications once. While the discovery tab is visible it marks the tab red as
     * read and clears the badge to 0; otherwise it updates the badge.
     */
    public void checkBlogRedPointShow() {
        if (isFirstCheckBlogRedPoin) {
            VtUserCache.getInstance().initBlogNotify();
            isFirstCheckBlogRedPoin = false;
        }

        if (index == getFragmentIndex(DiscoveryFragment.class)) {
            VtUserCache.getInstance().readDiscoveryTabRed().subscribe();
            MessageUtils.addBadgeTabBlog(getMainTab(DiscoveryFragment.class), 0);
        } else {
            MessageUtils.checkMainTabBlogShow(getMainTab(DiscoveryFragment.class));
        }
    }

    public boolean isFirstCheckBlogRedPoin = true;

    /**
     * Each unread helper finds its tab by fragment type, so it works wherever that tab sits after
     * sorting.
     */
    public void checkAiUnReadShow(int num) {
        MessageUtils.checkAiShow(getMainTab(AiChatFragment.class), num, true);
    }

    public void checkMsgTabTotalUnReadShow(long unreadCount) {
        MessageUtils.checkMainTabMsgShow(getMainTab(ChatNewFragment.class), unreadCount, true);
    }

    public void checkSpaceTabTotalUnReadShow(long spaceUnreadCount, boolean isToKnow) {
        MessageUtils.checkSpaceTabMsgShow(getMainTab(MainSpaceFragment.class), spaceUnreadCount, isToKnow);
    }

    public void openLeftDrawer() {
        bind.drawerLayout.openDrawer(Gravity.START);
    }

    public void openRightDrawer() {
        bind.drawerLayout.openDrawer(Gravity.END);
    }

    private void closeDrawers() {
        bind.drawerLayout.closeDrawers();
    }

    public void openPublicSpace() {
        selectTab(getFragmentIndex(MainSpaceFragment.class));
    }

    /**
     * Sets the tab and the pager together, without animation.
     */
    public void selectTab(int index) {
        bind.tlHome.setCurrentTab(index);
        bind.viewPager.setCurrentItem(index, false);
    }

    public boolean currentIsMain() {
        return currentFragment instanceof MainFragment;
    }

    /**
     * Forwarded only when the visible page is a MainFragment.
     */
    public void switchLeftMenu() {
        if (currentFragment instanceof MainFragment) {
            ((MainFragment) currentFragment).switchLeftMenu();
        }
    }

    public void switchRightMenu() {
        if (currentFragment instanceof MainFragment) {
            ((MainFragment) currentFragment).switchRightMenu();
        }
    }

    public FragmentStateAdapter pagerAdapter;

    /**
     * Gives a visible MainFragment the first chance at each key event; if it returns true, the
     * activity's default handling is skipped.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (currentFragment instanceof MainFragment) {
            if (((MainFragment) currentFragment).dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void updateContactUnread(int num) {
        MessageUtils.addBadgeTabContact(getMainTab(ChatNewFragment.class), num, false);
    }

    /**
     * When EasyPermissions reports a grant for RC_STORAGE_PERM it calls this method again, this
     * time taking the granted branch.
     */
    @AfterPermissionGranted(RC_STORAGE_PERM)
    public void storageTask() {
        if (hasStoragePermission()) {
            notificationTask();
            //已获取权限
            Intent lastH5ScanUri = UriHandleActivity.Companion.getLastIntent();
            if (lastH5ScanUri != null) {
                startActivity(lastH5ScanUri.putExtra("not_save", true));
            }
        } else {
            //没有权限，申请权限
            PermissionsUtils.requestStoragePermissions(this, getString(R.string.add_save_perminsson), RC_STORAGE_PERM);
        }
    }

    @AfterPermissionGranted(1217)
    public void notificationTask() {
        // Requests the notification permission only when it is missing; a grant for 1217
        // re-invokes this method, which then does nothing.
        if (PermissionsUtils.hasNotificationPermission(this) == false) {
            //没有权限，申请权限
            PermissionsUtils.requestNotificationPermissions(this);
        }
    }

    @AfterPermissionGranted(123)
    public void photoPermission() {
        // The gallery opens with up to 9 selections only when photo access exists; otherwise
        // checkPhotoPermission has already asked for it.
        if (checkPhotoPermission()) {
            ImageSelectorHelper.getInstance().publishGallery(MainActivity.this, new ArrayList<>(), 9, "");
        }
        // The click is logged whether or not the gallery opened.
        StatisticsUtil.postPublishClickUM(this, "主页点击发布");
    }

    /**
     * 判断是否拥有存储写权限
     */
    private boolean hasStoragePermission() {
        return PermissionsUtils.hasStoragePermission(this);
    }



    /**
     * Undoes the registrations made in initMain and onResume: EventBus, the network observer and
     * the five observers.
     */
    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NetStateChangeReceiver.unRegisterObserver(this);
        registerObserver(false);
    }

    /**
     * Gives each tab fragment type a fixed rank (chat 0, AI 1, discovery 2, space 3, profile 4),
     * so sorting yields the same tab order no matter which optional tabs are present.
     */
    public class FragmentSort implements Comparator<Fragment> {

        private FragmentSort() {
        }

        @Override
        public int compare(Fragment o1, Fragment o2) {
            // Ranks stay within 0..4, so subtracting them cannot overflow. Example: with discovery
            // hidden, the list [profile, chat, space, AI] sorts to ranks 0, 1, 3, 4.
            return getValue(o1) - getValue(o2);
        }

        private int getValue(Fragment fragment) {
            if (fragment instanceof ChatNewFragment) {
                return 0;
            } else if (fragment instanceof AiChatFragment) {
                return 1;
            } else if (fragment instanceof DiscoveryFragment) {
                return 2;
            } else if (fragment instanceof MainSpaceFragment) {
                return 3;
            } else if (fragment instanceof ProfileFragment) {
                return 4;
            }
            // Any other type ranks 0, level with chat.
            return 0;
        }
    }

    /**
     * Serves the tab fragments from mFragments and gives each type a fixed id, so after the list
     * is rebuilt a page keeps its fragment by type rather than by position.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public long getItemId(int position) {
            // Ids follow the fragment type, not the position. Example: when discovery is removed,
            // space moves from position 3 to 2 but keeps id 400.
            if (mFragments.get(position) instanceof ChatNewFragment) {
                return 100L;
            } else if (mFragments.get(position) instanceof AiChatFragment) {
                return 200L;
            } else if (mFragments.get(position) instanceof DiscoveryFragment) {
                return 300L;
            } else if (mFragments.get(position) instanceof MainSpaceFragment) {
                return 400L;
            } else if (mFragments.get(position) instanceof ProfileFragment) {
                return 500L;
            }
            return super.getItemId(position);
        }

        @Override
        public boolean containsItem(long itemId) {
            // Reports each of the five type ids as present, whether or not that tab is currently
            // in the list.
            return itemId == 100L || itemId == 200L || itemId == 300L || itemId == 400L || itemId == 500L;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance already created in mFragments instead of building a new one.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    /**
     * 获取tab传入下标
     *
     * @return tab下标 如果是没有就返回-1
     */
    private int getFragmentIndex(Class<?> className) {
        // Matches the exact class, so a subclass would not be found; -1 means the tab is absent.
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.get(i).getClass() == className) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called from onResume: compares the optional tabs with the current settings and rebuilds the
     * list, tabs and pager only when something changed.
     */
    private void setBottomNavigationVisibilityChange() {
        // Stores the class shown before the change (this local shadows the currentFragment field)
        // so the same page can be found again afterwards.
        Class<?> currentFragment = mFragments.get(index).getClass();
        boolean requireRefresh = false;
        int position = getFragmentIndex(MainSpaceFragment.class);
        boolean isOpenSpace = position >= 0;
        boolean isShowSpace = isShowSpace();
        if (isShowSpace != isOpenSpace) {
            if (isShowSpace) {
                // New tabs are appended at the end; the sort below moves them to their ranked
                // position.
                mFragments.add(new MainSpaceFragment());
            } else {
                // Removes by the index found above; the discovery index is looked up again
                // afterwards because this removal can shift it.
                mFragments.remove(position);
            }
            requireRefresh = true;
        }
        position = getFragmentIndex(DiscoveryFragment.class);
        boolean isOpenDis = position >= 0;
        boolean isShowDis = isShowDiscovery();
        if (isShowDis != isOpenDis) {
            if (isShowDis) {
                mFragments.add(new DiscoveryFragment());
            } else {
                mFragments.remove(position);
            }
            requireRefresh = true;
        }
        if (!requireRefresh) {
            return;
        }
        // Re-sort, adapter refresh and new tab data all happen together so tabs and pages stay
        // aligned.
        Collections.sort(mFragments, new FragmentSort());
        pagerAdapter.notifyDataSetChanged();
        bind.tlHome.setTabData(getTabEntities());
        bind.viewPager.setOffscreenPageLimit(mFragments.size());
        bind.leftMenu.llSpace.setVisibility(isShowSpace ? View.VISIBLE : View.GONE);
        // If the old index is now out of range or points at another type, the pager jumps to where
        // the old type now sits, or to 0 if it was removed. Example: [chat, AI, discovery, space,
        // profile] on index 3 with discovery removed gives index 3 = profile, so it jumps to space
        // at 2.
        if (index >= mFragments.size() || currentFragment != mFragments.get(index).getClass()) {
            int idx = getFragmentIndex(currentFragment);
            idx = Math.max(idx, 0);
            bind.viewPager.setCurrentItem(idx, false);
        }
    }

    @NonNull
    private ArrayList<CustomTabEntity> getTabEntities() {
        ArrayList<CustomTabEntity> result = new ArrayList<>();
        result.add(new TabEntity(R.mipmap.ic_home_main_checked, R.mipmap.ic_home_main));
        result.add(new TabEntity(R.drawable.ic_main_tab_ai_checked, R.drawable.ic_main_tab_ai));
        if (isShowDiscovery()) {
            // Discovery uses one icon for both states; its look on selection comes from the scale
            // animation in onTabSelect instead.
            result.add(new TabEntity(R.mipmap.ic_home_discovery, R.mipmap.ic_home_discovery));
        }
        if (isShowSpace()) {
            result.add(new TabEntity(R.mipmap.ic_home_space_checked, R.mipmap.ic_home_space));
        }
        result.add(new TabEntity(R.mipmap.ic_home_mine_checked, R.mipmap.ic_home_mine));
        return result;
    }

    /**
     * 根据传入的Fragment类型获取对应tab的View对象
     *
     * @param className tab Fragment class名称
     * @param <T>       tab Fragment类型，用以获取对应位置
     * @return MainActivity 对应下标的位置的目标View对象,可能为空
     */
    private <T> View getMainTab(Class<T> className) {
        // Uses isInstance, so a subclass also matches; the view is taken from the tab layout's
        // first child at the same index as the fragment.
        for (int i = 0; i < mFragments.size(); i++) {
            if (className.isInstance(mFragments.get(i))) {
                return ((LinearLayout) bind.tlHome.getChildAt(0)).getChildAt(i);
            }
        }
        // Returns null when the type has no tab, for example when space or discovery is hidden.
        return null;
    }

    //页面返回
    @Override
    public void onBackPressed() {
        if (searchRoot.getVisibility() == View.VISIBLE) {
            hideSearch();
            return;
        }

        // A missing or detached fragment swallows the back press.
        if (currentFragment == null || currentFragment.isDetached()) {
            return;
        }
        if (currentFragment instanceof DiscoveryFragment) {
            if (!((DiscoveryFragment) currentFragment).canBack()) {
                return;
            }
        } else if (currentFragment instanceof MainFragment) {
            if (!((MainFragment) currentFragment).canBack()) {
                return;
            }
        }
        // Starting the home screen keeps this activity alive in the background; if the launch
        // throws, the activity finishes instead.
        try {
            Intent home = new Intent();
            home.setAction(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Opens the overall search: closes the contact dialog, attaches a new search fragment, shows
     * the keyboard, and hides the pager while keeping its layout.
     */
    public void showSearch() {
        hideContactDialog();
        searchFragment = OverallSearchFragment.getInstance(true);
        replaceSearchFrame(searchFragment);
        searchRoot.setVisibility(View.VISIBLE);
        if (searchEditText != null) {
            QMUIKeyboardHelper.showKeyboard(searchEditText, true);
        }
        bind.viewPager.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示搜索空间
     */
    public void showSearchSpace() {
        searchFragment = SearchSpaceFragment.Companion.newInstance();
        replaceSearchFrame(searchFragment);
        searchRoot.setVisibility(View.VISIBLE);
        if (searchEditText != null) {
            QMUIKeyboardHelper.showKeyboard(searchEditText, true);
        }
    }

    private void hideContactDialog() {
        // Only the first chat fragment is asked to close its dialog.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof ChatNewFragment) {
                ((ChatNewFragment) fragment).hideContactDialog();
                break;
            }
        }
    }

    /**
     * Closes the overlay and removes its fragment; commitAllowingStateLoss lets this run even
     * after state is saved.
     */
    public void hideSearch() {
        bind.viewPager.setVisibility(View.VISIBLE);
        searchRoot.setVisibility(View.GONE);
        if (searchFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(searchFragment).commitAllowingStateLoss();
            // Cleared before the text is reset below, so the text watcher sees a null fragment and
            // forwards nothing.
            searchFragment = null;
        }
        if (searchEditText != null) {
            searchEditText.setText("");
            QMUIKeyboardHelper.hideKeyboard(searchEditText);
        }
    }

    /**
     * Replaces whatever is in the search container with the new fragment, using fade in and fade
     * out animations.
     */
    private void replaceSearchFrame(Fragment toFragment) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in_anim_set, R.anim.fade_out_anim_set);
        ft.replace(R.id.search_expanded_content, toFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        LogUtil.d(TAG, "onNetConnected:网络已连接");
        // Asks for the server host again once the network is back, without a listener.
        GateWayUtils.getInstance().getServerHost(null);
    }

    @Override
    public void onNetDisconnected() {
        LogUtil.d(TAG, "onNetDisconnected:网络连接不可用 ");
        // Drops the cached network address when the connection is lost.
        NetworkUtil.resetNetIp();
    }

    /**
     * Handles intents sent to the already running activity; an intent with no action is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            LogUtil.d(TAG, "onNewIntent --> action:" + action);
            switch (action) {
                // Token-invalid and logout both go to the start screen and finish; only the token
                // case passes its action string along.
                case "intent_token_invalid":
                    ActivityUtil.startActivity(this, StartActivity.class, "intent_token_invalid");
                    finish();
                    break;
                case "intent_logout_action":
                    ActivityUtil.startActivity(this, StartActivity.class, null);
                    finish();
                    break;
                case "To_MainOrganization":
                case "QUIT_FROM_COMPANY_VALUE":
                    // Moves the pager to position 1.
                    bind.viewPager.setCurrentItem(1);
                    break;
                case "MessageActivity":
                    Intent intent2MessageActivity = new Intent(this, MessageActivity.class);
                    // Copies every extra so the message screen gets the same conversation
                    // arguments.
                    intent2MessageActivity.putExtras(intent.getExtras());
                    startActivity(intent2MessageActivity);
                    break;
                case "createGroup":
                    String toUserId = intent.getStringExtra("conversionId");
                    OrganizationContactToMessageUtils.toMessageManagerActivity(MainActivity.this, toUserId);
                    break;
                case "createOrganizationConversion":
                case "createPrivateMsgConversion":
                    String toUserresultId = intent.getStringExtra("conversionId");
                    OrganizationContactToMessageUtils.toMessageManagerActivity(MainActivity.this, toUserresultId);
                    break;
                case "RoomMessageFragment": {
                    // Selects the space tab before opening the room message screen on top of it.
                    final int fragmentIndex = getFragmentIndex(MainSpaceFragment.class);
                    selectTab(fragmentIndex);
                    Bundle extras = intent.getExtras();
                    SpaceMsgActivity.Companion.startActivity(this, extras);
                }
                break;
                case "SkipToSpace":
                    int fragmentIndex = getFragmentIndex(MainSpaceFragment.class);
                    selectTab(fragmentIndex);
                    Bundle bundle = intent.getExtras();
                    // Forwards space id, conversation id and sequence to the space tab as one
                    // EventBus event.
                    EventBusUtil.post("switch_space_room", new Serializable[]{bundle.getString("spaceId"),
                            bundle.getString("conversationId"), bundle.getLong("sequence")});
                    break;
                case "H5Transit":
                    doH5TransitAction(intent);
                    break;
            }
        }
    }

    /**
     * Handles an H5 link: transitPath picks the target, and missing id or spaceId extras become
     * empty strings.
     */
    private void doH5TransitAction(Intent intent) {
        Bundle bundle = intent.getExtras();
        String path = bundle.getString("transitPath");
        if (TextUtils.isEmpty(path)) {
            return;
        }

        String identifier = bundle.getString("id");
        if (identifier == null) {
            identifier = "";
        }
        String spaceId = bundle.getString("spaceId");
        if (spaceId == null) {
            spaceId = "";
        }

        final int SPACE = 0;
        final int ROOM = 1;
        final int PERSON = 2;
        final int ROOM_EVENT = 3;
        final int BLOG = 4;
        final int NOTICE = 5;
        // A path not listed keeps type at -1 and leads to no action; space, blog and notice paths
        // are mapped but not acted on in the switch below.
        int type = -1;
        switch (path) {
            case "/group":
                type = SPACE;
                break;
            case "/spaceRoom":
                type = ROOM;
                break;
            case "/profile":
                type = PERSON;
                break;
            case "/blog":
                type = ROOM_EVENT;
                break;
            case "/roomBlog":
                type = BLOG;
                break;
            case "/roomNotice":
                type = NOTICE;
                break;
        }
        switch (type) {
            case ROOM: {
                // Always switches to the space tab, but opens the room only when both space id and
                // identifier are present.
                selectTab(getFragmentIndex(MainSpaceFragment.class));
                if (!TextUtils.isEmpty(spaceId) && !TextUtils.isEmpty(identifier)) {
                    String finalIdentifier = identifier;
                    String finalSpaceId = spaceId;
                    addDisposable(AbsModel.getInstance(SpaceModel.class)
                            .getSpace(spaceId)
                            .subscribe(entity -> {
                                // For a group the user belongs to, the space tab switches to it
                                // through an event; otherwise the invite-join screen opens.
                                if (GroupManager.isMyGroup(finalIdentifier)) {
                                    EventBusUtil.post("switch_space", new String[]{finalSpaceId, finalIdentifier});
                                } else {
                                    InviteJoinActivity.Companion.startActivity(this, finalSpaceId, "", "", finalIdentifier, "");
                                }
                            }));
                }
            }
            break;
            case PERSON: {
                ProfileActivity.Companion.startActivity(this, identifier);
            }
            break;
            case ROOM_EVENT: {
                // Here identifier must be a number. An empty or non-numeric value is ignored.
                try {
                    VlogListActivity.Companion.startVlogInfoActivity(this, Long.parseLong(identifier));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Runs on every return to the screen: reconciles the tabs with settings, restarts the service
     * proxy, re-registers the network observer and checks notification settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBottomNavigationVisibilityChange();
        MarsServiceProxy.init(this, null);
        MarsHelper.getInstance().setCanRegisterPush(true);
        checUpDataPointShow();
        NetStateChangeReceiver.registerObserver(this);
        isPause = false;
        checkNotificationIsOpen();
    }

    /**
     * 检查通知是否开启
     */
    private void checkNotificationIsOpen() {
        // The window starts at the last time the prompt was cancelled; a stored value of 0 always
        // passes.
        boolean canShowDialog = (System.currentTimeMillis() - AppConfig.getShowOpenNotificationSettingDialogTime()) > 7 * 24 * 60 * 60 * 1000L;
        boolean isSystemOpened = NotificationUtil.isNotifyEnabled(this);
        boolean isAppNotificationOpened = VtUserCache.getInstance().getVTUserSettings().isNotifyNewMessage();
        LogUtil.d(TAG, "checkNotificationIsOpen --> isSystemOpened:" + isSystemOpened + "  isAppNotificationOpened:" + isAppNotificationOpened);

        if (canShowDialog && (!isSystemOpened || !isAppNotificationOpened)) {
            // Reuses the existing dialog reference so repeated resumes do not stack prompts.
            if (tipOpenNotificationSettingDialog == null) {
                tipOpenNotificationSettingDialog = DialogManager.showCenterConfirmDialog(this
                        , getString(R.string.please_allow_message_notification)
                        , getString(R.string.cancel)
                        , getString(R.string.go_to_settings)
                        , (dialog, view) -> {
                            // Cancel records the time, which starts the next 7-day window, and
                            // clears the reference.
                            AppConfig.setShowOpenNotificationSettingDialogTime(AppUtil.getTimeForMM());
                            tipOpenNotificationSettingDialog = null;
                            return true;
                        }
                        , (dialog, v) -> {

                            // System notifications already on means the in-app switch is off, so
                            // the in-app notice screen opens; otherwise the system settings open.
                            if (NotificationUtil.isNotifyEnabled(MainActivity.this)) {
                                //系统通知已经开启，需要进入app开启app内通知
                                VoiceNoticeActivity.startActivity(MainActivity.this);
                            } else {
                                //系统通知未开启，进入系统去开启
                                NotificationUtil.goSettingActivity(MainActivity.this);
                            }
                            return false;
                        }
                );
            }
        }

        // Once both switches are on, an open prompt is dismissed and the reference dropped.
        if (isSystemOpened && isAppNotificationOpened) {
            if (tipOpenNotificationSettingDialog != null && tipOpenNotificationSettingDialog.isShowing()) {
                tipOpenNotificationSettingDialog.dismiss();
                tipOpenNotificationSettingDialog = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Result codes are checked in order and the first match wins; any code not listed is forwarded
     * to a visible MainFragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera result: opens the scanner if camera access is now granted, otherwise shows a
        // toast.
        if (requestCode == 1215) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                ActivityUtil.next(this, QRCodeScanActivity.class);
            } else {
                Utils.toast(getString(R.string.permission_setting_err));
            }
        } else if (requestCode == 1216) {
            // Tells a visible discovery fragment not to resume after the picker, then opens
            // publishing with the chosen media; this branch runs whatever the result code.
            Fragment fragment = currentFragment;
            if (fragment instanceof DiscoveryFragment) {
                ((DiscoveryFragment) fragment).notResume();
            }
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (EmptyUtil.isNotEmpty(result)) {
                PushActivity.staticActivityForMedia(this, result);
                StatisticsUtil.postPublishVisitUM(this, "选取相册资源，进入发布");
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // On success, simulates a tap on the profile tab.
            getMainTab(ProfileFragment.class).callOnClick();
        } else if (requestCode == RC_STORAGE_PERM) {
            // Coming back from settings still without storage access closes the activity.
            if (!hasStoragePermission()) {
                Utils.toast(getString(R.string.permission_setting_err));
                //申请存储权限失败，关闭应用
                finish();
            }
        } else if (requestCode == 10086) {
            // Starts installing the downloaded package only when the result is OK and a download
            // uri was stored.
            if (resultCode == RESULT_OK) {
                //检查应用安装实例，拉起安装应用界面
                if (App.downIdUri != null) {
                    //开始安装
                    AppUtil.installApkO(this, App.downIdUri, false, null);
                }
            }
        } else if (RESULT_OK == resultCode && requestCode == 189 && data != null) {
            // Passes the cropped path of the first picked picture to the profile fragment as the
            // new cover.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                String coverPath = FileUtils.getCutPathByLocalMedia(result.get(0));
                Fragment fragment = currentFragment;
                if (fragment instanceof ProfileFragment) {
                    ((ProfileFragment) fragment).takeCoverResult(coverPath);
                }
            }
        } else {
            Fragment fragment = currentFragment;
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Default thread mode, so this runs on whichever thread posts the event.
     */
    @Subscribe
    public void readUpDataRed(ReadUpDataRedEvent event) {
        isReadUpDataRed = true;
        checUpDataPointShow();
    }

    /**
     * Request code shared by the storage request, its settings dialog and the result checks.
     */
    private static final int RC_STORAGE_PERM = 127;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // Once a request is permanently denied, a dialog points to settings; for storage, the
        // dialog action also closes the activity.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == RC_STORAGE_PERM) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_save), RC_STORAGE_PERM, view -> {
                    finish();
                });
            } else if (1215 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera), 1215);
            } else if (1217 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_notification), 1217);
            } else if (124 == requestCode) {
                // The camera-and-record denial reuses request code 1215 for its settings dialog.
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera_and_record), 1215);
            }
        } else if (requestCode == RC_STORAGE_PERM && perms.size() > 0) {
            finish();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the grant and deny callbacks above and
        // re-runs the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Re-invoked by EasyPermissions when 1215 is granted, and then opens the scanner directly.
     */
    @AfterPermissionGranted(1215)
    public void cameraTask() {
        if (hasCameraPermission()) {
            // Have permission, do the thing!
            ActivityUtil.next(this, QRCodeScanActivity.class);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.add_scan_perminsson), 1215,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * 相机权限
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * 相机和录音
     */
    private boolean hasPostCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 判断是否拥有图库权限
     */
    public boolean hasPhotoPermission() {
        return PermissionsUtils.hasPhotoPermission(this);
    }

    /**
     * 检查图库权限
     */
    public boolean checkPhotoPermission() {
        // Asks for photo access and returns false when it is missing; the caller acts only on
        // true.
        if (!hasPhotoPermission()) {
            PermissionsUtils.requestPhotoPermissions(this);
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(Event<T> event) {
        switch (event.eventName) {
            case "hide_main_search":
                hideSearch();
                break;
            case "switch_ai_bg":
            // All three identity events redraw the identity section of the drawer.
            case "update_ai_identity":
            case "upload_ai_pic":
                refreshAiIdentity();
                break;
        }
    }

    /**
     * Each vlog event subscriber below only reports the action to statistics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVlogCommentEvent(VlogCommentEvent event) {
        StatisticsUtil.umPostDiscoverEvent(this, DiscoveryEventKey.Post_Comment, event.getVlogId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVlogLikeEvent(VlogLikeEvent event) {
        StatisticsUtil.umPostDiscoverEvent(this, DiscoveryEventKey.Click_Like, event.getVlogId(), event.getLike());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVlogCollectEvent(VlogCollectEvent event) {
        StatisticsUtil.umPostDiscoverEvent(this, DiscoveryEventKey.Click_Collect, event.getVlogId(), event.getCollect());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVlogFollowEvent(VlogFollowEvent event) {
        StatisticsUtil.umPostDiscoverFollowEvent(this, event.getIdentifier(), event.getFollow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSubscribeEvent(VlogSubscribeEvent event) {
        StatisticsUtil.umPostDiscoverSubscribeEvent(this, DiscoveryEventKey.Event_Subscribe, event.getBlogId(), event.getIdentifier());
    }

    /**
     * Offsets up to 100 slide the tab bar down by its own height over 200 ms; larger offsets slide
     * it back. Example: 50 hides it, and 150 shows it again.
     */
    public void setBarAlpha(int offset) {
        if (offset <= 100) {
            if (navigationHide) {
                return;
            }
            navigationHide = true;
            bind.flTab.animate()
                    .translationY(bind.tlHome.getHeight())
                    .setDuration(200)
                    .setInterpolator(new LinearInterpolator());
        } else {
            if (!navigationHide) {
                return;
            }
            navigationHide = false;
            bind.flTab.animate()
                    .translationY(0)
                    .setDuration(200)
                    .setInterpolator(new LinearInterpolator());
        }
    }
}
