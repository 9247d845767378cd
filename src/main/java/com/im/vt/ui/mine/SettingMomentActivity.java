/*
 * Shows the moment privacy screen and turns taps into presenter calls. The two list rows open
 * SettingMomentAuthActivity with type 1 or 2, the stranger switch passes its new state to
 * SettingMomentPresenter.setMomentSetting, and the show-time row opens a four-option picker whose
 * choice is written to the presenter's showType before the same setting call is made with the
 * current switch state. The presenter loads the saved setting when the view is created, so the
 * picker and switch reflect it once that reply arrives.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.pickerview.OptionsPickerView;
import com.common.component.pickerview.listener.CustomListener;
import com.common.component.pickerview.model.IPickerViewData;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;

import java.util.ArrayList;

@RequiresPresenter(SettingMomentPresenter.class)
public class SettingMomentActivity extends BaseNavigationBarActivity<SettingMomentPresenter> {
    @BindView(R.id.hide_moment_set)
    CommonOptionLayout hide_moment_set;

    @BindView(R.id.no_moment_set)
    CommonOptionLayout no_moment_set;

    @BindView(R.id.fr_moment_set)
    CommonOptionLayout fr_moment_set;

    @BindView(R.id.show_moment_set)
    CommonOptionLayout show_moment_set;

    /**
     * Rebuilt on each showTimeSelect call; the submit and cancel handlers reach it through this
     * field.
     */
    public OptionsPickerView pickerView;
    /**
     * Holds the four show-time choices; each CardBean id is the value stored in the presenter's
     * showType.
     */
    public ArrayList<SettingMomentActivity.CardBean> timeOptions = new ArrayList<SettingMomentActivity.CardBean>();

    /**
     * Starts the screen with no extras.
     */
    public static void staticActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingMomentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        hideBottomLine();
        setTitle(R.string.mine_moment);
    }

    @Override
    public void initView() {
        super.initView();

        hide_moment_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 and the row's title text go to the auth screen, which shows the text as
                // its title and uses the type for its contact requests.
                SettingMomentAuthActivity.startSettingMomentAuthActivity(SettingMomentActivity.this, 1, hide_moment_set.getTitleTextView().getText().toString());

            }
        });

        no_moment_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same screen with type 2.
                SettingMomentAuthActivity.startSettingMomentAuthActivity(SettingMomentActivity.this, 2, no_moment_set.getTitleTextView().getText().toString());

            }
        });

        fr_moment_set.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View v, boolean isChecked) {
                // false marks the call as coming from the switch, so the presenter may revert the
                // switch if the setting was not loaded or the request fails.
                getPresenter().setMomentSetting(isChecked, false);
            }
        });

        show_moment_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelect();
            }
        });

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_setting_moment, null);
    }


    public void showTimeSelect(){
        // Cleared first so repeated opens do not append the four choices again.
        timeOptions.clear();
        CardBean cardBean1 = new CardBean(1, this.getString(R.string.moment_show_time_1));
        timeOptions.add(cardBean1);
        CardBean cardBean2 = new CardBean(2, this.getString(R.string.moment_show_time_2));
        timeOptions.add(cardBean2);
        CardBean cardBean3 = new CardBean(3, this.getString(R.string.moment_show_time_3));
        timeOptions.add(cardBean3);
        CardBean cardBean4 = new CardBean(4, this.getString(R.string.moment_show_time_4));
        timeOptions.add(cardBean4);


        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                timeOptions.get(options1).getPickerViewText();
                // options1 is the picked index, so index 0 gives showType 1 and index 3 gives
                // showType 4.
                getPresenter().showType = timeOptions.get(options1).getId();
                // true marks a time change: the presenter sends it even before the setting was
                // loaded and does not touch the switch on failure.
                getPresenter().setMomentSetting(fr_moment_set.isSwitchChecked(), true);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                TextView tvCancel = (TextView) v.findViewById(R.id.btnCancel);


                tvTitle.setText("");

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submit calls returnData and then closes the picker; cancel only closes
                        // it.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });

            }
        }).setOutSideCancelable(false).setTitleText("").build();


        pickerView.setPicker(timeOptions);
        // Preselects the saved choice: ids start at 1 and indexes at 0, so showType 2 selects
        // index 1.
        pickerView.setSelectOptions(getPresenter().showType - 1);
        pickerView.show();
    }




    /**
     * Picker item pairing a show-type id with the text the picker displays through
     * getPickerViewText.
     */
    public static class CardBean implements IPickerViewData {

        public int id;
        public String cardNo;

        public CardBean(int id, String cardNo) {
            this.id = id;
            this.cardNo = cardNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String getPickerViewText() {
            return cardNo;
        }

    }
}
