/*
 * Edits one organization contact. The screen starts with a company, an organization id and a
 * contact identifier, asks its presenter to load the contact, and fills the form in
 * setEmployeeInfo. originalEmployeeInfo is the loaded baseline and editingEmployeeInfo collects
 * organization and office-location edits. Each text change, switch toggle, date pick or selection
 * result runs setStatus, which compares the form and both lists with the baseline and recolors the
 * right title. The right title copies the form into editingEmployeeInfo and sends it for update
 * only when setStatus last found a change, while office-location rename and delete events arrive
 * through the presenter's observers.
 */
package com.im.vt.ui.organization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;

import com.common.component.view.ClearEditText;
import com.common.util.DateUtil;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.EmployeeInfo;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.entity.OfficeLocation;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.OrganizationInfo;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RequiresPresenter(OrganizationContactInfoActivityPresenter.class)
public class OrganizationContactInfoActivity extends BaseNavigationBarActivity<OrganizationContactInfoActivityPresenter> {
    /**
     * Baseline as received from the server. setStatus and the two list-change checks compare
     * against it, and on save it supplies the identifier and phone.
     */
    public EmployeeInfo originalEmployeeInfo;
    /**
     * Working object whose organization and office-location lists are replaced by selection
     * results and observer events; onRightClick fills in the form fields and sends it. It stays
     * null until the load completes, so the click handlers check it first.
     */
    public EmployeeInfo editingEmployeeInfo;

    public OrganizationDetail companyInfo;
    /**
     * Read from the launch intent in initView; an empty identifier makes the screen finish.
     */
    public String contactIdentifier;
    /**
     * Read from the launch intent with -1 as the default, and -1 makes the screen finish.
     */
    public int organizationId;

    /**
     * Result of the last setStatus run; it gates onRightClick and picks the right title color.
     */
    private boolean isChange = false;
    /**
     * Entry time in milliseconds: -1 until loaded, then the stored entry time, then any newly
     * picked date. setStatus compares it with the original and onRightClick saves it.
     */
    private long selectTime = -1;

    @BindView(R.id.btn_del)
    QMUIRoundButton del;
    @BindView(R.id.tv_phoneInfo)
    TextView phone;
    @BindView(R.id.ed_remarks)
    ClearEditText edRemarks;
    @BindView(R.id.ed_jobnumber)
    ClearEditText edJobNum;
    @BindView(R.id.ed_email)
    ClearEditText edEmail;
    @BindView(R.id.ed_position)
    ClearEditText edPosition;
    @BindView(R.id.ed_name)
    ClearEditText edName;
    @BindView(R.id.item_organization_office)
    CommonOptionLayout edOffice;
    @BindView(R.id.item_time)
    CommonOptionLayout edTime;

    @BindView(R.id.item_office_address)
    CommonOptionLayout edAddress;

