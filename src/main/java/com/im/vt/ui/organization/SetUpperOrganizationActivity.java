/*
 * Browses organizations one level at a time. Depending on uiType, it either returns the tapped
 * organization to the caller or, after a confirm dialog, moves or copies contacts into it. Both
 * starters open the screen for a result with SET_UPPER_REQUEST and pass organizationId, title and
 * a uiType of 1 or 2; the move starter also passes isCopy and contact ids. onCreate reads these
 * extras into fields and asks the presenter for the starting organization's detail. Tapping a
 * row's next control asks for that child's detail the same way.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.organization.listener.NextOrganizationClickListener;
import com.im.vt.ui.organization.viewholder.NextOrganizationViewholder;

import java.util.ArrayList;

/**
 * @描述 选择组织架构
 * 设置上级组织
 */
@RequiresPresenter(SetUpperOrganizationActivityPresenter.class)
public class SetUpperOrganizationActivity extends NavigationListActivity<SetUpperOrganizationActivityPresenter, OrganizationDetail> {

    private static final String TAG = SetUpperOrganizationActivity.class.getSimpleName();

    /**
     * -1 means the intent had no organizationId.
     */
    public int organizationId = -1;
    public String title;
    public boolean isCopy;
    public ArrayList<String> contacts;
    /**
     * 1 means select an upper organization; 2 means move or copy contacts. onCreate reads the
     * value from the intent.
     */
    public int uiType = -1;

    public static void startSetUpperOrganizationActivity(Activity context, int organizationId, String title) {
        Intent intent = new Intent(context, SetUpperOrganizationActivity.class);
        intent.putExtra("organizationId", organizationId);
        intent.putExtra("title", title);
        // uiType 1 makes row taps return the organization right away.
        intent.putExtra("uiType", 1);

        context.startActivityForResult(intent, SET_UPPER_REQUEST);
    }


    public static void startMoveUpperOrganizationActivity(Activity context, int organizationId, String title, boolean isCopy, ArrayList<String> copyContacts) {
        Intent intent = new Intent(context, SetUpperOrganizationActivity.class);
        intent.putExtra("organizationId", organizationId);
        intent.putExtra("title", title);
        intent.putExtra("isCopy", isCopy);
        intent.putExtra("contacts", copyContacts);
        // uiType 2 makes row taps ask for confirmation before moving or copying the given
        // contacts.
        intent.putExtra("uiType", 2);
        context.startActivityForResult(intent, SET_UPPER_REQUEST);
    }
    public static void startSelectOrganizationActivity(Activity context, int startOrganizationID, int endOrganizationID,int selType ,String title,int maxSelect,String maxSelectTips, String noSelectTips,ArrayList<String> noSelectIDs,ArrayList<String> partIDs) {
    }

    @Override
    public ListConfig getConfig() {
        // Unlike the two manager screens, this one turns on the container's empty state, so a
        // level with no child organizations can show it.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_organization_set_upper).setLoadmoreAble(false).setStartWithProgress(false).setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder<OrganizationDetail> getViewHolder(ViewGroup parent, int viewType) {
        return new NextOrganizationViewholder(parent, new NextOrganizationClickListener() {
            @Override
            public void click(OrganizationDetail organizationDetail) {
                // A uiType of 1 returns the tapped organization. A uiType of 2 first asks for
                // confirmation. Any other value does nothing on tap.
                if (UI_TYPE_SET_UPPER_SELECT == uiType) {
                    //设置上级组织默认
                    setResult(organizationDetail);
                } else if (UI_TYPE_MOVE_CONTACT == uiType) {
                    //移动成员
                    DialogManager.showDialog(SetUpperOrganizationActivity.this, "", getResources().getString(R.string.mu_move_dialog), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Runs only when the confirm button is pressed; the cancel listener is
                            // null. The starting organizationId is passed together with the tapped
                            // target organization.
                            getPresenter().moveOrCopyUser(organizationId, organizationDetail, isCopy, contacts);
                        }
                    }, null);

                }
            }

            @Override
            public void clickNext(OrganizationDetail organizationDetail) {
                // Asks the presenter for the tapped organization's detail, the same call onCreate
                // makes for the starting organization.
                getPresenter().getDetail(organizationDetail.getId());
            }
        });
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        organizationId = getIntent().getIntExtra("organizationId", -1);
        title = getIntent().getStringExtra("title");
        isCopy = getIntent().getBooleanExtra("isCopy", false);
        contacts = (ArrayList<String>) getIntent().getSerializableExtra("contacts");
        // A missing uiType falls back to UI_TYPE_SET_UPPER_SELECT.
        uiType = getIntent().getIntExtra("uiType", UI_TYPE_SET_UPPER_SELECT);
        // Without a starting organization id, the screen asks to finish.
        if (organizationId == -1) {
            finish();
        }
        ButterKnife.bind(this);
        setLeftDrawable(R.drawable.ic_back);
        getPresenter().getDetail(organizationId);
        hideBottomLine();
        setTitle(title);
    }
    public void setResult(OrganizationDetail organizationDetail) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_SET_UPPER, organizationDetail);
        // SET_UPPER_REQUEST is passed as the result code as well, so the caller sees the same
        // number as both request code and result code.
        setResult(SET_UPPER_REQUEST, intent);
        finish();
    }

    public static final String EXTRA_RESULT_SET_UPPER = "extra_result_set_upper";

    public static final int UI_TYPE_SET_UPPER_SELECT = 1;
    public static final int UI_TYPE_MOVE_CONTACT = 2;

    /**
     * The request code used by both starters and the result code used by setResult.
     */
    public static final int SET_UPPER_REQUEST = 3110;
}
