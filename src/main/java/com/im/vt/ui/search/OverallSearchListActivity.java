/*
 * Shows search results handed over through the Intent, either as a flat list or as message lists
 * grouped by conversation id. In grouped mode each conversation becomes one row, and tapping a row
 * that stands for several messages opens this activity again in flat mode with that conversation's
 * messages. A single result opens the chat directly, while flat contact and group rows go through
 * OrganizationContactToMessageUtils.
 */
package com.im.vt.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.event.EventBusUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.OverallSearchInfo;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.search.viewholder.OverallSearchViewholder;
import com.im.vt.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(OverallSearchListActivityPresenter.class)
public class OverallSearchListActivity extends NavigationListActivity<OverallSearchListActivityPresenter, OverallSearchInfo> {
    private final static String TAG = "OverallSearchListActivity";
    /**
     * The flat list read from the "datas" extra; it may be null.
     */
    public List<OverallSearchInfo> searchResults;
    /**
     * Non-null only in grouped mode, where it holds each conversation's non-empty message list
     * keyed by conversation id.
     */
    public Map<String, ArrayList<OverallSearchInfo>> groupedResults;

  @Override
  public ListConfig getConfig() {
    // Results are shown all at once, so load-more and the start-up progress indicator are turned
    // off.
    return super.getConfig().setContainerLayoutRes(R.layout.activity_overall_search_list)
            .setLoadmoreAble(false).setStartWithProgress(false);
  }

  public void loadData() {

  }

  @Override
  public BaseViewHolder<OverallSearchInfo> getViewHolder(ViewGroup parent, int viewType) {
    // Info text is shown only for message rows (type 2). Time is shown only for message rows and
    // only in flat mode, since a grouped row can stand for several messages.
    return new OverallSearchViewholder(parent, new OverallSearchViewholder.OnListenerShowData() {
      @Override
      public String getInfo(OverallSearchInfo overallSearchInfo) {
          if(overallSearchInfo.getType() == 2) {
              return overallSearchInfo.getInfo();
          }
          return null;
      }

      @Override
      public String getTime(OverallSearchInfo overallSearchInfo) {
          if(groupedResults != null && groupedResults.size() != 0){
              return null;
          }else if(overallSearchInfo.getType() == 2){
              return DateUtil.converTime(overallSearchInfo.getTime());
          }
          return null;
      }
  });
  }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        setTitle("");
    }

    /**
     * Opens flat mode, with the list carried as a Serializable extra under "datas".
     */
    public static void startActivity(Context context, ArrayList<OverallSearchInfo> overallSearchInfo){
        Intent intent = new Intent(context, OverallSearchListActivity.class);
        intent.putExtra("datas", overallSearchInfo);

        context.startActivity(intent);
    }

    /**
     * Opens grouped mode: each conversation's list goes under its own id as the extra key, and the
     * list of ids under "conversationIDs" lets onCreate find them again.
     */
    public static void startActivity(Context context, Map<String, ArrayList<OverallSearchInfo>> datas){
        Intent intent = new Intent(context, OverallSearchListActivity.class);
        ArrayList<String> keys = new ArrayList<>();
        for (Map.Entry<String, ArrayList<OverallSearchInfo>> item : datas.entrySet()) {
            intent.putExtra(item.getKey(), item.getValue());
            keys.add(item.getKey());
        }
        intent.putExtra("conversationIDs", keys);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);

        ButterKnife.bind(this);
        searchResults = (ArrayList<OverallSearchInfo>)getIntent().getSerializableExtra("datas");
        List<String> ConversationIDs = (ArrayList<String>)getIntent().getSerializableExtra("conversationIDs");
        // Grouped mode takes precedence over a flat list when both extras are present.
        if(ConversationIDs != null && ConversationIDs.size() > 0){
            groupedResults = new HashMap<>();
            for (String key : ConversationIDs) {
                List<OverallSearchInfo> valueArray = (ArrayList<OverallSearchInfo>)getIntent().getSerializableExtra(key);
                // Conversations with a null or empty list are left out, so they get no row.
                if(valueArray != null && valueArray.size() > 0){
                    groupedResults.put(key,(ArrayList<OverallSearchInfo>)valueArray);
                }
            }

            List<OverallSearchInfo> searchInfos = new ArrayList<>();

            // Rows follow HashMap iteration order, not the order of conversationIDs.
            for (List<OverallSearchInfo> item : groupedResults.values()) {
                OverallSearchInfo _tempSearch = new OverallSearchInfo();
                // A single message is shown as is. Several are summarised by a copy of the first
                // one whose info is the count plus the related_chat_records text, so 3 messages
                // give "3" followed by that string.
                if(item.size() == 1){
                    _tempSearch = item.get(0);
                }else{
                    _tempSearch.copyOverallSearchInfo(item.get(0));
                    _tempSearch.setInfo(String.valueOf(item.size()) + getString(R.string.related_chat_records));
                }
                searchInfos.add(_tempSearch);
            }

            getPresenter().initAdapter(searchInfos);
        }
        else if(searchResults != null && searchResults.size() > 0){
            getPresenter().initAdapter(searchResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the presenter on a row tap. In grouped mode the row is looked up by conversation
     * id: more than one message opens a nested flat list, and exactly one opens the chat at that
     * message.
     */
    public void clickItem(OverallSearchInfo msg){
        if(groupedResults != null && groupedResults.size() > 0) {
            ArrayList<OverallSearchInfo> items = groupedResults.get(msg.getId());
            if(items != null){
                if(items.size() > 1){
                    startActivity(OverallSearchListActivity.this, items);
                }else if(items.size() == 1){
                    skipChatMsg(msg);
                }
            }
        }else{
            // Flat mode dispatches on the row type: 0 and 1 call toMessageManagerActivity with the
            // id in different argument positions, and 2 goes to skipChatMsg.
            if (msg.getType() == 0) {
                OrganizationContactToMessageUtils.toMessageManagerActivity(this, null, msg.getId());
            }else if (msg.getType() == 1) {
                /**群聊*/

                OrganizationContactToMessageUtils.toMessageManagerActivity(this, msg.getId());
            }else if (msg.getType() == 2) {
                /**消息*/

                if(groupedResults != null && groupedResults.size() > 0) {
                    ArrayList<OverallSearchInfo> items = groupedResults.get(msg.getId());
                    if(items != null){
                        if(items.size() > 1){
                            startActivity(this, items);
                        }else {
                            skipChatMsg(msg);
                        }
                    }

                }else {
                    skipChatMsg(msg);
                }
            }
        }

    }


    /**
     * Loads the conversation's chat info by id. Without a space id it opens the message screen
     * with keyID; otherwise it opens the space with keyID and posts "hide_main_search" on the
     * event bus.
     */
    private void skipChatMsg(OverallSearchInfo msg) {
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(msg.getId());
        if (TextUtils.isEmpty(chatInfo.getSpaceId())) {
            NavigatorUtil.INSTANCE.toMessageActivity(this, chatInfo, msg.getKeyID());
        } else {
            NavigatorUtil.INSTANCE.toSpace(this, chatInfo.getSpaceId(), chatInfo.getConversionId(), msg.getKeyID());
            EventBusUtil.post("hide_main_search");
        }
    }


}
