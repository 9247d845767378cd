/*
 * Shows global search results in three stacked sections: contacts, groups and chat records. Each
 * section comes from the same item layout and holds three result rows plus a "more" row.
 * onTextChanged cancels the previous search Disposable and starts a new presenter search. Messages
 * sent to mHandler with a SEARCH_TYPE_* code re-render the matching section from the presenter's
 * contactList, groupList or msgList through setViewData. initView must have run before any section
 * is rendered, because it fills the row arrays that setViewData indexes.
 */
package com.im.vt.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.event.EventBusUtil;
import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.OverallSearchInfo;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.search.viewholder.OverallSearchViewholder;
import com.im.vt.ui.view.HeadImageView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索主界面
 */
@RequiresPresenter(OverallSearchFragmentPresenter.class)
public class OverallSearchFragment extends BaseFragment<OverallSearchFragmentPresenter> {
    private static final String TAG = "OverallFragment";
    @BindView(R.id.baselinear)
    LinearLayout baselinear;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptylay)
    LinearLayout emptylay;

    /**
     * Overwritten in initView from the "isChatMsg" argument set by getInstance.
     */
    public boolean isChatMsg = true;//是否是聊天记录搜索

    /**
     * These three codes are both the what values that mHandler dispatches on and the selector
     * setViewData uses to pick which full list the "more" row opens.
     */
    public static final int SEARCH_TYPE_CONTACT = 0;//搜索关键字-联系人
    public static final int SEARCH_TYPE_GROUP = 1;//搜索关键字-群
    public static final int SEARCH_TYPE_MSG = 2;//搜索关键字-消息记录

    /**
     * Each section keeps parallel arrays of length three; index i refers to the views inside rows
     * rl_1, rl_2 and rl_3 of that section's layout.
     */
    public View contactView;//联系人
    public RelativeLayout[] contactRls;
    public RelativeLayout contactMoreRl;
    public HeadImageView[] contactHeads;
    public TextView[] contactTitles;
    public View groupView;//群
    public RelativeLayout[] groupRls;
    public RelativeLayout groupMoreRl;
    public HeadImageView[] groupHeads;
    public TextView[] groupTitles;
    public View chatView;//消息记录
    public RelativeLayout[] chatRls;
    public RelativeLayout chatMoreRl;
    public HeadImageView[] chatHeads;
    public TextView[] chatTitles;
    public TextView[] chatInfos;

    /**
     * Holds the running search so the next keystroke can cancel it.
     */
    public Disposable searchDisposable;

    public static OverallSearchFragment getInstance(boolean isChatMsg) {
        OverallSearchFragment fragment = new OverallSearchFragment();
        Bundle extras = new Bundle();
        extras.putBoolean("isChatMsg", isChatMsg);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_overall_search;
    }

    /**
     * Reads getArguments() directly, so the fragment expects to be created through getInstance.
     */
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this , rootView);
        isChatMsg = getArguments().getBoolean("isChatMsg");
        // Turns off refresh and load-more but keeps over-scroll bounce, so the layout only gives
        // an elastic scroll around the results.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollBounce(true);
        smartRefreshLayout.setEnablePureScrollMode(true);
        smartRefreshLayout.setEnableOverScrollDrag(true);

        // The three sections are added to baselinear in this order: contacts, groups, chat
        // records. Each starts hidden until setViewData finds results for it.
        contactView = getLayoutInflater().inflate(R.layout.item_overallsearch ,null);
        baselinear.addView(contactView);
        TextView title = contactView.findViewById(R.id.title);
        title.setText(R.string.contact_title);
        TextView more = contactView.findViewById(R.id.tv_more);
        more.setText(R.string.more_contacts);
        contactRls = new RelativeLayout[3];
        contactRls[0] = contactView.findViewById(R.id.rl_1);
        contactRls[1] = contactView.findViewById(R.id.rl_2);
        contactRls[2] = contactView.findViewById(R.id.rl_3);
        contactMoreRl = contactView.findViewById(R.id.rl_more);
        contactHeads = new HeadImageView[3];
        contactHeads[0] = contactView.findViewById(R.id.iv_1);
        contactHeads[1] = contactView.findViewById(R.id.iv_2);
        contactHeads[2] = contactView.findViewById(R.id.iv_3);
        contactTitles = new TextView[3];
        contactTitles[0] = contactView.findViewById(R.id.tv1_title);
        contactTitles[1] = contactView.findViewById(R.id.tv2_title);
        contactTitles[2] = contactView.findViewById(R.id.tv3_title);
        contactView.setVisibility(View.GONE);

        groupView = getLayoutInflater().inflate(R.layout.item_overallsearch ,null);
        baselinear.addView(groupView);
        TextView groupTitleView = groupView.findViewById(R.id.title);
        groupTitleView.setText(R.string.group_title);
        TextView groupMore = groupView.findViewById(R.id.tv_more);
        groupMore.setText(R.string.more_group);
        groupRls = new RelativeLayout[3];
        groupRls[0] = groupView.findViewById(R.id.rl_1);
        groupRls[1] = groupView.findViewById(R.id.rl_2);
        groupRls[2] = groupView.findViewById(R.id.rl_3);
        groupMoreRl = groupView.findViewById(R.id.rl_more);
        groupHeads = new HeadImageView[3];
        groupHeads[0] = groupView.findViewById(R.id.iv_1);
        groupHeads[1] = groupView.findViewById(R.id.iv_2);
        groupHeads[2] = groupView.findViewById(R.id.iv_3);
        groupTitles = new TextView[3];
        groupTitles[0] = groupView.findViewById(R.id.tv1_title);
        groupTitles[1] = groupView.findViewById(R.id.tv2_title);
        groupTitles[2] = groupView.findViewById(R.id.tv3_title);
        groupView.setVisibility(View.GONE);

        chatView = getLayoutInflater().inflate(R.layout.item_overallsearch ,null);
        baselinear.addView(chatView);
        TextView chatTitleView = chatView.findViewById(R.id.title);
        chatTitleView.setText(R.string.chat_info);
        TextView chatMore = chatView.findViewById(R.id.tv_more);
        chatMore.setText(R.string.more_chat_info);
        chatRls = new RelativeLayout[3];
        chatRls[0] = chatView.findViewById(R.id.rl_1);
        chatRls[1] = chatView.findViewById(R.id.rl_2);
        chatRls[2] = chatView.findViewById(R.id.rl_3);
        chatMoreRl = chatView.findViewById(R.id.rl_more);
        chatHeads = new HeadImageView[3];
        chatHeads[0] = chatView.findViewById(R.id.iv_1);
        chatHeads[1] = chatView.findViewById(R.id.iv_2);
        chatHeads[2] = chatView.findViewById(R.id.iv_3);
        chatTitles = new TextView[3];
        chatTitles[0] = chatView.findViewById(R.id.tv1_title);
        chatTitles[1] = chatView.findViewById(R.id.tv2_title);
        chatTitles[2] = chatView.findViewById(R.id.tv3_title);
        chatInfos = new TextView[3];
        chatInfos[0] = chatView.findViewById(R.id.tv1_info);
        chatInfos[1] = chatView.findViewById(R.id.tv2_info);
        chatInfos[2] = chatView.findViewById(R.id.tv3_info);
        // Only the chat-record section hides its viewEd child; it is also the only section that
        // binds the tvN_info lines.
        chatView.findViewById(R.id.viewEd).setVisibility(View.GONE);
        chatView.setVisibility(View.GONE);

    }

    @Override
    public void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Disposes of a search that is still running so its results cannot overwrite those of the
     * newer text, then keeps the new Disposable for the next call.
     */
    public void onTextChanged(String text) {
        if(searchDisposable != null && !searchDisposable.isDisposed()){
            searchDisposable.dispose();
        }
        searchDisposable = getPresenter().search(text);
    }

    public void setSearchContact() {//搜索联系人
        setViewData(getPresenter().contactList, contactView, contactRls, contactMoreRl, contactHeads, contactTitles,
                null, SEARCH_TYPE_CONTACT);
    }

    public void setSearchGroup() {//搜索群聊
        setViewData(getPresenter().groupList, groupView, groupRls, groupMoreRl, groupHeads, groupTitles,
                null, SEARCH_TYPE_GROUP);
    }

    /**
     * Collapses msgList, which maps a conversation id to its matching messages, into one entry per
     * conversation. A conversation with one hit uses that hit unchanged. With several hits, a copy
     * of the first is used and its info is replaced by the count plus the related_chat_records
     * text, for example 4 hits give "4" followed by that text. Conversations with an empty list
     * are skipped.
     */
    public void setSearchMsg() {//搜索聊天记录
        List<OverallSearchInfo> chatList = new ArrayList<>();
        if(getPresenter().msgList.size() > 0) {
            for(List<OverallSearchInfo> infoList : getPresenter().msgList.values()) {
                if(infoList.isEmpty()) {
                    continue;
                }
                OverallSearchInfo overallSearchInfo = new OverallSearchInfo();
                if(infoList.size() == 1){
                    overallSearchInfo = infoList.get(0);
                }else {
                    // A copy is made here so that rewriting the info text does not change the
                    // first hit, which stays inside msgList and is later shown in the full list.
                    overallSearchInfo.copyOverallSearchInfo(infoList.get(0));
                    overallSearchInfo.setInfo(infoList.size() + getString(R.string.related_chat_records));
                }
                chatList.add(overallSearchInfo);
            }
        }

        setViewData(chatList, chatView, chatRls, chatMoreRl, chatHeads, chatTitles,
                chatInfos, SEARCH_TYPE_MSG);
    }

    /**
     * An empty list hides the section but does not show the empty layout; a non-empty list hides
     * the empty layout. Rows 0 to min(size,3)-1 are filled and shown, the rest are hidden, because
     * the row views are reused from the previous search. Only the chat section passes infos, which
     * switches the rows to a title plus an info line.
     */
    public void setViewData(List<OverallSearchInfo> list, View view, RelativeLayout[] rls, RelativeLayout moreRl,
                            HeadImageView[] heads, TextView[] titles, TextView[] infos, int tpye){
        if (list.size() == 0) {
            view.setVisibility(View.GONE);
        }else {
            showEmpty(false);
            int maxCount = Math.min(list.size(), 3);
            view.setVisibility(View.VISIBLE);
            for (int i = 0; i < maxCount; i++) {
                rls[i].setVisibility(View.VISIBLE);
                OverallSearchInfo e = list.get(i);
                OverallSearchViewholder.showIcon(heads[i], e);
                if(infos != null) {
                    titles[i].setText(e.getTitle());
                    infos[i].setVisibility(View.VISIBLE);
                    // Highlights the keyword in the info line only when that conversation has a
                    // single hit (or no list in msgList); a multi-hit row shows its plain count
                    // text instead.
                    if(getPresenter().msgList.size() > 0){
                        List<OverallSearchInfo> openChartList = getPresenter().msgList.get(e.getId());
                        if(openChartList == null || openChartList.size() == 1){
                            setFontHeight(infos[i], e.getInfo(), e.getKeyWord(),getResources().getColor(R.color.colorYellow),
                                    getResources().getColor(R.color.rev_msg_time_clr));
                        }else {
                            infos[i].setText(e.getInfo());
                        }
                    }
                }else {
                    // For contacts and groups the keyword is highlighted in the title, which
                    // replaces the plain title set on the line above.
                    titles[i].setText(e.getTitle());
                    setFontHeight(titles[i], e.getTitle(), e.getKeyWord(),getResources().getColor(R.color.colorYellow),
                            getResources().getColor(R.color.color_text_chat_receive));
                }
                rls[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row clicks branch on the result's own type: 0 and 1 go to the message
                        // manager screen with the id in different argument positions, and 2 is a
                        // chat record.
                        QMUIKeyboardHelper.hideKeyboard(view);
                        if (e.getType() == 0) {
                            OrganizationContactToMessageUtils.toMessageManagerActivity(getActivity(), null, e.getId());
                        } else if (e.getType() == 1) {
                            OrganizationContactToMessageUtils.toMessageManagerActivity(getActivity(), e.getId());
                        } else if (e.getType() == 2) {
                            ArrayList<OverallSearchInfo> openChartList = getPresenter().msgList.get(e.getId());
                            if(openChartList != null) {
                                // Several hits in one conversation open the full hit list; a
                                // single hit jumps straight to the message, located by its keyID.
                                if (openChartList.size() > 1) {
                                    OverallSearchListActivity.startActivity(getActivity(), openChartList);
                                } else {
                                    SessionModel sessionModel = AbsModel.getInstance(SessionModel.class);
                                    ChatInfo chatInfo = sessionModel.getConversationChatInfoWithoutLastMsg(e.getId());
                                    // A conversation with a space id is opened inside its space,
                                    // and a "hide_main_search" event is posted over the event bus;
                                    // otherwise the normal message screen opens at the hit.
                                    if (TextUtils.isEmpty(chatInfo.getSpaceId())) {
                                        NavigatorUtil.INSTANCE.toMessageActivity(getActivity(), chatInfo, e.getKeyID());
                                    } else {
                                        //跳转到空间
                                        String spaceId = chatInfo.getSpaceId();
                                        String conversionId = chatInfo.getConversionId();
                                        long keyID = e.getKeyID();
                                        NavigatorUtil.INSTANCE.toSpace(getActivity(), spaceId, conversionId, keyID);
                                        EventBusUtil.post("hide_main_search");
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // The "more" row appears only when there are more than three entries; for chat records
            // that means more than three conversations, since the collapsed list is counted.
            if (list.size() > 3) {
                moreRl.setVisibility(View.VISIBLE);
                moreRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(tpye == SEARCH_TYPE_CONTACT) {
                            OverallSearchListActivity.startActivity(getActivity(), getPresenter().contactList);
                        }else if(tpye == SEARCH_TYPE_GROUP){
                            OverallSearchListActivity.startActivity(getActivity(), getPresenter().groupList);
                        }else if(tpye == SEARCH_TYPE_MSG){
                            // For chat records the full msgList map is passed, not the collapsed
                            // list, so the next screen receives every individual hit.
                            OverallSearchListActivity.startActivity(getActivity(), getPresenter().msgList);
                        }
                    }
                });
            } else {
                moreRl.setVisibility(View.GONE);
            }
            // Hides rows left over from an earlier, longer result so stale entries do not remain
            // visible.
            for (int i = maxCount; i < 3; i++){
                rls[i].setVisibility(View.GONE);
                if(infos != null) {
                    infos[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Colours each occurrence of content inside fullString with heigtClr and the text between
     * occurrences with norClr. Example with "abcab" and "ab": it highlights 0–2, applies the
     * normal colour to 2–3, highlights 3–5, then indexOf returns -1, so the normal colour is
     * applied to the empty tail 5–5 and the loop ends.
     */
    private void setFontHeight(TextView v, String fullString, String content, int heigtClr, int norClr) {
        SpannableString spannable = new SpannableString(fullString);

        int start = 0;
        int index = fullString.indexOf(content, start);
        // indexOf searches from start, so index is either at least start or -1; the loop only ends
        // through the -1 branch.
        while (start <= fullString.length()) {
            if (index >= start) {
                spannable.setSpan(new ForegroundColorSpan(norClr), start, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(heigtClr), index, index + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = index + content.length();
                index = fullString.indexOf(content, start);
            } else if (index == -1) {
                spannable.setSpan(new ForegroundColorSpan(norClr), start, fullString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        v.setText(spannable);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that builds the fragment; it maps
     * each SEARCH_TYPE_* code to the re-render of that section.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_TYPE_CONTACT:
                    setSearchContact();
                    break;
                case SEARCH_TYPE_GROUP:
                    setSearchGroup();
                    break;
                case SEARCH_TYPE_MSG:
                    setSearchMsg();
                    break;
            }
        }
    };

    /**
     * Swaps between the empty-result layout and the results scroll area; it does nothing until
     * both views are bound in initView.
     */
    public void showEmpty(boolean show){
        if(emptylay != null && smartRefreshLayout != null){
            if(show){
                emptylay.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }else {
                emptylay.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
