/*
 * Lists private-letter conversations as ChatInfo rows, each drawn by a ChatViewHolder whose clicks
 * open, pin or delete the conversation. Deletion tells VTUIHelper the conversation is no longer in
 * use, then asks ChatModel to clear its private-letter history, only logging a failure. Outside
 * hello mode, addHeader puts a fixed hello entry at the top of the list; it opens
 * PrivateLetterHelloChatActivity and carries an unread badge driven by setHelloUnread. Hello mode
 * comes from the isHello argument written by getInstance and read back in initData.
 */
package com.im.vt.ui.privateletter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ChatModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.listener.ChatListener;
import com.im.vt.ui.chat.viewholder.ChatViewHolder;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.PopupUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import java.util.ArrayList;
import java.util.Collections;

@RequiresPresenter(PrivateLetterChatFragmentPresenter.class)
public class PrivateLetterChatFragment extends BaseListFragment<PrivateLetterChatFragmentPresenter, ChatInfo> {

    private static final String TAG = "PrivateLetterChatFragment";

    protected PrivateLetterChatFragment.HelloHeader helloHeader;

    /**
     * The flag travels in the arguments Bundle under "isHello", the same key initData reads.
     */
    public static PrivateLetterChatFragment getInstance(boolean helloMode) {
        PrivateLetterChatFragment fragment = new PrivateLetterChatFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHello", helloMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays false until initData copies the argument in.
     */
    public boolean helloMode = false;

    public QMUIPopup moreActionPopup;
    private TextView helloTime;
    private TextView unreadCount;
    /**
     * The popup holds a single delete item, so the click handler ignores the position and always
     * deletes.
     */
    private void showMoreAction(View anchor, ChatInfo sessionInfo) {
        String[] items = new String[]{getString(R.string.del_tips)};
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        moreActionPopup = PopupUtils.commonList(getActivity(), QMUIDisplayHelper.dp2px(150), 0, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moreActionPopup.dismiss();
                // The UI is told first, so the row is treated as unused before the server clear
                // finishes; a failed clear is only logged and does not restore it.
                VTUIHelper.getInstance().notifyDeleteConversion(sessionInfo.getConversionId(), SessionModel.SESSION_STATUS_NOT_USE);
                AbsModel.getInstance(ChatModel.class).clearHistory(sessionInfo.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, true, new BaseCallback<Conversation.ClearHistoryRsp>() {
                    @Override
                    public void onSucc(Conversation.ClearHistoryRsp object) {

                    }

                    @Override
                    public void onFaild(String message) {
                        LogUtil.d(TAG, "clearHistory : " + message);
                    }
                });
            }

        });
        moreActionPopup.show(anchor);
    }

    /**
     * A previous header is removed before the new one is added, so repeated calls leave exactly
     * one hello entry; in hello mode nothing is added.
     */
    public void addHeader() {
        if (!helloMode) {
            if (helloHeader != null) {
                getPresenter().getAdapter().removeHeader(helloHeader);
            }
            helloHeader = new HelloHeader();
            if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
                // With no data the list would show its empty view, so the recycler is forced
                // visible to keep the header on screen.
                getListView().showRecycler();
            }
            getPresenter().getAdapter().addHeader(helloHeader);
        }
    }

    @Override
    public BaseViewHolder<ChatInfo> getViewHolder(ViewGroup parent, final int viewType) {
        final ChatViewHolder viewHolder = new ChatViewHolder(parent);
        viewHolder.setChatListener(new ChatListener() {
            @Override
            public void onContentClick(View v, ChatInfo entity) {
                // The clicked child view's id picks the action: the row opens the conversation,
                // ic_tv1 pins it, and ic_tv2 deletes it the same way as the popup.
                switch (v.getId()) {
                    case R.id.item_root:
                        clickItem(entity);
                        break;
                    case R.id.ic_tv1://置顶
                        SessionHelper.getInstance().setTop(entity);
                        break;
                    case R.id.ic_tv2:
                        VTUIHelper.getInstance().notifyDeleteConversion(entity.getConversionId(), SessionModel.SESSION_STATUS_NOT_USE);
                        AbsModel.getInstance(ChatModel.class).clearHistory(entity.getConversionId(), ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, true, new BaseCallback<Conversation.ClearHistoryRsp>() {
                            @Override
                            public void onSucc(Conversation.ClearHistoryRsp object) {

                            }

                            @Override
                            public void onFaild(String message) {
                                LogUtil.d(TAG, "clearHistory : " + message);
                            }
                        });
                        break;
                }
            }
        });
        return viewHolder;
    }

    public void clickItem(ChatInfo chatInfo) {
        NavigatorUtil.INSTANCE.toMessageActivity(getContext(), chatInfo);
    }

    @Override
    public ListConfig getConfig() {
        // Skips the initial progress view and lets the container show an empty state.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_chat).setStartWithProgress(false).setContainerEmptyAble(true);
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments is only filled when the fragment was built through getInstance.
        helloMode = getArguments().getBoolean("isHello");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Nothing happens until HelloHeader has created its view and set unreadCount; for example 0
     * hides the badge, 42 shows "42" and 150 shows "99+".
     */
    public void setHelloUnread(long count) {
        if (unreadCount != null) {
            if (count == 0) {
                unreadCount.setVisibility(View.GONE);
            } else if (count <= 99) {
                unreadCount.setVisibility(View.VISIBLE);
                unreadCount.setText(String.valueOf(count));
            } else {
                unreadCount.setVisibility(View.VISIBLE);
                unreadCount.setText(String.valueOf(99) + "+");
            }
        }
    }

    /**
     * Builds the hello entry: default avatar, no message preview, a fixed name and a hidden unread
     * badge; tapping it opens the hello chat screen.
     */
    public class HelloHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.private_letter_header, null);
            HeadImageView imageView = view.findViewById(R.id.img_user_avatar);
            imageView.setImageResource(R.drawable.ic_defalut_img);
            TextView message = view.findViewById(R.id.item_user_message);
            message.setVisibility(View.GONE);
            TextView tv = view.findViewById(R.id.item_user_name);
            tv.setTextColor(getResources().getColor(R.color.hello_list_name));
            // unreadCount is assigned and hidden before showHelloTotalCount runs, so
            // setHelloUnread has a view to update from this point on.
            unreadCount = view.findViewById(R.id.tv_unreadCount);
            unreadCount.setVisibility(View.GONE);
            getPresenter().showHelloTotalCount();
            helloTime = view.findViewById(R.id.item_time);
            tv.setText(getString(R.string.hello_name));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivateLetterHelloChatActivity.startPrivateLetterHelloChatActivity(getActivity());
                }
            });
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }


}
