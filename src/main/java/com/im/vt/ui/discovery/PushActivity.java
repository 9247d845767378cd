/*
 * Builds the screen for composing and publishing a post: a three-column grid of selected photos or
 * a video, followed by a footer that holds the text box and the pay, reward, visibility, location
 * and contact rows. The presenter owns the media list and performs the publish; this activity
 * keeps the form state in public fields (pay, reward, auth type, location, mentions) and hands
 * them to publish from any of three places that check canPush. The footer has to be added before
 * anything uses the text box or the setting rows, because its init assigns those fields and then
 * calls initView. Results from the gallery, camera, cover, location, contact and mention screens
 * return through onActivityResult, which updates both the fields and the presenter.
 */
package com.im.vt.ui.discovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.component.easyrecycleview.helper.ItemTouchHelperAdapter;
import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.shape.ShapeButton;
import com.common.util.KeyBoardListenerHelper;
import com.common.util.UIHandler;
import com.common.util.Utils;
import com.framework.mvp.core.OnOutsideClickListener;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.TextWatcherAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.beans.VideoEditInfo;
import com.im.vt.media.cover.SelCoverActivity;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.CurrencyModel;
import com.im.vt.model.entity.Geo;
import com.im.vt.model.entity.LocationItem;
import com.im.vt.model.entity.MomentPushInfo;
import com.im.vt.permission.DialogManager;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.blog.LocationSelectActivity;
import com.im.vt.ui.camera.CameraActivity;
import com.im.vt.ui.chat.filter.XhsFilter;
import com.im.vt.ui.contact.ContactMultipleSelectActivity;
import com.im.vt.ui.discovery.input.InputPanel;
import com.im.vt.ui.discovery.listener.ClickListener;
import com.im.vt.ui.discovery.viewholder.CirclePushAddViewHolder;
import com.im.vt.ui.discovery.viewholder.CirclePushImageViewHolder;
import com.im.vt.ui.discovery.viewholder.CirclePushVideoViewHolder;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.discoverynew.VlogUtil;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.EventUtil;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.ImageUtil;
import com.im.vt.utils.PermissionsUtils;
import com.im.vt.widget.SettingItemView;
import com.im.vt.widget.bottomPopupDialog.BottomItem;
import com.im.vt.widget.bottomPopupDialog.BottomPopupDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.JumpUtils;
import com.vt.common.proto.Circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;

