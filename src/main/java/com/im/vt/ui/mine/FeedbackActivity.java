/*
 * Lets the user send general feedback or report a blog post, chat or space, with text and picked
 * images, and hands the result to FeedbackPresenter. The static launch helpers put a uiType extra
 * and the target ids into the Intent, and onCreate reads the uiType to pick the layout. In
 * feedback mode the reason list is hidden and the form shows at once; in report modes, tapping a
 * reason row switches to the form. localMediaList is shared with the image adapter and holds a
 * placeholder entry as the add-image tile while fewer than four images are held. Submitting checks
 * the input for the current mode, uploads any images through UploadUtils, and only then calls the
 * presenter's done with the uploaded URLs and the chosen reason.
 */
package com.im.vt.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.TextStyleUtil;
import com.im.vt.utils.UploadUtils;
import com.im.vt.widget.SettingItemView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RequiresPresenter(FeedbackPresenter.class)
public class FeedbackActivity extends BaseNavigationBarActivity<FeedbackPresenter> implements View.OnClickListener {

    /**
     * Values of the uiType Intent extra; FeedbackPresenter branches on the same constants to pick
     * which request to send.
     */
    public static final int UI_TYPE_FEEDBACK = 0;//意见反馈
    public static final int UI_TYPE_REPORT_BLOG = 1; //微圈举报
    public static final int UI_TYPE_REPORT_CHAT = 2; //聊天举报
    public static final int UI_TYPE_REPORT_SPACE = 3; //空间举报

