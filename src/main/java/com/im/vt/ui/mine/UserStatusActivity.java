/*
 * Shows the user's work statuses as tags in a TagFlowLayout, in two modes toggled by the right
 * title. In normal mode, one tap picks a status: the choice is written into a copy of the cached
 * VTUserSettings, sent through UserModel, and returned to the caller before the screen closes. In
 * management mode, several tags can be selected, system tags are drawn unclickable, and the edit
 * and delete buttons act on the selection. The presenter fills the list through setData and calls
 * delData after a successful delete. ModifyUserStatusActivity handles adding and editing, and its
 * result triggers a reload.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.UserWorkStatus;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.flowlayout.FlowLayout;
import com.im.vt.ui.view.flowlayout.TagAdapter;
import com.im.vt.ui.view.flowlayout.TagFlowLayout;
import com.im.vt.utils.ClickUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RequiresPresenter(UserStatusPresenter.class)
public class UserStatusActivity extends BaseNavigationBarActivity<UserStatusPresenter> {

    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.btn_mng)
    LinearLayout btnMng;
    @BindView(R.id.btn_del)
    QMUIRoundButton del;
    @BindView(R.id.btn_edit)
    QMUIRoundButton edit;
    @BindView(R.id.btn_add)
    QMUIRoundButton add;

    /**
     * Name and id of the current status, read from the launch extras. tagId preselects the
     * matching tag in normal mode, and 0 means no preselection.
     */
    public String tagName;
    public long tagId;

    /**
     * Pixel width given to every tag view; getTagWidth sets it once.
     */
    private int tagWidth = 0;
    private boolean isMng = false;
    /**
     * List backing the adapter; it stays null until the first setData.
     */
    private List<UserWorkStatus> tags;

    /**
     * Serves as the request code when launching this screen and also as the result code of a pick.
     */
    public static final int UserStatusActivity_REQUEST_CODE = 10002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.set_stat_acticity);

        // Must run before any adapter is built, because getViewWidth returns this value.
        getTagWidth();

        // staticActivity always puts both keys, so launching through it keeps getExtras non-null.
        tagName = getIntent().getExtras().getString("tag");
        tagId = getIntent().getExtras().getLong("tagID");

        isMng = false;

        // Disabled edit and delete buttons are drawn with reduced alpha.
        edit.setChangeAlphaWhenDisable(true);
        del.setChangeAlphaWhenDisable(true);
        showBtn();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_user_status, null);
    }

    @Override
    public void initView() {
        super.initView();

        // Add opens the editor with an empty name, id 0 and the names of all current tags.
        add.setOnClickListener(view -> {
            ModifyUserStatusActivity.startModifyUserStatusActivity(this, "", 0,  getTag());
        });

        // Collects the ids of every selected position still inside tags, skips out-of-range
        // positions, and sends nothing if no ids remain. The list on screen changes only later,
        // when the presenter's success callback calls delData.
        del.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }

            Set<Integer> selectData = flowlayout.getSelectedList();
            if (selectData != null && selectData.size() > 0 && tags != null && tags.size() > 0) {
                List<Long> delList = new ArrayList<>();
                for (Integer position : selectData) {
                    if (position >= 0 && position < tags.size()) {
                        delList.add(tags.get(position).getId());
                    }
                }
                if (delList.size() > 0) {
                    getPresenter().del(delList);
                }
            }
        });

        // Editing needs exactly one selection; the editor gets that tag's name and id plus all
        // current names.
        edit.setOnClickListener(view -> {
            Set<Integer> selectData = flowlayout.getSelectedList();
            if (selectData != null && selectData.size() == 1 && tags != null && tags.size() > 0) {
                for (Integer position : selectData) {
                    if (position >= 0 && position < tags.size()) {
                        ModifyUserStatusActivity.startModifyUserStatusActivity(this, tags.get(position).getName(), tags.get(position).getId(), getTag());
                        break;
                    }
                }
            }
        });

        // In management mode, the selection size drives the buttons: 0 disables both, 1 enables
        // both, and 2 or more enable only delete. In normal mode, a single selection counts as a
        // pick.
        flowlayout.setOnSelectListener(selectPosSet -> {
            if (isMng) {
                if (selectPosSet == null || selectPosSet.size() == 0) {
                    setButtonClickable(edit, false);
                    setButtonClickable(del, false);
                } else {
                    if (selectPosSet.size() == 1) {
                        setButtonClickable(edit, true);
                        setButtonClickable(del, true);
                    } else {
                        setButtonClickable(edit, false);
                        setButtonClickable(del, true);
                    }
                }
            } else {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (selectPosSet != null && selectPosSet.size() == 1) {
                    for (Integer position : selectPosSet) {
                        if (position >= 0 && position < tags.size()) {
                            // Starts from a copy of the cached settings, so only the status and
                            // statusId change.
                            VTUserSettings userSettings = new VTUserSettings(VtUserCache.getInstance().getVTUserSettings());
                            userSettings.setStatus(tags.get(position).getName());
                            userSettings.setStatusId(tags.get(position).getId());
                            AbsModel.getInstance(UserModel.class).updateUserSetting(userSettings,null);

                            Intent intent = new Intent();
                            intent.putExtra("tag", tags.get(position).getName());

                            // The caller receives resultCode 10002 with the tag name under the key
                            // tag. finish follows right away.
                            setResult(UserStatusActivity_REQUEST_CODE, intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the current mode to the buttons, the right title and the selection limit. In
     * management mode, edit and delete start disabled because no tag is selected yet.
     */
    private void showBtn() {
        if (isMng) {
            btnMng.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);

            setRightTitle(R.string.mng_cancel);
            setButtonClickable(edit, false);
            setButtonClickable(del, false);
            // -1 is used in management mode, where several tags may be chosen for deletion; normal
            // mode allows one.
            flowlayout.setMaxSelectCount(-1);
        } else {
            btnMng.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);

            setRightTitle(R.string.tag_mng);
            flowlayout.setMaxSelectCount(1);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The adapter is rebuilt afterwards, so selectability, tag layouts and preselection follow
        // the new mode.
        isMng = !isMng;

        showBtn();

        if (tags != null && tags.size() > 0) {
            realSetData();
        }
    }

    private void setButtonClickable(QMUIRoundButton btn, boolean clickable) {
        btn.setClickable(clickable);
        btn.setEnabled(clickable);
    }

    /**
     * Reuses the existing list instance; a null input leaves it empty and still redraws.
     */
    public void setData(List<UserWorkStatus> userStatus) {
        if (tags != null) {
            tags.clear();
        } else {
            tags = new ArrayList<>();
        }

        if (userStatus != null) {
            tags.addAll(userStatus);
        }

        showBtn();
        realSetData();
    }

    /**
     * A fresh adapter is set on every call because the tag views and their selectability depend on
     * isMng when the adapter lays them out.
     */
    private void realSetData() {
        flowlayout.setAdapter(new TagAdapter<UserWorkStatus>(tags) {
            @Override
            public int getViewWidth() {
                return tagWidth;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(Color.parseColor("#333333"));
            }

            @Override
            public boolean canSelected(int position, UserWorkStatus userWorkStatus) {
                // System tags cannot be chosen for edit or delete, but they stay selectable in
                // normal mode.
                if (isMng && userWorkStatus.isSystem()) {
                    return false;
                }
                return true;
            }

            @Override
            public View getView(FlowLayout p, int pos, UserWorkStatus bean) {
                TextView tv = null;
                if (isMng && bean.isSystem()) {
                    tv = (TextView) LayoutInflater.from(UserStatusActivity.this).inflate(R.layout.tag_no_click, flowlayout, false); //消除原tag点击背景
                } else {
                    tv = (TextView) LayoutInflater.from(UserStatusActivity.this).inflate(R.layout.tv, flowlayout, false);
                }

                tv.setText(bean.getName());
                return tv;
            }
        });

        // Example: with tagId 7 and tag ids [3, 7, 9], index 1 is preselected. In management mode
        // or with tagId 0, nothing is.
        int selectedIndex = -1;
        if (tagId != 0 && !isMng) {
            for (int i = 0; i < tags.size(); i++) {
                if (tagId == tags.get(i).getId()) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        if (selectedIndex != -1) {
            flowlayout.getAdapter().setSelectedList(selectedIndex);
        }
    }

    /**
     * Each id removes at most one tag, the first one with that id, and ids not in the list are
     * ignored. The whole view is then rebuilt, and showBtn disables the management buttons again.
     */
    public void delData(List<Long> userStatusIds) {
        if (tags != null && tags.size() > 0 && userStatusIds != null && userStatusIds.size() > 0) {
            for (Long userStatusId : userStatusIds) {
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getId() == userStatusId) {
                        tags.remove(i);
                        break;
                    }
                }
            }

            showBtn();
            realSetData();
        }
    }

    /**
     * Names of every loaded tag, or an empty list before the first load.
     */
    private ArrayList<String> getTag() {
        ArrayList<String> tmps = new ArrayList<>();
        if (tags != null) {
            for (UserWorkStatus tmp : tags) {
                tmps.add(tmp.getName());
            }
        }
        return tmps;
    }

    /**
     * Fits three tags per row after subtracting dip2px(80). Example: if dip2px gives 240 on a
     * 1080-pixel-wide screen, each tag is (1080 - 240) / 3 = 280 pixels.
     */
    private void getTagWidth() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        tagWidth = widthPixels - TagFlowLayout.dip2px(UserStatusActivity.this, 80);
        tagWidth = tagWidth / 3;
    }

    /**
     * Launches for a result, passing the current status name and id under the keys tag and tagID.
     */
    public static void staticActivity(Activity activity, String tag, long tagID) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putLong("tagID", tagID);
        Intent intent = new Intent(activity, UserStatusActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, UserStatusActivity_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes are 10003 and data is present; the reload goes through the
        // presenter back to setData.
        if (resultCode == 10003 && requestCode == 10003) {
            if (data != null) {
                getPresenter().getUserStatusList();
            }
        }
    }
}
