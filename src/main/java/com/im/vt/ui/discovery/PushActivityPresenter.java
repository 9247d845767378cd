/*
 * Runs the compose screen for a moment post: it keeps the picked images or video in a grid
 * adapter, saves them as a per-user draft file, and uploads and publishes the post. The grid ends
 * with a placeholder item whose mime type is "Camera" whenever more media may be added. Most
 * methods that change the grid rebuild that placeholder and then call updateImages, which rewrites
 * the draft. onCreateView restores the draft through initMomentPushInfo. Publishing runs publish,
 * then realPublish (which fills urls by position and builds the file list), then doOssUpload, then
 * taskFinish, which sends the post through BlogModel and deletes the draft on success.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.EmptyUtil;
import com.common.util.GsonUtil;
import com.common.util.UIHandler;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.BlogModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FunctionEnum;
import com.im.vt.model.entity.ImgInfo;
import com.im.vt.model.entity.MomentPushInfo;
import com.im.vt.model.event.VlogPublishEvent;
import com.im.vt.model.helper.SensitiveWordHelper;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.camera.CameraActivity;
import com.im.vt.ui.discovery.listener.OnPhotoSelctListener;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.GlideEngine;
import com.im.vt.utils.ImageUtil;
import com.im.vt.utils.UploadUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Moment;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class PushActivityPresenter extends NavigationListActivityPresenter<PushActivity, LocalMedia>
        implements OnPhotoSelctListener {

    /**
     * Cap on grid cells, placeholder included. Eight media plus the placeholder make nine cells;
     * adding a ninth media item drops the placeholder, so the grid never grows past nine through
     * onChange.
     */
    protected static int SelectMaxCount = 9;
    /**
     * Built in onCreateView as a gallery picker for all media types that loads thumbnails through
     * Glide.
     */
    public PictureSelectionModel pictureSelectionModel;
    /**
     * Draft state (text, privacy, mentions, media JSON, video flag). It is created lazily by
     * whichever of initMomentPushInfo, updateContent or updateImages runs first, and is written to
     * getSavePath after each change.
     */
    public MomentPushInfo pushInfo;
    /**
     * Replaced on every realPublish call; the previous instance is disposed first so an earlier
     * upload cannot finish into the new attempt.
     */
    public UploadUtils uploadUtils;
    //图片或视频地址
    private ConcurrentHashMap<Integer, ImgInfo> urls = new ConcurrentHashMap<>(0);

    //执行oss上传
    private void doOssUpload(List<String> fileList,
                             boolean payBuy,
                             String buyAmount,
                             boolean reward,
                             String rewardLowAmount,
                             String rewardHighAmount,
                             Circle.AuthType authType) {
        // Uploads the files under the "moment" key. The listener returns remote URLs keyed by
        // file-list index, and these are matched to urls by that same index. In the image branch
        // the keys are adapter positions, which line up with the list because the placeholder sits
        // after all media.
        uploadUtils.uploadFile(fileList, "moment", new UploadUtils.OnUploadListener() {
            @Override
            public void onUpload(boolean isSucc, ConcurrentHashMap<Integer, String> uploadUrls) {
                // On success, each prepared ImgInfo swaps its local path for the uploaded URL.
                // Positions with no prepared entry are skipped.
                if (isSucc) {
                    //图片或者视频上传成功
                    for (int i = 0; i < fileList.size(); i++) {
                        ImgInfo info = urls.get(i);
                        if (info != null) {
                            info.setUrl(uploadUrls.get(i));
                            urls.put(i, info);
                        }
                    }
                    // The failure flag passed to taskFinish is the inverse of the upload result;
                    // any upload failure ends the attempt before the post request is sent.
                    taskFinish(false, payBuy, buyAmount, reward, rewardLowAmount, rewardHighAmount, authType);
                } else {
                    taskFinish(true, payBuy, buyAmount, reward, rewardLowAmount, rewardHighAmount, authType);
                }
            }
        });

    }

    /**
     * Builds the add-media placeholder. It is told apart from real media only by its "Camera" mime
     * type (see isCamera), so it carries no path.
     */
    private LocalMedia getCameraLocalMedia() {
        LocalMedia media = new LocalMedia();
        media.setMimeType("Camera");
        return media;
    }

    /**
     * Reads the first draft entry back from JSON to reuse its stored thumbnail as the video cover.
     * It returns "" when the draft has no media, and realPublish then generates a cover from the
     * video itself.
     */
    private String getVideoThumbnailPath() {
        if (EmptyUtil.isNotEmpty(pushInfo.getFilePaths())) {
            return GsonUtil.toBean(pushInfo.getFilePaths().get(0), LocalMedia.class).getThumbnailPath();
        } else {
            return "";
        }
    }

    /**
     * Final stage of publishing, called from the upload listener. A failed upload only closes the
     * dialog and shows a toast; otherwise the prepared media infos are sent with the post options
     * through BlogModel.publish.
     */
    private void taskFinish(boolean faild,
                            boolean payBuy,
                            String buyAmount,
                            boolean reward,
                            String rewardLowAmount,
                            String rewardHighAmount,
                            Circle.AuthType authType) {
        if (faild) {
            getView().getExpansion().dismissProgressDialog();
            // The toast is posted through runOnUiThread so it runs on the main thread no matter
            // which thread the upload listener calls from.
            getView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.toast(getView().getString(R.string.moment_post_fail));
                }
            });

        } else {
            // Snapshot of the prepared infos, which now hold the uploaded URLs.
            List<ImgInfo> temp = new ArrayList<>(urls.values());
            ArrayList<String> aitIdentifiers = getView().getAitList();
            BaseCallback<Moment.PublishMomentRsp> callback = new BaseCallback<Moment.PublishMomentRsp>() {
                @Override
                public void onFaild(String errorMessage) {
                    getView().getExpansion().dismissProgressDialog();
                    //判断是否有违禁词
                    if (!TextUtils.isEmpty(errorMessage) && errorMessage.equals(getView().getString(R.string.has_forbidden_word))) {
                        getView().hasForbiddenWord();
                    } else {
                        Utils.toast(getView().getString(R.string.moment_post_fail));
                    }
                }

                @Override
                public void onSucc(Moment.PublishMomentRsp data) {
                    getView().getExpansion().dismissProgressDialog();
                    delSave();
                    getView().setResult(Activity.RESULT_OK);
                    getView().finish();
                    Utils.toast(getView().getString(R.string.moment_post_ok));
                }

            };
            // Uses the formatted text of the editor for the post body, while updateContent saves
            // the plain text to the draft.
            String content = getView().editText.getFormatCharSequence().toString();
            boolean video = pushInfo.isVideo();
            ImgInfo coverImg = null;
            // A video entry map holds the cover at key 0 and the video at key 1. For video, the
            // cover is taken out, so the media list holds only the video. For images, the first
            // image is the cover and also stays in the list, e.g. three images give cover = image
            // 1 and a list of all three.
            if (video) {
                //如果是视频，取第一个为封面
                coverImg = temp.remove(0);
            } else {
                coverImg = temp.get(0);
            }
            AbsModel.getInstance(BlogModel.class).publish(content,
                    coverImg,
                    video,
                    temp,
                    aitIdentifiers,
                    getView().geo,
                    payBuy,
                    buyAmount,
                    reward,
                    rewardLowAmount,
                    rewardHighAmount,
                    authType,
                    new BaseCallback<Circle.PublishRsp>() {
                        @Override
                        public void onSucc(Circle.PublishRsp data) {
                            // The activity may be gone by the time the response arrives, so every
                            // view access is guarded by a null check while the draft cleanup and
                            // event still run.
                            if (getView() != null) {
                                getView().getExpansion().dismissProgressDialog();
                                getView().setResult(Activity.RESULT_OK);
                                getView().finish();
                            }
                            delSave();
                            if (getView() != null) {
                                Utils.toast(getView().getString(R.string.moment_post_ok));
                            }

                            // Tells EventBus subscribers that a new post was published.
                            EventBus.getDefault().post(new VlogPublishEvent());
                        }

                        @Override
                        public void onFaild(String errorMessage) {
                            if (getView() != null) {
                                getView().getExpansion().dismissProgressDialog();

                                //判断是否有违禁词
                                if (!TextUtils.isEmpty(errorMessage) && errorMessage.equals(getView().getString(R.string.has_forbidden_word))) {
                                    getView().hasForbiddenWord();
                                } else {
                                    Utils.toast(getView().getString(R.string.moment_post_fail));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 处理拍照或录像返回的结果
     */
    public void cameraImageBack(Intent data) {
        // The result carries either an image path or a video URL. An empty video URL means a
        // photo, stored as JPEG; otherwise the item is an MP4 with the duration passed back.
        String stringExtra = data.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH);
        String videoUrl = data.getStringExtra(CameraActivity.EXTRA_VIDEO_URL);
        LocalMedia localMedia = new LocalMedia();
        // The order number is the current cell count, which includes the placeholder when one is
        // present.
        localMedia.setNum(getAdapter().getCount());
        if (TextUtils.isEmpty(videoUrl)) {
            localMedia.setPath(stringExtra);
            localMedia.setAndroidQToPath(stringExtra);
            localMedia.setMimeType("image/jpeg");
        } else {
            localMedia.setPath(videoUrl);
            localMedia.setAndroidQToPath(videoUrl);
            localMedia.setDuration(data.getLongExtra(CameraActivity.EXTRA_DURATION, 0));
            localMedia.setMimeType("video/mp4");
        }
        localMedia.setWidth(data.getIntExtra(CameraActivity.EXTRA_WIDTH, 0));
        localMedia.setHeight(data.getIntExtra(CameraActivity.EXTRA_HEIGTH, 0));
        // The current time serves as a unique id, because a captured file has no media-store id.
        localMedia.setId(System.currentTimeMillis());
        // count becomes the number of real media by leaving out a trailing placeholder; e.g. three
        // photos plus the placeholder give 3.
        int count = getAdapter().getCount();
        if (count > 0) {
            List<LocalMedia> allData = getAdapter().getAllData();
            LocalMedia localMedia1 = allData.get(count - 1);
            if (isCamera(localMedia1)) {
                count--;
            }
        }

        // The last slot is overwritten, which assumes it is the placeholder. The tile is then
        // added again only while there is room and the new item is not a video. Example: 4 cells
        // become 4 after the update, then 5 once the tile is back; a full 9 stays at 9.
        if (count <= SelectMaxCount && getAdapter().getCount() > 0) {
            getAdapter().update(localMedia, getAdapter().getCount() - 1);
            if (getAdapter().getCount() < SelectMaxCount && !isVideo(localMedia)) {
                getAdapter().add(getAdapter().getCount(), getCameraLocalMedia());
            }
        }
        // The grid is refreshed, the draft is rewritten, and then the view is told to recheck
        // whether posting is allowed and is given the new item.
        getAdapter().notifyDataSetChanged();
        updateImages();
        getView().updateCanPush();
        getView().addMedia(localMedia);
    }

    /**
     * Because the placeholder always trails, a placeholder in the first cell means no media is
     * selected, and posting needs at least one real item.
     */
    public boolean canPush() {
        if (getAdapter() != null && getAdapter().getCount() > 0 && !isCamera(getAdapter().getItem(0))) {
            return true;
        }
        return false;
    }

    /**
     * With nine cells, more can be added only if the last cell is the placeholder, i.e. eight
     * media. A video in the first cell blocks any further selection. An empty grid returns true.
     */
    public boolean canSelect() {
        if (getAdapter() != null) {
            if (getAdapter().getCount() == SelectMaxCount) {
                if (isCamera(getAdapter().getItem(SelectMaxCount - 1))) {
                    return true;
                }
                return false;
            } else if (getAdapter().getCount() > 0
                    && PictureMimeType.isHasVideo(getAdapter().getItem(0).getMimeType())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 删除草稿
     */
    public void delSave() {
        String filePath = getSavePath();
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Creates the adapter on first use with the activity as context, so the first call needs an
     * attached view.
     */
    @Override
    public RecyclerArrayAdapter<LocalMedia> getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyDataAdapter(getView());
        }
        return mAdapter;
    }

    /**
     * Returns -1 when the grid starts with a video or holds nine real media, 259 when it is empty
     * or holds only the placeholder, and 257 when images are present with room left.
     */
    public int getCaptueType() {
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            if (PictureMimeType.isHasVideo(getAdapter().getItem(0).getMimeType())) {
                return -1;
            } else if (isCamera(getAdapter().getItem(0))) {
                return 259;
            } else if (getAdapter().getCount() == SelectMaxCount && !isCamera(getAdapter().getItem(SelectMaxCount - 1))) {
                return -1;
            }
            return 257;

        } else {
            return 259;
        }
    }

    /**
     * Synchronous form of setInitAitIdentifiers: it turns the draft's mention identifiers into
     * list entries straight away, and returns an empty list when there are none or the lookup
     * finds nothing.
     */
    public ArrayList<CommonListEntity> getInitAitIdentifiers() {
        ArrayList<CommonListEntity> aitList = new ArrayList<>();
        if (pushInfo.getAitIdentifiers() != null && pushInfo.getAitIdentifiers().size() > 0) {
            String[] identifiers = new String[pushInfo.getAitIdentifiers().size()];
            for (int index = 0; index < pushInfo.getAitIdentifiers().size(); index++) {
                identifiers[index] = pushInfo.getAitIdentifiers().get(index);
            }
            List<ContactEntity> contactEntities = AbsModel.getInstance(ContactModel.class).getSynContactInfo(identifiers);
            if (contactEntities != null && contactEntities.size() > 0) {
                for (ContactEntity contactEntity : contactEntities) {
                    aitList.add(CommonListEntity.toCommonListEntity(contactEntity, null));
                }
            }
        }
        return aitList;
    }

    /**
     * One draft file per signed-in user, named after the user identifier with a ".moment" suffix.
     * Parent folders are created here so callers can write at once.
     */
    public String getSavePath() {//这里得区分是谁
        String savePath = AppConfig.getMomentPushCachePath() +
                VtUserCache.getInstance().getIdentifier()
                + ".moment";
        File parent = new File(savePath);
        if (!parent.getParentFile().exists()) {
            parent.getParentFile().mkdirs();
        }
        return savePath;
    }

    /**
     * Collects every real media item in grid order, leaving out the placeholder.
     */
    public List<LocalMedia> getSelectImage() {
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (int i = 0; i < getAdapter().getAllData().size(); i++) {
            LocalMedia localMedia = getAdapter().getItem(i);
            if (!isCamera(localMedia)) {
                localMediaList.add(localMedia);
            }
        }
        return localMediaList;
    }

    /**
     * Gives the same result as getSelectImage but bounds the loop by getCount instead of the size
     * of getAllData.
     */
    public List<LocalMedia> getSelectLocalMedia() {
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (int i = 0; i < getAdapter().getCount(); i++) {
            LocalMedia localMedia = getAdapter().getItem(i);
            if (!isCamera(localMedia)) {
                localMediaList.add(localMedia);
            }
        }
        return localMediaList;
    }

    /**
     * Rebuilds grid items from the draft's JSON entries. On Android Q and later it checks the
     * copied path, before that the original path. Entries whose file no longer exists are dropped,
     * so deleted media disappear from the restored draft.
     */
    public List<LocalMedia> initMomentPushInfo() {
        if (pushInfo == null) {
            pushInfo = new MomentPushInfo();
        }
        List<LocalMedia> imgList = new ArrayList<>();
        if (pushInfo.getFilePaths() != null && pushInfo.getFilePaths().size() > 0) {
            for (String imagePath : pushInfo.getFilePaths()) {
                if (!TextUtils.isEmpty(imagePath)) {
                    LocalMedia localMedia = GsonUtil.toBean(imagePath, LocalMedia.class);
                    String mPath;
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        mPath = localMedia.getAndroidQToPath();
                    } else {
                        mPath = localMedia.getPath();
                    }
                    if (!TextUtils.isEmpty(mPath) && new File(mPath).exists()) {
                        imgList.add(localMedia);
                    }
                }
            }
        }
        return imgList;
    }

    /**
     * The only test for the placeholder; it matches the mime type set in getCameraLocalMedia.
     */
    public boolean isCamera(LocalMedia localMedia) {
        return "Camera".equals(localMedia.getMimeType());
    }

    /**
     * True only when the first cell is a real image; an empty grid, a lone placeholder or a
     * leading video give false.
     */
    public boolean isSelectImg() {
        if (getAdapter().getCount() > 0) {
            LocalMedia localMedia = getAdapter().getItem(0);
            if (isVideo(localMedia)) {
                return false;
            } else if (isCamera(localMedia)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first cell is checked, because a video is always put first and blocks further
     * additions.
     */
    public boolean isSelectVideo() {
        if (getAdapter().getCount() > 0) {
            LocalMedia localMedia = getAdapter().getItem(0);
            if (isVideo(localMedia)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isVideo(LocalMedia localMedia) {
        return PictureMimeType.isHasVideo(localMedia.getMimeType());
    }

    /**
     * 增加图片
     */
    @Override
    public void onChange(List<LocalMedia> medias) {
        // index points at the last cell, where a trailing placeholder would be, so the new media
        // take its place. The placeholder is appended again unless the first new item is a video
        // or the grid would reach the cap. Example: [a, b, placeholder] with 6 new images gives 6
        // + 2 = 8, so the placeholder comes back and the grid has 9 cells; with 7 new images it is
        // 9 and the placeholder is dropped. An empty list just puts the placeholder back.
        int index = 0;
        if (getAdapter().getCount() > 0) {
            index = getAdapter().getCount() - 1;
        }
        boolean add = true;
        List<LocalMedia> temp = new ArrayList<>();
        if (EmptyUtil.isNotEmpty(medias)) {
            temp.addAll(medias);
            if (PictureMimeType.isHasVideo(medias.get(0).getMimeType())) {
                add = false;
            } else {
                if (medias.size() + index >= SelectMaxCount) {
                    add = false;
                }
            }
        }
        if (add) {
            temp.add(getCameraLocalMedia());
        }

        // Removes the last cell only when it is the placeholder. picturePreviewResult empties the adapter first,
        // so nothing is removed on that path.
        if (getAdapter().getCount() > 0 && isCamera(getAdapter().getItem(index))) {
            getAdapter().remove(index);
        }
        getAdapter().addAll(temp);
        updateImages();
        getView().updateCanPush();
    }

    /**
     * After a drag, each real item gets its 1-based position as its order number, and the draft is
     * saved in the new order.
     */
    public void onDragMove() {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (!isCamera(getAdapter().getItem(i))) {
                getAdapter().getItem(i).setNum(i + 1);
            }
        }
        updateImages();
    }

    /**
     * 图片预览
     */
    @Override
    public void onPictureClick(List<LocalMedia> sources, List<LocalMedia> selectMedias, LocalMedia media, int position) {
        // Only images open the preview. Videos are filtered out of the sources, and the start
        // index is counted among images only, by matching paths. Example: [video, img1, img2] with
        // img2 tapped gives index 1. Tapping a video does nothing.
        if (!isVideo(media)) {
            List<LocalMedia> localMediaList = new ArrayList<>();
            int index = 0;
            int tempPos = 0;
            for (LocalMedia localMedia : sources) {
                if (!isVideo(localMedia)) {
                    localMediaList.add(localMedia);
                    if (localMedia.getPath().equals(media.getPath())) {
                        index = tempPos;
                    }
                    tempPos++;
                }
            }
            getView().startPicturePreviewActivity(localMediaList, selectMedias, index);
        }
    }

    @Override
    public void onTakePhoto() {
        if (canSelect()) {
            getView().onTakePhoto(!isSelectImg());
        }
    }

    /**
     * The preview returns its final selection under "selectList". A null intent or an empty list
     * leaves the grid as it is; otherwise the grid is emptied and rebuilt through onChange.
     */
    public void picturePreviewResult(Intent data) {
        if (data == null) {
            return;
        }
        List<LocalMedia> imageList = data
                .getParcelableArrayListExtra("selectList");
        if (imageList != null && imageList.size() > 0) {
            getView().setSelectMedia(imageList);
            getAdapter().removeAll();
            onChange(imageList);
        }
    }

    public void publish(boolean payBuy,
                        String buyAmount,
                        boolean reward,
                        String rewardLowAmount,
                        String rewardHighAmount,
                        Circle.AuthType authType) {
        // Stops before any upload when the user ban check or the sensitive-word check handles the
        // case itself.
        if (UserHelper.getInstance().handleUserBan(FunctionEnum.Publish)) {
            return;
        }
        //检测文字内容是否有敏感词
        String text = getView().editText.getFormatCharSequence().toString();
        if (SensitiveWordHelper.handleSensitiveWord(text)) {
            return;
        }
        realPublish(payBuy, buyAmount, reward, rewardLowAmount, rewardHighAmount, authType);
        // The statistics event is recorded as soon as the upload starts, before its result is
        // known.
        StatisticsUtil.postPublishClickUM(getView(), "发布成功");
    }

    public void realPublish(boolean payBuy,
                            String buyAmount,
                            boolean reward,
                            String rewardLowAmount,
                            String rewardHighAmount,
                            Circle.AuthType authType) {
        // The progress dialog stays open until taskFinish or the compression error handler
        // dismisses it.
        getView().getExpansion().showProgressDialog(getView().getString(R.string.post_ing));

        if (uploadUtils != null) {
            uploadUtils.dispose();
        }
        uploadUtils = new UploadUtils();
        // Clears entries left from an earlier attempt so they are not posted again.
        urls.clear();
        List<String> fileList = new ArrayList<>();
        List<LocalMedia> videoList = getAdapter().getAllData();
        // The video path is taken when the first cell is a video. Compression runs first, and its
        // output path becomes the uploaded file.
        if (!videoList.isEmpty() && PictureMimeType.isHasVideo(videoList.get(0).getMimeType())) {
            LocalMedia localMedia = videoList.get(0);
            addDisposable(AbsModel.getInstance(MessageModel.class).compressMediaFile(videoList)
                    .subscribe(new Consumer<LocalMedia>() {
                        @Override
                        public void accept(LocalMedia localMedia) {
                            String videoPath = localMedia.getPath();//转换后的视频路径
                            String coverPath = getVideoThumbnailPath();//视频封面图
                            // A cover saved in the draft is reused with its decoded bounds. The
                            // video entry takes the cover's width and height and adds its duration
                            // read from the file. The cover goes at key 0 and the video at key 1,
                            // matching the file-list order so uploadUrls maps back correctly.
                            if (!TextUtils.isEmpty(coverPath)) {
                                BitmapFactory.Options options = ImageUtil.getOptions(coverPath);
                                int imgCoverW = options.outWidth;
                                int imgCoverH = options.outHeight;
                                //如果暂存过封面就不重新截取了
                                ImgInfo cover = new ImgInfo();
                                cover.setUrl(coverPath);
                                cover.setWidth(imgCoverW);
                                cover.setHeight(imgCoverH);
                                urls.put(0, cover);
                                ImgInfo info = new ImgInfo();
                                info.setUrl(videoPath);
                                info.setWidth(imgCoverW);
                                info.setHeight(imgCoverH);
                                long duration = MediaUtils.extractDuration(App.getContext(), SdkVersionUtils.checkedAndroid_Q(), videoPath);//视频时长
                                info.setDuration(duration);
                                urls.put(1, info);
                                fileList.add(coverPath);
                                fileList.add(videoPath);
                            } else {
                                // Without a saved cover, the helper builds both the cover and the
                                // video infos. They are used only when exactly two come back.
                                List<ImgInfo> imgInfoList = ImgInfo.videoPathToImgInfoWithCompressCover(videoPath);
                                if (imgInfoList.size() == 2) {
                                    urls.put(0, imgInfoList.get(0));
                                    urls.put(1, imgInfoList.get(1));
                                    fileList.add(imgInfoList.get(0).getUrl());
                                    fileList.add(imgInfoList.get(1).getUrl());
                                }
                            }
                            doOssUpload(fileList, payBuy, buyAmount, reward, rewardLowAmount, rewardHighAmount, authType);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().getExpansion().dismissProgressDialog();
                            }
                            LogUtil.e(throwable);
                        }
                    }));
        } else {
            // Image path: each real item is compressed into an ImgInfo keyed by its position, and
            // the placeholder is skipped.
            for (int i = 0; i < videoList.size(); i++) {
                LocalMedia localMedia = videoList.get(i);
                String path;
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                }
                if (!isCamera(localMedia)) {
                    urls.put(i, ImgInfo.imagePathToImgInfoWithCompress(path));
                    fileList.add(path);
                }
            }
            doOssUpload(fileList, payBuy, buyAmount, reward, rewardLowAmount, rewardHighAmount, authType);
        }
    }

    /**
     * The last cell is read before the removal. If it was a real item, the grid was full with no
     * placeholder, so one is appended. Example: nine images, remove one, and eight images plus the
     * placeholder remain. Removing a lone video likewise leaves just the placeholder. A tap on the
     * placeholder removes nothing but still renumbers and saves.
     */
    public void removeLocalImage(int position) {
        LocalMedia localMedia = getAdapter().getItem(position);
        LocalMedia lastMedia = getAdapter().getItem(getAdapter().getCount() - 1);
        if (!isCamera(localMedia)) {
            getAdapter().remove(position);
            if (!isCamera(lastMedia)) {
                getAdapter().add(getCameraLocalMedia());
            }
        }
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (isCamera(getAdapter().getItem(i))) {
                continue;
            }
            getAdapter().getItem(i).setNum(i + 1);
        }
        getAdapter().notifyDataSetChanged();
        updateImages();
        getView().updateCanPush();
    }

    /**
     * Loads contacts for the draft's mentions in the background and passes them to the view. On
     * error the view gets the entries collected so far, an empty list. A successful but empty
     * result leaves the view's list untouched.
     */
    public void setInitAitIdentifiers() {
        final ArrayList<CommonListEntity> aitList = new ArrayList<>();
        if (pushInfo.getAitIdentifiers() != null && pushInfo.getAitIdentifiers().size() > 0) {
            String[] identifiers = new String[pushInfo.getAitIdentifiers().size()];
            for (int index = 0; index < pushInfo.getAitIdentifiers().size(); index++) {
                identifiers[index] = pushInfo.getAitIdentifiers().get(index);
            }
            addDisposable(AbsModel.getInstance(ContactModel.class).getContactInfo(identifiers).subscribe(new Consumer<List<ContactEntity>>() {
                @Override
                public void accept(List<ContactEntity> contactEntities) throws Exception {
                    if (contactEntities != null && contactEntities.size() > 0) {
                        for (ContactEntity contactEntity : contactEntities) {
                            aitList.add(CommonListEntity.toCommonListEntity(contactEntity, null));
                        }
                        getView().setAitList(aitList);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    getView().setAitList(aitList);
                }
            }));
        } else {
            getView().setAitList(aitList);
        }
    }

    /**
     * Saves the plain editor text, privacy type and mentions into the draft, replacing the file.
     */
    public void updateContent() {
        String input = getView().editText.getText().toString();
        if (pushInfo == null) {
            pushInfo = new MomentPushInfo();
        }
        pushInfo.setContent(input);
        pushInfo.setAuthType(getView().privacyType);
        pushInfo.setAitIdentifiers(getView().getAitList());

        String savePath = getSavePath();
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
        FileUtils.saveInfo(pushInfo, savePath);
    }

    /**
     * Saves the grid as the draft: each real item is stored as JSON, and the video flag follows
     * the first cell. The old file is deleted before the new one is written.
     */
    public void updateImages() {
        ArrayList<String> urlList = new ArrayList<>();
        boolean isVideo = false;
        if (getAdapter().getCount() > 0 && PictureMimeType.isHasVideo(getAdapter().getItem(0).getMimeType())) {
            isVideo = true;
        }
        for (LocalMedia localMedia : getAdapter().getAllData()) {
            if (!isCamera(localMedia)) {
                urlList.add(GsonUtil.toJson(localMedia));
            }
        }
        if (pushInfo == null) {
            pushInfo = new MomentPushInfo();
        }
        pushInfo.setVideo(isVideo);
        pushInfo.setFilePaths(urlList);
        String savePath = getSavePath();
        delSave();
        FileUtils.saveInfo(pushInfo, savePath);
    }

    /**
     * Restores the draft, appends the placeholder when the draft is empty or holds images below
     * the cap, resets the adapter, and adds the footer built from the draft. Media passed in the
     * "media" extra are then merged through onChange, which replaces the trailing placeholder.
     */
    @Override
    public void onCreateView(@NonNull PushActivity PushActivity) {
        super.onCreateView(PushActivity);
        List<LocalMedia> mediaList = (List<LocalMedia>) PushActivity.getIntent().getSerializableExtra("media");
        pictureSelectionModel = PictureSelector.create(getView())
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine());
        List<LocalMedia> imgList = initMomentPushInfo();
        boolean addCamera = false;
        //如果本地草稿为空，则添加相机到第一个位置
        if (imgList.size() == 0) {
            imgList.add(getCameraLocalMedia());
            addCamera = true;
        } else {
            //如果不为空，需要判断一下是否为视频，如果为图片的话，则需要判断图片时候大于8张，如果大于8张，则无需在后面继续添加
            if (!isVideo(imgList.get(0)) && imgList.size() < SelectMaxCount) {
                imgList.add(getCameraLocalMedia());
                addCamera = true;
            }

        }
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().removeAllFooter();
        getView().addFooter(pushInfo);
        getAdapter().addAll(imgList);
        // Returning false leaves long presses unhandled by the adapter.
        getAdapter().setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        // Whenever a placeholder was added, i.e. there is room for more media, a tap on ivMsgImage
        // is simulated after 50 ms.
        if (addCamera) {
            UIHandler.run(() -> {
                getView().ivMsgImage.performClick();
            }, 50);
        }
        getView().updateCanPush();
        if (EmptyUtil.isNotEmpty(mediaList)) {
            onChange(mediaList);
        }
    }

    /**
     * Grid adapter whose view holders and view types come from the activity. It gives video cells
     * a wider span.
     */
    public class MyDataAdapter extends RecyclerArrayAdapter<LocalMedia> {

        public MyDataAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int mViewType) {
            return getView().getViewHolder(parent, mViewType);
        }

        @Override
        public int getMySpanSize(int position) {
            // Positions include header rows, so the header count is taken away before looking up
            // the item; a negative index means a header and uses the default span.
            int index = position - getHeaderCount();
            if (index >= 0 && isVideo(getAdapter().getItem(index))) {
                return 2;
            }
            return super.getMySpanSize(position);
        }

        @Override
        public int getViewType(int position) {
            return getView().getViewType(position);
        }
    }
}
