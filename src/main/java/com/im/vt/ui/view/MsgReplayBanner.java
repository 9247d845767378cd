/*
 * Displays a preview of the message being replied to, as a name line and a description line inside
 * a FrameLayout that inflates item_msg_reply_banner. The constructor inflates the layout and then
 * calls init, which looks up the child views. setContent is the entry point: it stores the message
 * and picks one of three states (deleted when the message is null, withdrawn, or normal). In the
 * normal state, setMsgDesc builds a summary for the message type and renders it through
 * ChatUtils.spannableEmoticonFilter in a colour chosen by fromWho. The thumbnail helpers size the
 * image view from the attachment's dimensions, bounded by edges derived from the screen width, and
 * then load the image.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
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

public class MsgReplayBanner extends FrameLayout {


    /**
     * Root returned by inflate; because this banner is passed as the root, the view lookups in
     * init search the banner's own children.
     */
    protected View view;
    private MsgThumbImageView msgThumbImageView;
    public RecyclerArrayAdapter.OnItemClickListener itemClickListener;
    /**
     * Last message passed to setContent; null means the replied-to message was deleted.
     */
    public IMMessage replyMessage;
    private TextView tv_desc;
    private TextView tv_name;
    private RelativeLayout rl_img;
    private ImageView iv_start;
    private View view_line;

    protected View.OnClickListener messageListener;

    public MsgReplayBanner(Context context) {
        this(context, null);
    }

    public MsgReplayBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fetches the inflater through the raw system-service name, so the lint constant check is
        // suppressed.
        @SuppressLint("WrongConstant") LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        view = inflater.inflate(R.layout.item_msg_reply_banner, this);

        // init must run after inflation, because it looks up views that only exist once the layout
        // has been attached to this banner.
        init();
    }

    /**
     * Upper bound on a thumbnail edge, as a fraction of screen width; for example, a 1080 px wide
     * screen gives (int) 270.72 = 270.
     */
    public static int getImageMaxEdge() {
        return (int) (Utils.getScreenWidth() * 0.25066666666666665);
    }

    /**
     * Lower bound on a thumbnail edge; a 1080 px wide screen gives (int) 161.28 = 161.
     */
    public static int getImageMinEdge() {
        return (int) (Utils.getScreenWidth() * 0.14933333333333335);
    }

    /**
     * Reads the URL and extension from the image attachment, or from the video's preview image.
     * The view is sized before loading; a null URL falls back to the default drawable, and both
     * branches apply the rounded mask.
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

        // Sizing first lets the load at the max edge be displayed within the computed layout
        // bounds.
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
     * Image and video types take their width and height from the attachment (video uses its
     * preview); bounds are decoded from the file only when no dimensions were set. If no bounds
     * are found, the method returns early and the view keeps its current size.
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
        if (imgBounder == null) {
            return;
        }

        // Converts the raw dimensions into a display size limited by the max and min edges
        // computed from screen width.
        ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(
                imgBounder[0], imgBounder[1], getImageMaxEdge(), getImageMinEdge());

        setLayoutParams(imageSize.width, imageSize.height, msgThumbImageView);
    }

    public IMMessage getReplyMessage() {
        return replyMessage;
    }

    /**
     * Binds the child views from the inflated layout; iv_start and view_line are looked up but not
     * changed anywhere in this class.
     */
    public void init() {
        msgThumbImageView = (MsgThumbImageView) view.findViewById(R.id.iv_image);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
        iv_start = (ImageView) view.findViewById(R.id.iv_start);
        view_line = view.findViewById(R.id.view_line);
    }

    public void setContent(IMMessage msg, boolean fromWho) {
        this.replyMessage = msg;
        // Restored first because an earlier setMsgDesc call may have hidden the description when
        // its text was empty.
        tv_desc.setVisibility(VISIBLE);
        if (msg != null) {

            // A withdrawn message hides the image area and name, leaving only the withdrawn notice
            // in the description.
            if (replyMessage.getMsgStatus() == MsgStatus.withdrawing) {
                rl_img.setVisibility(GONE);
                tv_name.setText("");
                tv_name.setVisibility(GONE);
                tv_desc.setText(R.string.msg_wied);
            } else {
                rl_img.setVisibility(VISIBLE);
                tv_name.setVisibility(VISIBLE);
                // Anonymous senders show the privacy label instead of their real name.
                if (msg.isAnonymous()) {
                    tv_name.setText(R.string.privacy_user);
                } else {
                    tv_name.setText(msg.getName());
                }
                setMsgDesc(msg, fromWho);
            }
        } else {
            // A null message is shown as deleted, with the name and image area hidden.
            rl_img.setVisibility(GONE);
            tv_name.setText("");
            tv_name.setVisibility(GONE);
            tv_desc.setText(R.string.msg_deled);
        }

    }

    /**
     * Builds the type-specific summary text; rl_img is hidden up front and no branch shows it
     * again. Types not matched below leave the text empty, which hides the description.
     */
    private void setMsgDesc(IMMessage reply, boolean fromWho) {
        String text = "";

        rl_img.setVisibility(GONE);
        if (reply.getMsgType() == MsgType.audio) {
            text = getContext().getString(R.string.msg_replay_voice);

        } else if (reply.getMsgType() == MsgType.card) {
            CardAttachment attachment = (CardAttachment) reply.getMsgAttachment();
            // A missing card or file attachment leaves the text empty rather than showing a bare
            // prefix.
            if (attachment != null) {
                text = getContext().getString(R.string.msg_replay_card)
                        + AppUtil.getNickName(null, attachment.getLastName());
            }
        } else if (reply.getMsgType() == MsgType.note) {
            // Html.fromHtml strips the note's markup, and the plain text is appended to the memo
            // prefix.
            text = getContext().getString(R.string.str_memo_forward) + Html.fromHtml(reply.getContent());
        } else if (reply.getMsgType() == MsgType.file) {

            FileAttachment attachment = (FileAttachment) reply.getMsgAttachment();
            if (attachment != null) {
                text = getContext().getString(R.string.msg_replay_file)
                        + attachment.getName();
            }
        } else if (reply.getMsgType() == MsgType.text || reply.getMsgType() == MsgType.reply) {
            text = reply.getContent();
        } else if (reply.getMsgType() == MsgType.redpaper) {
            RedpaperAttachment attachment = (RedpaperAttachment) reply.getMsgAttachment();
            String typeTxt = "";
            // The type string is compared against enum names; any value other than SINGLE or
            // TO_GROUP falls to the private label. For example, type "SINGLE" gives "[" + signal
            // label + "]".
            if (attachment.getType().equals(RedpaperType.SINGLE.name())) {
                typeTxt = getResources().getString(R.string.redpaper_type_signal);
            } else if (attachment.getType().equals(RedpaperType.TO_GROUP.name())) {
                typeTxt = getResources().getString(R.string.redpaper_type_random);
            } else {
                typeTxt = getResources().getString(R.string.redpaper_type_private);
            }
            text = "[" + typeTxt + "]";
        } else if (reply.getMsgType() == MsgType.transeraccount) {
            text = getContext().getString(R.string.msg_replay_transfer);

        } else if (reply.getMsgType() == MsgType.image) {
            text = getContext().getString(R.string.msg_type_image);
        } else if (reply.getMsgType() == MsgType.video) {
            text = getContext().getString(R.string.msg_type_video);
        } else if (reply.getMsgType() == MsgType.location) {
            text = getContext().getString(R.string.msg_type_location);
        } else if (reply.getMsgType() == MsgType.applet) {
            // Applet content is JSON, parsed with Gson into AppletItem, and its name is appended
            // to the applet label.
            AppletItem appletItem = GsonUtil.toBean(reply.getContent(), AppletItem.class);
            text = getContext().getString(R.string.msg_type_applet) + appletItem.name;
        } else if (reply.getMsgType() == MsgType.roomInvite) {
            text = getContext().getString(R.string.msg_type_room);
        } else if (reply.getMsgType() == MsgType.blog) {
            // A blog with a BlogAttachment is summarised as a video or an image depending on
            // isVideo; any other attachment gets the generic blog label.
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
        // Empty text hides the description line completely instead of leaving a blank row.
        if (TextUtils.isEmpty(text)) {
            tv_desc.setVisibility(GONE);
        } else {
            tv_desc.setVisibility(VISIBLE);
        }
        // fromWho false renders the text in colorBlueLight and true renders it in white;
        // spannableEmoticonFilter both sets the text and converts emoticons.
        if (!fromWho) {
            ChatUtils.spannableEmoticonFilter(tv_desc, text,
                    getContext().getResources().getColor(R.color.colorBlueLight));
        } else {  //自己发的对方回复
            ChatUtils.spannableEmoticonFilter(tv_desc, text,
                    getContext().getResources().getColor(R.color.white));
        }

    }

    /**
     * Overload that takes explicit sizes rather than View.setLayoutParams; each view must already
     * have layout params, because they are mutated in place and then reassigned so the change is
     * requested.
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
