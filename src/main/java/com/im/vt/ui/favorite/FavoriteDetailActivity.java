/*
 * Shows one saved favorite in detail and picks the view from the item's FavoriteType. Plain or
 * link text goes to a text view, a note is shown as HTML in a rich editor, and an image, audio or
 * video item gets its own widget. The item arrives as the serializable "data" extra written by
 * startFavoriteDetailActivity, and onCreate reads it before initDetail runs. Media whose file is
 * not yet on the device is queued for download, and FavoriteDetailPresenter calls the matching
 * show method again once the download reports transferred. The top-right menu forwards or deletes
 * the item, and a successful delete returns the item to the caller as the activity result.
 */
package com.im.vt.ui.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.media.FavoriteAudioControl;
import com.im.vt.model.FavoreiteManager;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.entity.MemoMessage;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.FavoriteAudioView;
import com.im.vt.ui.view.FavoriteImageView;
import com.im.vt.ui.view.FavoriteVideoView;
import com.im.vt.ui.view.MsgThumbImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.FileBrowserUtils;
import com.im.vt.utils.PopupUtils;
import com.im.vt.utils.richeditor.RichEditor;
import com.im.vt.utils.richtext.HtmlString;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RequiresPresenter(FavoriteDetailPresenter.class)
public class FavoriteDetailActivity extends BaseNavigationBarActivity<FavoriteDetailPresenter> implements ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, AdapterView.OnItemClickListener {
    /**
     * Request code the launcher uses; deleteForFinish answers it with RESULT_OK and the deleted
     * item.
     */
    public static final int DELETE_FAVORITE_REQUEST_CODE =115;
    public FavoriteItem getFavoriteItem() {
        return favoriteItem;
    }

    /**
     * Assigned from the intent in onCreate; every render and menu action reads it, so it must be
     * set before initDetail runs.
     */
    public FavoriteItem favoriteItem;
    @BindView(R.id.im_message_item_text_body)
    TextView imMessageItemTextBody;
    @BindView(R.id.ll_text_layout)
     LinearLayout llTextLayout;
    @BindView(R.id.ll_memo)
    LinearLayout favMemo;
    @BindView(R.id.rich_editor)
    RichEditor richEditor;
    @BindView(R.id.fav_audio)
    FavoriteAudioView favAudio;

    @BindView(R.id.fav_image)
    FavoriteImageView favImage;
    @BindView(R.id.fav_video)
    FavoriteVideoView favVideo;

    /**
     * Used by the image click listener in showFavImageView to reach this activity's full-screen
     * viewer.
     */
    public static ImageWatcherHelper getImageWatcherHelper(FavoriteDetailActivity activity) {
        return activity.imageWatcherHelper;
    }

