/*
 * Lets the user pick an app language from four radio buttons and applies it only when it differs
 * from the stored choice. onCreate reads the stored code from SPLanguageUtil, checks the matching
 * button, then listens for changes. Each change recomputes isChange, which enables the confirm
 * title on the bar. Confirm saves the code through LocalManageUtil, notifies language observers
 * and navigates to the main screen.
 */
package com.im.vt.ui.mine.settings.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.garmedor.multiLanguage.SPLanguageUtil;

public class LanguageSelectActivity extends BaseNavigationBarActivity {

    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.mine_language_with_system)
    RadioButton system;
    @BindView(R.id.mine_language_china)
    RadioButton china;
    @BindView(R.id.mine_language_china1)
    RadioButton china1;
    @BindView(R.id.mine_language_english)
    RadioButton english;
    public int selectedLanguage;

    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LanguageSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Keeps the confirm title enabled only while the selection differs from the stored one.
     */
    private void updateSendStatus() {
        setRightTitleEnable(isChange);
    }

    // 0 = follow system, 1 = china, 2 = china1, 3 = english
    public void initView(int selectedLanguage) {
        // A stored code outside 0 to 3 leaves no button checked.
        if (selectedLanguage == 0) {
            radio.check(system.getId());
        } else if (selectedLanguage == 1) {
            radio.check(china.getId());
        } else if (selectedLanguage == 2) {
            radio.check(china1.getId());
        } else if (selectedLanguage == 3) {
            radio.check(english.getId());
        }

    }

    /**
     * False until the user picks a language different from the stored one; read by
     * updateSendStatus.
     */
    private boolean isChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        setTitle(R.string.mine_language);
        setRightTitle(R.string.confirm);


        selectedLanguage = SPLanguageUtil.getInstance(this).getSelectLanguage();
        // Checked before the listener is attached, so restoring the stored choice does not count
        // as a change.
        initView(selectedLanguage);

        radio.setOnCheckedChangeListener((radioGroup, id) -> {

            if (id == R.id.mine_language_with_system) {
                selectedLanguage = 0;
            } else if (id == R.id.mine_language_china) {
                selectedLanguage = 1;
            } else if (id == R.id.mine_language_china1) {
                selectedLanguage = 2;
            } else if (id == R.id.mine_language_english) {
                selectedLanguage = 3;
            }
            // Compared with the stored code each time, so returning to it disables confirm again,
            // e.g. with stored 3, picking 1 enables and picking 3 disables.
            isChange = selectedLanguage != SPLanguageUtil.getInstance(this).getSelectLanguage();
            updateSendStatus();

        });
        // Runs once with isChange false, so the confirm title starts disabled.
        updateSendStatus();


    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_language, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Re-checked here so a confirm with no change does nothing.
        if(selectedLanguage != SPLanguageUtil.getInstance(this).getSelectLanguage()){
            LocalManageUtil.saveSelectLanguage(this, selectedLanguage);
            VTUIHelper.getInstance().getLanguageSelectObservable().notifyLanguageSelectMessageToObserver(true);
            NavigatorUtil.INSTANCE.toMain(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }
}
