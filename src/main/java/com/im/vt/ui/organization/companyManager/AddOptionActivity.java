/*
 * Shows and edits one list of organization options, the kind picked by the optionType extra using
 * the four OPTION_TYPE constants. onCreate reads the extras, appends an add row as a footer, fills
 * the header layout and asks AddOptionPresenter to load the list, which the presenter puts into
 * the adapter from its network callback. Adding and renaming go through showInputDialog, removal
 * through the menu in onEdit, and for the job type a row tap opens JobGroupActivity. On leaving,
 * only the contact-tag type hands the current adapter data back to the caller.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.organization.companyManager.viewholder.AddOptionViewholder;
import com.im.vt.ui.organization.listener.OptionListener;
import com.im.vt.ui.view.CommonOptionLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AddOptionPresenter.class)
public class AddOptionActivity extends NavigationListActivity<AddOptionPresenter, ItemOption>
        implements OptionListener, RecyclerArrayAdapter.OnItemClickListener{
    /**
     * Result extra key; it is set only by onBackPressed, and only when optionType is
     * OPTION_TYPE_CONTACT_TAG.
     */
    static public final String EXTRA_TAGS = "extra_tags";
    /**
     * These four codes select the header text, the dialog text and length limit, the footer label
     * and which presenter request runs; a value outside them leaves all texts empty and makes the
     * presenter's switches do nothing.
     */
    static public final int OPTION_TYPE_CONTACT_FILED = 1;
    static public final int OPTION_TYPE_CONTACT_TAG = 2;
    static public final int OPTION_TYPE_ADDRESS = 3;
    static public final int OPTION_TYPE_JOB = 4;
    /**
     * Request code passed to startActivityForResult by startAddOptionActivity, so the caller can
     * match the result set in onBackPressed.
     */
    static public final int OPITEM_REQUEST_CODE = 124;
    @BindView(R.id.optionLayout)
    CommonOptionLayout optionLayout;

    /**
     * Set once in onCreate from the "optionType" extra, defaulting to OPTION_TYPE_CONTACT_FILED
     * when the extra is absent.
     */
    private int optionType;
    /**
     * Read from the "data" extra in onCreate; its id is passed to every presenter request, and
     * onCreate dereferences it, so the extra must be present.
     */
    private OrganizationDetail organizationDetail;

    /**
     * Static bridge that anonymous listeners use to reach the private dialog method; a null
     * itemOption means add a new entry, a non-null one means rename that entry.
     */
    public static void showInputDialogFor(AddOptionActivity addOptionActivity, final ItemOption itemOption) {
        addOptionActivity.showInputDialog(itemOption);
    }

    /**
     * Header title and description follow optionType; an unrecognised type leaves both as empty
     * strings.
     */
    private void initOptionLayout(){
        String title = "";
        String desc = "";
        if(optionType == OPTION_TYPE_CONTACT_TAG){
            title = getString(R.string.company_contact_tag);
            desc = getString(R.string.company_contact_tag_desc);

        }else if(optionType == OPTION_TYPE_CONTACT_FILED){
            title = getString(R.string.company_contact_key);
            desc = getString(R.string.company_contact_key_desc);

        }else if(optionType == OPTION_TYPE_JOB){
            title = getString(R.string.company_setting_jog_group);
            desc = getString(R.string.company_setting_jog_group_desc);

        }else if(optionType == OPTION_TYPE_ADDRESS){
            title = getString(R.string.company_setting_location);
            desc = getString(R.string.company_setting_location_desc);

        }
        optionLayout.setTitle(title);
        optionLayout.setDesc(desc);
        optionLayout.initArrow(4);
    }

    public static int getOptionType(AddOptionActivity addOptionActivity) {
        return addOptionActivity.optionType;
    }

    public static OrganizationDetail getOrganizationDetail(AddOptionActivity addOptionActivity) {
        return addOptionActivity.organizationDetail;
    }

    /**
     * Picks the dialog title, hint and length limit per type, e.g. 12 for contact tags and fields,
     * 16 for job groups and -1 for addresses; an unmatched type keeps the empty texts and max 0.
     */
    private void showInputDialog(final ItemOption itemOption) {
        String name = "";
        String hint = "";
        // maximum input length; -1 means no limit
        int max = 0;
        if(optionType == OPTION_TYPE_CONTACT_TAG){
            name = getString(R.string.company_add_contact_tag);
            hint = getString(R.string.company_add_contact_tag_hint);
            max = 12;

        }else if(optionType == OPTION_TYPE_CONTACT_FILED){
            name = getString(R.string.company_add_contact_option);
            hint = getString(R.string.company_add_contact_option_hint);
            max = 12;

        }else if(optionType == OPTION_TYPE_JOB){
            name = getString(R.string.company_new_jog_group);
            hint = getString(R.string.company_new_jog_group_hint);
            max = 16;

        }else if(optionType == OPTION_TYPE_ADDRESS){
            name = getString(R.string.company_add_location);
            hint = getString(R.string.company_add_location_hint);
            max = -1;
        }
        DialogManager.showInputDiolag(this, name, hint,max, new DialogManager.OnInputListener() {
            @Override
            public void onInputListener(String info) {
                // The existing object is renamed in place before the request, because the
                // presenter's update sends itemOption.getName() and on success only redraws the
                // row at that object's adapter position.
                if(itemOption != null){
                    itemOption.setName(info);
                    getPresenter().updateItemOption(getOptionType(AddOptionActivity.this),
                            getOrganizationDetail(AddOptionActivity.this).getId(), itemOption);
                } else {
                    // A new entry is not added to the list here; the presenter appends it only in
                    // the success callback of the add request.
                    getPresenter().addItemOption(getOptionType(AddOptionActivity.this),
                            getOrganizationDetail(AddOptionActivity.this).getId(),
                            info);
                }
            }
        });
    }

    /**
     * The extra keys "data" and "optionType" must match the ones onCreate reads; the detail is
     * read back with getSerializableExtra.
     */
    public static void startAddOptionActivity(Activity context, OrganizationDetail organizationDetail, int optionType) {
        Intent intent = new Intent();
        intent.putExtra("data", organizationDetail);
        intent.putExtra("optionType", optionType);
        intent.setClass(context, AddOptionActivity.class);
        context.startActivityForResult(intent, OPITEM_REQUEST_CODE);
    }

    @Override
    public ListConfig getConfig() {
        // Refresh and load-more are off because the whole list is requested once in onCreate and
        // later changes are applied to the adapter directly.
        return super.getConfig().setLoadmoreAble(false)
                .setRefreshAble(false)
                .setContainerLayoutRes(R.layout.activity_company_option_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Passing this as the OptionListener routes each row's edit action to onEdit.
        return new AddOptionViewholder(parent, this);
    }

    @Override
    public void onBackPressed() {
        // Only the contact-tag type sets a result; for the other types the activity finishes
        // without setResult, so the caller receives RESULT_CANCELED.
        if(optionType == OPTION_TYPE_CONTACT_TAG){
            Intent intent = new Intent();
            List<ItemOption> tags = getPresenter().getAdapter().getAllData();
            // The adapter list is passed as an ArrayList so it goes into the Intent as a
            // Serializable extra.
            intent.putExtra(EXTRA_TAGS, (ArrayList)tags);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        // The extras are read first because the footer label, header texts and list request that
        // follow all depend on optionType and organizationDetail.
        optionType = getIntent().getIntExtra("optionType", OPTION_TYPE_CONTACT_FILED);
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("data");
        addHeader();
        initOptionLayout();
        // The request is asynchronous; rows appear when the presenter's success callback adds them
        // to the adapter.
        getPresenter().getItemOptionList(optionType, organizationDetail.getId());
        getPresenter().getAdapter().setOnItemClickListener(this);
        hideBottomLine();
    }

    /**
     * Despite its name this adds a footer, so the add row always sits after the loaded items.
     */
    public void addHeader() {
        OptionFooter footer = new OptionFooter();
        getPresenter().getAdapter().addFooter(footer);
    }

    @Override
    public void onEdit(final ItemOption itemOption, int position) {
        // Menu choice 0 opens the rename dialog and choice 1 asks the presenter to delete the
        // entry; any other position does nothing, and the inner position shadows the row position
        // passed to onEdit.
        DialogManager.showPreAddOrganization(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    showInputDialogFor(AddOptionActivity.this, itemOption);
                }else if(position == 1){
                    getPresenter().removeItemOption(getOptionType(AddOptionActivity.this),
                            getOrganizationDetail(AddOptionActivity.this).getId(),
                            itemOption);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Row taps matter only for the job type; the tapped item is looked up by adapter position
        // and passed with the organization to JobGroupActivity.
        if(optionType == OPTION_TYPE_JOB){
            ItemOption itemOption = getPresenter().getAdapter().getItem(position);
            JobGroupActivity.startJobGroupActivity(this, organizationDetail, itemOption);
        }
    }

    /**
     * Footer row whose label comes from getName and whose tap opens the input dialog with a null
     * option, which makes the dialog add a new entry.
     */
    public class OptionFooter implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View footView = View.inflate(parent.getContext(), R.layout.footer_add_option, null);
            TextView tv_name = footView.findViewById(R.id.tv_name);
            tv_name.setText(getActivityName(AddOptionActivity.this));
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialogFor(AddOptionActivity.this, null);
                }
            });
            return footView;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    public static String getActivityName(AddOptionActivity addOptionActivity) {
        return addOptionActivity.getName();
    }

    /**
     * Returns the same string resource that showInputDialog uses as the dialog title for each
     * type, or an empty string for an unknown type.
     */
    private String getName(){
        String name = "";
        if(optionType == OPTION_TYPE_CONTACT_TAG){
            name = getString(R.string.company_add_contact_tag);
        }else if(optionType == OPTION_TYPE_CONTACT_FILED){
            name = getString(R.string.company_add_contact_option);
        }else if(optionType == OPTION_TYPE_JOB){
            name = getString(R.string.company_new_jog_group);
        }else if(optionType == OPTION_TYPE_ADDRESS){
            name = getString(R.string.company_add_location);
        }
        return name;
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }
}
