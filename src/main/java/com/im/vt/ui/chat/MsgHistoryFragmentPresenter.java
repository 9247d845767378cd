/*
 * Loads and manages the message list of one history tab. getMessageList reads the tab type,
 * conversation id and riskManger flag from the fragment arguments and picks a grid or a divided
 * list layout. It then queries the message model for that conversation, filtered by message types
 * and file extensions, and appends the result to the adapter. Item taps report the adapter's
 * selected count to the hosting activity. deleteMessages removes the selected items together with
 * their local attachment files.
 */
package com.im.vt.ui.chat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.media.camera.commonRecord.util.FileUtil;
import com.im.vt.model.MessageModel;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.listener.ChoiceListener;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgHistoryFragmentPresenter extends BaseListFragmentPresenter<MessageHistoryFragment, IMMessage> implements RecyclerArrayAdapter.OnItemClickListener {
    private int type;
    /**
     * File extensions per tab type, passed to getMessagesByType along with the message types. Type
     * 2 also lists image and video extensions, which are applied together with the file message
     * type.
     */
    private static Map<Integer, String[]> types = new HashMap<>();
    private String conversionId;
    private boolean riskManger;

    static {
        types.put(0, new String[]{"png", "jpeg", "jpg", "heic"});
        types.put(1, new String[]{"mp4", "mov"});
        types.put(2, new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "png", "jpeg", "jpg", "heic", "mp4", "mov", "txt"});
        types.put(3, new String[]{"mp3", "amr"});
        types.put(4, new String[]{"zip", "apk"});
    }

    /**
     * Must run after the fragment's arguments are set, since every value is read from them.
     * Calling it twice adds a second item decoration and appends the results again.
     */
    public void getMessageList() {
        type = getView().getArguments().getInt("type");
        conversionId = getView().getArguments().getString("conversionId");
        riskManger = getView().getArguments().getBoolean("riskManger", false);
        Integer[] msgTypes = null;
        // Types 0 and 1 (pictures and videos) use a four-column grid with 1dp spacing. Every other
        // type uses a single-column list with 20dp dividers and queries file messages.
        if (type == 0 || type == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getView().getContext(), 4);
            getView().getListView().addItemDecoration(new SpaceDecoration(Utils.dip2px(1)));
            getView().getListView().setLayoutManager(gridLayoutManager);
            if (type == 0) {
                msgTypes = new Integer[]{MsgType.image.getValue()};
            } else if (type == 1) {
                msgTypes = new Integer[]{MsgType.video.getValue()};
            }
        } else {
            getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.main_bg), Utils.dip2px(20)));
            msgTypes = new Integer[]{MsgType.file.getValue()};
        }
        // Results are appended to the adapter, not swapped in for its contents.
        AbsModel.getInstance(MessageModel.class).getMessagesByType(conversionId, types.get(type), msgTypes).subscribe(new Consumer<List<IMMessage>>() {
            @Override
            public void accept(List<IMMessage> messages) throws Exception {
                getAdapter().addAll(messages);
            }
        });
    }

    public boolean isRiskManger() {
        return riskManger;
    }

    @Override
    public void onItemClick(int position) {
        // Sends the adapter's current selected count, with the fragment itself as the SwitchModel
        // key. The host activity must implement ChoiceListener or the cast fails.
        int count = getAdapter().getSelectedItemCount();
        ((ChoiceListener) getView().getActivity()).onChoiceShow(getView(), count, position);
    }

    /**
     * Maps the adapter's selected positions to items, in the order the adapter returns them.
     */
    public List<IMMessage> getSelectMessages() {
        List<Integer> positions = getAdapter().getSelectedItems();
        List<IMMessage> messages = new ArrayList<>();
        for (Integer integer : positions) {
            messages.add(getAdapter().getItem(integer));
        }
        return messages;
    }

    /**
     * The selected messages are resolved once, before any removal, so removing items cannot shift
     * the positions being read. A video message deletes both its thumbnail and video files, and a
     * file message deletes the file at its url. Other attachments stay on disk. Selection state is
     * cleared afterwards.
     */
    public void deleteMessages() {
        for (IMMessage message : getSelectMessages()) {
            getAdapter().remove(message);
            MsgAttachment msgAttachment = message.getMsgAttachment();
            if (msgAttachment != null) {
                if (msgAttachment instanceof VideoAttachment) {
                    VideoAttachment videoAttachment = (VideoAttachment) message.getMsgAttachment();
                    FileUtil.deleteFile(videoAttachment.getImgUrl());
                    FileUtil.deleteFile(videoAttachment.getVideoUrl());
                } else if (msgAttachment instanceof FileAttachment) {
                    FileAttachment fileAttachment = (FileAttachment) message.getMsgAttachment();
                    FileUtil.deleteFile(fileAttachment.getUrl());
                }
            }
        }
        getAdapter().clearSelectedState();
    }

    @Override
    public void onCreateView(@NonNull MessageHistoryFragment view) {
        super.onCreateView(view);
        getAdapter().setOnItemClickListener(this);
    }
}
