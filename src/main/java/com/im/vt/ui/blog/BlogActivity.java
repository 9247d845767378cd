/*
 * Screen for publishing an edited video. It receives a VideoEditInfo and its save-file path
 * through the intent, then shows the cover thumbnail, a caption editor with @-mentions and a
 * location option. When the post button is pressed it clips the video and calls
 * BlogPresenter.publish. onCreate wires the screen only when VideoEditInfo is present; otherwise
 * it finishes at once. The LocationUtils listener writes the city and coordinates into geo once
 * permission and the location service are available. Picker screens report back through
 * onActivityResult by request code to update the cover, the mentions or the place, and back press
 * either re-saves or deletes the draft through VideoEditSaveUtils.
 */
package com.im.vt.ui.blog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.common.component.glide.GlideManager;
import com.common.component.shape.ShapeButton;
import com.common.component.shape.ShapeRelativeLayout;
import com.common.util.ActivityUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.beans.VideoEditInfo;
import com.im.vt.media.cover.SelCoverActivity;
import com.im.vt.media.dialog.DialogManager;
import com.im.vt.media.utils.ClipVideoUtils;
import com.im.vt.media.utils.VideoDraftUtils;
import com.im.vt.media.utils.VideoEditSaveUtils;
import com.im.vt.media.utils.VideoUtils;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.Geo;
import com.im.vt.model.entity.LocationData;
import com.im.vt.model.entity.LocationItem;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.ui.chat.filter.XhsFilter;
import com.im.vt.ui.discovery.VideoPlayListActivity;
import com.im.vt.ui.group.GroupAitActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.LocationUtils;
import com.im.vt.utils.PermissionsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;

