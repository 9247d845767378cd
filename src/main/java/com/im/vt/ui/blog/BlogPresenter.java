/*
 * Publishes a blog post from BlogActivity by uploading the clipped video and its cover, then
 * sending the post with their remote URLs. publish checks the text for sensitive words, records
 * the two local paths under keys 0 and 1 in localMedias, and uploads them in that same order. The
 * upload callback maps each local path to the URL at the same index in urls and calls taskFinish.
 * taskFinish either reports failure or reads urls to build the publish request; on success it
 * deletes the draft and notifies BlogObservable.
 */
package com.im.vt.ui.blog;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.media.utils.VideoDraftUtils;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.Geo;
import com.im.vt.model.helper.SensitiveWordHelper;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.UploadUtils;
import com.vt.common.proto.Circle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BlogPresenter extends BasePresenter<BlogActivity> {
    /**
     * The current upload job. A new publish disposes the previous one before starting another.
     */
    public UploadUtils uploadUtils;
    /**
     * Maps upload index to local path: index 0 is the video clip and 1 is the cover, matching the
     * order of the files list.
     */
    private ConcurrentHashMap<Integer, String> localMedias = new ConcurrentHashMap<Integer, String>(0);
    /**
     * Maps local path to uploaded URL. It is filled after a successful upload and read by
     * taskFinish.
     */
    private ConcurrentHashMap<String, String> urls = new ConcurrentHashMap<String, String>(0);

    @Override
    public void onCreateView(@NonNull BlogActivity view) {
        super.onCreateView(view);

    }


    public void publish() {
        String content = getView().sendEdt.getFormatCharSequence().toString();
        // A true result aborts before any upload starts.
        if (SensitiveWordHelper.handleSensitiveWord(content))
            return;
        if (uploadUtils != null)
            uploadUtils.dispose();
        uploadUtils = new UploadUtils();
        localMedias.clear();
        // ConcurrentHashMap rejects null values, so clipPath and the cover must both be set here;
        // the same holds for both keys and values later put into urls.
        localMedias.put(0, getView().clipPath);
        localMedias.put(1, getView().videoEditInfo.getCover());
        localMedias.entrySet().iterator();

        // Uses the same order as localMedias, because the upload result is keyed by position in
        // this list.
        List<String> files = new ArrayList<>();
        files.add(getView().clipPath);//视频
        files.add(getView().videoEditInfo.getCover());//视频封面图
        uploadUtils.uploadFile(files, "blog", new UploadUtils.OnUploadListener() {
            @Override
            public void onUpload(boolean success, ConcurrentHashMap<Integer, String> uploadFinishMedias) {
                if (success) {
                    urls.clear();
                    // Example: clip /a.mp4 and cover /a.jpg with uploaded results u0 and u1 give
                    // urls {/a.mp4: u0, /a.jpg: u1}.
                    urls.put(localMedias.get(0), uploadFinishMedias.get(0));
                    urls.put(localMedias.get(1), uploadFinishMedias.get(1));
                    notifyTaskFinish(BlogPresenter.this, false);
                } else {
                    notifyTaskFinish(BlogPresenter.this, true);
                }

            }
        });
    }

    /**
     * When hasError is true, it only dismisses the dialog and shows a toast. When false, it looks
     * up the uploaded URLs by the activity's current paths and calls BlogModel.publish.
     */
    private void taskFinish(boolean hasError) {
        if (hasError) {
            getView().getExpansion().dismissProgressDialog();
            getView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.toast(getView().getString(R.string.post_fail));
                }
            });
        } else {
            // The lookups use the view's current clipPath and cover, so these must still equal the
            // paths stored when the upload began, or the URL comes back null.
            String video = urls.get(getView().clipPath);
            String cover = null;
            // cover stays null when the edit has no cover path.
            if (!TextUtils.isEmpty( getView().videoEditInfo.getCover()))
                cover = urls.get(getView().videoEditInfo.getCover());
            List<String> topicIds = getView().getAitBlocksIdentifier();
            boolean privacy = getView().show.getSwitchButton().isChecked();
            BaseCallback<Circle.PublishRsp> callback = new BaseCallback<Circle.PublishRsp>() {
                @Override
                public void onFaild(String err) {
                    getView().getExpansion().dismissProgressDialog();
                    // Only an error text equal to the has_forbidden_word string takes the
                    // forbidden-word path; every other failure shows the generic toast.
                    if (!TextUtils.isEmpty(err) && err.equals(getView().getString(R.string.has_forbidden_word))) {
                        getView().hasForbiddenWord();
                    } else {
                        Utils.toast(getView().getString(R.string.post_fail));
                    }
                }

                @Override
                public void onSucc(Circle.PublishRsp value) {
                    // On success the draft is deleted from the store, then observers receive the
                    // new blog and the deleted draft's path.
                    VideoDraftUtils.getVideoDraftUtils().delVideoEditFillInfo(getView().editFilePath);
                    ObservableManager.getObservable(BlogObservable.class).notifyBlogPushToObserver(value.getBlog());
                    ObservableManager.getObservable(BlogObservable.class).notifyBlogDraftDelToObserver(getView().editFilePath);
                    getView().getExpansion().dismissProgressDialog();
                    getView().postSucc();
                }
            };
            Geo geo = null;
            // geo is sent only when a location text has been set.
            if (!TextUtils.isEmpty(getView().location))
                geo = getView().geo;
            String content = getView().sendEdt.getFormatCharSequence().toString();
            LogUtil.d("BlogActivity", "content : " + content);
            AbsModel.getInstance(BlogModel.class).publish(content, video, cover, topicIds, privacy, geo, getView().videoEditInfo.getVideoWidth(), getView().videoEditInfo.getVideoHeight(), callback);


        }
    }


    /**
     * These static accessors expose the maps and taskFinish to any caller holding a presenter
     * instance.
     */
    public static ConcurrentHashMap getUrls(BlogPresenter bind) {
        return bind.urls;
    }

    public static ConcurrentHashMap getLocalMedias(BlogPresenter bind) {
        return bind.localMedias;
    }

    public static void notifyTaskFinish(BlogPresenter bind, boolean b) {
        bind.taskFinish(b);
    }
}