    @BindView(R.id.vg_report_reason) ViewGroup vgReportReason;
    @BindView(R.id.vg_report) ViewGroup vgReport;
    @BindView(R.id.report_tips) TextView reportTips;
    @BindView(R.id.report_reason_ll) ViewGroup reportReasonLl;
    @BindView(R.id.feedback_tv) TextView feedbackTv;
    @BindView(R.id.tv_report_reason) TextView tvReportReason;
    @BindView(R.id.ed_tv) EditText ed_tv;
    @BindView(R.id.tv_input_num_tips) TextView tvInputNumTips;
    @BindView(R.id.textNum) TextView textNum;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.btn_ok) TextView btn_ok;

    private FeedBackImgAdapter imgAdapter;
    public UploadUtils uploader;

    /**
     * Marker entry with mime type "AddImg" that the adapter shows as the add-image tile; it is
     * found with contains and remove, so this one instance is reused everywhere, and it is dropped
     * before uploading.
     */
    public LocalMedia addImgPlaceholder = new LocalMedia();
    /**
     * Public because the presenter reads it to choose the request.
     */
    public int uiType = UI_TYPE_FEEDBACK;

    /**
     * Passed to the image adapter and changed in place, so each change is followed by setNewData
     * to refresh the grid.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Filled from the upload callback and handed to the presenter; stays empty when no image is
     * attached.
     */
    private List<String> urls = new ArrayList<>(0);
    /**
     * Set only by a reason-row tap, so it stays null in feedback mode.
     */
    private String reportReason;
    /**
     * Minimum text length, enforced only in feedback mode.
     */
    private final int minWordNum = 10;
    /**
     * Set on the first submit attempt in feedback mode; before that, a short text is counted
     * without the red warning.
     */
    private boolean isSubmit;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_feedback, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);

        // A missing extra gives 0, so staticActivity, which adds no uiType, opens plain feedback
        // mode.
        uiType = getIntent().getIntExtra("uiType", 0);
        if (uiType == UI_TYPE_FEEDBACK) {
            setTitle(R.string.mine_about_feedback);

            vgReportReason.setVisibility(View.GONE);
            reportTips.setVisibility(View.GONE);
            reportReasonLl.setVisibility(View.GONE);
            vgReport.setVisibility(View.VISIBLE);

            feedbackTv.setText(R.string.feedback_content);
            ed_tv.setHint(getString(R.string.feedback_word_num));
        } else {
            setTitle(R.string.report);
        }

        // Shows a zero count before the first keystroke, since the watcher only fires on edits.
        setInputNum(0);
        ed_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit redraws the counter with the new length; the red warning appears only
                // after a submit attempt.
                onInputCountChanged(FeedbackActivity.this, s.length());
            }
        });

        addImgPlaceholder.setMimeType("AddImg");
        localMediaList.add(addImgPlaceholder);
        imgAdapter = new FeedBackImgAdapter(localMediaList);
        recyclerView.setAdapter(imgAdapter);
        // The adapter works on localMediaList itself, so the click position is also the list index
        // used by remove.
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_img_delete:
                    localMediaList.remove(position);
                    // After a delete the list is below the limit, so the add tile is put back if
                    // it was gone.
                    if (!localMediaList.contains(addImgPlaceholder)) {
                        localMediaList.add(addImgPlaceholder);
                    }
                    imgAdapter.setNewData(localMediaList);
                    break;
                case R.id.vg_add_img:
                case R.id.iv_img:
                    // The tile is taken out so the selector gets only real images;
                    // onActivityResult or onResume puts it back.
                    localMediaList.remove(addImgPlaceholder);
                    ImageSelectorHelper.getInstance().takeReportGallery(this, localMediaList);
                    break;
            }
        });

        initReasonClick();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback(FeedbackActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In report modes, back on the form returns to the reason list instead of closing the
        // screen.
        if (uiType != UI_TYPE_FEEDBACK && vgReport.getVisibility() == View.VISIBLE) {
            vgReportReason.setVisibility(View.VISIBLE);
            vgReport.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the tile when the selector returns with no result, since the tile was removed
        // before opening it; the size check keeps it hidden when four images are held.
        if (!localMediaList.contains(addImgPlaceholder) && localMediaList.size() < 4) {
            localMediaList.add(addImgPlaceholder);
            imgAdapter.setNewData(localMediaList);
        }
    }

    @Override
    public void onDestroy() {
        if (uploader != null) {
            // Stops any upload still running from send.
            uploader.dispose();
        }
        super.onDestroy();
    }

    /**
     * Each of the seven reason rows goes to onClick.
     */
    private void initReasonClick() {
        findViewById(R.id.siv_porn).setOnClickListener(this);
        findViewById(R.id.siv_politically_sensitive).setOnClickListener(this);
        findViewById(R.id.siv_illegal_crime).setOnClickListener(this);
        findViewById(R.id.siv_infringement_rights).setOnClickListener(this);
        findViewById(R.id.siv_minor).setOnClickListener(this);
        findViewById(R.id.siv_uncomfortable).setOnClickListener(this);
        findViewById(R.id.siv_other).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.siv_porn:
            case R.id.siv_politically_sensitive:
            case R.id.siv_illegal_crime:
            case R.id.siv_infringement_rights:
            case R.id.siv_minor:
            case R.id.siv_uncomfortable:
            case R.id.siv_other:
                vgReportReason.setVisibility(View.GONE);
                vgReport.setVisibility(View.VISIBLE);
                // The cast expects every reason id to be a SettingItemView; its title becomes the
                // reason sent with the report.
                reportReason = ((SettingItemView) v).getTitle();
                tvReportReason.setText(reportReason);

                //重置
                ed_tv.setText("");
                // Clears the text and images so nothing from an earlier reason carries over.
                localMediaList.clear();
                localMediaList.add(addImgPlaceholder);
                imgAdapter.setNewData(localMediaList);

                break;
        }
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }

    /**
     * Static entry point used by the submit button's listener.
     */
    public static void submitFeedback(FeedbackActivity activity) {
        activity.send();
    }

    /**
     * In feedback mode text must reach minWordNum; with 9 characters it returns after turning the
     * counter red. In report modes at least one image is needed, and a list holding only the tile
     * means none. Text is not checked in report modes, and images are optional in feedback mode.
     */
    private void send() {
        if (uiType == UI_TYPE_FEEDBACK) {
            isSubmit = true;
            //回写字符串至界面
            setInputNum(ed_tv.length());
            if (ed_tv.length() < minWordNum) {// 字数不足
                return;
            }
        } else {
            //图片不能为空
            if (localMediaList.contains(addImgPlaceholder) && localMediaList.size() == 1) {
                Utils.toast(getString(R.string.str_report_img_tip));
                return;
            }
        }

        // A fresh uploader per attempt; the old one is disposed so it stops any earlier upload.
        if (uploader != null) {
            uploader.dispose();
        }
        uploader = new UploadUtils();
        // Empties URLs left from an earlier attempt.
        urls.clear();

        getExpansion().showProgressDialog("");
        // 有图先上传图
        List<LocalMedia> localMedias = new ArrayList<>(localMediaList);
        localMedias.remove(addImgPlaceholder);
        if (localMedias.size() > 0) {
            List<String> filePaths = new ArrayList<>();
            for (LocalMedia localMedia : localMedias) {

                String mediaPath;
                // On Android Q and later the copied-file path is used instead of the original
                // path; empty paths are skipped, so filePaths can be shorter than the image count.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    mediaPath = localMedia.getAndroidQToPath();
                } else {
                    mediaPath = localMedia.getPath();
                }
                if (!TextUtils.isEmpty(mediaPath)) {
                    filePaths.add(mediaPath);
                }
            }
            // On success the map's values become urls, in the map's iteration order; on failure
            // taskFinish shows the error toast.
            uploader.uploadFile(filePaths, "feedback", (flag, mapUrls) -> {
                if (flag) {
                    urls.clear();
                    for (Map.Entry<Integer, String> entry : mapUrls.entrySet()) {
                        urls.add(entry.getValue());
                    }
                    taskFinish(false);
                } else {
                    taskFinish(true);
                }
            });
        } else {
            // No images: go straight to the presenter with an empty url list.
            taskFinish(false);
        }
    }

    /**
     * The failure path closes the progress dialog here and toasts on the UI thread, since the
     * upload callback may run off it. The success path leaves the dialog open for the presenter's
     * callbacks to close.
     */
    private void taskFinish(boolean isFaild) {
        if (isFaild) {
            getExpansion().dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (uiType == UI_TYPE_FEEDBACK) {
                        Utils.toast(getString(R.string.feedback_err));
                    } else {
                        Utils.toast(getString(R.string.report_fail));
                    }
                }
            });
            return;
        }
        getPresenter().done(urls, reportReason);
    }

    @SuppressLint("StringFormatMatches")
    private void setInputNum(Integer count) {
        String textPre = String.format(getString(R.string.mine_txt_num),
                count);
        textNum.setText(textPre);
        if (isSubmit && count < minWordNum) {
            tvInputNumTips.setVisibility(View.VISIBLE);
            Spanned spanned = TextStyleUtil.getColorTextSpanned(
                    R.color.colorRed, textPre,
                    0, textPre.indexOf("/"));
            textNum.setText(spanned);
        } else {
            tvInputNumTips.setVisibility(View.INVISIBLE);
            textNum.setTextColor(getColor(R.color.textTip));
        }

    }

    /**
     * Static bridge used by the TextWatcher in onCreate.
     */
    public static void onInputCountChanged(FeedbackActivity a, Integer count) {
        a.setInputNum(count);
    }

    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * A commentId of 0 reports the blog post itself; the presenter uses it to choose the
     * statistics event.
     */
    public static void staticReportBlogActivity(Context context, long blogId, long commentId) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        intent.putExtra("blogId", blogId);
        intent.putExtra("commentId", commentId);//可为0
        intent.putExtra("uiType", UI_TYPE_REPORT_BLOG);
        context.startActivity(intent);
    }

    /**
     * Opens chat report mode; the presenter reads conversationId and identifier back from the
     * Intent.
     */
    public static void staticReportChatActivity(Context context, String conversationId, String identifier) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("identifier", identifier);
        intent.putExtra("uiType", UI_TYPE_REPORT_CHAT);
        context.startActivity(intent);
    }

    /**
     * Opens space report mode; only spaceId is passed.
     */
    public static void staticReportSpaceActivity(Context context, String spaceId) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("uiType", UI_TYPE_REPORT_SPACE);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The selector's result replaces the list, so the old entries and the tile are
                    // gone before the tile is added again. For example, 3 picked images give 4
                    // entries with the tile, and 4 give no tile. setNewData then points the
                    // adapter at this new list.
                    localMediaList = selectList;
                    if (localMediaList.size() < 4) { //最多张4个
                        localMediaList.add(addImgPlaceholder);
                    }
                    imgAdapter.setNewData(localMediaList);
                    break;
            }
        }
    }
}
