/*
 * Form screen for adding or editing a company's external contact. It is built as a list whose rows
 * are the company's custom fields, plus a header for name, phone, leaders and tags, and a footer
 * whose action deletes the contact. The two static starters pick the mode through intent extras.
 * onCreate reads these extras and asks the presenter for either the contact's details (modify) or
 * the field list (add). When the adapter builds the header view, it calls initMyData, which fills
 * the form from externalContact and wires the submit button. In modify mode,
 * setExternalContactInfo must therefore run before the header is created. Leaders and tags are
 * chosen in other activities and return through onActivityResult. Submitting gathers the form into
 * an ExternalContact for the presenter, and setMyResult returns the result to the caller and
 * finishes.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.model.entity.ExternalContactField;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.contact.listener.ExternalContactsEditListener;
import com.im.vt.ui.contact.viewholder.ExternalContactFieldViewHolder;
import com.im.vt.ui.group.SettingGroupManagerActivity;
import com.im.vt.ui.view.ExternalContactAddHeader;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(AddExternalContactPresenter.class)
public class AddExternalContactActivity extends NavigationListActivity<AddExternalContactPresenter, ExternalContactField> {
    /**
     * Extra key under which setMyResult hands the contact list back to the caller.
     */
    public static final String EXTRA_ADDEXTERNAL_CONTACT = "extra_addexternalcontact";
    public static final String EXTRA_ADDEXTERNAL_CONTACT_ISMODIFY = "extra_addexternalcontact_isModify";
    public static final String COMAPNY_ID = "companyID";
    public static final String ExternalContact_Id = "externalContactId";
    public static final String OwnerIdentifier = "ownerIdentifier";
    /**
     * Edit mode flag. It decides the title, the button text, which presenter request runs, whether
     * the phone field is disabled and whether the phone is required.
     */
    public boolean modify = false;
    /**
     * Falls back to 0 when the extra is missing. Both starters refuse values of 0 or below, so a
     * started screen normally has a positive ID.
     */
    public int companyId;
    /**
     * Stays 0 in add mode because that starter never puts it; the footer's delete action passes it
     * to the presenter.
     */
    public long externalContactId;
    /**
     * Null until AddExternalContactHeader.onCreateView assigns it, and both initMyData and
     * onActivityResult dereference it.
     */
    public ExternalContactAddHeader header;
    /**
     * Filled by setExternalContactInfo in edit mode, or created on the first submit in add mode
     * and reused on later submits.
     */
    public ExternalContact externalContact;
    /**
     * The current leader and tag selections. They are emptied and refilled in place, so the same
     * list objects are passed to the picker screens and reused on submit.
     */
    public ArrayList<GroupMember> leaders = new ArrayList(); //负责人
    public ArrayList<ItemOption> tags = new ArrayList();//标签
    /**
     * In add mode this holds the current user's identifier from the starter. In edit mode it stays
     * null until setExternalContactInfo copies the owner from the server detail.
     */
    public String ownerIdentifier;//负责人id


    /**
     * Request code for both starters, and also the result code that setMyResult sets.
     */
    public static final int ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE = 10002;
    @BindView(R.id.btn_add)
    ShapeButton btnAdd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);

        modify = getIntent().getBooleanExtra(EXTRA_ADDEXTERNAL_CONTACT_ISMODIFY, false);
        companyId = getIntent().getIntExtra(COMAPNY_ID, 0);
        externalContactId = getIntent().getLongExtra(ExternalContact_Id, 0);
        ownerIdentifier = getIntent().getStringExtra(OwnerIdentifier);
        if (modify) {
            setTitle(getString(R.string.modify_external_contact_activity_title));
            btnAdd.setText(R.string.sure_modify);
            // Edit mode loads the existing contact; add mode loads only the company's field list.
            getPresenter().getExternalContactDetail(companyId,externalContactId);
        } else {
            setTitle(getString(R.string.add_external_contact_activity_title));
            btnAdd.setText(R.string.sure_add);
            getPresenter().getExternalContactFieldList(companyId);
        }
        hideBottomLine();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_add_external_contact, null);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Each field row reports edits by position. The presenter stores the text so that submit
        // can read it back from the adapter data.
        ExternalContactFieldViewHolder holder = new ExternalContactFieldViewHolder(parent, new ExternalContactsEditListener() {
            @Override
            public void onEdit(int pos, String info) {
                getPresenter().setExternalContactFieldInfo(pos, info);
            }
        });
        return holder;
    }

    /**
     * Returns without starting anything when companyID is 0 or below. The owner is set to the
     * current user here.
     */
    public static void startAddExternalContactActivity(Activity context, int companyID) {
        if (companyID <= 0) {
            return;
        }
        Intent intent = new Intent(context, AddExternalContactActivity.class);
        intent.putExtra(EXTRA_ADDEXTERNAL_CONTACT_ISMODIFY, false);
        intent.putExtra(COMAPNY_ID, companyID);
        intent.putExtra(OwnerIdentifier, VtUserCache.getInstance().getIdentifier());
        context.startActivityForResult(intent, ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE);
    }

    /**
     * Both IDs must be positive. No owner extra is put, so the owner comes from the loaded
     * details.
     */
    public static void startModifyExternalContactActivity(Activity context, long externalId, int companyID) {
        if (externalId <= 0 || companyID <= 0) {
            return;
        }
        Intent intent = new Intent(context, AddExternalContactActivity.class);
        intent.putExtra(ExternalContact_Id, externalId);
        intent.putExtra(COMAPNY_ID, companyID);
        intent.putExtra(EXTRA_ADDEXTERNAL_CONTACT_ISMODIFY, true);
        context.startActivityForResult(intent, ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE);
    }

    public void addFooter() {
        AddExternalContactFooter footer = new AddExternalContactFooter();
        getPresenter().getAdapter().addFooter(footer);
    }

    public void addHeader() {
        AddExternalContactHeader currentheader = new AddExternalContactHeader();
        getPresenter().getAdapter().addHeader(currentheader);
    }

    @Override
    public ListConfig getConfig() {
        // A fixed form: no pull-to-refresh, no load-more and no initial progress, using the same
        // layout as onCreateView.
        return super.getConfig().setLoadmoreAble(false).setRefreshAble(false).setContainerLayoutRes(R.layout.activity_add_external_contact)
                .setStartWithProgress(false);
    }


    /**
     * In edit mode this copies name, phone, tags and leaders into the header. Clearing and
     * refilling keeps the same list objects. The submit listener is attached in both modes.
     */
    public void initMyData() {
        if (modify) {
            header.tvName.getEditName().setText(externalContact.getName());
            header.tvPhone.getEditName().setText(externalContact.getPhone());
            tags.clear();
            leaders.clear();
            tags.addAll(externalContact.getTags());
            leaders.addAll(externalContact.getGroupMembers());
            header.tag.setTags(tags);
            header.setLeader(leaders);
        }
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = header.tvName.getEditName().getEditableText().toString();
                // Validation order: a name is always required, a phone only when adding, and at
                // least one tag always. For example, editing with an empty phone passes, but
                // adding with one stops at the phone toast.
                if (TextUtils.isEmpty(name)) {
                    Utils.toast(getString(R.string.add_external_contact_input_name));
                    return;
                }
                String phone = header.tvPhone.getEditName().getEditableText().toString();
                if (!modify) {
                    if (TextUtils.isEmpty(phone)) {
                        Utils.toast(getString(R.string.add_external_contact_input_phone));
                        return;
                    }
                }

                if (tags.size() == 0) {
                    Utils.toast(getString(R.string.add_external_contact_tag));
                    return;
                }
                if (externalContact == null) {
                    externalContact = new ExternalContact();
                }
                externalContact.setName(name);
                externalContact.setPhone(phone);
                // The add call takes a list, so the single contact is wrapped. Update sends
                // element 0 of the same list.
                ArrayList<ExternalContact> externalContactInfos = new ArrayList();
                //初始化负责人
                ArrayList<String> leaderStr = new ArrayList<>();
                // Leaders are reduced to their identifiers and tags to their integer IDs before
                // being set on the contact.
                for (GroupMember item : leaders) {
                    leaderStr.add(item.getIdentifier());
                }
                externalContactInfos.add(externalContact);
                ArrayList<Integer> tagsInt = new ArrayList<>();
                for (ItemOption item : tags) {
                    tagsInt.add(item.getId());
                }

                // Every field row is keyed by its field ID. If two rows share an ID, the later
                // row's text replaces the earlier one.
                Map<Integer, String> fields = new HashMap<>();
                for (ExternalContactField item : getPresenter().getAdapter().getAllData()) {
                    fields.put(item.getId(), item.getInfo());
                }
                for (ExternalContact item : externalContactInfos) {
                    item.setMaster(leaderStr);
                    item.setLabel(tagsInt);
                    item.setField(fields);
                }

                if (modify) {
                    getPresenter().updateExternalContact(companyId,externalContactInfos.get(0));
                } else {
                    getPresenter().addExternalContact(companyId,externalContactInfos);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10102 carries the leader list under "extra_manage". A missing list leaves
        // leaders empty. Request code 123 carries tags under "extra_tags". Both branches redraw
        // the header from the updated lists.
        if (requestCode == 10102 && null != data) {
            leaders.clear();
            ArrayList<GroupMember> items = (ArrayList<GroupMember>) data.getSerializableExtra("extra_manage");
            if (items != null) {
                leaders.addAll(items);
            }
            header.setLeader(leaders);
        } else if (requestCode == 123 && null != data) {
            ArrayList<ItemOption> items = (ArrayList<ItemOption>) data.getSerializableExtra("extra_tags");
            tags.clear();
            tags.addAll(items);
            header.tag.setTags(tags);
        }
    }


    /**
     * Footer row whose text asks for confirmation. Confirming makes the presenter delete the
     * contact by externalContactId.
     */
    public class AddExternalContactFooter implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_external_contact_bottom, null);
            ((TextView) view.findViewById(R.id.item_bottom_tv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.showDialog(AddExternalContactActivity.this, getString(R.string.external_contact_dialog), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getPresenter().deleteExternalContact(externalContactId);
                        }
                    }, null);
                }
            });
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * The header view is created here and stored before initMyData runs, because initMyData reads
     * header. Edit mode also locks the phone field.
     */
    public class AddExternalContactHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            header = new ExternalContactAddHeader(parent.getContext());
            initMyData();
            if(modify){
                header.setPhoneEnabled(false);
            }
            header.setLeaderListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The leader picker gets the current selection, the owner identifier and the
                    // company ID, and reports back through onActivityResult.
                    SettingGroupManagerActivity.startExternalContactsManagerActivity(AddExternalContactActivity.this, null, leaders,ownerIdentifier,companyId);
                }
            });
            header.setTagListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag picker gets the current tags, the company ID and 0L.
                    ExternalContactTagsActivity.startExtenalContactTagsActivity(AddExternalContactActivity.this, null, tags,companyId,0L);
                }
            });
            return header;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }


    /**
     * Creates externalContact even when the details are null, then stops. Otherwise it copies ID,
     * name, phone and owner, and also updates ownerIdentifier for the leader picker. Field and
     * label maps are copied, and masters become GroupMembers.
     */
    public void setExternalContactInfo(Organization.ExternalContactDetail externalContactinfo) {
        if (externalContact == null) {
            externalContact = new ExternalContact();
        }
        if (externalContactinfo == null) {
            return;
        }
        externalContact.setId(externalContactinfo.getId());
        externalContact.setName(externalContactinfo.getName());
        externalContact.setPhone(externalContactinfo.getPhone());
        externalContact.setOwnerIdentifier(externalContactinfo.getOwnerIdentifier());
        ownerIdentifier=externalContactinfo.getOwnerIdentifier();

        Map<Integer, String> fieldsMap = new HashMap<>();
        if (externalContactinfo.getFieldMap() != null && externalContactinfo.getFieldMap().size() > 0) {
            for (Map.Entry<Integer, String> item : externalContactinfo.getFieldMap().entrySet()) {
                fieldsMap.put(item.getKey(), item.getValue());
            }
        }
        externalContact.setField(fieldsMap);
        ArrayList<ItemOption> itemOptions = new ArrayList<>();
        if (externalContactinfo.getLabelMap() != null && externalContactinfo.getLabelMap().size() > 0) {
            // Each label entry becomes an ItemOption with both flags false. For example, {3:
            // "VIP"} gives ItemOption(3, "VIP", false, false).
            for (Map.Entry<Integer, String> item : externalContactinfo.getLabelMap().entrySet()) {
                itemOptions.add(new ItemOption(item.getKey(), item.getValue(), false,false));
            }
        }
        externalContact.setTags(itemOptions);

        ArrayList<GroupMember> member = new ArrayList<>();
        if (externalContactinfo.getMasterCount() > 0) {
            // The master map key becomes the member's identifier, and the contact's remark is used
            // as the nickname.
            for (Map.Entry<String, Contact.ContactInfo> item : externalContactinfo.getMasterMap().entrySet()) {
                GroupMember member1 = new GroupMember();
                member1.setAvatar(item.getValue().getAvatar());
                member1.setIdentifier(item.getKey());
                member1.setFirstName(item.getValue().getFirstName());
                member1.setLastName(item.getValue().getLastName());
                member1.setNickName(item.getValue().getRemark());
                member1.setAutograph(item.getValue().getAutograph());
                member.add(member1);
            }
        }
        externalContact.setGroupMembers(member);
    }

    /**
     * Returns the contacts with ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE as the result code rather than
     * RESULT_OK, so callers must check for that value. The screen then finishes.
     */
    public void setMyResult(ArrayList<ExternalContact> datas) {
        Intent intent = new Intent();
        intent.putExtra(AddExternalContactActivity.EXTRA_ADDEXTERNAL_CONTACT, datas);
        setResult(AddExternalContactActivity.ADD_UPDATE_EXTRA_ADDEXTERNAL_CODE, intent);
        finish();
    }
}
