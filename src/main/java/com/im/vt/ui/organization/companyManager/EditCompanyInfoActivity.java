/*
 * Lets a user edit an organization's name, trade, logo and auto-create-group flag, and start or
 * cancel dismissing the organization. The organization arrives as an intent extra and is edited in
 * place. Each edit calls updateCompanyInfo, which sends the whole object and, on success, notifies
 * observers and stores a realm copy for the current user. To dismiss, the user confirms, then
 * VerifyCodeActivity returns an SMS token that dismissCompany sends. The server's countdown then
 * drives MyCountDownTimer, which on finish announces the deletion and closes the screen.
 * setDismissCompanyStatus is where the dismiss and cancel buttons change between the normal and
 * counting-down states.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.common.component.shape.ShapeButton;
import com.common.util.DateUtil;
import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.OssUpload;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.mine.VerifyCodeActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.UploadloadUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vt.common.proto.Organization;

import java.util.List;

public class EditCompanyInfoActivity extends BaseNavigationBarActivity  {
  @BindView(R.id.iv_logo)
  HeadImageView ivLogo;
  @BindView(R.id.company_name)
  CommonOptionLayout companyName;
  @BindView(R.id.company_profession)
  CommonOptionLayout companyProfession;
  @BindView(R.id.company_office_location)
  CommonOptionLayout companyOfficeLocation;
  @BindView(R.id.chat_group_only_show_realName)
  CommonOptionLayout chatGroupOnlyShowRealName;
  @BindView(R.id.ll_logo)
  RelativeLayout llLogo;
  /**
   * Bound to bt_add but used as the dismiss button, and as the countdown label while a dismissal
   * is pending.
   */
  @BindView(R.id.bt_add)
  ShapeButton btQuit;
  @BindView(R.id.bt_cancel)
  ShapeButton btCancel;
  public OrganizationDetail organizationDetail;
  /**
   * Null until a countdown starts. It is cancelled before any new status is applied and when the
   * activity is destroyed.
   */
  private MyCountDownTimer myCountDownTimer;
  /**
   * Cropped local path of the chosen logo; uploadIcon reads it.
   */
  private String iconPath;
  private String companyNameStr;
  private String trade;

  /**
   * Needs organizationDetail to be set and the views to be bound.
   */
  private void setView() {
    // Without permission "0503" the dismiss button is hidden and the dismiss status is never
    // fetched. With it, the button's state comes from the getDismissCompanyStatus reply.
    if (!PowerUtil.getInstance().isHavePower(organizationDetail.getId(), organizationDetail.getId(), "0503")) {
      btQuit.setVisibility(View.GONE);
    } else {
      getDismissCompanyStatus();
    }
    companyName.setSecondDesc(organizationDetail.getName());
    companyProfession.setSecondDesc(organizationDetail.getTrade());
    ivLogo.loadAvatar(organizationDetail.getAvatar());
    // The NoEvent setter keeps the initial value from reaching the listener registered in
    // initData, which would otherwise send an update on open.
    chatGroupOnlyShowRealName.getSwitchButton().setCheckedImmediatelyNoEvent(organizationDetail.isAutoCreateGroup());
  }

  public static void startEditCompanyInfoActivity(Activity context, OrganizationDetail currentOrganizationDetail) {
    Intent intent = new Intent(context, EditCompanyInfoActivity.class);
    intent.putExtra("organization", currentOrganizationDetail);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLeftDrawable(R.drawable.ic_back);
    hideRightView(true);
    setTitle(getString(R.string.company_info));
    // setView reads organizationDetail, so the extra must be read before setView is called.
    organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
    setView();
    hideBottomLine();
  }

  @Override
  public View onCreateView(Bundle savedInstanceState) {
    return getLayoutInflater().inflate(R.layout.activity_edit_company_info, null);
  }

  @Override
  public void initData() {
    llLogo.setOnClickListener(this);
    companyName.setOnClickListener(this);
    companyProfession.setOnClickListener(this);
    companyOfficeLocation.setOnClickListener(this);
    // Each toggle changes the local organization and sends the whole object at once.
    chatGroupOnlyShowRealName.getSwitchButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        organizationDetail.setAutoCreateGroup(isChecked);
        updateCompanyInfo();
      }
    });
    // Dismissal needs both the confirmation dialog and SMS verification; the token comes back
    // through onActivityResult.
    btQuit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogManager.showDialog(EditCompanyInfoActivity.this, "",
                EditCompanyInfoActivity.this.getResources().getString(R.string.dismiss_company_dialog),
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    VerifyCodeActivity.staticActivityForDissmisCompany(EditCompanyInfoActivity.this,
                            "verify_intent_action_dissmis_company");
                  }
                }, null);
      }
    });

    // Shown only while a countdown is running (see setDismissCompanyStatus).
    btCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cancelDismissCompany();
      }
    });
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.company_name:
        DialogManager.showInputDiolag(this, getString(R.string.edit_company), organizationDetail.getName(), 16, new DialogManager.OnInputListener() {
          @Override
          public void onInputListener(String context) {
            // Empty input is ignored, so a name or trade cannot be cleared through this dialog.
            if (!TextUtils.isEmpty(context)) {
              companyNameStr = context;
              organizationDetail.setName(companyNameStr);
              companyName.setSecondDesc(companyNameStr);
              updateCompanyInfo();
            }
          }
        });
        break;
      case R.id.company_profession:
        DialogManager.showInputDiolag(this, getString(R.string.edit_trade), organizationDetail.getTrade(), 16, new DialogManager.OnInputListener() {
          @Override
          public void onInputListener(String context) {
            if (!TextUtils.isEmpty(context)) {
              trade = context;
              organizationDetail.setTrade(trade);
              companyProfession.setSecondDesc(trade);
              updateCompanyInfo();
            }
          }
        });
        break;
      case R.id.company_office_location:
        AddOptionActivity.startAddOptionActivity(this, organizationDetail, 3);
        break;
      case R.id.ll_logo:
        // The picked image comes back through onActivityResult.
        ImageSelectorHelper.getInstance().takeGalleryByUserIcon(this);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the first selected item is used. It is shown at once from its local path and then
    // uploaded.
    if (resultCode == RESULT_OK && requestCode == 188) {
      if (data != null) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (null != selectList && selectList.size() > 0) {
          iconPath = FileUtils.getCutPathByLocalMedia(selectList.get(0));
          ivLogo.loadAvatar(iconPath);
          uploadIcon();
        }
      }
    } else if (resultCode == 10110 && requestCode == 10110) {
      if (data != null) {
        String smsToken = data.getStringExtra("smsToken");
        if (!TextUtils.isEmpty(smsToken)) {
          dismissCompany(smsToken);
        }
      }
    }
  }

  /**
   * The logo is only saved to the organization once the upload returns a URL; onFailure leaves
   * organizationDetail unchanged.
   */
  private void uploadIcon() {
    OssUpload.OSSCompleted callback = new OssUpload.OSSCompleted() {
      @Override
      public void onSuccess(String url, String bucketName, String objectKey) {
        organizationDetail.setAvatar(url);
        updateCompanyInfo();
      }

      @Override
      public void onFailure() {

      }
    };
    UploadloadUtils.getInstance().uploadload(iconPath, "avatar", callback);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling stops onFinish from sending a deletion notice and calling finish after the screen
    // is gone.
    if (myCountDownTimer != null) {
      myCountDownTimer.cancel();
    }
  }

  /**
   * Inner class, so it can update btQuit and read organizationDetail of the running activity.
   */
  public class MyCountDownTimer extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Called once per interval; startDownTime uses 1000 ms, so the label refreshes every second.
      String timeText = DateUtil.formatMs(millisUntilFinished);
      btQuit.setText(getString(R.string.quit_company_timer, timeText));
    }

    @Override
    public void onFinish() {
      // The deletion is announced to observers only when the local countdown reaches zero, and
      // then the screen closes.
      OrganizationObservable.getOrganizationObservable().notifyDelCompanyToObserver(organizationDetail.getId());
      setMyResult();
    }
  }

  public void setMyResult() {
    finish();
  }

  /**
   * countdownSeconds is in seconds and is multiplied by 1000 for CountDownTimer. For example, 3600
   * becomes 3,600,000 ms and is shown through DateUtil.formatMs.
   */
  public void setDismissCompanyStatus(boolean isDismiss, long countdownSeconds) {
    btQuit.setVisibility(View.VISIBLE);
    // Any earlier timer is cancelled first, so two timers never update the label or fire onFinish
    // together.
    if (null != myCountDownTimer) {
      myCountDownTimer.cancel();
    }
    if (isDismiss) {
      // While a countdown runs, the dismiss button only shows the time and cannot start another
      // dismissal; only cancel is offered.
      btQuit.setClickable(false);
      btQuit.setVisibility(View.VISIBLE);
      btCancel.setVisibility(View.VISIBLE);
      btQuit.setText(getString(R.string.quit_company_timer, DateUtil.formatMs(countdownSeconds * 1000)));
      startDownTime(countdownSeconds * 1000);
    } else {
      // In the normal state the cancel button is hidden and the dismiss button becomes clickable
      // again with its plain label.
      btCancel.setVisibility(View.GONE);
      btQuit.setClickable(true);
      btQuit.setText(getString(R.string.quit_company));
    }

  }

  /**
   * time is in milliseconds; ticks are one second apart.
   */
  public void startDownTime(long time) {
    this.myCountDownTimer = new MyCountDownTimer(time, 1000L);
    myCountDownTimer.start();
  }

  /**
   * 更新单个组织
   */
  public void updateCompanyInfo() {

    // Sends the whole organizationDetail, so a single call covers name, trade, avatar and toggle
    // edits alike.
    AbsModel.getInstance(OrganizationModel.class).updateCompanyInfo(organizationDetail,
            new BaseCallback<Organization.UpdateOrganizationRsp>() {

              @Override
              public void onFaild(String describe) {
                super.onFaild(describe);
                // The generic error message is shown only when the failure carries no description.
                if (TextUtils.isEmpty(describe)) {
                  Utils.toast(R.string.mo_company_info_err);
                }
              }

              @Override
              public void onSucc(Organization.UpdateOrganizationRsp updateOrganizationRsp) {
                OrganizationObservable.getOrganizationObservable().notifyUpDateCompanyToObserver(organizationDetail);
                String ownerId = VtUserCache.getInstance().getIdentifier();
                // The observers are notified, and the realm copy is stored under the current
                // user's id. subscribe is called with no handlers, so the result of that store is
                // not observed.
                AbsModel.getInstance(OrganizationModel.class).upDateCurrentCompany(ownerId, OrganizationDetail.toOrganizationRealm(organizationDetail, ownerId)).subscribe();
              }
            });
  }

  /**
   * 解散公司
   */
  public void dismissCompany(String token) {
    AbsModel.getInstance(OrganizationModel.class).dismissCompany(organizationDetail.getId(), token, new BaseCallback<Organization.DismissCompanyRsp>() {

              @Override
              public void onFaild(String describe) {
                super.onFaild(describe);
                if (TextUtils.isEmpty(describe)) {
                  Utils.toast(R.string.dismiss_company_info_err);
                }
              }

              @Override
              public void onSucc(Organization.DismissCompanyRsp dismissCompanyRsp) {
                // The server returns the countdown in seconds; this starts the timer and shows the
                // cancel button.
                setDismissCompanyStatus(true, dismissCompanyRsp.getCountdown());
              }
            });
  }

  /**
   * 得到是否是解散状态
   */
  public void getDismissCompanyStatus() {
    AbsModel.getInstance(OrganizationModel.class).getDismissCompanyStatus(organizationDetail.getId(), new BaseCallback<Organization.GetDismissCompanyStatusRsp>() {

      @Override
      public void onFaild(String describe) {
        super.onFaild(describe);
        // If the status cannot be fetched, the screen treats the organization as not being
        // dismissed.
        setDismissCompanyStatus(false, 0);
      }

      @Override
      public void onSucc(Organization.GetDismissCompanyStatusRsp getDismissCompanyStatusRsp) {
        setDismissCompanyStatus(getDismissCompanyStatusRsp.getDismiss(), getDismissCompanyStatusRsp.getCountdown());
      }
    });
  }

  /**
   * 取消解散公司
   *
   */
  public void cancelDismissCompany() {
    AbsModel.getInstance(OrganizationModel.class).cancelDismissCompany(organizationDetail.getId(), new BaseCallback<Organization.CancelDismissCompanyRsp>() {
      @Override
      public void onFaild(String describe) {
        super.onFaild(describe);
        if (TextUtils.isEmpty(describe)) {
          Utils.toast(R.string.c_dismiss_company_info_err);
        }
      }

      @Override
      public void onSucc(Organization.CancelDismissCompanyRsp cancelDismissCompanyRsp) {
        // Once cancelled, the timer is stopped and the buttons go back to the normal state.
        setDismissCompanyStatus(false, 0);
      }
    });
  }

}
