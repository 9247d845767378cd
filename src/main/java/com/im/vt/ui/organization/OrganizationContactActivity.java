/*
 * Shows an organization's or company's contacts as an alphabetically indexed list. Depending on
 * the uiType extra in the launch Intent, the user can browse, pick contacts to return, delete
 * them, move them to another organization, or start adding new members. The static starters write
 * the Intent extras that onCreate reads back into the public fields, and the presenter reads those
 * fields while filtering, sorting and pre-selecting the loaded contacts. Row taps go from the
 * presenter's item listener into clickItem, which enforces maxSelect and updates the count label.
 * The finish button dispatches on uiType to return a result, delete through the presenter, or open
 * the move screen.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.contact.PhoneContactActivity;
import com.im.vt.ui.contact.viewholder.ContactViewholder;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(OrganizationContactActivityPresenter.class)
public class OrganizationContactActivity extends NavigationListActivity<
    OrganizationContactActivityPresenter,
    ContactEntity> implements IndexView.OnWordsChangeListener{
    private static final String TAG = "OrganizationContactActivity";
    public static final String EXTRA_RESULT_CONTACT_SELECT = "extra_result_contact_select";
    /**
     * Request code used when starting this screen, and also passed as the result code in
     * setOrganizationContactResult, so callers see 1112 in both places.
     */
    public static final int CONTACT_SELECT_REQUEST = 1112;

    /**
     * Modes read from the "uiType" extra; every mode except SHOW turns on multi-selection and the
     * bottom button bar, and only ADD_ORGANIZATION adds the header with the add entries.
     */
    public static final int UI_TYPE_CONTACT_SHOW = 0;
    public static final int UI_TYPE_CONTACT_SELECT = 1;
    public static final int UI_TYPE_CONTACT_DEL = 2;
    public static final int UI_TYPE_CONTACT_MOVE = 3;
    public static final int UI_TYPE_CONTACT_ADD_ORGANIZATION = 4;
    @BindView(R.id.index_list)
    IndexView indexList;
    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.et_content)
    ClearEditText etContent;

    @BindView(R.id.btnll)
    LinearLayout btnll;
    @BindView(R.id.tv_add)
    TextView tvNum;
    @BindView(R.id.tv_btn)
    TextView selectbtn;//选择完毕
    /**
     * Key of the company; in ADD_ORGANIZATION mode the presenter loads contacts by this id instead
     * of organizationId.
     */
    public int companyId = 0;//这个公司的key
    public int organizationId = 0;
    public int uiType = UI_TYPE_CONTACT_SHOW;
    /**
     * Upper limit on selected contacts; zero or a negative value disables the limit checks in
     * clickItem and on the finish button, as with the -1 passed by
     * startShowOrganizationContactActivity.
     */
    public int maxSelect = 0;//最大选择个数

    /**
     * Optional toast and label texts from the caller; selectTips is used as a format string whose
     * one argument is the selected count, and an empty tip means no toast is shown.
     */
    public String selectTips;
    public String noselectTips;
    public String maxSelectTips;

    /**
     * Identifiers to pre-select (SELECT mode only) and to hide from the list; both stay null when
     * the caller passed an empty or null list, because the starter omits those extras.
     */
    public ArrayList<String> selectIDs;
    public ArrayList<String> delIDs;
    public String companyName;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Extra keys must match those written in startOrganizationContactActivity; missing ints
        // default to 0, which leaves uiType as UI_TYPE_CONTACT_SHOW.
        companyId = getIntent().getIntExtra("companyId",0);
        organizationId = getIntent().getIntExtra("organizationId",0);
        uiType = getIntent().getIntExtra("uiType",0);
        maxSelect = getIntent().getIntExtra("maxSelect",0);
        selectTips = getIntent().getStringExtra("selectTips");
        noselectTips = getIntent().getStringExtra("noselectTips");
        maxSelectTips = getIntent().getStringExtra("maxSelectTips");
        companyName = getIntent().getStringExtra("companyName");
        selectIDs = (ArrayList)getIntent().getSerializableExtra("selectIDs");
        delIDs = (ArrayList)getIntent().getSerializableExtra("delIDs");
        // Hidden until the mode check below; the presenter's initData also makes it visible once
        // it loads at least one contact.
        btnll.setVisibility(View.GONE);
        loadData();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getIntent().getStringExtra("title"));

        // Selection modes start with a count of 0, so setSelectNum hides the count label and makes
        // the finish button unclickable until a row is selected.
        if (uiType == UI_TYPE_CONTACT_SELECT || uiType == UI_TYPE_CONTACT_DEL || uiType == UI_TYPE_CONTACT_MOVE ||uiType == UI_TYPE_CONTACT_ADD_ORGANIZATION) {
            btnll.setVisibility(View.VISIBLE);
            getPresenter().getAdapter().setChoiceMode(2);
            setSelectNum(0);
        }
        else {
            btnll.setVisibility(View.GONE);
            getPresenter().getAdapter().setChoiceMode(3);
        }
        // Only this mode shows the header with the three add entries.
        if (uiType == UI_TYPE_CONTACT_ADD_ORGANIZATION) {
            addHeader();
        }
        //点击完成
        selectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }
                // Rejects an empty selection, toasting noselectTips only when the caller supplied
                // one.
                if (getPresenter().getAdapter().getSelectedItemCount() == 0) {
                    if(!TextUtils.isEmpty(noselectTips)) {
                        Utils.toast(noselectTips);
                    }
                    return;
                }
                // Rechecks the limit at submit time; with maxSelect 3 and 4 selected, the tip is
                // shown and nothing is submitted.
                if (maxSelect>0&&getPresenter().getAdapter().getSelectedItemCount() > maxSelect){
                    if(!TextUtils.isEmpty(maxSelectTips)) {
                        Utils.toast(maxSelectTips);
                    }
                    return;
                }
                if (uiType == UI_TYPE_CONTACT_SELECT || uiType == UI_TYPE_CONTACT_ADD_ORGANIZATION) {
                    setOrganizationContactResult();
                }else if (uiType == UI_TYPE_CONTACT_DEL) {
                    // Deletion asks first; the two listeners call deleteContact with true and
                    // false, which the presenter forwards as its deleteFromCompany flag.
                    DialogManager.showThreeDialog(OrganizationContactActivity.this, "", getString(R.string.dialog_del_company_info), getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_del_from_organization),getResources().getString(R.string.dialog_del_company), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteContact(true);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteContact(false);
                        }
                    },null);
                }else if (uiType == UI_TYPE_CONTACT_MOVE) {
                    //需要移动的 contact 的 identifier
                    ArrayList<String> identifers = new ArrayList<>();
                    // Collects the identifiers of the selected contacts and hands them to the
                    // organization picker; this screen stays open and may close later in
                    // onActivityResult.
                    for(ContactEntity temp : getPresenter().getSelectedItems()){
                        identifers.add(temp.getIdentifier());
                    }
                    SetUpperOrganizationActivity.startMoveUpperOrganizationActivity(OrganizationContactActivity.this,companyId,
                            getString(R.string.select_organization_title),false, identifers);
                }
            }
        });

        // Each text change sends the full field content as a search on organizationId, and the
        // presenter replaces the whole list with the results.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String a = s.toString();
                getPresenter().searchColleague(organizationId, a);
            }
        });
        hideBottomLine();
    }

    @Override
    public void onDestroy() {
        super .onDestroy();
    }

    @Override
    public ListConfig getConfig() {
        // Uses this screen's own layout, turns off load-more and the initial progress view, and
        // lets the container show its empty state.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_oragnization_contact)
                .setLoadmoreAble(false)
                .setStartWithProgress(false)
                .setContainerEmptyAble(true);
    }

    /**
     * Header row for ADD_ORGANIZATION mode with three entries; each opens a different way of
     * adding members to organizationId and then finishes this screen.
     */
    public class AddContactToOrganization implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_add_contact_to_organization_header, null);
            view.findViewById(R.id.item_phone_or_bmid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastDoubleClick()){
                        return;
                    }
                    InvitePhoneBmIDActivity.startsAddInviteToOrganization(OrganizationContactActivity.this,organizationId, true);
                    finish();
                }
            });
            view.findViewById(R.id.item_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastDoubleClick()){
                        return;
                    }
                    ContactSelectActivity.startContactSelectActivity(OrganizationContactActivity.this, organizationId, true);
                    finish();
                }
            });
            view.findViewById(R.id.item_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastDoubleClick()){
                        return;
                    }
                    PhoneContactActivity.startCompanyPhoneContactActivity(OrganizationContactActivity.this, organizationId, companyName,true);
                    finish();
                }
            });
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
    /**
     * Removes existing headers first, so repeated calls leave exactly one add header.
     */
    public void addHeader(){
        getPresenter().getAdapter().removeAllHeader();
        getPresenter().getAdapter().addHeader(new AddContactToOrganization());
    }


    /**
     * Called by the IndexView when the touched index word changes; the presenter scrolls the list
     * to that word's first row.
     */
    @Override
    public void wordsChange(String words) {
        getPresenter().wordsChange(words);
    }

    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewholder(parent);
    }

    /**
     * Looks the tapped item up by identifier and ignores the tap if no row matches.
     */
    public void clickItem(ContactEntity item) {
        int position = getPresenter().getPosition(item.getIdentifier());
        if(position == -1)
            return;
        // SHOW mode does nothing on a tap; every selection mode refreshes the count label.
        if (uiType == UI_TYPE_CONTACT_SELECT||uiType == UI_TYPE_CONTACT_DEL ||uiType == UI_TYPE_CONTACT_MOVE ||uiType == UI_TYPE_CONTACT_ADD_ORGANIZATION) {
            // If the tapped row is selected and the count now exceeds maxSelect, its selection is
            // switched back off and the tip is shown; with maxSelect 2, a third selected row is
            // deselected and the count stays at 2.
            if (maxSelect>0&&getPresenter().getAdapter().isSelected(position)&&getPresenter().getAdapter().getSelectedItemCount()>maxSelect){
                getPresenter().getAdapter().switchSelectedState(position);
                if(!TextUtils.isEmpty(maxSelectTips)) {
                    Utils.toast(maxSelectTips);
                }
                return;
            }
            setSelectNum(getPresenter().getAdapter().getSelectedItemCount());
        }
    }

    /**
     * Connects the index bar to the drop view and to this activity's wordsChange; it requests no
     * data, since contacts are loaded by the presenter.
     */
    public void loadData() {
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(OrganizationContactActivity.this);
    }

    /**
     * With a positive count, the label shows either the select_num string or selectTips formatted
     * with the count (3 gives a label containing "3") and the finish button becomes clickable; at
     * zero both are turned off.
     */
    private void setSelectNum(int selectNum) {
        if (selectNum > 0) {
            tvNum.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(selectTips)) {
                tvNum.setText(getString(R.string.select_num, String.valueOf(selectNum)));
            }else {
                tvNum.setText(String.format(selectTips, String.valueOf(selectNum)));
            }
            selectbtn.setClickable(true);
        } else {
            tvNum.setVisibility(View.GONE);
            selectbtn.setClickable(false);
        }
    }

    /**
     * Returns the currently selected contacts and the uiType to the caller and closes; the
     * presenter also calls this after a successful delete, so callers receive the deleted contacts
     * through the same extra.
     */
    public void setOrganizationContactResult(){
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_CONTACT_SELECT, getPresenter().getSelectedItems());
        intent.putExtra("uiType", uiType);
        setResult(CONTACT_SELECT_REQUEST, intent);
        finish();
    }
    /**
     * Sends the identifiers of all selected contacts for removal from organizationId; the screen
     * closes only when the presenter reports success.
     */
    private void deleteContact(boolean needremove) {
        List<String> ids = new ArrayList<>();
        List<ContactEntity> contactEntities = getPresenter().getSelectedItems();
        for(ContactEntity temp : contactEntities){
            ids.add(temp.getIdentifier());
        }
        getPresenter().delete(organizationId, needremove, ids);
    }

    /**
     * Starts this screen for a result with request code CONTACT_SELECT_REQUEST; the list extras
     * are written only when non-empty, so the screen sees null for empty lists.
     */
    public static void startOrganizationContactActivity(Activity context, int companyId, int organizationId, int uiType, String title,
                                                        int maxSelect, String maxSelectTips ,String selectTips, String noselectTips,
                                                        ArrayList<String> selectIDs, ArrayList<String> delIDs, String companyName){
        Intent intent = new Intent(context, OrganizationContactActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("organizationId", organizationId);
        intent.putExtra("uiType",uiType);
        intent.putExtra("title",title);
        intent.putExtra("maxSelect",maxSelect);
        intent.putExtra("selectTips",selectTips);
        intent.putExtra("noselectTips",noselectTips);
        intent.putExtra("maxSelectTips",maxSelectTips);
        intent.putExtra("companyName",companyName);
        if(selectIDs!=null && selectIDs.size()>0) {
            intent.putExtra("selectIDs", selectIDs);
        }
        if(delIDs!=null && delIDs.size()>0) {
            intent.putExtra("delIDs", delIDs);
        }
        context.startActivityForResult(intent, CONTACT_SELECT_REQUEST);
    }

    /**
     * Browse-only entry that uses the same key as both company and organization id, disables the
     * limit with -1, and passes empty tips and no lists.
     */
    public static void startShowOrganizationContactActivity(Activity context, int key , String title){
        startOrganizationContactActivity(context, key, key, UI_TYPE_CONTACT_SHOW, title, -1, "", "", "", null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 3110 that carries an OrganizationDetail with a non-empty name
        // closes this screen; any other result leaves it open.
        if (requestCode == 3110 && data != null) {
            OrganizationDetail organizationDetail = (OrganizationDetail)data.getSerializableExtra("extra_result_set_upper");
            if (organizationDetail != null && !TextUtils.isEmpty(organizationDetail.getName())) {
                finish();
            }
        }
    }
}