@RequiresPresenter(PushActivityPresenter.class)
public class PushActivity extends NavigationListActivity<PushActivityPresenter, LocalMedia> implements ImageWatcher.Loader, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Request code for the camera screen; its result reaches the presenter's cameraImageBack only
     * when data is present.
     */
    private static final int CUSTOM_VIDEO_REQUEST_CODE = 126;
    /**
     * Request code for the picture preview; its result always goes to picturePreviewResult, even
     * when data is null.
     */
    protected static final int RC_Picture_Preview = 609;
    /**
     * Request codes for the who-can-see contact picker and the privacy-type screen;
     * onActivityResult matches them by their literal values 10012 and 10013.
     */
    public static final int CONTACT_SELECT_REQUEST = 10012;
    public static final int PUSH_AUTH_REQUEST = 10013;
    public EmoticonsEditText editText;
    public SettingItemView paySettingView;
    public SettingItemView rewardSettingView;
    public SettingItemView visibleSettingView;
    public TextView publishContentButton;
    /**
     * Contacts chosen in the who-can-see picker; getAitList turns them into ids to preselect next
     * time, and choosing privacy type 1 empties the list.
     */
    public List<CommonListEntity> aitEntities;
    public MessagePicturesLayout picturesLayout;
    public CommonOptionLayout locationLayout;
    public LinearLayout whoSeeLayout;
    public CommonOptionLayout aitLayout;
    public EmoticonsEditTextFooter footer;
    public View footerView;
    public VideoEditInfo videoEditInfo;
    public InputPanel inputPanel;
    /**
     * Created in onCreate and detached in onDestroy.
     */
    public KeyBoardListenerHelper keyBoardHelper;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.iv_msg_image)
    ImageView ivMsgImage;
    @BindView(R.id.iv_msg_img)
    ImageView ivMsgImg;
    @BindView(R.id.iv_msg_it)
    ImageView mention;
    @BindView(R.id.panel_root)
    KPSwitchPanelLinearLayout panelRoot;
    @BindView(R.id.bt_remove)
    ShapeButton btRemove;
    @BindView(R.id.bt_ll)
    LinearLayout llBt;
    @BindView(R.id.tv_push)
    TextView push;
    /**
     * locationTitle is null or empty when no location is shown; locationCity is passed to the
     * location picker as its starting city.
     */
    public String locationCity, locationTitle;
    public String rewardMinText, rewardMaxText;//打赏最小/大金额
    public float rewardMinAmount, rewardMaxAmount;
    public boolean rewardEnabled;//是否开启打赏
    /**
     * True when the mention picker was opened by typing "@", false when it was opened from the
     * mention button; setAitContent uses this to decide whether to delete the typed "@" first.
     */
    public boolean inlineMention = true;
    public EmoticonFilter emoticonFilter;
    /**
     * Pay amount as typed; when it is empty and paying is on, the subtitle shows 0.5 after the
     * currency symbol.
     */
    public String payAmount = "";
    public boolean paySwitchOn;
    public int privacyType = 0; //0 所有人可见  1 谁都不给看
    /**
     * Copy of presenter.canPush as of the last updateCanPush call; every publish path checks this
     * flag rather than asking the presenter again.
     */
    public boolean canPush = false;//是否可以发表
    public Geo geo;
    //可见权限
    public Circle.AuthType authType;

    /**
     * Static wrapper used by the mention listener and the mention button; it returns false and
     * shows a toast when five or more mentions are already in the text.
     */
    public static boolean canMention(PushActivity activity) {
        return activity.checkMention();
    }

    public static EmoticonsEditText.OnMentionInputListener getMentionInputListener(PushActivity activity) {
        return activity.onMentionInputListener;
    }

    /**
     * Runs for mention characters typed into the text box; only a lone "@" opens the mention
     * picker, and only while under the limit. The picked block comes back with request code 12 and
     * goes to setAitContent.
     */
    private EmoticonsEditText.OnMentionInputListener onMentionInputListener = new EmoticonsEditText.OnMentionInputListener() {
        @Override
        public void onMentionCharacterInput(String str) {
            if (str.equals("@") && canMention(PushActivity.this)) {
                inlineMention = true;
                GroupAitActivity.startActivity(PushActivity.this, "");
            }
        }
    };

    /**
     * 打开图片预览
     */
    public void openImage(int position) {
        // Previews the presenter's selected media from the tapped position; the same list is
        // passed as both the preview set and the album set.
        List<LocalMedia> allSelectList = getPresenter().getSelectImage();
        startPicturePreviewActivity(allSelectList, allSelectList, position);
    }

    public void startPicturePreviewActivity(List<LocalMedia> needPreviewMedia, List<LocalMedia> mAlbumMdeia, int position) {
        PictureSelectionConfig pictureSelectionConfig = getPictureConfig();
        Bundle bundle = new Bundle();
        // Copies the preview list into the shared ImagesObservable store before the preview
        // starts. Both list arguments are cast to ArrayList for the bundle, so callers must pass
        // ArrayList instances or the cast throws.
        ArrayList<LocalMedia> selectedMedia = new ArrayList<>(needPreviewMedia);
        ImagesObservable.getInstance().savePreviewMediaData(selectedMedia);

        bundle.putParcelableArrayList("selectList", (ArrayList) mAlbumMdeia);
        bundle.putParcelableArrayList("previewSelectList", (ArrayList) needPreviewMedia);
        bundle.putInt("position", position);
        bundle.putBoolean("isOriginal", false);
        bundle.putBoolean("isShowCamera", false);
        bundle.putBoolean("bottom_preview", true);
        bundle.putParcelable("PictureSelectorConfig", pictureSelectionConfig);
        // Starts the preview for a result under RC_Picture_Preview, then replaces the transition
        // with the picture-selector enter and fade animations.
        JumpUtils.startPicturePreviewActivity(this, false, bundle, RC_Picture_Preview);
        overridePendingTransition(R.anim.picture_anim_enter,
                R.anim.picture_anim_fade_in);
    }

    @NonNull
    private PictureSelectionConfig getPictureConfig() {
        // Preview config: multiple selection with numbered checks, at most nine items, portrait
        // only, and black bars with white text throughout.
        PictureSelectionConfig pictureConfig = new PictureSelectionConfig();
        pictureConfig.selectionMode = 2; //是否单选还是多选 即是否含有 指示器(1/10)
        pictureConfig.maxSelectNum = 9;//默认9张图
        pictureConfig.enablePreview = true;//可预览
        pictureConfig.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//设置竖屏
        //图片选择风格主题
        PictureParameterStyle pictureParameterStyle2 = new PictureParameterStyle();
        pictureParameterStyle2.pictureCompleteTextColor = Color.parseColor("#ffffff");
        pictureParameterStyle2.picturePreviewTextColor = Color.parseColor("#ffffff");
        pictureParameterStyle2.pictureBottomBgColor = Color.parseColor("#000000");
        pictureParameterStyle2.pictureTitleBarBackgroundColor = Color.parseColor("#000000");
        pictureParameterStyle2.picturePreviewBottomBgColor = Color.parseColor("#000000");
        pictureParameterStyle2.isOpenCheckNumStyle = true;
        pictureParameterStyle2.isOpenCompletedNumStyle = true;
        pictureParameterStyle2.pictureCheckedStyle = R.drawable.picture_num_selector;
        pictureParameterStyle2.pictureStatusBarColor = Color.parseColor("#000000");
        pictureConfig.style_2 = pictureParameterStyle2;
        return pictureConfig;
    }


    /**
     * init View
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView(MomentPushInfo pushInfo) {
        // Restores the draft text first; the 200-character limit and the listeners below are
        // attached afterwards.
        setEditText(pushInfo);
        editText.setMaxLen(200);//EditText 的最大输入字符范围
        editText.setChineseDoubleLen(false);//汉字不计算2个字节
        editText.setMovementMethod(ScrollingMovementMethod.getInstance());
        editText.setOnTextLengthListener(() -> {
            Utils.toast(R.string.chat_textlength_over_max);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calls the presenter's updateContent 50 ms later instead of from inside the
                // watcher, so it runs after this edit has been applied to the text.
                UIHandler.run(() -> getPresenter().updateContent(), 50L);
            }
        });
        //解决与ScrollView冲突
        editText.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        paySettingView.setOnClickListener((view -> {
            StatisticsUtil.postPublishClickUM(this, "设置付费");
            // Paid posts and private visibility exclude each other: with AUTH_PRIVATE chosen the
            // pay dialog does not open, and the visibility dialog refuses private while paying is
            // on.
            if (authType == Circle.AuthType.AUTH_PRIVATE) {
                Utils.toast(R.string.str_pay_tip);
                return;
            }
            CurrencyModel currencyModel = VtUserCache.getInstance().getCurrency();
            // The first callback gets the switch state and amount when the pay dialog is
            // confirmed. The second gets amount edits alone and updates the subtitle only while
            // paying is on. Example: switch on with an empty amount shows the symbol followed by
            // 0.5; switch off shows the close text.
            VlogUtil.INSTANCE.showPayInfoSett(this, paySwitchOn, currencyModel.getSymbol(), payAmount, (isSelected, money) -> {
                paySwitchOn = isSelected;
                payAmount = money;
                if (paySwitchOn) {
                    paySettingView.setSubTitle(String.format("%s%s", currencyModel.getSymbol(), TextUtils.isEmpty(payAmount) ? "0.5" : payAmount));
                } else {
                    paySettingView.setSubTitle(getString(R.string.close));
                }
                return null;
            }, money -> {
                payAmount = money;
                if (paySwitchOn) {
                    paySettingView.setSubTitle(String.format("%s%s", currencyModel.getSymbol(), TextUtils.isEmpty(payAmount) ? "0.5" : payAmount));
                }
                return null;
            }, null);
        }));
        rewardSettingView.setOnClickListener((view -> {
            StatisticsUtil.postPublishClickUM(this, "设置打赏");
            showAcceptRewardDialog();
        }));
        // Starts with public visibility, so authType is set before the visibility dialog or
        // publish reads it.
        selectPublishAuth(0, new BottomItem(getString(R.string.push_moment_auth_public) + " · " + getString(R.string.str_visible_to_all)));
        visibleSettingView.setOnClickListener(view -> {
            StatisticsUtil.postPublishClickUM(this, "设置发布权限");
            showPublishAuthDialog();
        });
        // Publishes only when canPush is set; updateCanPush also disables this button in that
        // case.
        publishContentButton.setOnClickListener((view -> {
            if (canPush) {
                getPresenter().publish(paySwitchOn, payAmount, rewardEnabled, rewardMinText, rewardMaxText, authType);
            }
        }));
        // privacyType is taken from the draft only after all setting views are wired.
        if (pushInfo != null) {
            privacyType = pushInfo.getAuthType();
        }
    }

    /**
     * Lists the four visibility choices in a fixed order: public, fans, friends, private.
     * Positions 0 to 3 match the switch in selectPublishAuth, so reordering one requires
     * reordering the other. The current authType gets a tick, and any value not listed falls back
     * to ticking public.
     */
    private void showPublishAuthDialog() {
        List<BottomItem> items = new ArrayList<>();
        BottomItem publicItem = new BottomItem(getString(R.string.push_moment_auth_public) + " · " + getString(R.string.str_visible_to_all));
        publicItem.setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        publicItem.setTitleColor(Color.parseColor("#B2E8E8E9"));
        publicItem.setLeftResId(R.drawable.ic_visible);
        BottomItem fansItem = new BottomItem(getString(R.string.discover_fans) + " · " + getString(R.string.your_follower_visbile));
        fansItem.setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        fansItem.setTitleColor(Color.parseColor("#B2E8E8E9"));
        fansItem.setLeftResId(R.drawable.ic_fans);
        BottomItem friendItem = new BottomItem(getString(R.string.friend) + " · " + getString(R.string.friend_visible));
        friendItem.setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        friendItem.setTitleColor(Color.parseColor("#B2E8E8E9"));
        friendItem.setLeftResId(R.drawable.ic_friends);
        BottomItem privateItem = new BottomItem(getString(R.string.privacy) + " · " + getString(R.string.visible_only));
        privateItem.setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        privateItem.setTitleColor(Color.parseColor("#B2E8E8E9"));
        privateItem.setLeftResId(R.drawable.ic_not_visible);
        //当前选中项打勾
        switch (authType) {
            case AUTH_ONLY_FANS:
                fansItem.setRightResId(R.drawable.ic_tick);
                break;
            case AUTH_FRIENDS:
                friendItem.setRightResId(R.drawable.ic_tick);
                break;
            case AUTH_PRIVATE:
                privateItem.setRightResId(R.drawable.ic_tick);
                break;
            default:
                publicItem.setRightResId(R.drawable.ic_tick);
                break;
        }
        items.add(publicItem);
        items.add(fansItem);
        items.add(friendItem);
        items.add(privateItem);
        BottomPopupDialog dialog = new BottomPopupDialog(this, items, getString(R.string.set_p));
        dialog.showCancelBtn(false);
        dialog.show();
        dialog.setOnItemClickListener((view, position) -> {
            //开启付费时不能设为仅自己可见
            if (paySwitchOn && position == 3) {
                Utils.toast(R.string.str_perm_tip);
            } else {
                selectPublishAuth(position, items.get(position));
            }
        });
    }

    /**
     * Maps a dialog position to an AuthType and icon: 1 fans, 2 friends, 3 private, and any other
     * value, including 0, public. The row title comes from the passed item, so the caller's text
     * is what the row shows.
     */
    private void selectPublishAuth(int position, BottomItem currentItem) {
        int logoRes;
        switch (position) {
            case 1:
                authType = Circle.AuthType.AUTH_ONLY_FANS;
                logoRes = R.drawable.ic_fans;
                break;
            case 2:
                authType = Circle.AuthType.AUTH_FRIENDS;
                logoRes = R.drawable.ic_friends;
                break;
            case 3:
                authType = Circle.AuthType.AUTH_PRIVATE;
                logoRes = R.drawable.ic_not_visible;
                break;
            default:
                authType = Circle.AuthType.AUTH_PUBLIC;
                logoRes = R.drawable.ic_visible;
                break;
        }
        visibleSettingView.setTitle(currentItem.getTitle());
        visibleSettingView.setLogo(logoRes);
    }

    /**
     * A null or empty location shows the no-location text in the content colour; otherwise the
     * name is shown in blue. The description is cleared in both cases.
     */
    private void setLocation(String location) {
        locationTitle = location;
        if (TextUtils.isEmpty(location)) {
            locationLayout.setTitle(getString(R.string.no_show_location));
            locationLayout.getTitleTextView().setTextColor(AppCompatResources.getColorStateList(this, R.color.selector_text_content));
            locationLayout.setDesc("");
        } else {
            locationLayout.setTitle(location);
            locationLayout.getTitleTextView().setTextColor(AppCompatResources.getColorStateList(this, R.color.blue));
            locationLayout.setDesc("");
        }
    }

    /**
     * Counts the mention blocks in the text and refuses at five or more. Example: four existing
     * mentions pass, so a fifth can be added; once five exist, the next attempt is refused with a
     * toast.
     */
    private boolean checkMention() {
        List<AitBlock> mentionList = editText.getMentionList(true);
        if (mentionList.size() >= 5) {
            Utils.toast(getString(R.string.post_ait_max));
            return false;
        }
        return true;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Tapping the add tile goes through the photo permission check before the gallery
            // opens.
            return new CirclePushAddViewHolder(parent, new ClickListener() {
                @Override
                public void onViewClicked(View v, int position, LocalMedia media) {
                    photoPermission();
                }
            });
        } else if (viewType == 5) {
            return new CirclePushVideoViewHolder(parent, new ClickListener() {
                @Override
                public void onViewClicked(View v, int position, LocalMedia media) {
                    // The cover button builds or refreshes videoEditInfo from the media's path,
                    // size and duration, then opens the cover picker. Its result returns with
                    // request code 1 and writes the cover back. Any other tap on the video opens
                    // the preview.
                    if (v.getId() == R.id.select_cover_tv) {
                        if (videoEditInfo == null) {
                            videoEditInfo = new VideoEditInfo(media.getPath());
                        }
                        videoEditInfo.setVideoPath(media.getPath());
                        videoEditInfo.setVideoWidth(media.getWidth());
                        videoEditInfo.setVideoHeight(media.getHeight());
                        videoEditInfo.setVideoDuration((int) media.getDuration());
                        SelCoverActivity.startSelCoverActivity(PushActivity.this, videoEditInfo);
                    } else {
                        openImage(position);
                    }
                }
            });
        } else {
            return new CirclePushImageViewHolder(parent, new ClickListener() {
                @Override
                public void onViewClicked(View v, int position, LocalMedia media) {
                    hidePanelAndKeyboard();
                    // After the panel and keyboard are hidden, only taps on an ImageView open the
                    // preview; null and other views are ignored.
                    if (v == null || !(v instanceof ImageView)) {
                        return;
                    }
                    openImage(position);
                }
            });
        }
    }

    @Override
    public int getViewType(int position) {
        // The camera item maps to 0, a video to 5 and everything else to 4; getViewHolder relies
        // on the same numbers.
        LocalMedia message = getPresenter().getAdapter().getItem(position);
        if (getPresenter().isCamera(message))
            return 0;
        else if (getPresenter().isVideo(message))
            return 5;
        else
            return 4;
    }

    @Override
    public View onAddRightView() {
        return LayoutInflater.from(this).inflate(R.layout.nav_push_btn, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter supplies span sizes for the same column count, so both uses of 3 have to
        // stay equal.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(getPresenter().getAdapter().obtainGridSpanSizeLookUp(3));
        getListView().addItemDecoration(new SpaceDecoration(Utils.dip2px(4)));
        getListView().setLayoutManager(layoutManager);
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back_white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        ImmersionBar.with(this)
                .barColor(R.color.colorBgDarkPage)
                .statusBarDarkFont(false)
                .init();
        // The top publish button stays hidden until the keyboard shows.
        push.setVisibility(View.GONE);
        if (getLeftView() != null) {
            int top = Utils.dip2px(2);
            getLeftView().setPadding(top, top, top, top);
        }
        // Pure scroll mode, with bounce and drag turned off, leaves the refresh container as a
        // plain scroller; this matches getConfig, which disables refresh and load-more.
        getListView().getSwipeToRefresh().setEnablePureScrollMode(true);
        getListView().getSwipeToRefresh().setEnableOverScrollBounce(false);
        getListView().getSwipeToRefresh().setEnableOverScrollDrag(false);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        getListView().setItemAnimator(defaultItemAnimator);
        // Drag support wraps the list's adapter, which must implement ItemTouchHelperAdapter or
        // the cast throws. While an item is dragged, the remove button replaces the bottom bar and
        // switches to the accent colour when the item enters it.
        MySimpleItemTouchHelperCallback callback = new MySimpleItemTouchHelperCallback((ItemTouchHelperAdapter) getListView().getAdapter());
        callback.setRemoveView(btRemove, new MySimpleItemTouchHelperCallback.onDragListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onDragSelect(boolean isCurrentlyActive) {
                if (isCurrentlyActive) {
                    hidePanelAndKeyboard();
                    btRemove.setVisibility(View.VISIBLE);
                    btRemove.setBackgroundColor(getResources().getColor(R.color.drag_unselect));
                    llBt.setVisibility(View.GONE);
                } else {
                    btRemove.setBackgroundColor(getResources().getColor(R.color.drag_unselect));
                    btRemove.setVisibility(View.GONE);
                    llBt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDragEnter() {
                hidePanelAndKeyboard();
                btRemove.setVisibility(View.VISIBLE);
                btRemove.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                llBt.setVisibility(View.GONE);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onDragExit() {
                hidePanelAndKeyboard();
                btRemove.setVisibility(View.VISIBLE);
                btRemove.setBackgroundColor(getResources().getColor(R.color.drag_unselect));
                llBt.setVisibility(View.GONE);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onDragEnterEnd(int actionState) {
                btRemove.setBackgroundColor(getResources().getColor(R.color.drag_unselect));
                btRemove.setVisibility(View.GONE);
                llBt.setVisibility(View.VISIBLE);
                // An actionState of -1 skips removal. Otherwise the adapter position is shifted by
                // the header count to a data index, and the item is removed unless that index is
                // out of range or points at the camera item. Example: with one header, a drop
                // reported as 3 removes data index 2.
                if (actionState != -1) {
                    actionState = actionState - getPresenter().getAdapter().getHeaderCount();
                    if (actionState >= 0 && actionState < getPresenter().getAdapter().getCount() && getPresenter().isCamera(getPresenter().getAdapter().getItem(actionState)) == false) {
                        getPresenter().removeLocalImage(actionState);
                    }
                }
                // The adapter is refreshed in every case, so the grid redraws after the drag ends.
                getPresenter().getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onDragMove() {
                getPresenter().onDragMove();
            }
        });
        getListView().enableItemDrag(callback);
        // Lifting a finger anywhere on the list calls hidePanelAndKeyboard; returning false keeps
        // scrolling and dragging working.
        getListView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hidePanelAndKeyboard();
            }
            return false;
        });
        mention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button path: inlineMention is false, so the returned block is inserted without
                // deleting a typed "@".
                if (canMention(PushActivity.this)) {
                    inlineMention = false;
                    GroupAitActivity.startActivity(PushActivity.this, "");
                }
            }
        });
        keyBoardHelper = new KeyBoardListenerHelper(this);
        // While the keyboard is shown, the left button reads cancel and the top publish button
        // appears; when the keyboard hides, the back arrow returns and the publish button hides
        // again.
        keyBoardHelper.setOnKeyBoardChangeListener((isShow, keyboardHeight) -> {
            if (isShow) {
                setLeftTitle(R.string.cancel);
                setLeftTitleColor(R.color.white);
                push.setVisibility(View.VISIBLE);
            } else {
                setLeftDrawable(R.drawable.ic_back_white);
                push.setVisibility(View.GONE);
            }
        });
        push.setOnClickListener((view -> {
            if (canPush) {
                getPresenter().publish(paySwitchOn, payAmount, rewardEnabled, rewardMinText, rewardMaxText, authType);
            }
        }));
        // The location starts empty until the user picks one.
        geo = new Geo();
    }

    /**
     * Sets up the emoji filter and the input panel around the text box, so editText must already
     * exist from the footer. The panel's outside-click hook returns true for touches it handles
     * itself and false for touches that should pass through.
     */
    private void initInputPanel() {
        emoticonFilter = new XhsFilter();
        inputPanel = new InputPanel(this, rootView, editText);
        inputPanel.setOnPhotoSelectChangedListener(getPresenter());
        inputPanel.setOnOutsideClickListener(new OnOutsideClickListener() {
            @Override
            public boolean consumeOutsideClick(MotionEvent event) {
                // Touches on the emoji button or the text box close the file picker and, 50 ms
                // later, focus the text box and raise the keyboard through the panel-switch
                // helper, after the picker has closed.
                if (EventUtil.isInView(event, ivMsgImg)) {
                    inputPanel.closeFileSelect();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editText.requestFocus();
                            editText.performClick();
                            KPSwitchConflictUtil.showKeyboard(panelRoot, editText);
                        }
                    }, 50);
                    return true;
                } else if (EventUtil.isInView(event, editText)) {
                    inputPanel.closeFileSelect();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editText.requestFocus();
                            editText.performClick();
                            KPSwitchConflictUtil.showKeyboard(panelRoot, editText);
                        }
                    }, 50);
                    return true;
                } else if (EventUtil.isInView(event, ivMsgImage)) {
                    hidePanelAndKeyboard();
                    return false;
                } else if (EventUtil.isInView(event, getLeftView())) {
                    onBackPressed();
                    return true;
                } else if (EventUtil.isInView(event, push)) {
                    if (canPush) {
                        getPresenter().publish(paySwitchOn, payAmount, rewardEnabled, rewardMinText, rewardMaxText, authType);
                    }
                    return true;
                } else if (getListView().getChildCount() > 0) {
                    if (locationLayout != null && EventUtil.isInView(event, locationLayout) && EventUtil.isBelow(editText, locationLayout) && !EventUtil.isInView(event, llBt)) {
                        LocationSelectActivity.staticActivity(PushActivity.this, locationCity, true);
                        return true;
                    }
                    if (whoSeeLayout != null && EventUtil.isInView(event, whoSeeLayout) && EventUtil.isBelow(editText, whoSeeLayout) && !EventUtil.isInView(event, llBt)) {
                        if (privacyType == 1) {
                            Utils.toast(getString(R.string.who_can_see_is_pri));
                        } else {
                            ContactMultipleSelectActivity.startContactSelectActivity(PushActivity.this, getString(R.string.ait_who_see), getAitList(), CONTACT_SELECT_REQUEST);
                        }
                        return true;
                    }
                    if (aitLayout != null && EventUtil.isInView(event, aitLayout) && EventUtil.isBelow(editText, aitLayout) && !EventUtil.isInView(event, llBt)) {
                        PushMomentAuthActivity.staticActivity(PushActivity.this, getString(R.string.who_can_see), privacyType, PUSH_AUTH_REQUEST);
                        return true;
                    }
                    // Within the grid, a child tagged CirclePushAddViewHolder consumes the touch
                    // at once. A touched child gets the panel hidden and a click performed 50 ms
                    // later, and the touch passes on. Any touch not matched above is consumed.
                    for (int i = 0; i < getListView().getRecyclerView().getChildCount(); i++) {
                        View childAt = getListView().getRecyclerView().getChildAt(i);
                        if (childAt != null) {
                            if (childAt.getTag() != null && "CirclePushAddViewHolder".equals(childAt.getTag())) {

                                return true;
                            } else if (EventUtil.isInView(event, childAt)) {
                                hidePanelAndKeyboard();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        childAt.performClick();
                                    }
                                }, 50);
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
        });
        // Lets the panel read the presenter's current selection whenever it needs it.
        inputPanel.setPhotoSelectChanged(new InputPanel.OnPhotoSelectChanged() {
            @Override
            public List<LocalMedia> getSelectLocalMedia() {
                return getPresenter().getSelectLocalMedia();
            }
        });
        // Applies the button and hint state for the initial content.
        updateCanPush();
    }

    private boolean hasCameraPermission() {
        return PermissionsUtils.hasCameraWithAudioPermission(this);
    }

    /**
     * 相机权限
     */
    @AfterPermissionGranted(124)
    public void cameraTask() {
        // With camera and audio permission, opens the camera for the presenter's capture type; a
        // type of -1 opens nothing. Without permission it requests them, and EasyPermissions
        // reruns this method under code 124 once they are granted.
        if (hasCameraPermission()) {
            // Have permission, do the thing!
            int captueType = getPresenter().getCaptueType();
            if (captueType != -1) {
                CameraActivity.startCameraOnlyActivity(this, captueType, true, true, CUSTOM_VIDEO_REQUEST_CODE);
            }
        } else {
            // Ask for one permission
            PermissionsUtils.requestCameraWithAudioPermissions(this);
        }
    }

    public boolean hasPhotoPermission() {
        return PermissionsUtils.hasPhotoPermission(this);
    }

    /**
     * 相册权限
     */
    @AfterPermissionGranted(123)
    public void photoPermission() {
        // Room left is 9 minus (adapter count minus one). Example: four adapter items give
        // selectCount 3 and maxNum 6. When selectCount is above zero, the first item's MIME type
        // is passed to the gallery helper as localPath; otherwise an empty string is passed.
        if (checkPhotoPermission()) {
            ArrayList<LocalMedia> selectList = new ArrayList<>();
            int selectCount = getPresenter().getAdapter().getCount() - 1;
            String localPath = "";
            if (selectCount > 0) {
                LocalMedia obj = getPresenter().getAdapter().getItem(0);
                String mimeType = obj.getMimeType();
                localPath = mimeType;
            }
            int maxNum = 9 - selectCount;

            ImageSelectorHelper.getInstance().publishGallery(this, selectList, maxNum, localPath);
        }

    }

    /**
     * Returns false and asks for permission when it is missing; EasyPermissions reruns
     * photoPermission under code 123 once the permission is granted.
     */
    public boolean checkPhotoPermission() {
        if (hasPhotoPermission()) {
            return true;
        } else {
            // Ask for one permission
            PermissionsUtils.requestPhotoPermissions(this);
            return false;
        }
    }


    @SuppressLint({"NewApi"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the image selector helper first; the switch then handles the
        // request codes this screen owns.
        ImageSelectorHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Codes 123 and 124 come back from the settings screen opened by onPermissionsDenied.
            // If permission is now held, the photo button is clicked or the camera opened again;
            // otherwise a toast explains the failure.
            case 123:
                if (hasPhotoPermission()) {
                    ivMsgImage.performClick();
                } else Utils.toast(getString(R.string.permission_setting_err));
                break;
            case 124:
                if (hasCameraPermission()) {
                    int captueType = getPresenter().getCaptueType();
                    if (captueType != -1) {
                        CameraActivity.startCameraOnlyActivity(this, captueType, true, true, CUSTOM_VIDEO_REQUEST_CODE);
                    }
                } else Utils.toast(getString(R.string.permission_setting_err));
                break;
            case CUSTOM_VIDEO_REQUEST_CODE: {
                if (data != null) {
                    getPresenter().cameraImageBack(data);
                }
            }
            break;
            case RC_Picture_Preview: {
                getPresenter().picturePreviewResult(data);
            }
            break;
            // Reads the multi-selection from the result and gives it to the input panel, if one
            // exists, and to the presenter.
            case 1216: {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                setSelectMedia(selectList);
                getPresenter().onChange(selectList);
            }
            break;
            // Mention picker result: the AitBlock under "data" goes to setAitContent; a missing
            // intent returns immediately.
            case 12: {
                if (data == null)
                    return;
                AitBlock simpleBlock = (AitBlock) data.getSerializableExtra("data");
                setAitContent(simpleBlock);
            }
            break;
            case 1001: {
                if (data != null) {
                    LocationItem item = (LocationItem) data.getSerializableExtra("location");
                    boolean isSelect = data.getBooleanExtra("isSelect", false);
                    // A latitude of exactly 0 clears the location: geo is reset and the title
                    // nulled. Otherwise the title, the coordinates as strings, the address and the
                    // city are copied into geo.
                    if (item.getLatitude() == 0) {
                        geo = new Geo();
                        locationTitle = null;
                    } else {
                        locationTitle = item.getTitle();
                        geo.setLatitude(String.valueOf(item.getLatitude()));
                        geo.setLongitude(String.valueOf(item.getLongitude()));
                        geo.setAddress(item.getTitle());
                        geo.setCity_name(item.getCity());
                    }
                    setLocation(locationTitle);
                }
            }
            break;
            // Replaces the who-can-see contacts and refreshes the presenter's content.
            case 10012:
                if (data != null) {
                    ArrayList<CommonListEntity> list = (ArrayList<CommonListEntity>) data.getSerializableExtra("extra_result_contact_select");
                    setAitList(list);
                    getPresenter().updateContent();
                }
                break;
            case 10013:
                if (data != null) {
                    int type = data.getIntExtra("type", 0);
                    privacyType = type;
                    // Switching to type 1 empties any who-can-see list, since that row refuses to
                    // open at type 1, and tells the user. The row subtitle and the presenter's
                    // content are then refreshed.
                    if (privacyType == 1) {
                        if (aitEntities != null && aitEntities.size() > 0) {
                            aitEntities.clear();
                            picturesLayout.setCommonEntity(aitEntities);
                            Utils.toast(getString(R.string.who_can_see_is_pri));
                        }
                    }
                    setAuth();
                    getPresenter().updateContent();
                }
                break;
            // Cover picker result: the position and path go into videoEditInfo, which the cover
            // tap created, and the path becomes the thumbnail of adapter item 0 before the
            // presenter updates its images.
            case 1:
                if (data == null)
                    break;
                int coverPos = data.getIntExtra("COVERPOS", 0);
                String coverPath = data.getStringExtra("COVERPATH");
                videoEditInfo.setCover(coverPath);
                videoEditInfo.setCoverPos(coverPos);
                RecyclerArrayAdapter<LocalMedia> adapter = getPresenter().getAdapter();
                adapter.getItem(0).setThumbnailPath(coverPath);
                adapter.notifyDataSetChanged();
                getPresenter().updateImages();
                break;

        }
    }

    /**
     * Only 0 and 1 change the subtitle; any other value leaves it as it was.
     */
    public void setAuth() {
        if (privacyType == 0) {
            aitLayout.setSecondDesc(getString(R.string.push_moment_auth_public));
        } else if (privacyType == 1) {
            aitLayout.setSecondDesc(getString(R.string.push_moment_auth_pri));
        }
    }

    /**
     * 返回监听
     */
    @Override
    public void onLeftCLick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Asks whether to keep the draft. With an empty draft, confirm deletes the save and finishes,
     * while cancel does nothing. With content, confirm finishes and leaves the save in place,
     * while cancel deletes it and finishes.
     */
    public void backPressed(boolean isPress) {
        String msg = getString(R.string.media_dialog_save_edit_info);
        String btTrue = getString(R.string.media_dialog_save_ok);
        String btFalse = getString(R.string.media_dialog_save_cancel);
        if (MomentPushInfo.isEmpty(getPresenter().pushInfo)) {
            msg = getString(R.string.media_dialog_quit_edit_info);
            btTrue = getString(R.string.dialog_updata_cancel_force);
            btFalse = getString(R.string.dialog_cancel);
        }
        DialogManager.showDialog(this, true, "", msg, btTrue, btFalse, true, view -> {
            if (MomentPushInfo.isEmpty(getPresenter().pushInfo)) {
                getPresenter().delSave();
            }
            finish();
        }, v -> {
            if (!MomentPushInfo.isEmpty(getPresenter().pushInfo)) {
                getPresenter().delSave();
                finish();
            }
        });
    }

    /**
     * Confirm leaves the screen; the other button does nothing, so the user stays to edit and try
     * again.
     */
    public void hasForbiddenWord() {
        DialogManager.showDialog(this, "", getString(R.string.post_hasforbiddenword),
                getString(R.string.media_dialog_save_ok), getString(R.string.post_fail_try),
                v -> finish(), v -> {
                });
    }

    /**
     * Detaches the keyboard listener, which only exists once onCreate has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyBoardHelper != null) {
            keyBoardHelper.removeListener();
        }
    }


    /**
     * 拍照
     */
    public void onTakePhoto(boolean is) {
        // Shows the limit toast once the presenter reports no more room; otherwise goes through
        // the camera permission check.
        if (!getPresenter().canSelect()) {
            toastMaxSelect();
            return;
        }
        cameraTask();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Forwards multi-window changes to the panel-switch helper alongside the normal handling.
        KPSwitchConflictUtil.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Acts only when a permission is permanently denied. The settings dialog reuses code 123
        // or 124, so the return lands in the recheck in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (123 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_photo),
                        123);
            } else if (124 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera),
                        124);
            }
        }
    }

    @Override
    public ListConfig getConfig() {
        // Not a loading list: no progress, refresh or load-more; the page layout is activity_push.
        return super.getConfig()
                .setStartWithProgress(false)
                .setRefreshAble(false)
                .setLoadmoreAble(false)
                .setContainerLayoutRes(R.layout.activity_push);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addFooter(MomentPushInfo pushInfo) {
        if(footer!=null){
            getPresenter().getAdapter().removeFooter(footer);
        }
        footer = new EmoticonsEditTextFooter(pushInfo);
        getPresenter().getAdapter().addFooter(footer);
    }

    public void setEditText(MomentPushInfo pushInfo) {
        // A null draft or empty content leaves the text box unchanged.
        if (pushInfo != null && !TextUtils.isEmpty(pushInfo.getContent()))
            ChatUtils.spannableEmoticonFilter(editText, pushInfo.getContent(), 0);
    }

    /**
     * Ids of the who-can-see contacts in list order; the list is empty when none are chosen.
     */
    public ArrayList<String> getAitList() {
        ArrayList<String> ids = new ArrayList<>();
        if (aitEntities != null && aitEntities.size() > 0) {
            for (CommonListEntity entity : aitEntities) {
                ids.add(entity.getId());
            }
        }
        return ids;
    }

    /**
     * Collects the text from getConvert().oriCharSequence() for every FormatRange in the text box,
     * in range-manager order; other ranges are skipped.
     */
    public List<String> getAitBlocksIdentifier() {
        List<Range> blockList = editText.getRangeManager().get();
        List<String> blocksId = new ArrayList<>();
        for (Range block : blockList) {
            if (block instanceof FormatRange) {
                blocksId.add(((FormatRange) block).getConvert().oriCharSequence().toString());
            }
        }
        return blocksId;
    }

    /**
     * Pulls canPush from the presenter and applies it to both publish buttons and to the hint; the
     * flag stays unchanged until this runs again.
     */
    public void updateCanPush() {
        canPush = getPresenter().canPush();
        if (canPush) {
            push.setEnabled(true);
            publishContentButton.setEnabled(true);
            editText.setHint(getString(R.string.moment_select_post_hint));
        } else {
            push.setEnabled(false);
            publishContentButton.setEnabled(false);
            editText.setHint(getString(R.string.moment_post_hint));
        }
    }

    public void hidePanelAndKeyboard() {

    }

    /**
     * Footer item holding the whole form below the grid. Its single view is inflated once at
     * construction and returned from every onCreateView; onBindView does nothing, so the view
     * keeps its state.
     */
    public class EmoticonsEditTextFooter implements RecyclerArrayAdapter.ItemView {
        public MomentPushInfo momentInfo;

        public EmoticonsEditTextFooter(MomentPushInfo pushInfo) {
            momentInfo = pushInfo;
            init();
        }

        private void init() {
            // The inflated views are stored on the activity's fields, replacing those of any
            // previous footer.
            footerView = getLayoutInflater().inflate(R.layout.footer_push_edit, null);
            editText = footerView.findViewById(R.id.editText);
            paySettingView = footerView.findViewById(R.id.pay_setting_siv);
            rewardSettingView = footerView.findViewById(R.id.accept_reward_siv);
            visibleSettingView = footerView.findViewById(R.id.publish_visible_siv);
            publishContentButton = footerView.findViewById(R.id.publish_content_btn);
            locationLayout = footerView.findViewById(R.id.mark);
            whoSeeLayout = footerView.findViewById(R.id.ll_who_see);
            picturesLayout = footerView.findViewById(R.id.ll_picture);
            aitLayout = footerView.findViewById(R.id.ait);
            // Taps on these rows open the same screens as the outside-click handler in
            // initInputPanel.
            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationSelectActivity.staticActivity(PushActivity.this, locationCity, true);
                }
            });
            whoSeeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(privacyType == 1){
                        Utils.toast(getString(R.string.who_can_see_is_pri));
                    }else {
                        ContactMultipleSelectActivity.startContactSelectActivity(PushActivity.this, getString(R.string.ait_who_see), getAitList(), CONTACT_SELECT_REQUEST);
                    }
                }
            });

            aitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushMomentAuthActivity.staticActivity(PushActivity.this, getString(R.string.who_can_see), privacyType, PUSH_AUTH_REQUEST);
                }
            });
            // initView runs last because it uses the fields assigned above.
            initView(momentInfo);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Tags the parent with the string the outside-click loop looks for.
            parent.setTag("CirclePushAddViewHolder");
            return footerView;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Requires initInputPanel to have run, since inputPanel is used without a check.
     */
    public boolean dispatchKeyEventPanel(KeyEvent event) {
        return inputPanel.dispatchKeyEvent(event);
    }

    /**
     * True for digits with an optional point and at most two decimals. Examples: 12, 12. and 12.34
     * pass; .5, 1.234 and an empty string fail.
     */
    public boolean isOnlyPointNumber(String numStr) {
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        return pattern.matcher(numStr).matches();
    }

    public void setSelectMedia(List<LocalMedia> medias) {
        // Forwarded only when the input panel exists; otherwise the call has no effect.
        if (inputPanel != null) {
            inputPanel.setSelectMedia(medias);
        }
    }

    public void addMedia(LocalMedia media) {
        if (inputPanel != null) {
            inputPanel.addMedia(media);
        }
    }

    //================= 打赏模块相关 =====================

    @SuppressLint("RestrictedApi")
    public void showAcceptRewardDialog() {
        // Bottom sheet opened fully expanded, full screen width, with the background dimmed to
        // 0.7.
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomPopupDialogStyle);
        dialog.setContentView(R.layout.dialog_reward_setting);
        dialog.setCancelable(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.7f;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(params);
        SwitchButton switchButton = dialog.findViewById(R.id.switch_item);
        TextView rewardTipTV = dialog.findViewById(R.id.reward_tips_tv);
        EditText lowestMoneyEdt = dialog.findViewById(R.id.lowest_money_edt);
        EditText highestMoneyEdt = dialog.findViewById(R.id.highest_money_edt);
        ImageView closeIV = dialog.findViewById(R.id.close_iv);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        ViewGroup llPrice = dialog.findViewById(R.id.ll_price);

        CurrencyModel currencyModel = VtUserCache.getInstance().getCurrency();
        String symbol = AppUtil.getCurrencySymbol(currencyModel.getCode());
        switchButton.setChecked(rewardEnabled);
        llPrice.setVisibility(rewardEnabled ? View.VISIBLE : View.GONE);
        // The switch shows or hides the price inputs at once; values are only saved on confirm.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> llPrice.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        // Limits: the minimum is 0.01 for every currency and the maximum is 500 for CNY or 100
        // otherwise; both are reset each time the dialog opens.
        if (TextUtils.equals(currencyModel.getCode(), "CNY")) {//是人民币则最高500
            rewardMinAmount = 0.01f;
            rewardMaxAmount = 500;
        } else {
            //非人民币则上限100
            rewardMinAmount = 0.01f;
            rewardMaxAmount = 100;
        }
        if (!TextUtils.isEmpty(rewardMinText)) {
            lowestMoneyEdt.setText(rewardMinText);
        }
        if (!TextUtils.isEmpty(rewardMaxText)) {
            highestMoneyEdt.setText(rewardMaxText);
        }

        // Float concatenation gives tip values such as 0.01 and 500.0 after the symbol.
        rewardTipTV.setText(Html.fromHtml(getString(R.string.accept_reward_range, symbol + rewardMinAmount, symbol + rewardMaxAmount)));

        //最低金额失去焦点时，若小于0.01自动填充为0.01
        lowestMoneyEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // An empty field is left alone; a value below 0.01, such as 0 or 0.00, becomes
                // 0.01 when focus leaves.
                if (!hasFocus && !TextUtils.isEmpty(lowestMoneyEdt.getText().toString())) {
                    if (Float.parseFloat(lowestMoneyEdt.getText().toString()) < 0.01) {
                        lowestMoneyEdt.setText("0.01");
                    }
                }
            }
        });

        lowestMoneyEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {

                super.afterTextChanged(s);
                // An edit that breaks the number pattern loses the character before the cursor,
                // and the text is set back with the cursor at the end. Example: typing 3 after
                // 1.23 gives 1.233, which fails and returns to 1.23. A value above the maximum is
                // replaced by it: under the CNY limit, 600 becomes 500.0, which passes both checks
                // when the watcher fires again.
                int selectionStart = lowestMoneyEdt.getSelectionStart();
                int selectionEnd = lowestMoneyEdt.getSelectionEnd();
                if (!isOnlyPointNumber(s.toString()) && s.length() > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    lowestMoneyEdt.setText(s);
                    lowestMoneyEdt.setSelection(s.length());
                }
                if (s.length() > 0 && Double.parseDouble(s.toString()) > rewardMaxAmount) {
                    Utils.toast(getString(R.string.amount_exceed_range));
                    lowestMoneyEdt.setText(rewardMaxAmount + "");
                }
            }
        });

        highestMoneyEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {

                super.afterTextChanged(s);
                // Same trimming and capping rules as the minimum field.
                int selectionStart = highestMoneyEdt.getSelectionStart();
                int selectionEnd = highestMoneyEdt.getSelectionEnd();
                if (!isOnlyPointNumber(s.toString()) && s.length() > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    highestMoneyEdt.setText(s);
                    highestMoneyEdt.setSelection(s.length());
                }
                if (s.length() > 0 && Double.parseDouble(s.toString()) > rewardMaxAmount) {
                    Utils.toast(getString(R.string.amount_exceed_range));
                    highestMoneyEdt.setText(rewardMaxAmount + "");
                }

            }
        });

        closeIV.setOnClickListener(v -> dialog.dismiss());

        tvConfirm.setOnClickListener(v -> {

            // Turning the switch off saves only the off state; the dismiss listener then clears
            // the amounts.
            if (!switchButton.isChecked()) {
                rewardEnabled = switchButton.isChecked();
                changeRewardState();
                dialog.dismiss();
                return;
            }

            String lowestStr = lowestMoneyEdt.getText().toString();
            String highestStr = highestMoneyEdt.getText().toString();
            // Empty fields fall back to the limits; for example, both empty on a non-CNY account
            // gives 0.01 and 100.0.
            if (TextUtils.isEmpty(lowestStr)) {
                lowestStr = rewardMinAmount + "";
            }
            if (TextUtils.isEmpty(highestStr)) {
                highestStr = rewardMaxAmount + "";
            }
            float lowestRealMoney = Float.parseFloat(lowestStr);
            float highestRealMoney = Float.parseFloat(highestStr);
            // The minimum must be at least 0.01 and not above the maximum; failing either keeps
            // the dialog open with focus on the minimum field. Example: 5 and 2 is refused, while
            // 2 and 5 is saved.
            if (lowestRealMoney < rewardMinAmount) {
                Utils.toast(getString(R.string.str_reward_min_tip, rewardMinAmount + ""));
                lowestMoneyEdt.requestFocus();
                return;
            }
            if (lowestRealMoney > highestRealMoney) {
                Utils.toast(getString(R.string.str_reward_min_more_max));
                lowestMoneyEdt.requestFocus();
                return;
            }

            rewardMinText = lowestStr;
            rewardMaxText = highestStr;
            rewardEnabled = switchButton.isChecked();
            changeRewardState();
            dialog.dismiss();
        });

        // Any close while reward is off drops the saved amount texts, so a later reopen starts
        // empty.
        dialog.setOnDismissListener(dialog1 -> {
            if (!rewardEnabled) {
                rewardMinText = null;
                rewardMaxText = null;
            }
        });

        dialog.show();
    }

    /**
     * The subtitle shows the symbol and range, with limits filling in missing texts. Example: min
     * text 1 and empty max on a CNY account gives symbol1-symbol500.0.
     */
    private void changeRewardState() {
        if (rewardEnabled) {
            CurrencyModel currencyModel = VtUserCache.getInstance().getCurrency();
            String symbol = AppUtil.getCurrencySymbol(currencyModel.getCode());
            String minText = String.format("%s%s", symbol, TextUtils.isEmpty(rewardMinText) ? rewardMinAmount : rewardMinText);
            String maxText = String.format("%s%s", symbol, TextUtils.isEmpty(rewardMaxText) ? rewardMaxAmount : rewardMaxText);
            String rewardRangeText = minText + "-" + maxText;
            rewardSettingView.setSubTitle(rewardRangeText);
        } else {
            rewardSettingView.setSubTitle(getString(R.string.close));
        }
    }

    @Override
    public void load(Context context, int position, Uri uri, ImageWatcher.LoadCallback loadCallback) {
        // Reads the file's stored width and height through ImageUtil and asks Glide for that size,
        // wrapping the watcher's callback in a GlideSimpleTarget.
        BitmapFactory.Options option = ImageUtil.getOptions(uri.getPath());
        int height = option.outHeight;
        int width = option.outWidth;
        GlideManager.loadImage(this, uri.getPath(), width, height, new GlideSimpleTarget(loadCallback));
    }

    /**
     * Opens this screen for a result under 101, through the fragment when given; otherwise the
     * context must be an Activity.
     */
    public static void staticActivity(Context context, Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(context, PushActivity.class);
        if (fragment != null)
            fragment.startActivityForResult(intent, 101);
        else
            ((Activity) context).startActivityForResult(intent, 101);
    }

    public static void staticActivityForMedia(Context context, List<LocalMedia> items) {
        Intent intent = new Intent();
        intent.setClass(context, PushActivity.class);
        // The list is stored as Serializable under "media", so the runtime list must be
        // Serializable; the context must be an Activity.
        intent.putExtra("media", (Serializable) items);
        ((Activity) context).startActivityForResult(intent, 101);
    }

    public void setAitContent(AitBlock block) {
        // Typed "@" path: the last character of the text, where the typed "@" is expected, is
        // removed and the block inserted, with the cursor moved to the end.
        if (inlineMention) {
            editText.getText().delete(editText.getText().length() - 1, editText.getText().length());
            editText.insert(block);
            editText.setSelection(editText.getText().length());
        } else {
            // Button path: the filter and the mention listener are detached while the block is
            // inserted and restored 50 ms later, so the insertion runs without either of them.
            ChatUtils.removeEmoticonsEditText(editText, emoticonFilter);
            editText.setOnMentionInputListener(null);
            editText.insert(block);
            editText.setSelection(editText.getText().length());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatUtils.addEmoticonsEditText(editText, emoticonFilter);
                    editText.setOnMentionInputListener(getMentionInputListener(PushActivity.this));
                }
            }, 50);
        }
    }

    /**
     * Replaces the list contents, creating the list on first use; a null or empty input clears it.
     * The picture layout then shows the new list.
     */
    public void setAitList(ArrayList<CommonListEntity> list) {
        if (aitEntities == null) {
            aitEntities = new ArrayList<>();
        }
        aitEntities.clear();
        if (list != null && list.size() > 0) {
            aitEntities.addAll(list);
        }
        picturesLayout.setCommonEntity(aitEntities);
    }

    /**
     * The video limit message takes priority; if neither kind is selected, nothing is shown.
     */
    public void toastMaxSelect() {
        if (getPresenter().isSelectVideo()) {
            Utils.toast(getString(R.string.max_select_media_video));
        } else if (getPresenter().isSelectImg()) {
            Utils.toast(getString(R.string.max_select_media_img));
        }
    }

    /**
     * Slots left for a new pick: SelectMaxCount when the adapter is missing or holds one item,
     * otherwise SelectMaxCount minus (count minus one). Example: 4 items give SelectMaxCount - 3.
     * When the presenter refuses more, a toast is shown and 0 is returned.
     */
    public int getMaxSelect() {
        if (getPresenter().canSelect()) {
            if (getPresenter().getAdapter() == null || getPresenter().getAdapter().getCount() == 1) {
                return PushActivityPresenter.SelectMaxCount;
            }
            return PushActivityPresenter.SelectMaxCount - getPresenter().getAdapter().getCount() + 1;
        } else {
            toastMaxSelect();
            return 0;
        }
    }
}
