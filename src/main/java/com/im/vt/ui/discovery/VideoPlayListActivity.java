/*
 * Hosts VideoListFragment for a list or a single post of video blogs, passing the intent's action
 * and extras to it and placing it in fl_video_content. The intent action sets the page's mode:
 * "get_blog_list" adds a title, right-side add and user buttons, and a badge refresh in onResume,
 * while "get_blog_info" gets a white background. The add button opens a bottom dialog that either
 * records with CameraActivity after CAMERA and RECORD_AUDIO are granted through EasyPermissions,
 * or picks a local video. onActivityResult sends recorded or edited videos to BlogActivity and
 * sends picked videos within the length limit to VideoEditActivity.
 */
package com.im.vt.ui.discovery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.util.Utils;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.beans.VideoEditInfo;
import com.im.vt.media.camera.CameraActivity;
import com.im.vt.media.utils.EmoticonUtils;
import com.im.vt.media.videoedit.VideoEditActivity;
import com.im.vt.model.EmoticonCacheModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.blog.BlogActivity;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.MessageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import sj.keyboard.data.EmoticonEntity;

/**
 * 视频帖子列表页
 */
public class VideoPlayListActivity extends NavigationBarActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    /**
     * Links the permission request, the AfterPermissionGranted re-run of postCameraTask, and the
     * settings dialog shown after a permanent denial.
     */
    private static final int RC_POSTCAMERA_PERM = 124;
    /**
     * The intent action, used throughout as the page mode.
     */
    public String action;


    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_video_list, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面标识
        action = getIntent().getAction();
        // Missing extras fall back to defaults: pageSize 20, page 0, blogId 0, and null for
        // identify and videoItems.
        String identify = getIntent().getStringExtra("identify");
        ArrayList<BlogVideoItem> videoItems = getIntent().getParcelableArrayListExtra("videoItems");
        int position = getIntent().getIntExtra("position", 0);
        int pageSize = getIntent().getIntExtra("pageSize", 20);
        int page = getIntent().getIntExtra("page", 0);
        long blogId = getIntent().getLongExtra("blogId", 0);
        CircleNotice circleNotice = getIntent().getParcelableExtra("circleNotice");
        // The third starter sends only pageSize, page and circleNotice, so the fragment must fetch
        // its content itself.
        VideoListFragment videoListFragment = VideoListFragment.getInstance(position, identify, action, videoItems, pageSize, page, blogId, circleNotice);
        if ("get_blog_info".equals(action)) {
            // Opaque white background, used only for the single-post mode.
            getWindow().getDecorView().setBackgroundColor(0xffffffff);
        }
        initTitle();
        switchFragment(videoListFragment, false);
    }

    private void initTitle() {
        // The null check matters because the notice starter can pass any action string.
        if (action != null && action.equals("get_blog_list")) {
            setLeftDrawable(R.drawable.ic_back_black);
            setTitle(R.string.tab_discovery);
        } else {
            setLeftDrawable(R.drawable.ic_back_black);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent reaches this existing instance; the local action variable shadows
        // the field, so the page's mode stays as it was at start-up.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // Both actions open the current user's CircleUserInfoActivity.
            if (action.equals("To_Discovery_My")) {
                CircleUserInfoActivity.startCircleUserInfoActivity(this, VtUserCache.getInstance().getIdentifier());
            } else if (action.equals("To_Discovery_Draft")) {
                CircleUserInfoActivity.startCircleUserInfoActivity(this, VtUserCache.getInstance().getIdentifier());
            }
        }
    }


    private void switchFragment(Fragment showFragment, boolean needAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (needAnimation) {
            transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
        }
        // commitAllowingStateLoss lets the replace go through even after state is saved, though
        // the transaction may be lost if the activity is later restored.
        transaction.replace(R.id.fl_video_content, showFragment).commitAllowingStateLoss();
    }


    /**
     * The action becomes the intent action, and it decides both the fragment's loading path and
     * this activity's mode; no circleNotice is sent.
     */
    public static void startVideoPlayListActivity(Activity activity, String identify, String action, int position, ArrayList<BlogVideoItem> videoItems, int pageSize, int page, long blogId) {
        Intent intent1 = new Intent(action);
        intent1.setClass(activity, VideoPlayListActivity.class);
        intent1.putExtra("identify", identify);
        intent1.putParcelableArrayListExtra("videoItems", videoItems);
        intent1.putExtra("position", position);
        intent1.putExtra("pageSize", pageSize);
        intent1.putExtra("page", page);
        intent1.putExtra("blogId", blogId);
        activity.startActivity(intent1);
    }

    /**
     * Same as the previous starter; with options it starts with the supplied transition bundle,
     * and null options fall back to a plain start.
     */
    public static void startVideoPlayListActivity(Activity activity, String identify, String action, int position, ArrayList<BlogVideoItem> videoItems, int pageSize, int page, long blogId, ActivityOptionsCompat options) {
        Intent intent1 = new Intent(action);
        intent1.setClass(activity, VideoPlayListActivity.class);
        intent1.putExtra("identify", identify);
        intent1.putParcelableArrayListExtra("videoItems", videoItems);
        intent1.putExtra("position", position);
        intent1.putExtra("pageSize", pageSize);
        intent1.putExtra("page", page);
        intent1.putExtra("blogId", blogId);
        if (options != null) {
            activity.startActivity(intent1, options.toBundle());
        } else {
            activity.startActivity(intent1);
        }
    }

    /**
     * Notice-based entry: without videoItems or blogId, the presenter takes the blog id from the
     * notice.
     */
    public static void startVideoPlayListActivity(Activity activity, String action, int pageSize, int page, CircleNotice circleNotice) {
        Intent intent = new Intent(action);
        intent.setClass(activity, VideoPlayListActivity.class);
        intent.putExtra("pageSize", pageSize);
        intent.putExtra("page", page);
        intent.putExtra("circleNotice", circleNotice);
        activity.startActivity(intent);
    }

    @Override
    public View onAddRightView() {
        // Reads the action from the intent again instead of relying on whether onCreate has
        // already set the field.
        action = getIntent().getAction();
        if (action != null && action.equals("get_blog_list")) {
            View inflate = View.inflate(this, R.layout.nav_circle_right, null);
            ImageView iv_add = inflate.findViewById(R.id.iv_add);
            View img_user = inflate.findViewById(R.id.iv_user);
            // Both buttons route their clicks to onClick below.
            iv_add.setOnClickListener(this);
            img_user.setOnClickListener(this);
            return inflate;
        } else {
            return null;
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own navigation-bar clicks first.
        super.onClick(v);
        if (v.getId() == R.id.iv_add) {
            if (action != null && action.equals("get_blog_list")) {
                blogDialog();
            }
        } else if (v.getId() == R.id.iv_user) {
            if (action != null && action.equals("get_blog_list")) {
                // The flag read here is ignored; completion only refreshes the badge, and the
                // navigation below does not wait for it.
                VtUserCache.getInstance().readDiscoveryRed().subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        MessageUtils.checkMainIconBlogShow(findViewById(R.id.iv_user));
                    }
                });
                CircleUserInfoActivity.startCircleUserInfoActivity(this, VtUserCache.getInstance().getIdentifier());
            }
        }
    }

    private void blogDialog() {
        // Loads the user's emoticon packages into EmoticonUtils before either creation flow
        // starts.
        List<EmoticonEntity> myEmoticonPackages = AbsModel.getInstance(EmoticonCacheModel.class).getMyEmoticonPackages();
        EmoticonUtils.getInstance().setEmoticonEntity(EmoticonCacheModel.toMediaEmoticonEntitys(myEmoticonPackages));
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.blog_camera));
        list.add(getString(R.string.blog_select_local));
        DialogManager.showBtmDialog(false, this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The positions follow the list order: 0 is the camera, 1 is local selection.
                if (position == 0) {
                    postCameraTask();
                } else if (position == 1) {
                    ImageSelectorHelper.getInstance().takeOneAideo(VideoPlayListActivity.this);
                }
            }
        });
    }

    /**
     * After all requested permissions are granted, EasyPermissions calls this method again, so
     * recording starts without a second tap.
     */
    @AfterPermissionGranted(RC_POSTCAMERA_PERM)
    public void postCameraTask() {
        if (hasPostCameraPermission()) {
            // Request code 1002 is handled in onActivityResult.
            startActivityForResult(new Intent(this, CameraActivity.class), 1002);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.add_camera_perminsson), RC_POSTCAMERA_PERM, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }


    private boolean hasPostCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are expected to return a VideoEditInfo and a saved file path; without
        // VideoEditInfo nothing happens.
        if (requestCode == 1003 || requestCode == 1002) {
            if (data != null) {
                Serializable o = data.getSerializableExtra("VideoEditINFO");
                String videoEditSaveFilePath = data.getStringExtra("VideoEditSaveFilePath");
                if (o != null) {
                    BlogActivity.staticActivity(this, (VideoEditInfo) o, videoEditSaveFilePath, false);
                }
            }
        } else if (requestCode == 188) {
            //视频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A cancelled or empty selection does nothing.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path;
                // On Android Q and later the media's Android Q path is used instead of the plain
                // path.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    //Android Q版本
                    path = media.getAndroidQToPath();
                } else {
                    //传统逻辑
                    path = media.getPath();
                }
                // The duration is in milliseconds, so 240000 is four minutes; a longer pick shows
                // a toast and stops before editing.
                if (media.getDuration() > 240000L) {
                    Utils.toast(getString(R.string.video_too_long));
                    return;
                }
                //视频剪辑
                VideoEditActivity.staticActivity(VideoPlayListActivity.this, path, false);
            }
        }
    }

    /**
     * Left empty because the annotated postCameraTask is re-run on grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial of the camera request leads to the settings dialog; an ordinary
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //权限永久拒绝,引导用户到设置页面去开启权限
            if (requestCode == RC_POSTCAMERA_PERM) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera), RC_POSTCAMERA_PERM);
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    //授权回调接管
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls the callbacks above and the
        // annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user icon's badge whenever the list page comes back to the foreground.
        if (action != null && action.equals("get_blog_list")) {
            MessageUtils.checkMainIconBlogShow(findViewById(R.id.iv_user));
        }
    }
}