@RequiresPresenter(BlogPresenter.class)
public class BlogActivity extends BaseNavigationBarActivity<BlogPresenter> implements
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {
    private static final int Location_Permission = 1214;
    /**
     * Request code for the system location-settings screen opened by openGPS.
     */
    public static final int ACTION_LOCATION_SOURCE_SETTINGS = 887;
    public VideoEditInfo videoEditInfo;
    /**
     * Persists videoEditInfo at editFilePath; written again each time the cover changes.
     */
    public VideoEditSaveUtils saveUtils;
    /**
     * Second saver over the same path and info, created only when the screen is opened from a
     * draft; the back dialog uses it to re-save that draft.
     */
    public VideoEditSaveUtils draftSaveUtils; //更新草稿使用
    public String editFilePath;

    /**
     * Coordinates and address sent with the post; created in onCreate before startLocation,
     * because the location listener writes into it.
     */
    public Geo geo;
    /**
     * Place name shown in the mark option; an empty string means no place is attached.
     */
    public String location;
    public String clipPath;
    /**
     * Last city reported by LocationUtils, handed to LocationSelectActivity when mark is tapped.
     */
    public String city;
    public List<String> mentionIdentifiers;
    public LocationUtils locationUtils;

    @BindView(R.id.img_avatar)
    HeadImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.thumb_thumbnail)
    AppCompatImageView thumbnail;
    @BindView(R.id.cover)
    ShapeRelativeLayout cover;
    @BindView(R.id.et)
    EmoticonsEditText sendEdt;
    @BindView(R.id.topic)
    ShapeButton topic;
    @BindView(R.id.mention)
    ShapeButton mention;
    @BindView(R.id.mark)
    CommonOptionLayout mark;
    @BindView(R.id.show)
    CommonOptionLayout show;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;

    public EmoticonFilter emoticonFilter;

    /**
     * True when a mention starts from typing '@' in the editor, false when it starts from the
     * mention button; setAitContent picks its insertion path from this.
     */
    private boolean isInputAt=true;
    private boolean isFromDraft=false;

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_blog, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收容器参数
        videoEditInfo = (VideoEditInfo) getIntent().getSerializableExtra("VideoEditINFO");
        //接收文件路径
        editFilePath = getIntent().getStringExtra("VideoEditSaveFilePath");
        // Defaults to false, so a fresh post takes the delete branch of the back dialog.
        isFromDraft = getIntent().getBooleanExtra("isFromDraft", false);
        locationUtils = LocationUtils.getInstance();
        // Registered even when finishing, but it is only started through startLocation, which runs
        // after geo exists.
        locationUtils.setLocationListener(new LocationUtils.LocationListener() {
            @Override
            public void onLocationChanged(LocationData data) {
                city = data.getCity();
                location=city;
                // Fills geo from the LocationData, then overwrites its address with the city name.
                Geo.locationtoGeo(geo,data);
                geo.setAddress(city);
                // An empty city leaves the mark option as it was.
                if (!TextUtils.isEmpty(location)){
                    applyDefLocation(BlogActivity.this, location);
                }
            }
        });
        if (videoEditInfo != null) {
            // Must be created before startLocation, since the listener dereferences geo.
            geo = new Geo();
            startLocation();
            saveUtils = VideoEditSaveUtils.getVideoEditSaveUtils(editFilePath, videoEditInfo);
            if(isFromDraft){
                draftSaveUtils = VideoEditSaveUtils.getVideoEditSaveUtils(editFilePath, videoEditInfo);
            }
            setLeftTitle(R.string.mng_cancel);
            setRightTitle(R.string.post);
            hideBottomLine();
            setTitle("");

            // Refresh and load-more are off, so the layout only gives elastic over-scroll around
            // the form.
            ptrLayout.setEnableRefresh(false);
            ptrLayout.setEnableLoadMore(false);
            ptrLayout.setEnableOverScrollBounce(true);
            ptrLayout.setEnablePureScrollMode(true);
            ptrLayout.setEnableOverScrollDrag(true);

            sendEdt.setFocusable(true);
            sendEdt.setSingleLine(false);
            sendEdt.setMaxLines(5);
            sendEdt.setFocusableInTouchMode(true);

            emoticonFilter = new XhsFilter();
            ChatUtils.addEmoticonsEditText(sendEdt, emoticonFilter);
            // Typing '@' opens the member picker through this listener.
            sendEdt.setOnMentionInputListener(onMentionInputListener);

            // With no cover yet, a default frame is derived from the video path, cut point, crop
            // offset and height, then saved so the stored edit info holds the same cover.
            if (TextUtils.isEmpty(videoEditInfo.getCover())) {
                videoEditInfo.setCover(VideoUtils.getDefCoverPath(this, videoEditInfo.getVideoPath(),
                        videoEditInfo.getCutPoint(), videoEditInfo.getCropY(), videoEditInfo.getVideoHeight()));
                saveUtils.saveVideoEditInfo();
            }

            loadAsPath(videoEditInfo.getCover());

            mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationSelectActivity.staticActivity(BlogActivity.this,city);
                }
            });

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelCoverActivity.startSelCoverActivity(BlogActivity.this, videoEditInfo);
                }
            });

            mention.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Mention-button path: the limit is checked first, then isInputAt is cleared so
                   // the returned block is inserted through sendEdt.insert rather than appended
                   // after a typed '@'.
                   if (isMentionAllowed(BlogActivity.this)) {
                       BlogActivity.setInputAt(BlogActivity.this, false);
                       GroupAitActivity.startActivity(BlogActivity.this, "");
                   }
               }
            });
        }else {
            // Nothing to publish without edit info.
            finish();
        }
    }

    /**
     * Counts mentions already in the editor and refuses at 5 or more: with 4 present a fifth can
     * still be picked, with 5 the user gets a toast instead.
     */
    private boolean checkMention(){
        if (sendEdt.getMentionList(true).size() >=5) {
            Utils.toast(getString(R.string.post_ait_max));
            return false;
        }else {
            return true;
        }
    }

    /**
     * Three outcomes: without permission it asks for it; with permission and the location service
     * on it starts updates; with the service off it offers to open settings.
     */
    @AfterPermissionGranted(Location_Permission)
    public void startLocation() {
        if (hasLocationPermission()) {
            //有权限
            if (LocationUtils.isLocServiceEnable(this)) {
                //有权限，有gps服务
                locationUtils.startLocation();
            } else {
                //有权限，没有gps服务
                openGPS();
            }
        } else {
            PermissionsUtils.requestLocationPermissions(this);
        }
    }

    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, PermissionsUtils.locationPermissions);
    }

    /**
     * The OK listener opens system location settings for a result; the cancel listener is null, so
     * declining leaves the place unset until one is picked from mark.
     */
    private void openGPS() {
        DialogManager.showDialog(this, "", getResources().getString(R.string.no_location_power), getResources().getString(R.string.dialog_ok)
                , getResources().getString(R.string.dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, ACTION_LOCATION_SOURCE_SETTINGS);
            }
        }, null);
    }

    /**
     * Static bridge through which the location listener reaches the private setDefLocation.
     */
    public static void applyDefLocation(BlogActivity activity, String name) {
        activity.setDefLocation(name);
    }

    /**
     * Shows an automatically located city with an explanatory description under it.
     */
    private void setDefLocation(String name){
        location=name;
        mark.setTitle(name);
        mark.getTitleTextView().setTextColor(Color.parseColor("#FFFF8041"));
        mark.setDesc(getString(R.string.mark_info));
        mark.getDescTextView().setTextColor(Color.parseColor("#FF999999"));
    }

    /**
     * Applies a place chosen in the picker. An empty name shows the "not shown" title in the
     * content color, and any other name is shown as the title in blue; the description is cleared
     * in both cases.
     */
    private void setLocation(String name){
        location=name;
        if (TextUtils.isEmpty(name)) {
            mark.setTitle(getString(R.string.no_show_location));
            mark.getTitleTextView().setTextColor(AppCompatResources.getColorStateList(this, R.color.selector_text_content));
            mark.setDesc("");
        }else {
            mark.setTitle(name);
            mark.getTitleTextView().setTextColor(AppCompatResources.getColorStateList(this, R.color.blue));
            mark.setDesc("");
        }
    }

    public static boolean isMentionAllowed(BlogActivity activity) {
        return activity.checkMention();
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the data test, so returning from settings is handled even with no result
        // intent; location starts only if the user turned the service on.
        if (requestCode == ACTION_LOCATION_SOURCE_SETTINGS) {
            if (LocationUtils.isLocServiceEnable(this)) {
                locationUtils.startLocation();
            }
        } else if (data != null) {
            switch (requestCode) {
                // Cover result: the cover path and time position are stored, the edit info is
                // saved, the draft list's cover for this save path is updated and the thumbnail is
                // reloaded.
                case 1:
                    int coverTime = data.getIntExtra("COVERPOS", 0);
                    String coverPath = data.getStringExtra("COVERPATH");
                    videoEditInfo.setCover(coverPath);
                    videoEditInfo.setCoverPos(coverTime);
                    saveUtils.saveVideoEditInfo();
                    VideoDraftUtils.getVideoDraftUtils().updateFileInfoByCover(saveUtils.getFileSavePath(), coverPath);
                    loadAsPath(videoEditInfo.getCover());
                    break;
                // Mention result; how the block enters the editor depends on isInputAt.
                case 12:
                    AitBlock data1 = (AitBlock) data.getSerializableExtra("data");
                    setAitContent(data1);
                    break;
                // Location result. A latitude of exactly 0 counts as "no place" and clears the
                // name. Any other item puts its coordinates into geo as strings and its title into
                // geo's address.
                case 1001:
                    LocationItem location = (LocationItem) data.getSerializableExtra("location");
                    data.getBooleanExtra("isSelect",false);
                    if(location.getLatitude()==0){
                        this.location = "";
                    }else {
                        this.location = location.getTitle();
                        geo.setLatitude(String.valueOf(location.getLatitude()));
                        geo.setLongitude(String.valueOf(location.getLongitude()));
                        geo.setAddress(location.getTitle());
                    }
                    setLocation(this.location);
                    break;
            }
        }
    }

    /**
     * Lets the delayed runnable in setAitContent reattach this listener.
     */
    public static EmoticonsEditText.OnMentionInputListener getMentionListener(BlogActivity activity) {
        return activity.onMentionInputListener;
    }

    private EmoticonsEditText.OnMentionInputListener onMentionInputListener=new EmoticonsEditText.OnMentionInputListener() {
        @Override
        public void onMentionCharacterInput(String character) {
            // Only '@' opens the picker; other characters are ignored.
            if (character.equals("@")) {
                if (isMentionAllowed(BlogActivity.this)) {
                    BlogActivity.setInputAt(BlogActivity.this, true);
                    GroupAitActivity.startActivity(BlogActivity.this, "");
                }
            }
        }
    };

    /**
     * Every block returned by the mention picker, in arrival order; this class only adds to it.
     */
    public List<AitBlock> aitBlocks=new ArrayList<>();

    /**
     * Walks the editor's ranges in order and collects the original text of each FormatRange; other
     * range kinds are skipped.
     */
    public List<String> getAitBlocksIdentifier(){
        ArrayList<Range> list =sendEdt.getRangeManager().get();
        List<String> identifiers=new ArrayList<>();
        for(Range range:list){
            if(range instanceof FormatRange){
                CharSequence charSequence=((FormatRange) range).getConvert().oriCharSequence();
                identifiers.add(charSequence.toString());
                LogUtil.d("BlogActivity",charSequence.toString());
            }
        }
        return identifiers;
    }

    /**
     * Stores the flag and returns the same value.
     */
    public static boolean setInputAt(BlogActivity activity, boolean isAllowed) {
        activity.isInputAt = isAllowed;
        return isAllowed;
    }

    public void setAitContent(AitBlock aitBlock) {
        aitBlocks.add(aitBlock);
        if (isInputAt) {
            // Typed-'@' path: the '@' is already in the text, so the name and a U+2005 space are
            // appended as plain characters and the cursor is moved to the end.
            sendEdt.setText(sendEdt.getText().append(aitBlock.getName()).append('\u2005'));
            sendEdt.setSelection(sendEdt.getText().length());
        } else {
            // Button path: the emoticon filter and mention listener are detached so inserting the
            // block does not trigger them, then restored 50 ms later through a Handler on the
            // current thread's looper.
            ChatUtils.removeEmoticonsEditText(sendEdt, emoticonFilter);
            sendEdt.setOnMentionInputListener(null);
            sendEdt.insert(aitBlock);
            sendEdt.setSelection(sendEdt.getText().length());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatUtils.addEmoticonsEditText(sendEdt, emoticonFilter);
                    sendEdt.setOnMentionInputListener(getMentionListener(BlogActivity.this));
                }
            }, 50);
        }
    }

    public static boolean isFromDraft(BlogActivity activity) {
        return activity.isFromDraft;
    }

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void staticActivity(Context context, VideoEditInfo videoEditInfo, String filePath,boolean isFromDraft) {
        Intent intent = new Intent();
        intent.setClass(context, BlogActivity.class);
        intent.putExtra("VideoEditINFO", videoEditInfo);
        intent.putExtra("VideoEditSaveFilePath", filePath);
        intent.putExtra("isFromDraft", isFromDraft);
        context.startActivity(intent);
    }

    /**
     * Width is 350/750 of the screen and height keeps the video's aspect ratio. For example, a
     * 1080-wide screen gives 1080*350/750 = 504, and a 1080x1920 video then gives 504*1920/1080 =
     * 896. Integer division truncates, and a video width of 0 throws ArithmeticException.
     */
    public void setLayoutParams() {
        ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
        params.width = Utils.getScreenWidth()*350/750;
        params.height = params.width * videoEditInfo.getVideoHeight() / videoEditInfo.getVideoWidth();
        LogUtil.e("loadAsPath", videoEditInfo.getVideoWidth() + " :" + videoEditInfo.getVideoHeight());
        thumbnail.setLayoutParams(params);

    }

    public void loadAsPath(String path) {
        LogUtil.e("loadAsPath", path);
        // Sized before loading so Glide fits the image into the final bounds.
        setLayoutParams();
        GlideManager.loadCornersImageFit(this, path, thumbnail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases LocationUtils; null when the activity was never set up.
        if(locationUtils!=null){
            locationUtils.onDestroy();
        }
    }

    @Override
    public void initData() {
        VTUser user = VtUserCache.getInstance().getVTUser();
        // With no cached user, the avatar and name keep their layout defaults.
        if (user != null) {
            avatar.loadAvatar(user.getAvatar(), user.getLastName(), user.getIdentifier());
            name.setText(AppUtil.getNickName(null, user.getLastName()));
        }
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }

    /**
     * Back and the left title both lead here, so leaving always goes through this choice.
     */
    @Override
    public void onBackPressed() {
        DialogManager.showDialog(this, "", getString(R.string.media_dialog_save_edit_info), getString(R.string.media_dialog_save_ok)
                , getString(R.string.media_dialog_save_cancel), new View.OnClickListener() {
                    // First listener only closes the screen, leaving the saved edit info in place.
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Second listener: a post opened from a draft is re-saved through
                        // draftSaveUtils. Otherwise the edit info for this save path is deleted
                        // and BlogObservable observers are told which path was removed.
                        if(isFromDraft&&draftSaveUtils!=null){
                            draftSaveUtils.saveVideoEditInfo();
                        }else {
                            VideoDraftUtils.getVideoDraftUtils().delVideoEditFillInfo(saveUtils.getFileSavePath());
                            ObservableManager.getObservable(BlogObservable.class).notifyBlogDraftDelToObserver(saveUtils.getFileSavePath());
                        }
                        finish();
                    }
                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //don't use
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call the callbacks and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Error dialog for a caption with forbidden words. The first listener reopens
     * VideoPlayListActivity on its draft tab, clearing the screens above it. The second listener
     * is empty, so the user stays here to edit.
     */
    public void hasForbiddenWord() {
        DialogManager.showDialog(this, "", getString(R.string.post_hasforbiddenword),
                getString(R.string.post_fail_back_draft), getString(R.string.post_fail_try), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.nextWithClearTop(BlogActivity.this, VideoPlayListActivity.class,"To_Discovery_Draft",null);
                        BlogActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * Success dialog: each choice reopens VideoPlayListActivity with its own tab key and closes
     * this screen.
     */
    public void postSucc() {
        DialogManager.showDialog(this, "", getString(R.string.post_ok),
                getString(R.string.post_ok_back_main), getString(R.string.post_ok_back_my), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.nextWithClearTop(BlogActivity.this, VideoPlayListActivity.class,"To_Discovery",null);
                        BlogActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.nextWithClearTop(BlogActivity.this, VideoPlayListActivity.class,"To_Discovery_My",null);
                        BlogActivity.this.finish();
                    }
                });
    }

    /**
     * The progress dialog stays up until clipping ends; on success it is left for the presenter's
     * publish step.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        getExpansion().showProgressDialog(getString(R.string.post_ing));
        ClipVideoUtils.clipVideo(BlogActivity.this, videoEditInfo, new ClipVideoUtils.OnVideoCutListener() {
            @Override
            public void onFinish(String output) {
                // Stored in the public field before publish() is called; an empty output is
                // treated the same as a failure.
                clipPath = output;
                if (!TextUtils.isEmpty(clipPath)) {
                    getPresenter().publish();
                } else {
                    getExpansion().dismissProgressDialog();
                    Utils.toast(getString(R.string.post_fail));
                }
            }

            @Override
            public void onFail() {
                // Clipping failed: the dialog is closed and the user is told the post failed.
                getExpansion().dismissProgressDialog();
                Utils.toast(getString(R.string.post_fail));
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }
}
