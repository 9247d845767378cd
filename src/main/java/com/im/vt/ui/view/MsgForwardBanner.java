/*
 * A preview panel for forwarding, with a horizontal row of recipient avatars and a summary of what
 * is being forwarded. setContent picks the summary from a batch list when one is given, otherwise
 * from the message type. Text-like types show a string, image, video and emoticon show a thumbnail
 * sized to a range derived from screen width, and blog shows a nested MsgBlogView. For most types
 * the message info is a JSON string decoded into an attachment class through AppUtil.fromJson. The
 * two-argument constructor inflates the layout and calls init, which binds the child views that
 * setContent uses.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.ForwardItem;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.EmoticonAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.forward.fragment.ListCommonAvaterAdapter;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ImageUtil;

import java.util.List;

public class MsgForwardBanner extends FrameLayout {
    private MsgThumbImageView forward_img;
    /**
     * Only the blog branch of setContent makes this visible.
     */
    public MsgBlogView blogView;
    public ImageView startIcon;
    private TextView forward_text;
    public TextView userName;
    public RelativeLayout forwardImgLayout;
    protected View view;

    public MsgForwardBanner(Context context) {
        this(context, null);
    }

    /**
     * Sizes the thumbnail first, then loads the path capped at the max edge on the rounded mask
     * background; a null url shows the default image instead.
     */
    private void loadThumbnailImage(String url, String ext, int w, int h) {
        setImageSize(w, h);
        if (url != null) {
            forward_img.loadAsPath(
                    url, getImageMaxEdge(), getImageMaxEdge(), maskBg(), ext);

        } else {
            forward_img.loadAsResource(R.drawable.ic_defalut_img, maskBg());
        }
    }

    /**
     * Used for emoticons: a non-null url goes to loadUrl with no extension or mask, and null falls
     * back to the default image.
     */
    private void loadThumbnailImageForGif(String url, int w, int h) {
        setImageSize(w, h);
        if (url != null) {
            forward_img.loadUrl(url);
        } else {
            forward_img.loadAsResource(R.drawable.ic_defalut_img, maskBg());
        }
    }

    private int maskBg() {
        return R.drawable.shape_message_item_round_bg;
    }

    /**
     * ImageUtil scales the source size into the min and max edges, and the result is written into
     * forward_img's layout params.
     */
    private void setImageSize(int width, int height) {
        ImageUtil.ImageSize thumbSize =
                ImageUtil.getThumbnailDisplaySize(
                        width, height, getImageMaxEdge(), getImageMinEdge());
        setLayoutParams(thumbSize.width, thumbSize.height, forward_img);
    }
    /**
     * Half the screen width, truncated: 1080 gives 540 and 1081 also gives 540.
     */
    public static int getImageMaxEdge() {
        return (int) (Utils.getScreenWidth() * (1.0 / 2));
    }

    /**
     * A third of the screen width, truncated: 1080 gives 360.
     */
    public static int getImageMinEdge() {
        return (int) (Utils.getScreenWidth() * (1.0 / 3));
    }
    /**
     * Bound by init; setContent looks the same id up again into a local variable.
     */
    public RecyclerView recyclerView;
    /**
     * 初始化
     */
    public void init() {
        // Requires view to be inflated; calling it again rebinds the same children.
        recyclerView=view.findViewById(R.id.select_recycler);
        forward_img=view.findViewById(R.id.forward_img);
        forward_text=view.findViewById(R.id.forward_text);
        userName=view.findViewById(R.id.tv_user_name);
        forwardImgLayout=view.findViewById(R.id.rl_forward_img);
        startIcon=view.findViewById(R.id.iv_start);
        blogView=view.findViewById(R.id.msg_blog_view);
    }

    /**
     * 转发数据
     */
    public void setContent(List<CommonListEntity> toList,List<ForwardItem> data,String msg_batchForwardInfo,int type,boolean isHistoryRecord) {
        // A non-null batch list takes precedence over type. A history record shows
        // msg_batchForwardInfo in the merge tip, and otherwise the title shows the item count,
        // e.g. 3 items gives "3".
        if(data!=null){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            if(isHistoryRecord){
                forward_text.setText(getResources().getString(R.string.merge_forward_tips,msg_batchForwardInfo));
            }else{
                forward_text.setText(getResources().getString(R.string.batch_forward_title,String.valueOf(data.size())));
            }
        }else if(type==(MsgType.text.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            forward_text.setText(msg_batchForwardInfo);
        }else if(type==(MsgType.image.getValue())){
            // The play icon is hidden so a banner reused after a video does not keep it.
            startIcon.setVisibility(GONE);
            forward_text.setVisibility(GONE);
            forwardImgLayout.setVisibility(VISIBLE);
            // The decoded width and height drive the thumbnail size, and the extension is passed
            // on to the loader.
            ImageAttachment imageAttachment= AppUtil.fromJson(msg_batchForwardInfo,ImageAttachment.class);
            loadThumbnailImage(imageAttachment.getUrl(),imageAttachment.getExt(),imageAttachment.getWidth(),imageAttachment.getHeight());
        }else if(type==(MsgType.file.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            FileAttachment fileAttachment=AppUtil.fromJson(msg_batchForwardInfo,FileAttachment.class);
            // endsWith matches the extension only at the end of the name. Otherwise it is appended, so
            // "report" and "pdf" become "report.pdf".
            if(fileAttachment.getName().endsWith(fileAttachment.getExt())){
                forward_text.setText(getContext().getString(R.string.msg_forward_file)+fileAttachment.getName());
            }else{
                forward_text.setText(getContext().getString(R.string.msg_forward_file)+fileAttachment.getName()+"."+fileAttachment.getExt());
            }
        }else if(type==(MsgType.audio.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            forward_text.setText(msg_batchForwardInfo);
        }else if(type==(MsgType.card.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            forward_text.setText(R.string.mag_forward_card);
        }else if(type==(MsgType.note.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            // Html.fromHtml parses the markup, and concatenating with a string turns the result
            // into its plain text, so the tags are dropped.
            forward_text.setText(getContext().getString(R.string.str_memo_forward)+ Html.fromHtml(msg_batchForwardInfo));
        }else if(type==(MsgType.reply.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            forward_text.setText(msg_batchForwardInfo);
        }else if(type==(MsgType.video.getValue())){
            forward_text.setVisibility(GONE);
            forwardImgLayout.setVisibility(VISIBLE);
            // The play icon marks the preview as a video; the extension and size come from the
            // preview FileInfo, while the image url comes from the attachment itself.
            startIcon.setVisibility(VISIBLE);
            VideoAttachment video=AppUtil.fromJson(msg_batchForwardInfo,VideoAttachment.class);
            FileInfo info=video.getPreview();
            loadThumbnailImage(video.getImgUrl(),info.getExt(),info.getWidth(),info.getHeight());
        }else if(type==MsgType.emoticon.getValue()){
            startIcon.setVisibility(GONE);
            forward_text.setVisibility(GONE);
            forwardImgLayout.setVisibility(VISIBLE);
            EmoticonAttachment emoticon=AppUtil.fromJson(msg_batchForwardInfo,EmoticonAttachment.class);
            // Goes through the GIF loader, which uses loadUrl rather than the masked path loader.
            loadThumbnailImageForGif(emoticon.getUri(),emoticon.getWidth(),emoticon.getHeight());
        }else if(type==MsgType.blog.getValue()){
            startIcon.setVisibility(GONE);
            forward_text.setVisibility(GONE);
            // Both the text and the thumbnail are hidden because the nested blog card draws its
            // own cover and text.
            forwardImgLayout.setVisibility(GONE);
            blogView.setVisibility(VISIBLE);
            BlogAttachment blogAttachment=AppUtil.fromJson(msg_batchForwardInfo,BlogAttachment.class);
            blogView.setContent(blogAttachment);
        }else if(type==(MsgType.location.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            forward_text.setText(R.string.msg_type_location);
        }else if(type==(MsgType.applet.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            forward_text.setText(R.string.msg_type_applet);
        }else if(type==(MsgType.roomInvite.getValue())){
            forward_text.setVisibility(VISIBLE);
            forwardImgLayout.setVisibility(GONE);
            forward_text.setText(R.string.msg_type_room);
        }
        // A new horizontal layout manager and avatar adapter are installed on every call,
        // replacing the previous ones.
        RecyclerView recyclerView=view.findViewById(R.id.select_recycler);
        LinearLayoutManager manager1=new LinearLayoutManager(getContext());
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager1);
        BaseQuickAdapter<CommonListEntity, BaseViewHolder> quickAdapter=new ListCommonAvaterAdapter(R.layout.item_group_avatar);
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setNewData(toList);
        // toList must be non-null. With exactly one recipient their name is shown, and with none
        // or several the name view is removed.
        if(toList.size()==1){
            userName.setText(toList.get(0).getName());
            userName.setVisibility(VISIBLE);
        }else{
            userName.setVisibility(GONE);
        }
    }

    /**
     * Applies one size to each given view; each must already have layout params, which come from
     * its parent when inflated.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams para = view.getLayoutParams();
            para.width = width;
            para.height = height;
            view.setLayoutParams(para);
        }
    }
    public MsgForwardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as root, so the layout's children become children of this banner
        // and view is this banner.
        view = inflater.inflate(R.layout.dialog_forwardimg,
                this);
        init();
    }

}
