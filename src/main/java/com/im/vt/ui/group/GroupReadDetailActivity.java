/*
 * Shows who has and has not read a group message, in two tabs. onCreate reads the message,
 * conversation and organization ids and asks the presenter for read status. initDatas builds an
 * unread page and then a read page as GroupReadFragment instances, puts the counts in the tab
 * titles and attaches the pages to the ViewPager and sliding tabs. organizationId must be set
 * before initDatas runs, because it is passed to both fragments.
 */
package com.im.vt.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.component.tablayout.SlidingTabLayout;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(GroupReadDetailPresenter.class)
public class GroupReadDetailActivity extends BaseNavigationBarActivity<GroupReadDetailPresenter> {

    public static final String EXTRA_MESSAGEID = "extra_messageId";
    public static final String EXTRA_CONVERSATIONID = "extra_conversationId";
    /**
     * Unlike the member screens, this launcher has no double-click guard.
     */
    public static void startGroupReadDetailActivity(Activity context, String msgId, String conversationid, int organizationID) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_MESSAGEID,msgId);
        intent.putExtra(EXTRA_CONVERSATIONID,conversationid);
        intent.putExtra("organizationID", organizationID);
        intent.setClass(context, GroupReadDetailActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.vp_2)
    ViewPager vp2;

    public void initDatas(String conversationId, List<String> unread, List<String> readed) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A null list counts as 0 and gives an empty page.
        int unReadCount = unread == null ? 0 : unread.size();
        int readCount = readed == null ? 0 : readed.size();

        // Both id lists are copied into new ArrayLists before being handed to the fragments.
        ArrayList<String> unreads = new ArrayList<>();
        if (unread != null) {
            for (String id : unread) {
                unreads.add(id);
            }
        }
        ArrayList<String> reads = new ArrayList<>();
        if (readed != null) {
            for (String id : readed) {
                reads.add(id);
            }
        }

        // Unread comes first, matching the order of titles below.
        fragments.add(GroupReadFragment.newInstance(unreads,conversationId,organizationId));
        fragments.add(GroupReadFragment.newInstance(reads,conversationId,organizationId));

        // For example, 3 unread and 5 read fill the two format strings with "3" and "5".
        String[] titles = new String[]{getString(R.string.group_unread_title, String.valueOf(unReadCount)), getString(R.string.group_readed_title, String.valueOf(readCount))};

        GroupReadAdapter adapter = new GroupReadAdapter(getSupportFragmentManager(), fragments, titles);

        vp2.setAdapter(adapter);
        // The tabs are attached only after the pager has its adapter, so they can take their pages
        // and titles from it.
        tl2.setViewPager(vp2);
    }

    /**
     * 0 when the launching intent has no "organizationID" extra.
     */
    public int organizationId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.group_read_detail);
        String msgId = getIntent().getStringExtra(EXTRA_MESSAGEID);
        String conversationId = getIntent().getStringExtra(EXTRA_CONVERSATIONID);
        // Read before the status request, so it is already set when initDatas passes it to the
        // fragments.
        organizationId = getIntent().getIntExtra("organizationID", 0);
        getPresenter().getGroupReadStatus(conversationId, msgId);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // Inflated without a parent and returned as this activity's content view.
        View root = View.inflate(this, R.layout.activity_group_read, null);
        return root;
    }


}