    /**
     * Full-screen image viewer, created in onCreate; it gets the first chance at the back key.
     */
    private ImageWatcherHelper imageWatcherHelper;


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_favorite_detail, null);
    }


    /**
     * Called by the image viewer to fetch each picture: Glide loads the URI as a string and hands
     * the result back through the viewer's callback.
     */
    @Override
    public void load(Context context, int position, Uri uri, ImageWatcher.LoadCallback loadCallback) {
        GlideManager.loadImage(this, uri.toString(), new GlideSimpleTarget(loadCallback));
    }

    @Override
    public void onBackPressed() {
        // If the viewer consumes the back press, for example by closing an open picture, the
        // activity stays; otherwise normal back handling closes it.
        if (!imageWatcherHelper.handleBackPressed())
            super.onBackPressed();
    }


    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos, String contentResult ) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back_white);
        setTitle(R.string.mine_favorite_detail);
        setTitleViewColor(R.color.white);
        this.setRightDrawable(R.mipmap.ic_white_more);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        ImmersionBar.with(this)

                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(false)//状态栏字体为亮色
                .init();
        // The key must match the one written by startFavoriteDetailActivity and deleteForFinish.
        favoriteItem = (FavoriteItem) getIntent().getSerializableExtra("data");
        // Built here because onBackPressed calls into it on every back press.
        imageWatcherHelper = ImageWatcherHelper.with(this, this)
                .setTranslucentStatus(0);
        imageWatcherHelper.setErrorImageRes(R.mipmap.image_err); // 配置error图标
        imageWatcherHelper.setOnPictureLongPressListener(this);
        // Editor colours are set before initDetail, so a note is drawn with light text on the dark
        // page background.
        richEditor.setEditorBackgroundColor(this.getColor(R.color.colorBgDarkPage));
        richEditor.setEditorFontColor(Color.parseColor("#D2D2D2"));
        initDetail();

    }

    private void initDetail() {
        // Text and link favorites share the text view; every other type hides it and goes to a
        // per-type show method.
        if (favoriteItem.getType() == FavoriteType.text || favoriteItem.getType() == FavoriteType.link) {
            llTextLayout.setVisibility(View.VISIBLE);
            favMemo.setVisibility(View.GONE);
            favAudio.setVisibility(View.GONE);
            favImage.setVisibility(View.GONE);
            favVideo.setVisibility(View.GONE);
            // Lets links inside the spanned text respond to taps.
            imMessageItemTextBody.setMovementMethod(LinkMovementMethod.getInstance());
            try {
                // The content is a JSON TextMessage; its original text is converted to normal text
                // before display.
                TextMessage textMessage = AppUtil
                        .fromJson(favoriteItem.getContent(), TextMessage.class);
                String text = textMessage.getOriginText();
                text = com.im.vt.utils.ChatUtils.convertToNormalText(text);
                // Text without HTML markup is rendered by the emoticon span filter with the blue
                // colour resource.
                if ( !HtmlString.containHtml(text)){
                    ChatUtils.spannableEmoticonFilter(imMessageItemTextBody, text, getResources().getColor(R.color.blue));
                }else {
                    if (favoriteItem.getType()==FavoriteType.note){

                        imMessageItemTextBody.setText(HtmlString.fromHtml(text) );
                    } else {
                        ChatUtils.spannableEmoticonFilter(imMessageItemTextBody, text, getResources().getColor(R.color.blue));
                    }
                }


            } catch (Exception e) {
                // If the content does not parse as a TextMessage, the raw stored string is shown
                // unchanged.
                imMessageItemTextBody.setText(favoriteItem.getContent());
            }
        } else {
            if (favoriteItem.getType() == FavoriteType.video) {
                showFavVideo(favoriteItem);
            } else if (favoriteItem.getType() == FavoriteType.audio) {
                showFavAudio(favoriteItem);
            } else if (favoriteItem.getType() == FavoriteType.image) {
                showFavImageView(favoriteItem);
            } else if (favoriteItem.getType() == FavoriteType.note) {
                showFavNote(favoriteItem);
            }
        }

    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // The right navigation icon opens the forward/delete menu.
        initListPopup();

    }


    @Override
    public void onLeftCLick() {
        onBackPressed();
    }

    /**
     * Called by the presenter after a successful delete; the caller receives the removed item
     * under "data" with RESULT_OK.
     */
    public void deleteForFinish() {
        Intent intent = new Intent();
        intent.putExtra("data", getFavoriteItem());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Created lazily on the first open and reused, so later opens only position and show it again.
     */
    private QMUIPopup mListPopup;
    private void initListPopup() {
        if (mListPopup == null) {
            // The item order fixes the positions that onItemClick checks: 0 is forward and 1 is
            // delete.
            String[] listItems = new String[]{getString(R.string.forward), getString(R.string.delete)};
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            int len = PopupUtils.getMaxLen(this, data);
            // The width is the widest label plus 100, and this activity handles item clicks.
            mListPopup = PopupUtils.commonList(this, len+100, 0, data, this);
        }

        // 手动控制 ListPopup 的弹出方向
        mListPopup.preferredDirection(0).offsetX(Utils.dip2px(-30));
        // Anchored to the right navigation view.
        mListPopup.show(getRightView());
    }
    /**
     * Started for a result so the caller learns of a delete through DELETE_FAVORITE_REQUEST_CODE.
     */
    public static void startFavoriteDetailActivity(Activity context, FavoriteItem favoriteItem) {
        Intent intent = new Intent();
        intent.putExtra("data", favoriteItem);
        intent.setClass(context, FavoriteDetailActivity.class);
        context.startActivityForResult(intent, DELETE_FAVORITE_REQUEST_CODE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The menu is closed before either choice is acted on.
        if (mListPopup != null) {
            mListPopup.dismiss();
        }
        if (position == 0) {
            // The forwarded content starts as the raw stored content and is replaced per type
            // below.
            String content = favoriteItem.getContent();
            // Text and link forward the converted original text; if parsing fails, the raw content
            // is kept.
            if (favoriteItem.getType() == FavoriteType.link || favoriteItem.getType() == FavoriteType.text) {
                try {
                    TextMessage textMessage = AppUtil
                            .fromJson(favoriteItem.getContent(), TextMessage.class);
                    String text = textMessage.getOriginText();
                    text = com.im.vt.utils.ChatUtils.convertToNormalText(text);
                    content = text;
                } catch (Exception e) {
                    content = favoriteItem.getContent();
                }
            } else if (favoriteItem.getType() == FavoriteType.file) {
                FileAttachment fileAttachment = (FileAttachment) favoriteItem.getMsgAttachment();
                // Files forward their full name, e.g. name "report" and ext "pdf" give
                // "report.pdf".
                content = fileAttachment.getName()+"."+fileAttachment.getExt();
            } else if (favoriteItem.getType() == FavoriteType.audio) {
                // Voice favorites forward a fixed localized label instead of their data.
                content = getString(R.string.msg_replay_voice);
            }


            // The forward screen also gets the message type that FavoriteHelper derives from the
            // favorite.
            MsgForwardActivity.Companion.startActivity(FavoriteDetailActivity.this, content, FavoriteHelper.getInstance().getMessageType(getFavoriteItem()));
        } else if (position == 1) { // 删除
          // Deletion goes through the presenter, which calls deleteForFinish on success.
          getPresenter().deleteFavorite(getFavoriteItem());
        }
    }

    /**
     * Each show method makes exactly one of the five containers visible, and the presenter calls
     * it again when a download finishes, so it reruns on the same views.
     */
    public void showFavVideo(FavoriteItem favoriteItem) {
        llTextLayout.setVisibility(View.GONE);
        favMemo.setVisibility(View.GONE);
        favAudio.setVisibility(View.GONE);
        favImage.setVisibility(View.GONE);
        favVideo.setVisibility(View.VISIBLE);
        favVideo.setContent(favoriteItem, true);
        // A play listener is installed only when the file is already on the device; otherwise a
        // download is queued, and the presenter's transferred event runs this method again to
        // install it.
        if (AbsModel.getInstance(FavoreiteManager.class).checkAttachFileExists(favoriteItem)) {
            favVideo.setPlayListener(new FavoriteVideoView.PlayListener() {
                @Override
                public void onPlay(View view, FavoriteItem favoriteItem) {
                    VideoAttachment videoAttachment = (VideoAttachment) favoriteItem.getMsgAttachment();
                    // Opens the video URL, together with its attachment, through the file browser
                    // helper.
                    FileBrowserUtils.openFile(FavoriteDetailActivity.this, videoAttachment.getVideoUrl(), videoAttachment, false);
                }
            });
        } else {
            AbsModel.getInstance(FavoreiteManager.class).addDownloadTask(favoriteItem);
        }
    }

    public void showFavAudio(FavoriteItem favoriteItem) {
        llTextLayout.setVisibility(View.GONE);
        favMemo.setVisibility(View.GONE);
        favAudio.setVisibility(View.VISIBLE);
        favImage.setVisibility(View.GONE);
        favVideo.setVisibility(View.GONE);
        // A tap plays the audio through the view's own onItemClick once the file exists; onPause
        // stops playback.
        favAudio.setContent(favoriteItem);
        if (AbsModel.getInstance(FavoreiteManager.class).checkAttachFileExists(favoriteItem)) {
            favAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    favAudio.onItemClick();
                }
            });
        } else {
            AbsModel.getInstance(FavoreiteManager.class).addDownloadTask(favoriteItem);
        }
    }

    public void showFavImageView(FavoriteItem favoriteItem) {
        llTextLayout.setVisibility(View.GONE);
        favMemo.setVisibility(View.GONE);
        favAudio.setVisibility(View.GONE);
        favImage.setVisibility(View.VISIBLE);
        favVideo.setVisibility(View.GONE);
        favImage.setContent(favoriteItem, true);
        if (AbsModel.getInstance(FavoreiteManager.class).checkAttachFileExists(favoriteItem)) {
            favImage.setImageClickListener(new FavoriteImageView.ImageClickListener() {
                @Override
                public void onImageClick(MsgThumbImageView msgThumbImageView, FavoriteItem favoriteItem) {
                    List<Uri> uriList = new ArrayList<>();

                    // The viewer gets a one-item list holding the attachment URL, with the tapped
                    // thumbnail at index 0 as its origin view.
                    uriList.add(Uri.parse(((FileAttachment) favoriteItem.getMsgAttachment()).getUrl()));
                    SparseArray<ImageView> thumbViewSparseArray = new SparseArray<>();
                    thumbViewSparseArray.put(0, msgThumbImageView);
                    FavoriteDetailActivity.getImageWatcherHelper(FavoriteDetailActivity.this).show(msgThumbImageView, thumbViewSparseArray, uriList);
                }
            });
        } else {
            AbsModel.getInstance(FavoreiteManager.class).addDownloadTask(favoriteItem);
        }
    }

    public void showFavNote(FavoriteItem favoriteItem) {
        llTextLayout.setVisibility(View.GONE);
        favMemo.setVisibility(View.VISIBLE);
        favAudio.setVisibility(View.GONE);
        favImage.setVisibility(View.GONE);
        favVideo.setVisibility(View.GONE);
        // Note content is a JSON MemoMessage; if parsing fails, the raw content is loaded as the
        // HTML.
        String content = null;
        try {
            MemoMessage memoMessage = AppUtil
                    .fromJson(favoriteItem.getContent(), MemoMessage.class);
            content = (memoMessage.getOriginText());
        } catch (Exception e) {
            content = favoriteItem.getContent();
        }
        richEditor.setHtml(content);
        // Disabled after the HTML is loaded, so the note is only displayed.
        richEditor.setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops favorite audio when the screen leaves the foreground, so playback does not
        // continue behind other screens.
        FavoriteAudioControl.getInstance(this).stopAudio();
    }
}
