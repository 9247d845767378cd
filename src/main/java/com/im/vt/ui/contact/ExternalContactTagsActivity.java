/*
 * Lets the user pick up to three tags for one external contact and hands the choice back, either
 * as the activity result or through the presenter. A caller opens it with the static starter,
 * passing the tags already chosen, the organization id and the contact id. onCreate builds the
 * adapter from the chosen tags and asks the presenter for the organization's tag list; addDatas
 * then replaces what the adapter shows. onItemSelect keeps the selected positions, and the confirm
 * button turns them into tags from options. The right title opens tag management, and tags it
 * returns under request code 124 replace the list.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.common.component.shape.ShapeButton;
import com.common.component.tag.FlowTagLayout;
import com.common.component.tag.OnTagSelectListener;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.contact.adapter.ContactTagsAdapter;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.companyManager.AddOptionActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ContactTagsPresenter.class)
public class ExternalContactTagsActivity extends BaseNavigationBarActivity<ContactTagsPresenter> implements OnTagSelectListener {

    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;

    @BindView(R.id.btn_confirm)
    ShapeButton btnConfirm;

    public List<Integer> selectedPositions;
    public List<ItemOption> options;
    public ContactTagsAdapter adapter;

    public static final String EXTRA_TAGS = "extra_tags";

    public static final int TAGA_FOR_REQUEST_CODE = 123;

    public int orgId;
    public long externalContactId;
    public ArrayList<ItemOption> selectedItems;

    /**
     * When fragment is non-null, the result goes to that fragment's onActivityResult; otherwise it
     * goes to the activity. In both cases the request code is TAGA_FOR_REQUEST_CODE.
     */
    public static void startExtenalContactTagsActivity(Activity context, Fragment fragment, ArrayList<ItemOption> data, int orgId, long externalContactId) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("orgId", orgId);
        intent.putExtra("externalContactId", externalContactId);
        intent.setClass(context, ExternalContactTagsActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, TAGA_FOR_REQUEST_CODE);
        } else {
            context.startActivityForResult(intent, TAGA_FOR_REQUEST_CODE);
        }
    }

    /**
     * The adapter is cleared before the new items are added, so each call replaces the list rather
     * than adding to it. options must stay in the same order as the adapter, because confirm looks
     * up tags in options by their adapter position.
     */
    public void addDatas(List<ItemOption> list) {
        adapter.clear();
        adapter.addDatas(list);
        this.options = list;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 124 is handled here. If the returned intent is null, the list shown
        // stays as it was.
        if (requestCode == 124) {
            if (data != null) {
                //new tag
                ArrayList<ItemOption> newOptions = (ArrayList<ItemOption>) data.getSerializableExtra(EXTRA_TAGS);
                addDatas(newOptions);

            }
        }

    }

    @Override public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_contact_tags, null);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.contact_choice_tag);
        setRightTitle(R.string.contact_tag_manager);

        flowTagLayout.setTagCheckedMode(2);
        flowTagLayout.setTagCount(3); //max choice count
        flowTagLayout.setOnTagSelectListener(this);
        btnConfirm.setOnClickListener(this);
        // Both ids default to 0 when the extra is missing. An externalContactId of 0 later makes
        // confirm return the tags directly instead of calling the presenter.
        orgId = getIntent().getIntExtra("orgId", 0);
        externalContactId = getIntent().getLongExtra("externalContactId", 0);
        selectedItems = (ArrayList<ItemOption>) getIntent().getSerializableExtra("data");
        // The adapter starts with the tags already chosen. options stays unset until addDatas is
        // called.
        adapter = new ContactTagsAdapter(selectedItems);
        flowTagLayout.setAdapter(adapter);
        getPresenter().getExternalContactLabelList(orgId);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        int viewid = v.getId();
        if (viewid == R.id.btn_confirm) {

            // If no selection callback has arrived yet, pressing confirm does nothing.
            if (selectedPositions == null) {
                return;
            }
            ArrayList<ItemOption> choiced = new ArrayList();

            // Selected positions are mapped to tags only when options has at least as many entries
            // as there are selections; otherwise choiced stays empty. For example, with 5 options
            // and positions [0, 3], choiced holds options 0 and 3.
            if (options.size() >= selectedPositions.size()) {
                for (Integer pos : selectedPositions) {
                    choiced.add(options.get(pos));
                }
            }

            // An id of 0 means there is no saved contact to update, so the tags go straight back
            // to the caller as the result.
            if (externalContactId == 0) {
                updateSuccess(choiced);
            } else {
                //Interface to update labels
                getPresenter().upupdateContactLabeldate(externalContactId, choiced);
            }
        }
    }

    /**
     * The listener stores the list reference it is given, and each change in selection replaces
     * it.
     */
    @Override public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        selectedPositions = selectedList;
    }

    @Override public void onLeftCLick() {
        super.onLeftCLick();
    }

    /**
     * Opens tag management for this organization with mode 2. Any tags it returns come back
     * through onActivityResult.
     */
    @Override public void onRightClick() {
        super.onRightClick();
        OrganizationDetail detail = new OrganizationDetail();
        detail.setId(orgId);
        AddOptionActivity.startAddOptionActivity(this, detail, 2);
    }

    /**
     * Returns the chosen tags as the result and closes the screen
     */
    public void updateSuccess(ArrayList<ItemOption> choiced) {
        Intent data = new Intent();
        // The caller reads the tags back under EXTRA_TAGS. The list may be empty if no positions
        // were mapped.
        data.putExtra(EXTRA_TAGS, choiced);
        setResult(RESULT_OK, data);
        finish();
    }
}
