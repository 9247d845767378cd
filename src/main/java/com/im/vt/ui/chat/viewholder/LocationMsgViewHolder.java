/*
 * Shows a location message with a map image, the place name and address, a progress bar, and the
 * alert button for failed outgoing messages. bindContentView hides the avatar on the side that
 * does not apply. It then loads the image from the attachment's url, or from its uri when the url
 * is empty, and calls refreshStatus, which can start an automatic download through
 * AttachmentManager. Only messages with a LocationAttachment get their content bound.
 */
package com.im.vt.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.AttachmentManager;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;

public class LocationMsgViewHolder extends BaseMsgViewHolder {


    /** 图片 */
    private ImageView ivLocation;


    /** 位置 */
    private TextView tvLocationName;


    private TextView tvLocationAddress;


    /**
     * This private field hides the inherited progressBar, so the code in this class uses the bar
     * found in inflateContentView.
     */
    private ProgressBar progressBar;

    private View bodyView;

    private static final String TAG = "LocationMsgViewHolder";

    public LocationMsgViewHolder(ViewGroup parent) {
        super(parent);
    }


    /**
     * 刷新消息状态
     */
    private void refreshStatus(String thumUrl) {
        // An outgoing message whose send or attachment failed shows the alert button. Every other
        // case hides it.
        if ((message.getMsgDirect() == MsgDirect.Out) && (
                (message.getAttachStatus() == AttachStatus.fail) || (message.getMsgStatus() == MsgStatus.fail))) {
            alertButton.setVisibility(View.VISIBLE);
        } else {
            alertButton.setVisibility(View.GONE);
        }
        // A default status means no download has started yet. The status is set to transferring
        // before the task is queued, so a rebind during the download takes the transferring branch
        // and does not queue the task again.
        if (message.getAttachStatus() == AttachStatus.def) {
            message.setAttachStatus(AttachStatus.transferring);
            AbsModel.getInstance(AttachmentManager.class).addAutoDownloadTask(message, null);
        } else if (message.getAttachStatus() == AttachStatus.fail) {
            // On failure the bar is hidden and the image is loaded again, with the default
            // location icon shown as a fallback.
            progressBar.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(thumUrl)
                    .placeholder(R.mipmap.icon_default_location)
                    .error(R.mipmap.icon_default_location)
                    .into(ivLocation);
        } else if (message.getAttachStatus() == AttachStatus.transferring) {
            Glide.with(getContext())
                    .load(thumUrl)
                    .placeholder(R.mipmap.icon_default_location)
                    .error(R.mipmap.icon_default_location)
                    .into(ivLocation);
            // 接收的消息才显示进度条
            if (isReceivedMessage()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other status, such as transferred, hides the bar.
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindContentView() {
        // A received message hides the right avatar. A sent message hides the left avatar and also
        // the bar.
        if (isReceivedMessage()) {
            avatarRight.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            avatarLeft.setVisibility(View.GONE);

        }
        MsgAttachment attachment = message.getMsgAttachment();
        if (attachment instanceof LocationAttachment) {
            LocationAttachment locationAttachment = (LocationAttachment) attachment;
            LogUtil.d(TAG, "bindContentView : " + locationAttachment.toString());
            tvLocationName.setText(locationAttachment.getLocationName());
            tvLocationAddress.setText(locationAttachment.getLocationAddress());
            // An empty url falls back to uri. For example, url "" with a set uri loads the uri,
            // and that same value is passed on to refreshStatus.
            String thumUrl = locationAttachment.getUrl();
            String uri = locationAttachment.getUri();
            Glide.with(getContext())
                    .load(TextUtils.isEmpty(thumUrl) ? uri : thumUrl)
                    .placeholder(R.mipmap.icon_default_location)
                    .error(R.mipmap.icon_default_location)
                    .into(ivLocation);
            refreshStatus(TextUtils.isEmpty(thumUrl) ? uri : thumUrl);
            bodyView.setOnClickListener(v -> {
                if (messageListener != null) {
                    messageListener.onContentClick(v, message);
                }
            });
            // Without a listener the long press returns false and is not consumed.
            bodyView.setOnLongClickListener(v -> {
                if (messageListener != null) {
                    return messageListener.onContentLongClick(v, message, getAdapterPosition());
                }
                return false;
            });
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_location;
    }

    @Override
    public void inflateContentView() {
        ivLocation = $(R.id.iv_location);
        tvLocationName = $(R.id.tv_location_name);
        tvLocationAddress = $(R.id.tv_location_address);
        // In this layout the bar's id is progressBar, not pb_file_progress as in the file message
        // layout.
        progressBar = $(R.id.progressBar);
        bodyView = $(R.id.body_view);
    }

    @Override
    public int leftBackground() {
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        return R.drawable.mine;
    }
}
