/*
 * Shows the list of contact applications with a search box, plus a second list backed by
 * OutThreeAdapter that uses the same row view holder. On opening and again on destroy, it marks
 * all applications as read in the user cache and notifies the apply-contact observers with 1.
 * Agreeing to an application goes to the presenter only when its status value is 1. The right
 * toolbar button opens AddContactActivity, and the phone item opens the phone contact screen.
 */
package com.im.vt.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.common.util.ActivityUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.contact.listener.ApplyContactListener;
import com.im.vt.ui.contact.viewholder.ApplyContactViewholder;
import com.im.vt.widget.SettingItemView;
import com.vt.common.proto.Contact;

@RequiresPresenter(ApplyContacListActivityPresenter.class)
public class ApplyContacListActivity extends NavigationListActivity<ApplyContacListActivityPresenter, Contact.ContactApplyInfo> implements ApplyContactListener {
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.recycler_other)
    EasyRecyclerView recyclerViewOther;
    @BindView(R.id.loading_layout)
    View viewLoading;
    @BindView(R.id.divider_other)
    View viewDividerOther;
    @BindView(R.id.item_phone)
    SettingItemView itemPhone;

    public OutThreeAdapter outAdapter;

    //初始化搜索框
    private void initSearchView() {
        // Only onTextChanged does any work; the other two callbacks are empty.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change passes the full current text to the presenter's search,
                // including an empty string when the box is cleared.
                getPresenter().search(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public ListConfig getConfig() {
        // The container may show its empty state, and no progress indicator is shown at start.
        return super.getConfig().setStartWithProgress(false).setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder<Contact.ContactApplyInfo> getViewHolder(ViewGroup parent, int viewType) {
        return new ApplyContactViewholder(parent, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.new_friend));
        setLeftDrawable(R.drawable.ic_back_black);
        setRightDrawable(R.drawable.svg_chat_add_linkman);
        // subscribe() is called with no handlers, so the read-all runs but its result and errors
        // are not handled here.
        VtUserCache.getInstance().readAllContactApply().subscribe();
        initSearchView();
        VTUIHelper.getInstance().getApplyContactObservable().notifyReceivieApplyContactToObserver(1);
        hideBottomLine();

        // A separate adapter for recyclerViewOther, whose rows use the same
        // ApplyContactViewholder.
        outAdapter = new OutThreeAdapter(this);
        recyclerViewOther.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewOther.setAdapter(outAdapter);

        itemPhone.setOnClickListener(v -> {
            PhoneContactActivity.startVTPhoneContactActivity(this);
        });

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_apply_contacts, null);
    }

    @Override
    public void onRightClick() {
        ActivityUtil.next(this, AddContactActivity.class);
    }

    @Override
    public void agree(Contact.ContactApplyInfo rsp) {
        // Only applications whose status value is 1 are sent as AGREE; any other status is
        // ignored.
        if (rsp.getStatusValue() == 1) {
            getPresenter().apply(rsp, Contact.ContactApplyOperateType.AGREE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the read-all and the observer notification from onCreate when the screen is
        // destroyed.
        VtUserCache.getInstance().readAllContactApply().subscribe();
        VTUIHelper.getInstance().getApplyContactObservable().notifyReceivieApplyContactToObserver(1);
    }

    /**
     * Adapter for the second list. Its row listener repeats the status-1 check and calls the outer
     * activity's presenter.
     */
    public class OutThreeAdapter extends RecyclerArrayAdapter<Contact.ContactApplyInfo> {

        public OutThreeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            ApplyContactViewholder applyContactViewholder = new ApplyContactViewholder(parent, new ApplyContactListener() {
                @Override
                public void agree(Contact.ContactApplyInfo rsp) {
                    if (rsp.getStatusValue() == 1) {
                        getPresenter().apply(rsp, Contact.ContactApplyOperateType.AGREE);
                    }
                }
            });
            return applyContactViewholder;
        }

    }
}
