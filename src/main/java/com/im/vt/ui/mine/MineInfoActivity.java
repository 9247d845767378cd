/*
 * Shows the signed-in user's profile (avatar, ID, nickname, phone, signature, gender, birthday,
 * region, status) and lets each row be edited. The presenter hands over a UserInfoRealm through
 * initUserInfo, which is kept in userInfo. Each editor (pickers, child activity results,
 * observers) changes that same object, repaints its row, sets isChange and asks the presenter to
 * save the whole profile; an avatar edit goes through the presenter's upload-first path instead.
 * EventBus and the three observers are registered in onCreate and released in onDestroy, so the
 * two must stay paired.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.common.component.pickerview.OptionsPickerView;
import com.common.component.pickerview.model.IPickerViewData;
import com.common.component.view.OptionItemView;
import com.common.util.ActivityUtil;
import com.common.util.DateUtil;
import com.common.util.RegexUtil;
import com.common.util.Utils;
import com.common.util.event.Event;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.Country;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.entity.VTUserSettings;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.AreaChoiceObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.AreaDBHelper;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.widget.MiddleItemView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds MineInfoActivityPresenter as this screen's presenter, reached through getPresenter().
 */
@RequiresPresenter(MineInfoActivityPresenter.class)
public class MineInfoActivity extends BaseNavigationBarActivity<MineInfoActivityPresenter> {
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.avatar_iv)
    HeadImageView avatarIv;
    @BindView(R.id.item_im_id)
    MiddleItemView itemImId;
    @BindView(R.id.item_qr_cdoe)
    MiddleItemView itemQrCode;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;
    @BindView(R.id.item_nickname)
    MiddleItemView itemNickName;
    @BindView(R.id.item_phone_number)
    MiddleItemView itemPhoneNumber;
    @BindView(R.id.item_introduce)
    MiddleItemView itemIntroduce;
    @BindView(R.id.item_gender)
    MiddleItemView itemGender;
    @BindView(R.id.item_birthday)
    MiddleItemView itemBirthday;
    @BindView(R.id.item_region)
    MiddleItemView itemRegion;
    @BindView(R.id.item_user_stat)
    OptionItemView itemUserStatus;
    /**
     * Shared profile object that every editor mutates before saving; it stays null until
     * initUserInfo runs, and the click handlers read it without a null check.
     */
    private UserInfoRealm userInfo;
    private SinglePicker<String> picker;
    private List<String> genders;
    private boolean isChange;
    /**
     * Holds the most recently built picker so the wheel listeners can read its current selections
     * through getDatePicker.
     */
    private DatePicker datePicker;
    /**
     * Cropped local path of the last avatar chosen in the gallery.
     */
    private String iconPath;
    /**
     * Working copy of the status settings that the status row passes to UserStatusActivity.
     */
    public VTUserSettings userSettings;
    /**
     * Reloads the profile from the cache through the presenter, which calls initUserInfo again and
     * repaints every row.
     */
    public Observer<Boolean> myInfoChangeObserver = new Observer<Boolean>() {
        @Override
        public void onEvent(Boolean myInfochange) {
            getPresenter().getUserInfo();
        }
    };
    /**
     * Shows the new status and keeps a copy of it, so a later tap on the status row opens the
     * editor with the current values.
     */
    public Observer<VTUserSettings> myUserSettingsObserver = new Observer<VTUserSettings>() {
        @Override
        public void onEvent(VTUserSettings o) {
            itemUserStatus.setRightText(o.getStatus());
            // An empty status is replaced by the hint resource, so the row never shows blank text.
            if (TextUtils.isEmpty(o.getStatus())) {
                itemUserStatus.setRightText(R.string.user_hint_status);
            }
            LogUtil.d("MineInfoActivity", "Observer " + o.getStatus());
            userSettings = new VTUserSettings(o);
        }
    };

    /**
     * 选择地区 onAreaChoice
     */
    public Observer<String> areaChoiceObserver = new Observer<String>() {
        // Looks up the names for the chosen area id in the local area database, in the current
        // language. It joins them with spaces, so ["A", "B"] becomes "A B". Only a region that
        // differs from the shown one is stored as the id and saved.
        @Override
        public void onEvent(String areaId) {
            AreaDBHelper helper = AreaDBHelper.getAreaDBHelper(MineInfoActivity.this);
            SQLiteDatabase db = helper.getWritableDatabase();
            List<String> areaNames = helper.getAreaByAreaId(db, AreaChoicePresenter.getLang(MineInfoActivity.this), areaId);
            // If the id matches no rows, nothing changes and nothing is uploaded.
            if (areaNames == null || areaNames.size() <= 0) {
                return;
            }
            StringBuilder sbName = new StringBuilder();
            for (String name : areaNames) {
                sbName.append(name).append(" ");
            }
            String area = sbName.toString().trim();
            // Comparing with the displayed text means choosing the same area again does not start
            // another save.
            if (!area.equals(itemRegion.getSubTitle())) {
                userInfo.setRegion(areaId);
                itemRegion.setSubTitleAndColor(area);
                getPresenter().updateToServerUserInfo(userInfo);
                isChange = true;
            }
        }
    };


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_mine_info, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEvent to receive update_nickname; it is matched by unregister in onDestroy.
        EventBusUtil.register(this);
        setTitle(R.string.title_mine_info);
        setLeftDrawable(R.drawable.ic_back);
        registerObserver(true);
        hideBottomLine();
        // The refresh layout is used only for overscroll bounce: refresh and load-more are off and
        // pure scroll mode is on.
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableOverScrollBounce(true);
        ptrLayout.setEnablePureScrollMode(true);
        ptrLayout.setEnableOverScrollDrag(true);
    }

    @Override
    public void initData() {
        super.initData();

        // The new nickname comes back through the update_nickname event handled in onEvent, not
        // through onActivityResult.
        itemNickName.setOnClickListener((v) -> {
            startActivity(new Intent(this, ModifyNickNameActivity.class));
        });
        itemGender.setOnClickListener((v) -> {
            showGender();
        });
        itemBirthday.setOnClickListener((v) -> {
            // A fresh picker is built on every tap and stored in the field before the wheel
            // listeners are attached, because those listeners read it back through getDatePicker.
            datePicker = new DatePicker(this);
            datePicker.setCanLoop(false);//禁用循环
            datePicker.setCancelText(R.string.dialog_cancel);
            datePicker.setSubmitText(R.string.dialog_ok);
            datePicker.setWheelModeEnable(true);
            datePicker.setTopPadding(15);
            datePicker.setTitleText(R.string.select_time);
            datePicker.setSelectedTextColor(getResources().getColor(R.color.text_title));
            datePicker.setUnSelectedTextColor(getResources().getColor(R.color.text_content));

            // Sets the calendar to now so it can bound the range end. Calendar.MONTH counts from
            // 0, hence the +1 (March gives 2, sent as 3).
            Calendar calendar = Calendar.getInstance();
            Date curDate = new Date();
            curDate.setTime(System.currentTimeMillis());
            calendar.setTime(curDate);

            datePicker.setCanLinkage(true);// 设置是否联动（设置false表示将屏蔽联动机制），默认true（不建议禁用）
            //  设置日期选择范围
            datePicker.setRangeStart(1971, 1, 1);// 设置开始日期
            datePicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));// 设置结束日期

            // Defaults to 1971-1-1. The current birthday replaces it only when the shown text
            // parses; a parse failure is caught and keeps the default.
            datePicker.setSelectedItem(1971, 1, 1);// 设置选中项
            if (!TextUtils.isEmpty(itemBirthday.getSubTitle())) {
                try {
                    calendar.setTime(DateUtil.strToDate(itemBirthday.getSubTitle()));
                    datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));// 设置选中项
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            datePicker.setWeightEnable(true);
            // 设置分割线颜色
            datePicker.setLineColor(0xFF000000);
            datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    try {
                        // A date later than now is rejected with a toast and nothing is saved. Any
                        // parse exception is caught and printed, so the pick is silently dropped.
                        Date date = DateUtil.str2Date(year + "-" + month + "-" + day);
                        long nowTime = System.currentTimeMillis();
                        if (date.getTime() > nowTime) {
                            Utils.toast(getString(R.string.time_select_err));
                        } else {
                            String birth = year + "-" + month + "-" + day;
                            // Skips the upload when the picked text equals the row text. The
                            // birthday is stored as epoch milliseconds from the parsed date.
                            if (!birth.equals(itemBirthday.getSubTitle())) {//数据刷新
                                itemBirthday.setSubTitleAndColor(birth);
                                userInfo.setBirthday(date.getTime());
                                getPresenter().updateToServerUserInfo(userInfo);
                                isChange = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //日期改变的监听
            datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    // Each wheel listener rebuilds the title from the wheel that just moved plus
                    // the picker's other two current selections, so the title previews the
                    // tentative date.
                    getDatePicker(MineInfoActivity.this).setTitleText(year + "-" + getDatePicker(MineInfoActivity.this).getSelectedMonth() + "-" + getDatePicker(MineInfoActivity.this).getSelectedDay());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    getDatePicker(MineInfoActivity.this).setTitleText(getDatePicker(MineInfoActivity.this).getSelectedYear() + "-" + month + "-" + getDatePicker(MineInfoActivity.this).getSelectedDay());
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    getDatePicker(MineInfoActivity.this).setTitleText(getDatePicker(MineInfoActivity.this).getSelectedYear() + "-" + getDatePicker(MineInfoActivity.this).getSelectedMonth() + "-" + day);
                }
            });
            datePicker.show();
        });
        itemRegion.setOnClickListener((v) -> {
            // The chosen area returns through areaChoiceObserver rather than onActivityResult.
            AreaChoiceActivity.startAreaChoiceActivity(this, userInfo.getRegion());
        });
        itemIntroduce.setOnClickListener((v) -> {//个性签名
            Bundle bundle = new Bundle();
            bundle.putString("data", userInfo.getAutograph());
            // Request code 2 pairs with the onActivityResult branch that expects RESULT_FIRST_USER
            // and a "data" extra.
            ActivityUtil.nextPara(this, AutographActivity.class, bundle, 2);
        });
        itemQrCode.setOnClickListener((v) -> {
            VTUser user = VtUserCache.getInstance().getVTUser();
            // The QR code is built from the cached VTUser, not from userInfo, so it reflects the
            // last cached state.
            QRCodeActivity.startQRCodeActivity(this, AppUtil.getNickName(null, user.getLastName()), user.getAvatar(), user.getIdentifier(), user.getVtId());
        });
        avatarIv.setOnClickListener((v) -> {//选择头像
            ImageSelectorHelper.getInstance().takeGalleryByUserIcon(this);
        });
        //设置值
        userSettings = new VTUserSettings(VtUserCache.getInstance().getVTUserSettings());
        itemUserStatus.setOnClickListener((v) -> {
            UserStatusActivity.staticActivity(this, userSettings.getStatus(), userSettings.getStatusId());
        });
        itemUserStatus.setRightText(userSettings.getStatus());

        // userInfo can still be null here. In that case initUserInfo fills the region when it
        // runs.
        if (userInfo != null) {
            setRegion(userInfo.getRegion());
        }

    }

    /**
     * Same lookup and joining as areaChoiceObserver, but it only paints the row and never uploads.
     * An empty id or no matching names leaves the row unchanged.
     */
    private void setRegion(String areaId) {
        if (!TextUtils.isEmpty(areaId)) {
            AreaDBHelper helper = AreaDBHelper.getAreaDBHelper(this);
            SQLiteDatabase db = helper.getWritableDatabase();
            List<String> areaNames = helper.getAreaByAreaId(db, AreaChoicePresenter.getLang(this), areaId);
            if (areaNames != null && areaNames.size() > 0) {
                StringBuilder sbName = new StringBuilder();
                for (String name : areaNames) {
                    sbName.append(name).append(" ");
                }
                String area = sbName.toString().trim();
                itemRegion.setSubTitleAndColor(area);
            }
        }


    }

    /**
     * Keeps the given profile as the shared userInfo and fills every row from it. Later edits
     * change this same object.
     */
    public void initUserInfo(UserInfoRealm userInfo) {
        this.userInfo = userInfo;
        avatarIv.loadAvatar(userInfo.getAvatar(), userInfo.getLastName(), userInfo.getIdentifier()); // 设置头像
        itemNickName.setSubTitleAndColor(userInfo.getLastName());
        itemImId.setSubTitleAndColor(userInfo.getVtId());
        // Copies the trimmed ID to the clipboard; a null or blank ID does nothing.
        itemImId.setOnClickListener((v) -> {
            String subTitle = itemImId.getSubTitle();
            if ((subTitle != null) && !TextUtils.isEmpty(subTitle.trim())) {
                Utils.copyToClipboard(subTitle.trim());
                Utils.toast(getString(R.string.copy_ok));
            }
        });
        String phone = userInfo.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Shows the number passed through RegexUtil.phoneNoHide; an empty phone leaves the row
            // untouched.
            itemPhoneNumber.setSubTitleAndColor(RegexUtil.phoneNoHide(phone));
        }
        String autograph = userInfo.getAutograph();
        if (TextUtils.isEmpty(autograph)) {
            // The boolean argument is true exactly where placeholder text is shown: the default
            // signature, sex 0 and a birthday not above 0.
            itemIntroduce.setSubTitle(getString(R.string.def_autograph), true);
        } else {
            itemIntroduce.setSubTitleAndColor(autograph);
        }

        itemGender.setSubTitle(AppUtil.getSex(userInfo.getSex()), userInfo.getSex() == 0);
        // A birthday of 0 or less counts as unset and shows the tip string.
        String str_birth = userInfo.getBirthday() > 0 ? DateUtil.getDay(userInfo.getBirthday()) : getString(R.string.str_birthday_tip);
        itemBirthday.setSubTitle(str_birth, userInfo.getBirthday() > 0 ? false : true);
        setRegion(userInfo.getRegion());
    }

    /**
     * 展示性别选择器
     */
    public void showGender() {
        // The row order fixes the mapping: the picked index gives the label, and
        // AppUtil.getSexValue turns that label into the stored sex value.
        List<GenderInfo> numbers = new ArrayList<>();
        numbers.add(new GenderInfo(getString(R.string.gender1)));
        numbers.add(new GenderInfo(getString(R.string.gender2)));
        numbers.add(new GenderInfo(getString(R.string.str_secret)));
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                itemGender.setSubTitleAndColor(numbers.get(options1).getPickerViewText());
                userInfo.setSex(AppUtil.getSexValue(numbers.get(options1).getPickerViewText()));
                getPresenter().updateToServerUserInfo(userInfo);
                isChange = true;
            }
        });
        OptionsPickerView pickerView = new OptionsPickerView<>(builder);
        pickerView.setPicker(numbers);
        // Preselects row sex - 1, so sex values 1 to 3 map to rows 0 to 2 and sex 0 is passed as
        // -1.
        pickerView.setSelectOptions(userInfo.getSex() - 1);
        pickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature editor returns its text in the "data" extra; the text is shown, stored and
        // saved.
        if ((requestCode == 2) && (resultCode
                == Activity.RESULT_FIRST_USER)) {
            String autograph = data.getStringExtra("data");
            itemIntroduce.setSubTitleAndColor(autograph);
            userInfo.setAutograph(autograph);
            getPresenter().updateToServerUserInfo(userInfo);
            isChange = true;

        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 188)) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    iconPath = FileUtils.getCutPathByLocalMedia(selectList.get(0));
                    isChange = true;
                    userInfo.setAvatar(iconPath);
                    avatarIv.loadAvatar(userInfo.getAvatar(), userInfo.getLastName(), userInfo.getIdentifier()); // 设置头像【加载本地】
                    getPresenter().updateUserInfo(userInfo, iconPath);
                }
            }
        } else if (requestCode == 1002) {  // 选择国家
            // Country result: it is ignored when missing or equal to the shown name. Otherwise it
            // is stored as the area, not the region id, and saved.
            if (null == data) return;
            Country country = (Country) data.getSerializableExtra("country");
            if(null==country) return;
            if (country.getRegionName().equals(itemRegion.getSubTitle())) return;
            userInfo.setArea(country.getRegionName());
            itemRegion.setSubTitleAndColor(country.getRegionName());
            getPresenter().updateToServerUserInfo(userInfo);
            isChange = true;
        } else if (requestCode == 10002) {//个性状态
            if (data != null) {
                String tags = data.getStringExtra("tag");
                LogUtil.d("MineInfoActivity ", "requestCode" + tags);
                itemUserStatus.setRightText(tags);
            }
        }
    }


    /**
     * Wraps one gender label so OptionsPickerView can display it.
     */
    public class GenderInfo implements IPickerViewData {
        public String text;

        public GenderInfo(String text) {
            this.text = text;
        }

        @Override
        public String getPickerViewText() {
            return text;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what onCreate registered, so a finished activity no longer receives events or
        // observer calls.
        EventBusUtil.unregister(this);
        registerObserver(false);
    }

    /**
     * Runs on the main thread. Only update_nickname is handled, with its data taken as a String;
     * other event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(Event<T> event) {
        switch (event.eventName) {
            case "update_nickname": {
                userInfo.setLastName((String) event.data);
                itemNickName.setSubTitleAndColor(userInfo.getLastName());
                break;
            }
        }
    }

    @Override
    public void onLeftCLick() {
        finish();
    }


    /**
     * Passes true to attach and false to detach the three observers: user settings, own-info
     * change and area choice.
     */
    public void registerObserver(boolean register) {
        VTUIHelper.getInstance().getUserSettingsObservable().registerUserSettingsOberver(myUserSettingsObserver, register);
        VTUIHelper.getInstance().getMyInfoChangeObservable().registerMyInfoChangebserver(myInfoChangeObserver, register);
        //选择地区
        ObservableManager.getObservable(AreaChoiceObservable.class).registerAreaChoiceObserver(areaChoiceObserver, register);
    }

    /**
     * Static accessors used by the anonymous wheel listeners to reach instance state.
     */
    public static DatePicker getDatePicker(MineInfoActivity MineInfoActivity) {
        return MineInfoActivity.datePicker;
    }

    public static UserInfoRealm getUserInfo(MineInfoActivity MineInfoActivity) {
        return MineInfoActivity.userInfo;
    }

    /**
     * Returns the value it was given, not the previous flag.
     */
    public static boolean setChange(MineInfoActivity MineInfoActivity, boolean isChange) {
        MineInfoActivity.isChange = isChange;
        return isChange;
    }
}