    @BindView(R.id.item_organization_mng)
    SwitchButton edMng;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Handles a deleted office location. The id is looked up in the editing list when that list
     * has entries, otherwise in the original list; on a match the editing list becomes empty and
     * the address row is cleared. An id found in neither list changes nothing.
     */
    public void delOrganizationOfficeAddress(int officeLocationId) {
        if (editingEmployeeInfo.getOfficeLocation() != null && editingEmployeeInfo.getOfficeLocation().size() != 0) {
            boolean isFind = false;
            for (OfficeLocation organizationInfo : editingEmployeeInfo.getOfficeLocation()) {
                if (organizationInfo.getId() == officeLocationId) {
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                ArrayList<OfficeLocation> optionList = new ArrayList<>();
                editingEmployeeInfo.setOfficeLocation(optionList);
                setEdOfficeLocation(editingEmployeeInfo);
            }
        } else {
            if (originalEmployeeInfo.getOfficeLocation() != null && originalEmployeeInfo.getOfficeLocation().size() > 0) {
                boolean isFind = false;
                for (OfficeLocation organizationInfo : originalEmployeeInfo.getOfficeLocation()) {
                    if (organizationInfo.getId() == officeLocationId) {
                        isFind = true;
                        break;
                    }
                }
                if (isFind) {
                    ArrayList<OfficeLocation> optionList = new ArrayList<>();
                    editingEmployeeInfo.setOfficeLocation(optionList);
                    setEdOfficeLocation(editingEmployeeInfo);
                }
            }
        }
    }

    /**
     * Handles a renamed office location. With a non-empty editing list, the matching entry is
     * renamed in place. Otherwise, if the original list holds the id, the editing list becomes one
     * new entry with that id and the new name, and the original keeps the old name, so a later
     * setStatus sees the names differ.
     */
    public void modifyOrganizationOfficeAddress(ItemOption itemOption) {
        if (editingEmployeeInfo.getOfficeLocation() != null && editingEmployeeInfo.getOfficeLocation().size() != 0) {
            for (OfficeLocation officeLocation : editingEmployeeInfo.getOfficeLocation()) {
                if (officeLocation.getId() == itemOption.getId()) {
                    officeLocation.setName(itemOption.getName());
                    setEdOfficeLocation(editingEmployeeInfo);
                    break;
                }
            }
        } else {
            if (originalEmployeeInfo.getOfficeLocation() != null && originalEmployeeInfo.getOfficeLocation().size() > 0) {
                boolean isFind = false;
                for (OfficeLocation officeLocation : originalEmployeeInfo.getOfficeLocation()) {
                    if (officeLocation.getId() == itemOption.getId()) {
                        isFind = true;
                        break;
                    }
                }
                if (isFind) {
                    ArrayList<OfficeLocation> officeLocationArrayList = new ArrayList<>();
                    OfficeLocation officeLocation = new OfficeLocation();
                    officeLocation.setId(itemOption.getId());
                    officeLocation.setName(itemOption.getName());
                    officeLocationArrayList.add(officeLocation);
                    editingEmployeeInfo.setOfficeLocation(officeLocationArrayList);
                    setEdOfficeLocation(editingEmployeeInfo);
                }
            }
        }
    }


    /**
     * Treats a null list and an empty list alike. Lists of different sizes count as changed. Lists
     * of equal size count as unchanged when each editing id occurs in the original, with names
     * ignored. For example, editing ids [2, 1] against original [1, 2] is unchanged, and so is [1,
     * 1] against [1, 2], because only whether each editing id appears is checked.
     */
    private boolean isChangeOrganization() {
        boolean isChange = false;
        if (editingEmployeeInfo.getOrganizationInfo() != null && editingEmployeeInfo.getOrganizationInfo().size() != 0) {
            if (originalEmployeeInfo.getOrganizationInfo() != null && originalEmployeeInfo.getOrganizationInfo().size() != 0) {
                if (editingEmployeeInfo.getOrganizationInfo().size() != originalEmployeeInfo.getOrganizationInfo().size()) {
                    isChange = true;
                } else {
                    for (OrganizationInfo organizationInfo : editingEmployeeInfo.getOrganizationInfo()) {
                        if (!isFind(organizationInfo, originalEmployeeInfo.getOrganizationInfo())) {
                            isChange = true;
                            break;
                        }
                    }
                }
            } else {
                isChange = true;
            }
        } else {
            if (originalEmployeeInfo.getOrganizationInfo() != null && originalEmployeeInfo.getOrganizationInfo().size() > 0) {
                isChange = true;
            }
        }
        return isChange;
    }

    /**
     * Follows the same rules as isChangeOrganization, except that a location matches only when
     * both id and name agree, so a rename alone counts as a change.
     */
    private boolean isChangeOrganizationOfficeAddress() {
        boolean isChange = false;
        if (editingEmployeeInfo.getOfficeLocation() != null && editingEmployeeInfo.getOfficeLocation().size() != 0) {
            if (originalEmployeeInfo.getOfficeLocation() != null && originalEmployeeInfo.getOfficeLocation().size() != 0) {
                if (editingEmployeeInfo.getOfficeLocation().size() != originalEmployeeInfo.getOfficeLocation().size()) {
                    isChange = true;
                } else {
                    for (OfficeLocation organizationInfo : editingEmployeeInfo.getOfficeLocation()) {
                        if (!isFindOfficeLocation(organizationInfo, originalEmployeeInfo.getOfficeLocation())) {
                            isChange = true;
                            break;
                        }
                    }
                }
            } else {
                isChange = true;
            }
        } else {
            if (originalEmployeeInfo.getOfficeLocation() != null && originalEmployeeInfo.getOfficeLocation().size() > 0) {
                isChange = true;
            }
        }
        return isChange;
    }

    /**
     * A null or empty stored value matches an empty field; otherwise the match is exact and
     * case-sensitive, so an added trailing space counts as an edit.
     */
    private boolean isEquals(ClearEditText editTextView, String value) {
        String data = editTextView.getText().toString();
        if (TextUtils.isEmpty(value)) {
            return TextUtils.isEmpty(data);
        } else {
            return value.equals(data);
        }
    }

    /**
     * Matches by id only; names are not compared.
     */
    private boolean isFind(OrganizationInfo organizationInfo, ArrayList<OrganizationInfo> list) {
        boolean isFind = false;
        for (OrganizationInfo item : list) {
            if (organizationInfo.getId() == item.getId()) {
                isFind = true;
                break;
            }
        }
        return isFind;
    }

    private boolean isFindOfficeLocation(OfficeLocation organizationInfo, ArrayList<OfficeLocation> list) {
        boolean isFind = false;
        for (OfficeLocation item : list) {
            // Only the first entry with a matching id is compared by name
            if (organizationInfo.getId() == item.getId()) {
                if (item.getName().equals(organizationInfo.getName())) {
                    isFind = true;
                }
                break;
            }
        }
        return isFind;
    }

    /**
     * Static entry point that the text watcher and the switch listener use to rerun setStatus.
     */
    public static void onInputChanged(OrganizationContactInfoActivity activity) {
        activity.setStatus();
    }

    /**
     * Joins all organization names with commas and cuts the trailing comma, so names A and B
     * become "A,B," and then "A,B". The else branch runs only for a non-empty list, so there is
     * always a comma to remove.
     */
    private void setEdOffice(EmployeeInfo employeeInfo) {
        if (employeeInfo == null || employeeInfo.getOrganizationInfo() == null || employeeInfo.getOrganizationInfo().size() <= 0) {
            edOffice.setSecondDesc("");
        } else {
            StringBuffer buffer = new StringBuffer();
            for (OrganizationInfo organizationInfo : employeeInfo.getOrganizationInfo()) {
                buffer.append(organizationInfo.getName());
                buffer.append(",");
            }
            String desc = buffer.toString();
            desc = desc.substring(0, (desc.length() - 1));
            edOffice.setSecondDesc(desc);
        }
    }

    /**
     * Shows only the first office location's name; any further entries in the list are not
     * displayed.
     */
    private void setEdOfficeLocation(EmployeeInfo employeeInfo) {
        if (employeeInfo == null || employeeInfo.getOfficeLocation() == null || employeeInfo.getOfficeLocation().size() <= 0) {
            edAddress.setDesc("");
        } else {
            edAddress.setDesc(employeeInfo.getOfficeLocation().get(0).getName());
        }
    }

    /**
     * Recomputes isChange and recolors the right title, and does nothing before the contact has
     * loaded. A blank or whitespace-only name forces isChange to false whatever else was edited,
     * so saving stays off. Otherwise the checks run in order (name, position, email, job number,
     * remark, entry time, organizations, office location, manager switch), and the first
     * difference sets isChange to true; it is false only when all of them match.
     */
    private void setStatus() {
        if (originalEmployeeInfo == null) return;
        String data = edName.getText().toString();
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim())) {
            isChange = false;
        } else {
            // The name is compared untrimmed, so "abc " differs from "abc".
            if (!data.equals(originalEmployeeInfo.getName())) {
                isChange = true;
            } else {
                if (isEquals(edPosition, originalEmployeeInfo.getPosition())) {
                    if (isEquals(edEmail, originalEmployeeInfo.getEmail())) {
                        if (isEquals(edJobNum, originalEmployeeInfo.getJobNo())) {
                            if (isEquals(edRemarks, originalEmployeeInfo.getRemark())) {
                                if (selectTime != originalEmployeeInfo.getEntryTime()) {
                                    isChange = true;
                                } else {
                                    if (isChangeOrganization()) {
                                        isChange = true;
                                    } else {
                                        if (isChangeOrganizationOfficeAddress()) {
                                            isChange = true;
                                        } else {
                                            if (edMng.isChecked() != originalEmployeeInfo.isSenior()) {
                                                isChange = true;
                                            } else {
                                                isChange = false;
                                            }
                                        }
                                    }
                                }
                            } else {
                                isChange = true;
                            }
                        } else {
                            isChange = true;
                        }
                    } else {
                        isChange = true;
                    }
                } else {
                    isChange = true;
                }
            }
        }
        updateSendStatus();
    }

    /**
     * Shared by all five text fields. Each keystroke reruns setStatus, and so do the setText calls
     * that setEmployeeInfo makes while filling the form.
     */
    public TextWatcher changeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            OrganizationContactInfoActivity.onInputChanged(OrganizationContactInfoActivity.this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The extra keys set here must match the ones initView reads back.
     */
    public static void startContactInfoActivity(Context context, OrganizationDetail companyInfo, int organizationId, String contactIdentifier) {
        Intent intent = new Intent();
        intent.putExtra("companyInfo", companyInfo);
        intent.putExtra("identifier", contactIdentifier);
        intent.putExtra("organizationId", organizationId);
        intent.setClass(context, OrganizationContactInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_organization_contact_info, null);
    }

    /**
     * Blue shows that the complete action will submit; gray shows that it will do nothing.
     */
    private void updateSendStatus() {
        if (isChange) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        smartRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        smartRefreshLayout.setEnablePureScrollMode(true);//是否启用纯滚动模式
        smartRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        contactIdentifier = getIntent().getStringExtra("identifier");
        organizationId = getIntent().getIntExtra("organizationId", -1);
        companyInfo = (OrganizationDetail) getIntent().getSerializableExtra("companyInfo");
        // Closes the screen when the company is missing, the company id is 0, organizationId kept
        // its -1 default or the identifier is empty; the return stops the load and the listener
        // setup from running.
        if (companyInfo == null || companyInfo.getId() == 0 || organizationId == -1 || TextUtils.isEmpty(contactIdentifier)) {
            finish();
            return;
        }
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        setTitle(getString(R.string.organization_edit_contact_title));
        // The load is asynchronous and the presenter calls setEmployeeInfo when the data arrives.
        // Until then the original and editing objects are null, which is why the handlers guard
        // against null.
        getPresenter().getEmployeeInfo(companyInfo.getId(), contactIdentifier);
        isChange = false;
        setView();
        setRightTitle(R.string.title_complete);
    }

    public void setView() {
        edName.addTextChangedListener(changeWatcher);
        edPosition.addTextChangedListener(changeWatcher);
        edEmail.addTextChangedListener(changeWatcher);
        edJobNum.addTextChangedListener(changeWatcher);
        edRemarks.addTextChangedListener(changeWatcher);
        // Builds a new picker on every tap and keeps it in datePicker.
        edTime.setOnClickListener(v -> {
            datePicker = new DatePicker(this);
            datePicker.setCanLoop(false);
            datePicker.setCancelText(R.string.dialog_cancel);
            datePicker.setSubmitText(R.string.dialog_ok);
            datePicker.setWheelModeEnable(true);
            datePicker.setTopPadding(15);
            datePicker.setTitleText(R.string.select_time);
            datePicker.setSelectedTextColor(getResources().getColor(R.color.text_title));
            datePicker.setUnSelectedTextColor(getResources().getColor(R.color.text_content));
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            calendar.setTime(date);
            // The selectable range runs from 1 Jan 1960 to 31 Dec of the current year; the
            // future-date check in onDatePicked rejects the rest of this year.
            datePicker.setRangeStart(1960, 1, 1);
            datePicker.setRangeEnd(calendar.get(Calendar.YEAR), 12, 31);
            // Defaults to the start of the range, then moves to the date currently shown if that
            // date parses; a parse failure keeps the default.
            datePicker.setSelectedItem(1960, 1, 1);
            if (!TextUtils.isEmpty(edTime.getSecondDesc())) {
                try {
                    Date curDate = DateUtil.strToDate(edTime.getSecondDesc());
                    calendar.setTime(curDate);
                    // Calendar months count from 0, hence the + 1 for the picker's 1-based month.
                    datePicker.setSelectedItem(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
                } catch (Exception e) {
                }
            }
            datePicker.setWeightEnable(true);
            datePicker.setLineColor(Color.BLACK);
            datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    try {
                        String data = year + "-" + month + "-" + day;
                        Date date = DateUtil.str2Date(data);
                        Calendar cal = Calendar.getInstance();
                        Date curDate = new Date();
                        curDate.setTime(System.currentTimeMillis());
                        cal.setTime(curDate);
                        int month_num = cal.get(Calendar.MONTH) + 1;
                        // Today is assembled from the current year, month and day and parsed with
                        // the same str2Date as the pick, and the two results are then compared.
                        String today = cal.get(Calendar.YEAR) + "-" + month_num + "-" + cal.get(Calendar.DAY_OF_MONTH);
                        Date todayDate = DateUtil.str2Date(today);
                        // Entry time may not lie in the future
                        if (date.getTime() <= todayDate.getTime()) {
                            data = year + "-" + month + "-" + day;
                            // Picking the date already shown changes nothing. A new date updates
                            // the row and stores its millis in selectTime. Setting isChange here
                            // is provisional, because the setStatus call that follows makes the
                            // final decision, for example resetting it to false if the name is
                            // blank.
                            if (!data.equals(edTime.getSecondDesc())) {
                                edTime.setSecondDesc(data);
                                isChange = true;
                                selectTime = date.getTime();
                                setStatus();
                            }
                        } else {
                            // A future date is rejected with a toast, and neither the row nor
                            // selectTime changes.
                            Utils.toast(getString(R.string.time_select_err));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Keeps the picker title showing the live selection as year-month-day while the wheels
            // turn.
            datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onDayWheeled(int index, String day) {
                    datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
                }

                @Override
                public void onYearWheeled(int index, String year) {
                    datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
                }
            });
            datePicker.show();
        });
        // Opens organization selection with the current editing list, but only after the contact
        // has loaded; the chosen list comes back through onActivityResult.
        edOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editingEmployeeInfo != null) {
                    SelectOrganizationActivity.startSelectOrganizationActivityBySetContactOrganization(OrganizationContactInfoActivity.this, companyInfo, organizationId,
                            getString(R.string.select_organization_title), "", editingEmployeeInfo.getOrganizationInfo());
                }
            }
        });
        // Deletion runs only from the confirmation dialog's positive action, and it passes the
        // company id rather than organizationId.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showDialog(OrganizationContactInfoActivity.this, "", getResources().getString(R.string.del_organization_contact_dialog), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().delete(companyInfo.getId(), contactIdentifier);
                    }
                }, null);
            }
        });
        // A manual toggle reruns setStatus; setEmployeeInfo sets the initial state with the
        // no-event setter, so loading does not fire this listener.
        edMng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onInputChanged(OrganizationContactInfoActivity.this);
            }
        });
        // Passes the id of the first current office location, or -1 when there is none.
        edAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editingEmployeeInfo == null) {
                    return;
                }
                int officeLocationId = -1;
                if (editingEmployeeInfo.getOfficeLocation() != null && editingEmployeeInfo.getOfficeLocation().size() > 0) {
                    officeLocationId = editingEmployeeInfo.getOfficeLocation().get(0).getId();
                }
                SelectOfficeLocationActivity.startSelectOfficeLocationActivity(OrganizationContactInfoActivity.this, companyInfo, officeLocationId);
            }
        });
    }

    /**
     * Most recent picker built by the edTime click handler; it is null until the first tap.
     */
    private DatePicker datePicker;

    public static DatePicker getDatePicker(OrganizationContactInfoActivity activity) {
        return activity.datePicker;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. This branch replaces the editing organization list
        // with the returned one; a null list shows an empty row, and isChangeOrganization treats
        // it as no organizations.
        if (requestCode == 2212 && data != null) {
            ArrayList<OrganizationInfo> organizationInfos = (ArrayList<OrganizationInfo>) data.getSerializableExtra("extra_result_organization_select");
            if (editingEmployeeInfo != null) {
                editingEmployeeInfo.setOrganizationInfo(organizationInfos);
                setEdOffice(editingEmployeeInfo);
            }
            setStatus();
        } else if (requestCode == 2213 && data != null) {
            ItemOption itemOption = (ItemOption) data.getSerializableExtra("extra_result_office_address_select");
            if (editingEmployeeInfo != null) {
                ArrayList<OfficeLocation> officeLocationArrayList = new ArrayList<>();
                OfficeLocation officeLocation = new OfficeLocation();
                officeLocation.setId(itemOption.getId());
                officeLocation.setName(itemOption.getName());
                officeLocationArrayList.add(officeLocation);
                editingEmployeeInfo.setOfficeLocation(officeLocationArrayList);
                setEdOfficeLocation(editingEmployeeInfo);
            }
            setStatus();
        }
    }

    @Override
    public void onRightClick() {
        // Does nothing unless setStatus last found a change and the contact has loaded.
        if (isChange && originalEmployeeInfo != null && editingEmployeeInfo != null) {
            editingEmployeeInfo.setTopOrganizationId(companyInfo.getId());
            // The identifier and phone come from the original because the screen offers no way to
            // edit them; the organization and office lists are already in editingEmployeeInfo.
            editingEmployeeInfo.setIdentifier(originalEmployeeInfo.getIdentifier());

            editingEmployeeInfo.setName(edName.getText().toString());
            editingEmployeeInfo.setPosition(edPosition.getText().toString());
            editingEmployeeInfo.setEmail(edEmail.getText().toString());
            editingEmployeeInfo.setJobNo(edJobNum.getText().toString());
            editingEmployeeInfo.setRemark(edRemarks.getText().toString());
            editingEmployeeInfo.setSenior(edMng.isChecked());
            editingEmployeeInfo.setPhone(originalEmployeeInfo.getPhone());
            // selectTime still holds the loaded entry time unless a new date was picked.
            editingEmployeeInfo.setEntryTime(selectTime);
            getPresenter().updateEmployeeInfo(editingEmployeeInfo);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setEmployeeInfo(EmployeeInfo employeeInfo) {
        originalEmployeeInfo = employeeInfo;
        editingEmployeeInfo = employeeInfo;
        selectTime = employeeInfo.getEntryTime();
        editingEmployeeInfo = EmployeeInfo.copyEmployeeInfo(employeeInfo);
        edMng.setCheckedImmediatelyNoEvent(originalEmployeeInfo.isSenior());
        edName.setText(originalEmployeeInfo.getName());
        phone.setText(originalEmployeeInfo.getPhone());
        edPosition.setText(originalEmployeeInfo.getPosition());
        edEmail.setText(originalEmployeeInfo.getEmail());
        edJobNum.setText(originalEmployeeInfo.getJobNo());
        edRemarks.setText(originalEmployeeInfo.getRemark());
        // An entry time of 0 or less leaves the date row as it was.
        if (selectTime > 0) {
            edTime.setSecondDesc(DateUtil.getDay(selectTime));
        }
        setEdOffice(employeeInfo);
        setEdOfficeLocation(employeeInfo);
    }
}
