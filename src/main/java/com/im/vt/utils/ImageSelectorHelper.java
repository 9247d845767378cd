/*
 * Opens the PictureSelector media picker in several preset configurations and passes the chosen
 * media back to the caller. Each public take* method and publishGallery fills in fixed arguments
 * and then calls one of the full takeGallery or takeOneGallery overloads. Those overloads build
 * the same dark picker style and launch the picker with a request code. The host activity must
 * forward its onActivityResult to the singleton. Only RESULT_OK results for
 * PictureConfig.CHOOSE_REQUEST reach the one registered listener, so pickers launched with codes
 * 910, 189 or 1216 must be handled by the caller itself.
 */
package com.im.vt.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.webrtc.CallManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorHelper {

    /**
     * Created lazily by getInstance and shared across the process, so every caller shares the same
     * listener slot.
     */
    private static ImageSelectorHelper instance;

    private ImageSelectorHelper() {
    }

    /**
     * Synchronized so that two threads calling this for the first time still create only one
     * instance.
     */
    public static synchronized ImageSelectorHelper getInstance() {
        if (instance == null) {
            instance = new ImageSelectorHelper();
        }
        return instance;
    }

    /**
     * Holds one listener for the whole app. Each setOnPictureSelector call replaces it, and while
     * it is null, results that would reach it are dropped.
     */
    private OnPictureSelector mOnPictureSelector;

    /**
     * The host's onActivityResult must call this, or the listener never hears about a selection.
     * Cancelled pickers (any resultCode other than RESULT_OK) and request codes other than
     * CHOOSE_REQUEST are ignored without any callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only one request code has a case; codes such as 910, 189 and 1216 fall through with
            // nothing done.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (mOnPictureSelector != null) {
                        // obtainMultipleResult reads the selected LocalMedia list from the result
                        // intent, including for single-selection pickers.
                        mOnPictureSelector.onPictureSelctor(PictureSelector.obtainMultipleResult(data));
                    }
                    break;
            }
        }
    }

    /**
     * Picker used for publishing. The mimeType argument narrows the gallery, the caller's list
     * preselects items, and request code 1216 means onActivityResult above does not deliver the
     * result. The caller must read it from its own activity result.
     */
    public void publishGallery(Activity activity, List<LocalMedia> localMedia, int maxSelectNum, String mimeType) {
        int mimeTypeSyle = PictureMimeType.ofAll();
        // TextUtils.isEmpty is true for both null and "", so either one keeps the gallery showing
        // all media types.
        if (!TextUtils.isEmpty(mimeType)) {
            // A non-empty type limits the gallery to one kind: video if PictureMimeType.isHasVideo
            // accepts it, otherwise images.
            mimeTypeSyle = PictureMimeType.isHasVideo(mimeType) ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
        }
        // These formats are passed as filterMimeType and are hidden from the list.
        List<String> wmv = new ArrayList<>();
        wmv.add(PictureMimeType.ofWMV());
        wmv.add(PictureMimeType.ofFLV());
        wmv.add(PictureMimeType.ofAVI());
        // the camera is only offered while no meeting or call is in progress
        boolean enableUtils = MeetingApi.Companion.getInstance().getMeeting() == null
                && !MeetingHelper.INSTANCE.hasInvitingOrJoinedMeeting() && !CallManager.isCalling();
        // At most maxSelectNum items and one video. Images and videos cannot be mixed,
        // original-image control is off, image editing is on, and cropping is off.
        takeGallery(activity, localMedia, wmv, activity.getString(R.string.complete), mimeTypeSyle, false, maxSelectNum, 1,
                enableUtils, false, false, true, 1216);
    }

    /**
     * Replaces any earlier listener on the shared instance. Passing null stops delivery of
     * CHOOSE_REQUEST results.
     */
    public void setOnPictureSelector(OnPictureSelector mOnPictureSelector) {
        this.mOnPictureSelector = mOnPictureSelector;
    }

    /**
     * Callback for CHOOSE_REQUEST results. It receives the list parsed from the result intent.
     */
    public interface OnPictureSelector {
        /**
         * Called only from onActivityResult, and only when the result is OK and the listener is
         * set.
         */
        void onPictureSelctor(List<LocalMedia> localMedia);
    }

    /**
     * Chat-style picker that shows all media except the three filtered formats. Up to 9 items are
     * allowed, any of them videos, and images and videos can be mixed. The camera is hidden,
     * editing is on, and isCut turns on cropping at 1:1. It uses CHOOSE_REQUEST, so the listener
     * receives the result.
     */
    public void takeGallery(Activity activity, List<LocalMedia> localMedia, boolean isCut) {
        List<String> wmv = new ArrayList<>();
        wmv.add(PictureMimeType.ofWMV());
        wmv.add(PictureMimeType.ofMKV());
        wmv.add(PictureMimeType.of3GP());
        // The complete button in preview reads str_send instead of complete. The two nines are
        // maxSelectNum and maxVideo.
        takeGallery(activity, localMedia, wmv, activity.getString(R.string.str_send), PictureMimeType.ofAll(), isCut, 9, 9,
                false, true, false, true, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single image, cropped at 1:1 (the default from the five-argument takeOneGallery), with the
     * camera shown and GIFs hidden. CHOOSE_REQUEST routes the result to the listener.
     */
    public void takeGalleryByUserIcon(Activity activity) {
        takeOneGallery(activity, true, false, PictureConfig.CHOOSE_REQUEST, false);
    }

    /**
     * Single image with cropping off and GIFs shown. Code 910 is not handled by onActivityResult
     * here, so the caller reads the result itself.
     */
    public void takeGalleryByCustomEmo(Activity activity) {
        takeOneGallery(activity, false, false, 910, true);
    }

    /**
     * Single image cropped to a 16:9 ratio, returned under code 189, which the caller handles
     * itself.
     */
    public void takeGalleryByCover(Activity activity) {
        takeOneGallery(activity, true, false, 189, false, 16, 9);
    }

    /**
     * Fills in a 1:1 crop ratio and calls the seven-argument overload.
     */
    public void takeOneGallery(Activity activity, boolean isCut, boolean isEdit, int requestCode, boolean isGif) {
        takeOneGallery(activity, isCut, isEdit, requestCode, isGif, 1, 1);
    }

    /**
     * Image-only picker with the camera shown, no format filter and a video cap of 0. A null
     * localMedia gives single selection; a non-null list gives multiple selection with those items
     * preselected.
     */
    public void takeImageGallery(Activity activity, List<LocalMedia> localMedia, int maxSelectNum) {
        takeGallery(activity, localMedia, null, activity.getString(R.string.complete), PictureMimeType.ofImage(), false,
                maxSelectNum, 0, true, false, false, false, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same settings as the Activity version, but the picker is created from the fragment and
     * strings are resolved through it.
     */
    public void takeImageGallery(Fragment fragment, List<LocalMedia> localMedia, int maxSelectNum) {
        takeGallery(fragment, localMedia, null, fragment.getString(R.string.complete), PictureMimeType.ofImage(), false,
                maxSelectNum, 0, true, false, false, false, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Up to 4 images with the camera hidden. CHOOSE_REQUEST routes the result to the listener.
     */
    public void takeReportGallery(Activity activity, List<LocalMedia> localMedia) {
        takeGallery(activity, localMedia, null, activity.getString(R.string.complete), PictureMimeType.ofImage(), false,
                4, 1, false, false, false, false, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks exactly one video with the camera hidden, compression on and crop options set at 1:1.
     * It always uses CHOOSE_REQUEST, so the listener receives the video. Its style setup matches
     * takeOneGallery; change both together to keep the pickers looking alike.
     */
    public void takeOneAideo(Activity activity) {
        // Folder the picker is given for camera output, although the camera is disabled in this
        // picker.
        String cachePath = AppConfig.getCachePath();
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.pictureTitleTextColor = Color.parseColor("#ffffff");//标题文字颜色
        mPictureParameterStyle.isOpenCheckNumStyle = true;//是否开启数字风格
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_num_selector;  //check函数样式
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.ic_pic_close;
        mPictureParameterStyle.picturePreviewLeftBackIcon = R.drawable.ic_w_back;
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;//标题文字图标
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.isChangeStatusBarFontColor = false;//是否改变状态栏字体颜色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#373737");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#373737");
        mPictureParameterStyle.picturePreviewText = activity.getString(R.string.picture_preview_text);
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.bg_click_yellow_btn;//完成或完成对号
        mPictureParameterStyle.pictureUnCompleteTextColor = Color.parseColor("#505050");
        mPictureParameterStyle.pictureCompleteTextColor = Color.parseColor("#171717");
        PictureCropParameterStyle pictureCropParameterStyle = new PictureCropParameterStyle();
        pictureCropParameterStyle.cropNavBarColor = Color.parseColor("#000000");
        pictureCropParameterStyle.cropTitleBarBackgroundColor = Color.parseColor("#000000");//标题栏背景色
        pictureCropParameterStyle.cropTitleColor = Color.parseColor("#ffffff");//标题文字颜色
        pictureCropParameterStyle.isChangeStatusBarFontColor = false;//是否改变状态栏字体颜色
        pictureCropParameterStyle.cropStatusBarColorPrimaryDark = Color.parseColor("#000000");//状态栏背景色
        // Uses the loadImageEngine, openClickSound and selectionMedia builder calls, while
        // takeGallery uses imageEngine, isOpenClickSound and selectionData.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_vt_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .setOutputCameraPath(cachePath)
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 比例
                .isGif(false)
                .isOriginalImageControl(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(null)
                .minimumCompressSize(500)
                .rotateEnabled(false)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(pictureCropParameterStyle)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single-image picker with the camera always shown. The with and height arguments set the crop
     * ratio, for example 16 and 9 from takeGallery(Cover), and only matter when isCut turns
     * cropping on. isGif controls whether GIF files are listed, and the result comes back under
     * the caller's requestCode.
     */
    public void takeOneGallery(Activity activity, boolean isCut, boolean isEdit, int requestCode, boolean isGif, int with, int height) {
        // Camera photos taken in this picker are written under the app cache path.
        String cachePath = AppConfig.getCachePath();
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.pictureTitleTextColor = Color.parseColor("#ffffff");//标题文字颜色
        mPictureParameterStyle.isOpenCheckNumStyle = true;//是否开启数字风格
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_num_selector;  //check函数样式
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.ic_pic_close;
        mPictureParameterStyle.picturePreviewLeftBackIcon = R.drawable.ic_w_back;
        mPictureParameterStyle.isChangeStatusBarFontColor = false;//是否改变状态栏字体颜色
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;//标题文字图标
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#373737");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#373737");
        mPictureParameterStyle.picturePreviewText = activity.getString(R.string.picture_preview_text);
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.bg_click_yellow_btn;//完成或完成对号
        mPictureParameterStyle.pictureUnCompleteTextColor = Color.parseColor("#505050");
        mPictureParameterStyle.pictureCompleteTextColor = Color.parseColor("#171717");
        PictureCropParameterStyle pictureCropParameterStyle = new PictureCropParameterStyle();
        pictureCropParameterStyle.cropNavBarColor = Color.parseColor("#000000");
        pictureCropParameterStyle.cropTitleBarBackgroundColor = Color.parseColor("#000000");//标题栏背景色
        pictureCropParameterStyle.cropTitleColor = Color.parseColor("#ffffff");//标题文字颜色
        pictureCropParameterStyle.isChangeStatusBarFontColor = false;//是否改变状态栏字体颜色
        pictureCropParameterStyle.cropStatusBarColorPrimaryDark = Color.parseColor("#000000");//状态栏背景色
        // Compression threshold is 500 here, compared with 800 in takeGallery. Following the 800
        // comment below, smaller images are left uncompressed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_vt_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .setOutputCameraPath(cachePath)
                .isEnableCrop(isCut)// 是否裁剪
                .isCompress(true)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(with, height)// 比例
                .isGif(isGif)
                .isOriginalImageControl(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(null)
                .minimumCompressSize(500)
                .rotateEnabled(false)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(pictureCropParameterStyle)
                .forResult(requestCode);
    }

    /**
     * Full-configuration launcher that every multi-select helper taking an Activity calls.
     * chooseSyle is one of the PictureMimeType.of* values. maxSelectNum caps the total and
     * maxVideo caps videos; for example, publishGallery passes maxVideo 1, so at most one video is
     * allowed. filterMimeType may be null, meaning no formats are excluded. The crop ratio is
     * fixed at 1:1 and the screen is locked to portrait.
     */
    public void takeGallery(Activity activity, List<LocalMedia> localMedia, List<String> filterMimeType,
                            String completeText, int chooseSyle, boolean isCut, int maxSelectNum, int maxVideo,
                            boolean isCamera, boolean hasImgAndVideo, boolean isOriginalImageControl, boolean isEditImg,
                            int requestCode) {
        // Selection mode depends only on whether the list is null. An empty, non-null list still
        // opens multi-select, and the same list is later passed to selectionData to preselect
        // items.
        int selectionMode = localMedia == null ? PictureConfig.SINGLE : PictureConfig.MULTIPLE;
        String cachePath = AppConfig.getCachePath();
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        //是否开启数字风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        //check函数样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_num_selector;
        mPictureParameterStyle.pictureTitleTextColor = Color.parseColor("#ffffff");//标题文字颜色
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.ic_pic_close;
        mPictureParameterStyle.picturePreviewLeftBackIcon = R.drawable.ic_w_back;
        //标题文字图标
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        //是否改变状态栏字体颜色
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#373737");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#373737");
        mPictureParameterStyle.picturePreviewText = activity.getString(R.string.picture_preview_text);
        // Text on the preview screen's complete button. The helpers pass either complete or
        // str_send.
        mPictureParameterStyle.picturePreviewCompleteText = completeText;
        mPictureParameterStyle.picturePreviewText = activity.getString(R.string.picture_preview_text);
        //完成或完成对号
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.bg_click_yellow_btn;
        //未选中字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = Color.parseColor("#505050");
        //选中后完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = Color.parseColor("#171717");
        //原图字体颜色与图标
        mPictureParameterStyle.pictureOriginalFontColor = Color.parseColor("#ffffff");
        // Checkbox drawable and white text colour for the original-image toggle that
        // isOriginalImageControl enables.
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // The preview-complete text and original-image styling set above reach the picker only
        // through setPictureStyle. No crop style is passed here, unlike in takeOneGallery.
        PictureSelector.create(activity)
                .openGallery(chooseSyle)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isWithVideoImage(hasImgAndVideo)//图片和视频是否可以同时选择
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_vt_style)
                .maxVideoSelectNum(maxVideo) //视频最大选择数量
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(selectionMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isPreviewImage(true)// 是否可预览图片
                .addFilterMimeTypes(filterMimeType)//过滤掉指定格式
                .queryMaxFileSize(100)// 只查多少M以内的文件，单位M
                .isEditImage(isEditImg)
                .isCamera(isCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setOutputCameraPath(cachePath)// 自定义拍照保存路径
                .isEnableCrop(isCut)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isOriginalImageControl(isOriginalImageControl)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .withAspectRatio(1, 1)// 比例 例如 裁剪比例 16:9
                .freeStyleCropEnabled(false)// 裁剪框是否支持拖动缩放
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false//默认
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(localMedia)// 是否传入已选图片
                .cutOutQuality(90)// 裁剪输出质量 默认90 int
                .minimumCompressSize(800)// 小于800kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                .isGif(false)// 是否显示gif图片，默认false
                .forResult(requestCode);
    }

    /**
     * Fragment twin of the Activity overload, with identical settings. Only the launch source and
     * the string lookups differ, so change the two together or the pickers will behave
     * differently.
     */
    public void takeGallery(Fragment fragment, List<LocalMedia> localMedia, List<String> filterMimeType,
                            String completeText, int chooseSyle, boolean isCut, int maxSelectNum, int maxVideo,
                            boolean isCamera, boolean hasImgAndVideo, boolean isOriginalImageControl, boolean isEditImg,
                            int requestCode) {
        // Null gives single selection; any non-null list, even an empty one, gives multiple
        // selection with those items preselected.
        int selectionMode = localMedia == null ? PictureConfig.SINGLE : PictureConfig.MULTIPLE;
        String cachePath = AppConfig.getCachePath();
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        //是否开启数字风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        //check函数样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_num_selector;
        mPictureParameterStyle.pictureTitleTextColor = Color.parseColor("#ffffff");//标题文字颜色
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.ic_pic_close;
        mPictureParameterStyle.picturePreviewLeftBackIcon = R.drawable.ic_w_back;
        //标题文字图标
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        //是否改变状态栏字体颜色
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#373737");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#373737");
        // Strings come from the fragment, so it must be attached to a context when this runs.
        mPictureParameterStyle.picturePreviewText = fragment.getString(R.string.picture_preview_text);
        mPictureParameterStyle.picturePreviewCompleteText = completeText;
        mPictureParameterStyle.picturePreviewText = fragment.getString(R.string.picture_preview_text);
        //完成或完成对号
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.bg_click_yellow_btn;
        //未选中字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = Color.parseColor("#505050");
        //选中后完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = Color.parseColor("#171717");
        //原图字体颜色与图标
        mPictureParameterStyle.pictureOriginalFontColor = Color.parseColor("#ffffff");
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // The picker is launched through the fragment instead of an activity, with the same
        // request code semantics.
        PictureSelector.create(fragment)
                .openGallery(chooseSyle)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isWithVideoImage(hasImgAndVideo)//图片和视频是否可以同时选择
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_vt_style)
                .maxVideoSelectNum(maxVideo) //视频最大选择数量
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(selectionMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isPreviewImage(true)// 是否可预览图片
                .addFilterMimeTypes(filterMimeType)//过滤掉指定格式
                .queryMaxFileSize(100)// 只查多少M以内的文件，单位M
                .isEditImage(isEditImg)
                .isCamera(isCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setOutputCameraPath(cachePath)// 自定义拍照保存路径
                .isEnableCrop(isCut)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isOriginalImageControl(isOriginalImageControl)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .withAspectRatio(1, 1)// 比例 例如 裁剪比例 16:9
                .freeStyleCropEnabled(false)// 裁剪框是否支持拖动缩放
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false//默认
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(localMedia)// 是否传入已选图片
                .cutOutQuality(90)// 裁剪输出质量 默认90 int
                .minimumCompressSize(800)// 小于800kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                .isGif(false)// 是否显示gif图片，默认false
                .forResult(requestCode);
    }

}
