/*
 * Shows one of four kinds of QR code in a single screen, picked by the QR_CODE_TYPE extra: a
 * user's code, a group's code, a conversation safety code, or a room invite. Static start methods
 * pack the extras, and onCreate reads them back, lays out the page and asks the presenter to build
 * the code for that type. showQRCode puts a finished bitmap in place, enables saving and shows the
 * menu button. In safety-code mode, verifyCodeInfo is filled by a one-off load and updated by an
 * observer that onDestroy unregisters. The toggle button changes the verified flag on the server
 * and then relabels itself through setbtnt.
 */
package com.im.vt.ui.qrcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.component.rollviewpager.Util;
import com.common.component.shape.ShapeButton;
import com.common.util.ActivityUtil;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.VerifyCodeModel;
import com.im.vt.model.entity.QRCodeData;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.model.helper.QRCodeHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(QRCodePresenter.class)
public class QRCodeActivity extends BaseNavigationBarActivity<QRCodePresenter> {

    private static final int RC_CAMERA_PERM = 123;

    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.iv_profile_avatar)
    HeadImageView ivQrAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.info_qr)
    TextView infoQr;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.fr_qr)
    TextView frQr;
    @BindView(R.id.fr_qr_info)
    TextView frQrInfo;
    @BindView(R.id.tv_vt_id)
    TextView tvid;
    @BindView(R.id.qrly)
    RelativeLayout qrly;
    @BindView(R.id.btn_save)
    ShapeButton btnSave;
    @BindView(R.id.btnt)
    ShapeButton btnt;
    @BindView(R.id.ly_view)
    ConstraintLayout lyView;
    @BindView(R.id.qr_ly)
    View qr_ly;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;

    /**
     * Set from the "isGroup" extra; its only effect here is hiding the id line.
     */
    private boolean isGroupQr = false;

    public String conversationId;
    public String identifier;
    public String[] identifiers;
    public String[] names;
    public String[] urls;
    public String vtId;
    public String spaceId;
    public String name;
    public String ownerName;
    public String spaceName;
    public String avatar;
    /**
     * Picks the branch in onCreate and later decides whether the menu button shows; missing extra
     * means 2, the safety-code mode.
     */
    public int codeType;

    /**
     * Used only in safety-code mode: null until the load returns, then the loaded info, or an
     * empty VerifyCodeInfo(null) if the load failed.
     */
    public VerifyCodeInfo verifyCodeInfo;

    private MaterialDialog commonDialog;
    /**
     * Set from the "isRoom" extra; like isGroupQr it only hides the id line.
     */
    private boolean isRoomQr = false;

    /**
     * These values are what the start methods put under QR_CODE_TYPE and what onCreate compares
     * codeType against.
     */
    public static final int QR_CODE_TYPE_USER = 0;//个人二维码
    public static final int QR_CODE_TYPE_GROUP = 1;//群聊二维码
    public static final int QR_CODE_TYPE_SAFECODE = 2;//安全码二维码
    public static final int QR_CODE_TYPE_ROOM = 3;//房间二维码
    public static final String QR_CODE_TYPE = "QR_CODE_TYPE";


    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * Starts the user mode; the vtid given here is shown on the id line as the label, a colon and
     * the id.
     */
    public static void startQRCodeActivity(Context context, String name, String avatar, String identifier, String vtid) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra(QRCodeHelper.QR_IDENTIFIER, identifier);
        intent.putExtra("id", vtid);
        intent.putExtra(QR_CODE_TYPE, QR_CODE_TYPE_USER);
        intent.setClass(context, QRCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the group mode; the three arrays feed the composite team avatar, and "isGroup" hides
     * the id line.
     */
    public static void startQRCodeActivity(Context context, String name, String avatar, String conversationId,
                                           String[] urls, String[] names, String[] identifiers, String vtid) {
        Intent intent = new Intent();
        intent.putExtra(QRCodeHelper.QR_CONVERSATIONID, conversationId);
        intent.putExtra("identifiers", identifiers);
        intent.putExtra("names", names);
        intent.putExtra("urls", urls);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("id", vtid);
        intent.putExtra("isGroup", true);
        intent.putExtra(QR_CODE_TYPE, QR_CODE_TYPE_GROUP);
        intent.setClass(context, QRCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts safety-code mode with only the peer identifier and conversation id; onCreate derives
     * the conversation id when it is empty.
     */
    public static void startQRSafeCodeActivity(Context context, String conversationId, String identifier) {
        Intent intent = new Intent();
        intent.putExtra(QRCodeHelper.QR_IDENTIFIER, identifier);
        intent.putExtra(QRCodeHelper.QR_CONVERSATIONID, conversationId);
        intent.putExtra(QR_CODE_TYPE, QR_CODE_TYPE_SAFECODE);
        intent.setClass(context, QRCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * spaceAvatar goes under "avatar" and roomName under "name", so in room mode onCreate's avatar
     * and name fields hold the space avatar and the room name.
     */
    public static void startRoomQRCodeActivity(Context context, String spaceId, String spaceName,String spaceAvatar, String ownerName,String roomName, String conversationId) {
        Intent intent = new Intent();
        intent.putExtra(QRCodeHelper.QR_SPACE_ID, spaceId);
        intent.putExtra(QRCodeHelper.QR_SPACE_NAME, spaceName);
        intent.putExtra(QRCodeHelper.QR_OWNER_NAME, ownerName);
        intent.putExtra(QRCodeHelper.QR_CONVERSATIONID, conversationId);
        intent.putExtra("avatar", spaceAvatar);
        intent.putExtra("name", roomName);
        intent.putExtra("isRoom", true);
        intent.putExtra(QR_CODE_TYPE, QR_CODE_TYPE_ROOM);
        intent.setClass(context, QRCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the scanner when the camera is granted, otherwise asks for it; the annotation lets
     * EasyPermissions run this method again once RC_CAMERA_PERM is granted.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (hasCameraPermission()) {
            // Have permission, do the thing!
            ActivityUtil.next(QRCodeActivity.this, QRCodeScanActivity.class);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    QRCodeActivity.this,
                    QRCodeActivity.this.getString(R.string.add_scan_perminsson),
                    RC_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * User mode returns conversationId and group mode returns vtId; safety-code and room modes
     * fall through to the empty string.
     */
    public String getKeyId() {
        String keyId = "";
        if (codeType == QR_CODE_TYPE_USER) {
            keyId = this.conversationId;
        } else if (codeType == QR_CODE_TYPE_GROUP) {
            keyId = this.vtId;
        }
        return keyId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again rather than trusted, since it may have changed while the
        // other screen was open.
        if (requestCode == RC_CAMERA_PERM) {
            if (hasCameraPermission()) {
                // Have permission, do the thing!
                ActivityUtil.next(QRCodeActivity.this, QRCodeScanActivity.class);
            } else {
                Utils.toast(getString(R.string.permission_setting_err));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Refresh and load-more are off and pure scroll mode is on, so the layout only gives an
        // elastic overscroll to the page.
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableOverScrollBounce(true);
        ptrLayout.setEnablePureScrollMode(true);
        ptrLayout.setEnableOverScrollDrag(true);

        conversationId = getIntent().getStringExtra("conversationId");
        identifier = getIntent().getStringExtra("identifier");
        spaceId = getIntent().getStringExtra(QRCodeHelper.QR_SPACE_ID);
        spaceName = getIntent().getStringExtra(QRCodeHelper.QR_SPACE_NAME);
        ownerName = getIntent().getStringExtra(QRCodeHelper.QR_OWNER_NAME);
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        identifiers = getIntent().getStringArrayExtra("identifiers");
        names = getIntent().getStringArrayExtra("names");
        urls = getIntent().getStringArrayExtra("urls");
        vtId = getIntent().getStringExtra("id");
        isGroupQr = getIntent().getBooleanExtra("isGroup", false);
        isRoomQr = getIntent().getBooleanExtra("isRoom", false);
        tvName.setText(name);

        hideRightView(true);

        // A missing extra defaults to 2, so an intent without a type opens safety-code mode.
        codeType = getIntent().getIntExtra(QR_CODE_TYPE, 2);
        setLeftDrawable(R.mipmap.icon_new_back);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        hideBottomLine();
        setTitleViewColor(R.color.white);

        tvid.setText(getString(R.string.str_vt_id) + ":" + vtId);
        // Group and room modes hide the id line; safety-code mode hides it again in its own
        // branch.
        if (this.isGroupQr || this.isRoomQr) {
            tvid.setVisibility(View.GONE);
        }
        // The QR box is made square, with its side equal to the screen width minus 140 dp; on a
        // 1080 px screen where 140 dp converts to 420 px, each side is 660 px.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) qrly.getLayoutParams();
        params.height = params.width = Utils.getScreenWidth() - Util.dip2px(this, 140);
        qrly.setLayoutParams(params);

        // Save stays unclickable until showQRCode receives a non-null bitmap.
        btnSave.setClickable(false);

        if (codeType == QR_CODE_TYPE_USER) {
            ivHeader.loadAvatar(avatar, name, identifier);
            ivQrAvatar.loadAvatar(avatar, name, identifier);
            setTitle(getString(R.string.qr_pr_title));
            // In user mode the peer identifier is passed both as the identifier and as the key.
            getPresenter().createQRCode(conversationId, identifier, identifier);
            infoQr.setText(getString(R.string.qr_pr_info));
            btnSave.setVisibility(View.VISIBLE);

        } else if (codeType == QR_CODE_TYPE_GROUP) {
            ivHeader.loadTeamAvatar(conversationId, avatar, urls, names, identifiers);
            ivQrAvatar.loadTeamAvatar(conversationId, avatar, urls, names, identifiers);
            setTitle(getString(R.string.qr_group_title));
            // In group mode the key joins the conversation id and the user's own identifier, e.g.
            // "c1" and "u1" give "c1u1".
            getPresenter().createQRCode(conversationId, VtUserCache.getInstance().getIdentifier(), conversationId + VtUserCache.getInstance().getIdentifier());
            infoQr.setText(getString(R.string.qr_group_info));
            btnSave.setVisibility(View.VISIBLE);

        } else if (codeType == QR_CODE_TYPE_SAFECODE) {
            tvid.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            qr_ly.setVisibility(View.VISIBLE);
            hideRightView(true);
            // Without a conversation id, one is looked up from the user's own identifier and the
            // peer's.
            if (TextUtils.isEmpty(conversationId)) {
                SessionModel sModel = AbsModel.getInstance(SessionModel.class);
                conversationId = sModel.getConversationId(VtUserCache.getInstance().getIdentifier(), identifier);
            }


            //验证状态监听
            verifyObserver = verifyCodeInfo -> {
                if (this.verifyCodeInfo == null) {
                    return;
                }
                this.verifyCodeInfo.setVerify(verifyCodeInfo.isVerify());
                setbtnt();
            };
            VTUIHelper.getInstance().getVerifyObservable().registerVerifyObserver(verifyObserver, true);

            //验证状态获取
            addDisposable(AbsModel.getInstance(VerifyCodeModel.class).getVerifyCodeInfo(identifier).
                    subscribe((verifyCodeInfo) -> {
                        this.verifyCodeInfo = verifyCodeInfo;
                        verifyCodeInfo.setConversationId(conversationId);
                        if (!TextUtils.isEmpty(verifyCodeInfo.getScannable())) {
                            showQRSafeCode(verifyCodeInfo.getVerifyCode(), verifyCodeInfo.getScannable());
                            QRCodeData codeData = AppUtil.fromJson(verifyCodeInfo.getScannable(), QRCodeData.class);
                            getPresenter().showQRcode(codeData, VtUserCache.getInstance().getIdentifier() + "_" + identifier);
                        }
                        // The key is own identifier, "_", peer identifier, e.g. "a" and "b" give "a_b". It is
                        // the same key passed to showQRcode above. Asked once the info is here, which showQRSafeCode fills.
                        getPresenter().createCodeQRCode(identifier, conversationId, VtUserCache.getInstance().getIdentifier() + "_" + identifier);

                    }, error -> {
                        // On failure an empty info object is stored so that setbtnt, the observer
                        // and the toggle have an object to work on, and the code QR is still
                        // requested.
                        this.verifyCodeInfo = new VerifyCodeInfo(null);
                        getPresenter().createCodeQRCode(identifier, conversationId, VtUserCache.getInstance().getIdentifier() + "_" + identifier);
                    }));


            // Safety-code mode shows no avatar or name, only the code text and its caption.
            ivHeader.setVisibility(View.GONE);
            ivQrAvatar.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            setTitle(getString(R.string.verify_actity_title));
            infoQr.setText(getString(R.string.verify_code_info));
            frQr.setVisibility(View.VISIBLE);
            frQrInfo.setVisibility(View.VISIBLE);
            btnt.setVisibility(View.VISIBLE);
            //未获取到二维码安全码之前禁用按钮
            btnt.setEnabled(false);

            // btnt is enabled only in showQRSafeCode, so a tap before a valid code arrives does
            // nothing.
            ivQr.setOnClickListener(v -> {
                //未获取到二维码安全码之前禁用按钮
                if (btnt.isEnabled()) {
                    cameraTask();
                }
            });

            // The flipped state is sent from a copy; the stored info is flipped and relabelled
            // only in onSucc, after the server accepts, so a failed request leaves the screen
            // unchanged.
            btnt.setOnClickListener(v -> {
                VerifyCodeInfo temp = VerifyCodeInfo.toVerifyCodeInfo(this.verifyCodeInfo);
                temp.setVerify(!temp.isVerify());
                AbsModel.getInstance(UserModel.class).verifyCode(temp, new BaseCallback<User.VerifyIdentityKeyRsp>() {
                    @Override
                    public void onSucc(User.VerifyIdentityKeyRsp data) {
                        verifyCodeInfo.setVerify(!verifyCodeInfo.isVerify());
                        setbtnt();
                    }
                });
            });

        } else if(codeType == QR_CODE_TYPE_ROOM){
            // A room without an avatar falls back to the default space image; the invite is built
            // for the current user's identifier.
            ivHeader.loadAvatar(avatar, R.drawable.icon_space_default_avatar);
            ivQrAvatar.loadAvatar(avatar, R.drawable.icon_space_default_avatar);
            setTitle(getString(R.string.room_qrcode));
            getPresenter().createRoomInviteQrCode(spaceId, spaceName, avatar, ownerName, conversationId, name, VtUserCache.getInstance().getIdentifier());
            // Room mode reuses the group caption text.
            infoQr.setText(getString(R.string.qr_group_info));
            btnSave.setVisibility(View.VISIBLE);
        }


        // Renders lyView through the presenter, which emits a path; a non-empty path gives a
        // success toast naming it, while an empty path or an error gives the failure toast. The
        // progress dialog is dismissed either way.
        btnSave.setOnClickListener(v -> {
            getExpansion().showProgressDialog("");
            addDisposable(getPresenter().saveViewBitmap(lyView).subscribe(s -> {
                getExpansion().dismissProgressDialog();
                if (!TextUtils.isEmpty(s)) {
                    Utils.toast(getString(R.string.edit_img_save_ok) + s);
                } else {
                    Utils.toast(getString(R.string.edit_img_save_err));
                }
            }, throwable -> {
                getExpansion().dismissProgressDialog();
                Utils.toast(getString(R.string.edit_img_save_err));
            }));
        });
        // Setting a click listener makes an Android view clickable, so save is turned off again
        // until a bitmap arrives.
        btnSave.setClickable(false);

        hideBottomLine();
    }


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // Inflated without a parent; the base activity decides where the view is placed.
        return getLayoutInflater().inflate(R.layout.activity_qrcode, null);
    }

    /**
     * Set only in safety-code mode, so in the other modes onDestroy has nothing to remove.
     */
    private Observer<VerifyCodeInfo> verifyObserver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verifyObserver != null) {
            // Registering with false detaches the observer so it no longer reaches this destroyed
            // activity.
            VTUIHelper.getInstance().getVerifyObservable().registerVerifyObserver(verifyObserver, false);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        openMore();
    }

    /**
     * Builds a one-item bottom menu whose first entry resets the code through the presenter. Any
     * open dialog is dismissed first so only one is on screen, and the width is passed as the
     * screen width in dp.
     */
    public void openMore() {
        List<String> menus = new ArrayList<>();
        menus.add(getString(R.string.reset_qrcode));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        commonDialog = DialogManager.showBtmDialog(false, QRCodeActivity.this, menus, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    getPresenter().resetQrcode();
                }
            }
        }, Utils.px2dip(dm.widthPixels));
    }

    /**
     * The label names the action rather than the state: unverified shows the verify text and
     * verified shows the undo text. verifyCodeInfo must be non-null here.
     */
    public void setbtnt() {
        if (!verifyCodeInfo.isVerify()) {
            btnt.setText(R.string.verify_code_btn);
        } else {
            btnt.setText(R.string.no_verify_code_btn);
        }
    }

    /**
     * 显示二维码到界面
     */
    public void showQRCode(Bitmap qrCodeBitmap) {
        // A null bitmap is ignored, which leaves save unclickable and the menu hidden.
        if (qrCodeBitmap != null) {
            ivQrAvatar.setVisibility(View.VISIBLE);
            ivQr.setImageBitmap(qrCodeBitmap);
            btnSave.setClickable(true);
            if (codeType != QR_CODE_TYPE_SAFECODE) {
                hideRightView(false);
                setRightDrawable(R.mipmap.ic_msg_menu);
            } else {
                hideRightView(true);
            }
        }
    }

    /**
     * Only a 60-character code is accepted; anything else leaves btnt disabled and the code text
     * empty.
     */
    public void showQRSafeCode(String code, String qrStr) {
        if (TextUtils.isEmpty(code))
            return;
        if (code.length() == 60) {
            verifyCodeInfo.setVerifyCode(code);
            verifyCodeInfo.setScannable(qrStr);
            //获取到安全码和安全二维码后才可以操作按钮
            btnt.setEnabled(true);
            setbtnt();
            String scode = "";
            // The code is cut into twelve groups of five, with a space after each group except
            // every fourth, a line break after the fourth and eighth, and nothing after the
            // twelfth, giving three lines of four groups.
            int i = 0;
            while (i < 12) {
                scode += code.substring(i * 5, i * 5 + 5);
                if ((i + 1) % 4 == 0 && i != 11) {
                    scode += '\n';
                } else if ((i + 1) % 4 != 0) {
                    scode += ' ';
                }
                i++;
            }
            frQr.setText(scode);
        }
    }
}
