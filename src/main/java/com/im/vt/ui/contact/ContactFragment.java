/*
 * Shows the contact home list. Each edit of the search box goes to the presenter's search, and
 * each index letter goes to the presenter's wordsChange for scrolling. A header holds entries for
 * new friends, phone contacts and the blacklist, and a footer shows the contact count. The
 * new-friends red dot is refreshed on resume and whenever applyContactObserver fires; that
 * observer is registered in onActivityCreated and removed in onDestroy.
 */
package com.im.vt.ui.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.view.ClearEditText;
import com.common.util.ActivityUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;
import com.im.vt.ui.contact.viewholder.ContactViewholder;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.MessageUtils;

import java.util.Locale;

/**
 *  联系人首页
 */
@RequiresPresenter(ContactFragmentPresenter.class)
public class ContactFragment extends BaseListFragment<ContactFragmentPresenter, ContactEntity> implements
        IndexView.OnWordsChangeListener {

    private static final String TAG = ContactFragment.class.getSimpleName();

    @BindView(R.id.drop_view)
    DropView dropView;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.index_list)
    IndexView indexList;
    /**
     * Stays null until ContactHeader creates its view; checkRedPoint passes it as-is.
     */
    private CommonOptionLayout tvNewFriends;

    /**
     * Fires on incoming contact applications and refreshes the red dot.
     */
    public Observer<Integer> applyContactObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer data) {
            checkRedPoint();
        }
    };

    /**
     *  检测显示红点
      */
    private void checkRedPoint() {
        MessageUtils.checkContactApplyShow(tvNewFriends);
    }

    /**
     * 联系人底部View
     */
    public ContactFooter footer;

    public ContactFragment() {
    }

    public static ContactFragment getInstance() {
        ContactFragment contactFragment = new ContactFragment();
        return contactFragment;
    }

    @Override
    public ListConfig getConfig() {
        // No progress view at start, and load-more is off.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_contact).setLoadmoreAble(false).setStartWithProgress(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRedPoint();
    }

    private void registerObserver(boolean register) {
        VTUIHelper.getInstance().getApplyContactObservable().registerReceiveApplyContactObservable(applyContactObserver, register);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here because getView() exists by now; the ButterKnife fields are null
        // before this call.
        ButterKnife.bind(this, getView());

        // 注册监听
        registerObserver(true);
        // 搜索框
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends the full current text to the presenter, including an empty
                // string when the box is cleared.
                String et = s.toString();
                // 根据输入框输入值的改变来过滤搜索
                getPresenter().search(et);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The index shows the selected letter through dropView, and its letter changes arrive in
        // wordsChange.
        indexList.setDropView(dropView);
        indexList.setOnWordsChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册监听
        registerObserver(false);
    }

    /**
     * Removes the previous footer first, so at most one count footer exists.
     */
    public void addFooter(int count) {
        if (footer != null) {
            getPresenter().getAdapter().removeFooter(footer);
        }
        footer = new ContactFooter(count);
        getPresenter().getAdapter().addFooter(footer);
    }

    /**
     * Each call adds another header; nothing here checks for an existing one.
     */
    public void addHeader() {
        getPresenter().getAdapter().addHeader(new ContactHeader());
    }

    /**
     * headView
     * 添加头部
     */
    public class ContactHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            // Every entry ignores fast double taps before it opens its screen.
            View v = getLayoutInflater().inflate(R.layout.item_contact_header, null);
            // 头部固定视图添加点击事件
            tvNewFriends = v.findViewById(R.id.rl_new_friend);
            tvNewFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    ActivityUtil.next(getActivity(), ApplyContacListActivity.class);
                }
            });
            CommonOptionLayout phoneContact = v.findViewById(R.id.item_phone);
            phoneContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    PhoneContactActivity.startVTPhoneContactActivity(getActivity());
                }
            });
            CommonOptionLayout blackList = v.findViewById(R.id.rl_block_list);
            blackList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    ActivityUtil.next(getActivity(), BlackListActivity.class);
                }
            });

            // Sets the initial red-dot state as soon as the header view exists.
            MessageUtils.checkContactApplyShow(tvNewFriends);
            return v;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }

    /**
     * footView
     */
    public class ContactFooter implements RecyclerArrayAdapter.ItemView {
        /**
         * Number of contacts shown; zero or less also shows the empty image.
         */
        public int count;

        public ContactFooter(int count) {
            this.count = count;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.item_contact_bottom, null);
            TextView contNum = (TextView) v.findViewById(R.id.item_bottom_tv);
            ImageView emptyView = v.findViewById(R.id.iv_empty);
            if (count > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Formats the count into the contact_num string using the default locale.
            contNum.setText(String.format(Locale.getDefault(), getString(R.string.contact_num), count));
            return v;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    public void clickItem(ContactEntity vtContact) {
        // Opens the message screen for this contact's identifier, passing null as the second
        // argument.
        OrganizationContactToMessageUtils.toMessageManagerActivity(getActivity(), null, vtContact.getIdentifier());
    }


    /**
     * 获取对应的ViewHolder
     */
    @Override
    public BaseViewHolder<ContactEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewholder(parent);
    }

    /**
     * 根据字母查
     */
    @Override
    public void wordsChange(String words) {
        // Scrolling for the chosen letter is handled by the presenter.
        getPresenter().wordsChange(words);
    }

}
