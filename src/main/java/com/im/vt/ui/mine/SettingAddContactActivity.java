/*
 * Shows five switches that control how others can add the user as a contact. The activity edits a
 * settings object built from the cached user settings. After every change it sets isChange by
 * comparing against the cache, and it colours the right title blue when there are edits and gray
 * when there are none. Its presenter pushes any settings event into initView. When the screen is
 * destroyed with unsaved edits, it unregisters that observer and sends the edited settings to the
 * user model.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;

@RequiresPresenter(SettingAddContactPresenter.class)
public class SettingAddContactActivity extends BaseNavigationBarActivity<SettingAddContactPresenter> {

    @BindView(R.id.mine_add_contact_phone)
    CommonOptionLayout addPhone;

    @BindView(R.id.mine_add_contact_card)
    CommonOptionLayout addCard;

    @BindView(R.id.mine_add_contact_group)
    CommonOptionLayout addGroup;

    @BindView(R.id.mine_add_contact_bmid)
    CommonOptionLayout addBMID;

    @BindView(R.id.mine_add_contact_qrcode)
    CommonOptionLayout addQRCode;

    /**
     * The working settings object that the switches edit; initView replaces it with a new one each
     * time it runs.
     */
    public VTUserSettings settings;
    /**
     * True while settings does not equal the cached user settings; it decides both the title
     * colour and whether onDestroy saves.
     */
    public boolean isChange = false;

    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingAddContactActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh settings object, recomputes isChange against the cache and updates the title
     * colour before setting each switch through the no-event setter. When a server settings event
     * arrives after the cache has caught up, isChange becomes false.
     */
    public void initView(VTUserSettings bmUserSettings){
        settings = new VTUserSettings(bmUserSettings);
        isChange = !VtUserCache.getInstance().getVTUserSettings().equals(settings);
        updateSendStatus();
        addPhone.setCheckedImmediatelyNoEvent(settings.getAddFriendByPhone());
        addCard.setCheckedImmediatelyNoEvent(settings.getAddFriendByCallingCard());
        addGroup.setCheckedImmediatelyNoEvent(settings.getAddFriendByGroupChat());
        addBMID.setCheckedImmediatelyNoEvent(settings.getAddFriendByBmId());
        addQRCode.setCheckedImmediatelyNoEvent(settings.getAddFriendByQRCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.mine_add_contact);
        hideRightView(true);

        // Switch states are set here, before any listener is attached below.
        this.settings = new VTUserSettings(VtUserCache.getInstance().getVTUserSettings());
        initView(this.settings);

        // Each listener changes one field, re-derives isChange by comparing the whole object with
        // the cache, and recolours the right title. Switching an option off and back on therefore
        // returns isChange to false.
        addPhone.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                settings.setAddFriendByPhone(checked);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(settings);
                refreshSendStatus(SettingAddContactActivity.this);
            }
        });
        addCard.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                settings.setAddFriendByCallingCard(checked);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(settings);
                refreshSendStatus(SettingAddContactActivity.this);
            }
        });
        addGroup.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                settings.setAddFriendByGroupChat(checked);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(settings);
                refreshSendStatus(SettingAddContactActivity.this);
            }
        });
        addBMID.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                settings.setAddFriendByBmId(checked);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(settings);
                refreshSendStatus(SettingAddContactActivity.this);
            }
        });
        addQRCode.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                settings.setAddFriendByQRCode(checked);
                isChange = !VtUserCache.getInstance().getVTUserSettings().equals(settings);
                refreshSendStatus(SettingAddContactActivity.this);
            }
        });

        updateSendStatus();
        hideRightView(true);
        hideBottomLine();
    }

    /**
     * The colour is the only signal here; blue means there are unsaved edits and gray_2 means
     * there are none.
     */
    private void updateSendStatus(){
        if(isChange){
            setRightTitleColor(R.color.blue);
        }else{
            setRightTitleColor(R.color.gray_2);
        }
    }

    /**
     * Static helper through which the switch listeners refresh the title colour of the given
     * activity.
     */
    public static void refreshSendStatus(SettingAddContactActivity activity){
        activity.updateSendStatus();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // Inflated with a null root; the base activity places the returned view.
        return getLayoutInflater().inflate(R.layout.activity_set_add_contact, null);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Edits are saved only when the screen closes and something differs from the cache. The
     * observer is unregistered before the update is sent, so later settings events no longer reach
     * initView here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isChange && settings != null){
            getPresenter().registerObserver(false);
            AbsModel.getInstance(UserModel.class).updateUserSetting(settings, null);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
