/*
 * Single-line variant of the reply preview: a LinearLayout that inflates item_msg_reply_hor_banner
 * and puts the sender name and summary together in one tvContent text. setContent chooses between
 * deleted (null), withdrawn and normal states. In the normal state it passes "name:" to
 * setMsgDesc, which appends the type summary and renders it with ChatUtils.spannableEmoticonFilter
 * in a colour chosen by fromWho. The image area is shown only for image messages, and then with a
 * 1x1 placeholder. The thumbnail helpers size and load msgThumbImageView from attachment
 * dimensions bounded by screen-width edges.
 */
package com.im.vt.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.entity.AppletItem;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.redpaper.RedpaperType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.BitmapDecoder;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ImageUtil;

import java.io.File;

public class MsgReplayHorBanner extends LinearLayout {
    protected View view;
    /**
     * Last message given to setContent; null marks a deleted message.
     */
    public IMMessage replyMessage;
    private TextView tvContent;
    private RelativeLayout rl_img;
    private ImageView iv_start;
    private MsgThumbImageView msgThumbImageView;
    protected OnClickListener messageListener;

    public MsgReplayHorBanner(Context context) {
        this(context, null);
    }

    public MsgReplayHorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        @SuppressLint("WrongConstant") LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // The banner is passed as the inflate root, so init finds the children in this banner.
        view = inflater.inflate(R.layout.item_msg_reply_hor_banner, this);
        init();
    }

    /**
     * Thumbnail edge limits as fractions of screen width, the same as the vertical banner; a 1080
     * px screen gives 270 max and 161 min.
     */
    public static int getImageMaxEdge() {
        return (int) (Utils.getScreenWidth() * 0.25066666666666665);
    }

    public static int getImageMinEdge() {
        return (int) (Utils.getScreenWidth() * 0.14933333333333335);
    }


    /**
     * Takes the URL and extension from the image attachment or the video's preview, sizes the
     * view, then loads the URL with the rounded mask, or the default drawable if the URL is null.
     */
    private void loadThumbnailImage(IMMessage reply) {
        String path = "";
        String ext = "";
        if (reply.getMsgType() == MsgType.image) {
            ImageAttachment attachment = (ImageAttachment) reply.getMsgAttachment();
            path = attachment.getUrl();
            ext = attachment.getExt();
        } else if (reply.getMsgType() == MsgType.video) {
            VideoAttachment attachment = (VideoAttachment) reply.getMsgAttachment();
            path = attachment.getImgUrl();
            ext = attachment.getPreview().getExt();
        }

        setImageSize(reply);
        if (path != null) {
            msgThumbImageView.loadAsPath(path, getImageMaxEdge(), getImageMaxEdge(), maskBg(), ext);
        } else {
            msgThumbImageView.loadAsResource(R.drawable.ic_defalut_img, maskBg());
        }
    }

    private int maskBg() {
        return R.drawable.shape_message_item_round_bg;
    }

    /**
     * Image and video types take dimensions from their attachment (video from its preview image);
     * otherwise bounds are decoded from the file at path. The result is limited to the
     * screen-based max and min edges and applied to the thumbnail view.
     */
    private void setImageSize(IMMessage reply) {
        int[] imgBounder = null;
        String path = "";
        if (reply.getMsgType() == MsgType.image) {
            ImageAttachment attachment = (ImageAttachment) reply.getMsgAttachment();
            imgBounder = new int[]{attachment.getWidth(), attachment.getHeight()};
            path = attachment.getUrl();
        } else if (reply.getMsgType() == MsgType.video) {
            VideoAttachment attachment = (VideoAttachment) reply.getMsgAttachment();
            path = attachment.getImgUrl();
            imgBounder = new int[]{attachment.getPreview().getWidth(), attachment.getPreview().getHeight()};
        }
        if (path != null && imgBounder == null) {
            imgBounder = BitmapDecoder.decodeBound(new File(path));
        }


        ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(
                imgBounder[0], imgBounder[1], getImageMaxEdge(), getImageMinEdge());

        setLayoutParams(imageSize.width, imageSize.height, msgThumbImageView);

    }

    /**
     * Exposes the thumbnail view so callers can act on it directly.
     */
    public MsgThumbImageView getMsgThumbImageView() {
        return msgThumbImageView;
    }

    public IMMessage getReplyMessage() {
        return replyMessage;
    }

    public void init() {
        msgThumbImageView = (MsgThumbImageView) view.findViewById(R.id.iv_image);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
        iv_start = (ImageView) view.findViewById(R.id.iv_start);
    }

    /**
     * Every normal message gets a colon-terminated name prefix, so for sender "X" a text message
     * reads "X:" followed by its content. rl_img is set visible here, but setMsgDesc hides it
     * again for every type except image.
     */
    public void setContent(IMMessage msg, boolean fromWho) {
        this.replyMessage = msg;
        if (msg != null) {
            // Withdrawn messages show only the withdrawn notice, with the image area hidden.
            if (replyMessage.getMsgStatus() == MsgStatus.withdrawing) {
                rl_img.setVisibility(GONE);
                tvContent.setText(R.string.msg_wied);
            } else {
                if (msg.isAnonymous()) {
                    rl_img.setVisibility(VISIBLE);
                    setMsgDesc(getContext().getString(R.string.privacy_user) + ":", msg, fromWho);
                } else {
                    rl_img.setVisibility(VISIBLE);
                    setMsgDesc(msg.getName() + ":", msg, fromWho);
                }
            }
        } else {
            // Null means the replied-to message was deleted.
            rl_img.setVisibility(GONE);
            tvContent.setText(R.string.msg_deled);
        }
        getMeasuredWidth();

    }

    /**
     * Appends the type-specific summary to the name prefix. Types with no matching branch add
     * nothing, so only "name:" is shown for them.
     */
    private void setMsgDesc(String name, IMMessage reply, boolean fromWho) {
        String text = "";
        rl_img.setVisibility(GONE);
        if (reply.getMsgType() == MsgType.audio) {
            text = getContext().getString(R.string.msg_replay_voice);

        } else if (reply.getMsgType() == MsgType.note) {
            // Html.fromHtml removes the note's markup before it is joined to the memo prefix.
            text = getContext().getString(R.string.str_memo_forward) + Html.fromHtml(reply.getContent());
        } else if (reply.getMsgType() == MsgType.card) {
            CardAttachment attachment = (CardAttachment) reply.getMsgAttachment();
            if (attachment != null) {
                text = getContext().getString(R.string.msg_replay_card)
                        + AppUtil.getNickName(null, attachment.getLastName());
            }
        } else if (reply.getMsgType() == MsgType.file) {
            FileAttachment attachment = (FileAttachment) reply.getMsgAttachment();
            if (attachment != null) {
                text = getContext().getString(R.string.msg_replay_file)
                        + attachment.getName();
            }
        } else if (reply.getMsgType() == MsgType.text || reply.getMsgType() == MsgType.reply) {
            text = reply.getContent();
        } else if (reply.getMsgType() == MsgType.redpaper) {
            // The red-packet summary is built only when the attachment really is a
            // RedpaperAttachment; otherwise only the name prefix shows. SINGLE and TO_GROUP map to
            // their own labels, and any other type maps to the private label.
            if (reply.getMsgAttachment() instanceof RedpaperAttachment) {
                RedpaperAttachment attachment = (RedpaperAttachment) reply.getMsgAttachment();
                String typeTxt = "";
                if (attachment.getType().equals(RedpaperType.SINGLE.name())) {
                    typeTxt = getResources().getString(R.string.redpaper_type_signal);
                } else if (attachment.getType().equals(RedpaperType.TO_GROUP.name())) {
                    typeTxt = getResources().getString(R.string.redpaper_type_random);
                } else {
                    typeTxt = getResources().getString(R.string.redpaper_type_private);
                }
                text = "[" + typeTxt + "]";
            }
        } else if (reply.getMsgType() == MsgType.transeraccount) {
            text = getContext().getString(R.string.msg_replay_transfer);

        } else if (reply.getMsgType() == MsgType.image) {
            // Image replies show the image area with the play icon hidden, and shrink the
            // thumbnail to 1x1 px with divider_bg, so the area is present but nearly invisible.
            rl_img.setVisibility(VISIBLE);
            iv_start.setVisibility(GONE);
            ViewGroup.LayoutParams params = msgThumbImageView.getLayoutParams();
            params.width = 1;
            params.height = 1;
            msgThumbImageView.setLayoutParams(params);
            msgThumbImageView.setImageResource(R.drawable.divider_bg);
            text = getContext().getString(R.string.msg_type_image);
        } else if (reply.getMsgType() == MsgType.video) {
            text = getContext().getString(R.string.msg_type_video);
        } else if (reply.getMsgType() == MsgType.location) {
            text = getContext().getString(R.string.msg_type_location);
        } else if (reply.getMsgType() == MsgType.applet) {
            // Applet content is parsed from JSON with Gson, and the applet's name follows the
            // label.
            AppletItem appletItem = GsonUtil.toBean(reply.getContent(), AppletItem.class);
            text = getContext().getString(R.string.msg_type_applet) + appletItem.name;
        } else if (reply.getMsgType() == MsgType.roomInvite) {
            text = getContext().getString(R.string.msg_type_room);
        } else if (reply.getMsgType() == MsgType.blog) {
            // A blog with a BlogAttachment is labelled as a video or an image by isVideo; any
            // other attachment gets the blog label.
            if (reply.getMsgAttachment() instanceof BlogAttachment) {
                if (((BlogAttachment) reply.getMsgAttachment()).isVideo()) {
                    text = App.getContext().getString(R.string.msg_type_video);
                } else {
                    text = App.getContext().getString(R.string.msg_type_image);
                }
            } else {
                text = getContext().getString(R.string.msg_type_blog);
            }
        }

        // Both callers pass a name ending in ":", so the joined text is never empty and this call
        // always leaves tvContent visible.
        text = name + text;
        if (TextUtils.isEmpty(text)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
        }

        // fromWho false draws the text in blue and true draws it in white; spannableEmoticonFilter
        // sets the text and converts emoticons.
        if (!fromWho) {
            ChatUtils.spannableEmoticonFilter(tvContent, text,
                    getContext().getResources().getColor(R.color.blue));
        } else {  //自己发的对方回复
            ChatUtils.spannableEmoticonFilter(tvContent, text,
                    getContext().getResources().getColor(R.color.white));
        }

    }


    /**
     * Resizes each given view in place; each view must already carry layout params, and
     * reassigning them makes the new size take effect.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public void setMessageListener(OnClickListener messageListener) {
        this.messageListener = messageListener;
    }

}
