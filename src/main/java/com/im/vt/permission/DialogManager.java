/*
 * Builds and shows the app's dialogs and bottom sheets through static helpers: confirm prompts,
 * bottom action menus, input and edit boxes, share grids, a subscription picker, an update prompt
 * that follows a download, and a long-press menu for moment pictures. Most helpers build a
 * MaterialDialog, BottomSheetDialog or CommonDialog, then set its window to a 0.5 dim and either
 * full screen width or screen width minus a margin. They wire each button to dismiss and then call
 * the caller's listener, and show the dialog. Many overloads fill in default labels or flags and
 * pass everything to one general showCenterConfirmDialog, showBottomDialog, showDialog or
 * showBtmDialog. The update dialog shares state with the app through App.mApp.downListener, which
 * it sets to receive download progress and clears when the flow ends. Picture actions first fetch
 * the remote image into a local file with forwardImageCacheAsyncTask, then forward, favorite, save
 * or edit that file.
 */
package com.im.vt.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.common.component.dialog.BaseDialog;
import com.common.component.dialog.CommonDialog;
import com.common.component.dialog.ViewHolder;
import com.common.component.view.ClearEditText;
import com.common.util.EmptyUtil;
import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.AppManager;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.ForwardItem;
import com.im.vt.model.entity.ShareItem;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.network.BaseCallback;
import com.im.vt.notification.MyNotification;
import com.im.vt.service.DownloadService;
import com.im.vt.ui.adapter.BlogMoreItemAdapter;
import com.im.vt.ui.adapter.CommonAdapter;
import com.im.vt.ui.adapter.ShareItemAdapter;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.imageedit.IMGEditActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.MsgForwardBanner;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.DownloadUtils;
import com.im.vt.utils.FileUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.vt.common.proto.Moment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own: its fields are constants, and each helper builds a new dialog on
 * every call. The only shared mutable state it touches is App.mApp.downListener.
 */
public class DialogManager {
    /**
     * Width margin in dp, turned into pixels by Utils.dip2px and subtracted from the screen width.
     * A centered dialog therefore leaves this much space in total across its two sides.
     */
    private static final float DIALOG_MARGIN = 76;
    /**
     * Window dim behind the dialog, on the platform's scale from 0 (no dim) to 1 (fully dark). At
     * 0.5 the content underneath stays half visible.
     */
    private static final float DIALOG_DIMAMOUNT = 0.5f;

    /**
     * Shows a business-card send prompt with an optional message. Complete returns the typed text
     * and the card JSON to the calling activity as result code 110, then finishes that activity,
     * so the caller's onActivityResult must check for 110. The card is built from entity when it
     * is given; otherwise it comes from groupInfo. If both are null, the card stays empty and the
     * description is not set.
     */
    public static void showDialog(Activity context, ChatInfo chatInfo, ContactEntity entity, ChatInfo groupInfo) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_tips, false)
                .theme(Theme.DARK)
                .cancelable(false)
                .build();

        // The window attributes are read, changed and written back. The new dim and width take
        // effect only once setAttributes is called.
        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(DIALOG_MARGIN);
        mMaterialDialog.getWindow().setAttributes(attributes);

        View view = mMaterialDialog.getCustomView();
        TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
        TextView descTv = (TextView) view.findViewById(R.id.tv_desc);
        HeadImageView headerIv = (HeadImageView) view.findViewById(R.id.iv_header);
        ClearEditText editText = view.findViewById(R.id.ed_msg);
        CardAttachment attachment = new CardAttachment();

        nameTv.setText(chatInfo.getName());
        // A personal card is marked with card type 1 and uses the contact's identifier and names.
        // The description shows the remark-or-last-name chosen by AppUtil.getNickName.
        if (entity != null) {
            attachment.setAvatar(entity.getAvatar());
            attachment.setCardType(1);
            attachment.setIdentifier(entity.getIdentifier());
            attachment.setFirstName(entity.getFirstName());
            attachment.setLastName(entity.getLastName());
            headerIv.loadAvatar(entity.getAvatar());
            String name = AppUtil.getNickName(entity.getRemark(), entity.getLastName());
            descTv.setText(App.getContext().getString(R.string.personal_business_card) + name);
        } else if (groupInfo != null) {
            attachment.setAvatar(groupInfo.getAvatar());
            attachment.setCardType(2);
            attachment.setIdentifier(groupInfo.getConversionId());
            attachment.setFirstName(groupInfo.getName());
            descTv.setText(App.getContext().getString(R.string.group_business_card_info, groupInfo.getName(), String.valueOf(groupInfo.getGroupUserList().size())));
            headerIv.loadTeamBuddyAvatar(chatInfo.getAvatar(), chatInfo.getConversionId(), chatInfo.getGroupUserList());
        }

        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView completeTv = (TextView) view.findViewById(R.id.tv_complete);

        // Opens the soft keyboard on the message box as soon as the dialog is built, so the user
        // can type right away.
        QMUIKeyboardHelper.showKeyboard(editText, true);

        cancelTv.setOnClickListener(v -> mMaterialDialog.dismiss());
        // Dismisses before finishing the activity, so the dialog window is not left attached to an
        // activity that is going away.
        completeTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("content", editText.getText().toString());
            intent.putExtra("card_content", attachment.toJson());
            context.setResult(110, intent);
            context.finish();
        });
        mMaterialDialog.show();
    }

    /**
     * Shows the selection only visually: the chosen view gets the red stroke background and the
     * other two are reset to gray. No selected index is stored anywhere.
     */
    private static void changeCheckState(Activity context, View selectView, View view1, View view2) {
        selectView.setBackgroundResource(R.drawable.shape_stroke_bg_red);
        view1.setBackgroundColor(context.getColor(R.color.gray));
        view2.setBackgroundColor(context.getColor(R.color.gray));
    }

    /**
     * Non-cancelable prompt, so only its two buttons close it. okListener is called without a null
     * check and must be non-null.
     */
    public static void showAddBankDialog(Activity context, View.OnClickListener okListener) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_add_bank_card, false)
                .backgroundColor(context.getColor(R.color.color_222222))
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(DIALOG_MARGIN);
        mMaterialDialog.getWindow().setAttributes(attributes);

        View view = mMaterialDialog.getCustomView();
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okTv = (TextView) view.findViewById(R.id.tv_add_card);

        cancelTv.setOnClickListener(v -> mMaterialDialog.dismiss());
        okTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            okListener.onClick(v);
        });

        mMaterialDialog.show();
    }

    /**
     * Bottom-anchored, full-width consent sheet. It shows the applet's icon and name next to the
     * current user's avatar and nickname, read from VtUserCache, so a cached user must exist. Both
     * listeners are optional, and each button dismisses before calling its listener.
     */
    public static void showAppletAvatarDialog(Activity context, String icon, String appName, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .customView(R.layout.dialog_applet_avatar, false)
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        mMaterialDialog.getWindow().setAttributes(attributes);

        // Views are looked up through the dialog itself; this works because build() has already
        // inflated the custom view into the dialog's window.
        HeadImageView appletIconIv = (HeadImageView) mMaterialDialog.findViewById(R.id.applet_icon_iv);
        TextView appletNameTv = (TextView) mMaterialDialog.findViewById(R.id.applet_name_tv);
        HeadImageView appAvatarIv = (HeadImageView) mMaterialDialog.findViewById(R.id.app_avatar_iv);
        TextView appNameTv = (TextView) mMaterialDialog.findViewById(R.id.app_name_tv);
        TextView okTv = (TextView) mMaterialDialog.findViewById(R.id.tv_complete);
        TextView cancelTv = (TextView) mMaterialDialog.findViewById(R.id.tv_cancel);

        appletIconIv.loadAvatar(icon);
        appletNameTv.setText(appName);

        VTUser user = VtUserCache.getInstance().getVTUser();
        // The nickname shown is the user's last name alone; it is also passed to loadAvatar
        // together with the identifier.
        String nickname = user.getLastName();
        appAvatarIv.loadAvatar(user.getAvatar(), nickname, user.getIdentifier());
        appNameTv.setText(nickname);

        okTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        cancelTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });

        mMaterialDialog.show();
    }

    /**
     * Same bottom consent sheet as the avatar variant, but it shows the cached user's phone number
     * instead of the avatar and name.
     */
    public static void showAppletPhoneDialog(Activity context, String icon, String appName, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .customView(R.layout.dialog_applet_phone, false)
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        mMaterialDialog.getWindow().setAttributes(attributes);

        HeadImageView appletIconIv = (HeadImageView) mMaterialDialog.findViewById(R.id.applet_icon_iv);
        TextView appletNameTv = (TextView) mMaterialDialog.findViewById(R.id.applet_name_tv);
        TextView appPhoneTv = (TextView) mMaterialDialog.findViewById(R.id.app_phone_tv);
        TextView okTv = (TextView) mMaterialDialog.findViewById(R.id.tv_complete);
        TextView cancelTv = (TextView) mMaterialDialog.findViewById(R.id.tv_cancel);

        appletIconIv.loadAvatar(icon);
        appletNameTv.setText(appName);

        VTUser user = VtUserCache.getInstance().getVTUser();
        String phone = user.getPhone();
        appPhoneTv.setText(phone);

        okTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        cancelTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });

        mMaterialDialog.show();
    }

    /**
     * Bottom CommonDialog with two 4-column grids of ShareItems. The adapters are filled now, but
     * they are bound to their RecyclerViews only inside convertView, which CommonDialog calls when
     * it builds its view. A tap looks up the item by position in the same list that filled that
     * adapter, so list and adapter order must match. The caller is told first, and the dialog is
     * dismissed after.
     */
    public static CommonDialog showBlogMoreDialog(final FragmentActivity activity, List<ShareItem> firstList, final List<ShareItem> lastList,
                                                  final OnShareItemItemClickListener onItemClickListener) {
        final CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setShowBottom(true);
        commonDialog.setOutCancel(true);
        commonDialog.setSize(0, 0);
        commonDialog.setLayoutId(R.layout.dialog_blog_share);

        BlogMoreItemAdapter firstItemAdapter = new BlogMoreItemAdapter(activity);
        firstItemAdapter.addAll(firstList);
        BlogMoreItemAdapter lastItemAdapter = new BlogMoreItemAdapter(activity);
        lastItemAdapter.addAll(lastList);
        commonDialog.setConvertListener(new CommonDialog.ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                RecyclerView firstItem = holder.getView(R.id.first_item);
                firstItem.setLayoutManager(new GridLayoutManager(activity, 4));
                firstItem.setAdapter(firstItemAdapter);
                firstItemAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onItemClickListener.onItemClick(firstList.get(position));
                        commonDialog.dismiss();
                    }
                });

                RecyclerView lastItem = holder.getView(R.id.last_item);
                lastItem.setLayoutManager(new GridLayoutManager(activity, 4));
                lastItem.setAdapter(lastItemAdapter);
                lastItemAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onItemClickListener.onItemClick(lastList.get(position));
                        commonDialog.dismiss();
                    }
                });

                TextView tvCancel = holder.getView(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
            }
        });
        commonDialog.show(activity.getSupportFragmentManager());
        return commonDialog;

    }

    /**
     * Receives the ShareItem a user tapped in the blog-more sheet.
     */
    public interface OnShareItemItemClickListener {
        void onItemClick(ShareItem shareItem);
    }

    /**
     * Bottom sheet with a title, description and one action button. It is cancelable, so back
     * press or an outside tap closes it without calling cancelListener; only the close icon calls
     * that listener.
     */
    public static void showBottomInfoDialog(final Activity context, final String title, String info, String complete, OnClickListener okListener, OnClickListener cancelListener) {
        final BottomSheetDialog mMaterialDialog = new BottomSheetDialog(context, R.style.BottomPopupDialogStyle);
        mMaterialDialog.setContentView(R.layout.bottom_info_dialog);
        mMaterialDialog.setCancelable(true);

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        mMaterialDialog.getWindow().setAttributes(attributes);

        ImageView cancelIv = (ImageView) mMaterialDialog.findViewById(R.id.close_iv);
        HeadImageView avatar = mMaterialDialog.findViewById(R.id.avatar_iv);
        TextView contentTv = (TextView) mMaterialDialog.findViewById(R.id.title_tv);
        TextView infoTv = (TextView) mMaterialDialog.findViewById(R.id.desc_tv);
        TextView okTv = (TextView) mMaterialDialog.findViewById(R.id.complete_tv);

        contentTv.setText(title);
        infoTv.setText(info);
        okTv.setText(complete);

        okTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        cancelIv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });

        mMaterialDialog.show();
    }

    /**
     * Default-label form: cancel and confirm text come from resources, and the confirm listener
     * always closes the dialog.
     */
    public static Dialog showCenterConfirmDialog(Activity context, String desc, View.OnClickListener completeListener) {
        return showCenterConfirmDialog(context, desc, context.getString(R.string.dialog_cancel), context.getString(R.string.confirm), completeListener);
    }

    /**
     * Passes an empty cancel label, which the general overload uses to hide the cancel button and
     * the divider, leaving one centered action.
     */
    public static Dialog showCenterConfirmOkDialog(Activity context, String desc, String complete, View.OnClickListener completeListener) {
        return showCenterConfirmDialog(context, desc, "", complete, completeListener);
    }

    /**
     * Passes an empty complete label, so only the cancel button shows. The wrapper returns true,
     * so the dialog always closes after the callback.
     */
    public static Dialog showCenterConfirmDialog(Activity context, String desc, String cancel, View.OnClickListener cancelListener) {
        return showCenterConfirmDialog(context, desc, cancel, "", new DialogOnClickListener() {
            @Override
            public boolean onClick(Dialog dialog, View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                return true;
            }
        }, null);
    }

    /**
     * Wraps a plain click listener into a DialogOnClickListener that returns true, so confirm
     * always closes the dialog. A null cancel listener makes cancel dismiss with no callback.
     */
    public static Dialog showCenterConfirmDialog(Context context, String desc, String cancel, String complete, OnClickListener completeListener) {
        return showCenterConfirmDialog(context, desc, cancel, complete, null, new DialogOnClickListener() {
            @Override
            public boolean onClick(Dialog dialog, View v) {
                if (completeListener != null) {
                    completeListener.onClick(v);
                }
                return true;
            }
        });
    }

    /**
     * General centered confirm dialog. desc is rendered as HTML. An empty button label hides that
     * button and the shared divider. Each listener decides whether to close: returning false keeps
     * the dialog open, and a null listener just dismisses. Since it is non-cancelable, only the
     * buttons can close it.
     */
    public static Dialog showCenterConfirmDialog(Context context, String desc, String cancel, String complete, final DialogOnClickListener cancelListener, final DialogOnClickListener completeListener) {
        final MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_center_confirm, false)
                .backgroundColor(context.getColor(R.color.color_2c2c2c))
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(DIALOG_MARGIN);
        mMaterialDialog.getWindow().setAttributes(attributes);

        View view = mMaterialDialog.getCustomView();
        TextView infoTv = (TextView) view.findViewById(R.id.desc_tv);
        // Html.fromHtml turns tags such as b or br in desc into styled text. A literal angle
        // bracket in plain text may therefore be read as markup.
        infoTv.setText(Html.fromHtml(desc));
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        cancelTv.setText(cancel);
        TextView completeTv = (TextView) view.findViewById(R.id.tv_complete);
        completeTv.setText(complete);

        // Both checks hide the same v_divider, so an empty label on either side removes the
        // divider.
        if (TextUtils.isEmpty(cancel)) {
            cancelTv.setVisibility(View.GONE);
            view.findViewById(R.id.v_divider).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(complete)) {
            completeTv.setVisibility(View.GONE);
            view.findViewById(R.id.v_divider).setVisibility(View.GONE);
        }

        // Example: a listener that returns false after showing an error leaves the dialog up. It
        // can close the dialog later through the Dialog it was given.
        cancelTv.setOnClickListener(v -> {
            if (cancelListener != null) {
                boolean flag = cancelListener.onClick(mMaterialDialog, v);
                if (flag) {
                    mMaterialDialog.dismiss();
                }
            } else {
                mMaterialDialog.dismiss();
            }
        });
        completeTv.setOnClickListener(v -> {
            if (completeListener != null) {
                boolean flag = completeListener.onClick(mMaterialDialog, v);
                if (flag) {
                    mMaterialDialog.dismiss();
                }
            } else {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    /**
     * Gets the dialog itself, so an implementation that returns false can keep it open and dismiss
     * it later.
     */
    public interface DialogOnClickListener {
        /**
         * @return 是否关闭弹出框
         */
        boolean onClick(Dialog dialog, View v);
    }

    /**
     * Cancel just closes the dialog, because the cancel listener passed on is null.
     */
    public static void showPermissionToSettingDialog(final Activity activity, String permission, final int requestCode) {
        showPermissionToSettingDialog(activity, permission, requestCode, null);
    }

    public static void showPermissionToSettingDialogHaveCancel(Activity activity, String permission, final int requestCode, View.OnClickListener cancelClickListener) {
        showPermissionToSettingDialog(activity, permission, requestCode, cancelClickListener);
    }

    public static final int APP_SETTINGS_RC = 7534;

    /**
     * The positive action opens this app's system details settings page with
     * startActivityForResult under requestCode, so the caller's onActivityResult can check the
     * permission again on return. The permission text is put into the rationale_camera format
     * string. The dialog is the MyDialog form, which back press cannot close and which keeps its
     * cancel button visible.
     */
    public static void showPermissionToSettingDialog(final Activity activity, String permission, final int requestCode, View.OnClickListener cancelClickListener) {
        View.OnClickListener listener = v -> activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
        String info = String.format(activity.getResources().getString(R.string.rationale_camera), permission);
        String title = activity.getResources().getString(R.string.permission_title);
        String complete = activity.getResources().getString(R.string.dialog_setting);
        String cancel = activity.getResources().getString(R.string.dialog_cancel);

        showDialog(activity, title, info, complete, cancel, listener, cancelClickListener);
    }

    /**
     * Bottom sheet with a default OK label in white, a title and a cancel button; back press and
     * outside taps cannot close it.
     */
    public static void showBottomDialog(Activity context, String title, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        showBottomDialog(context, title, false, false, false, context.getString(R.string.dialog_ok), context.getString(R.string.dialog_cancel), okListener, cancelListener);
    }

    /**
     * Same bottom sheet, but with a caller-supplied OK label drawn in red.
     */
    public static void showBottomDialog(Activity context, String title, String okStr, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        showBottomDialog(context, title, false, false, true, okStr, context.getString(R.string.dialog_cancel), okListener, cancelListener);
    }

    /**
     * Same bottom sheet, but the title uses the gray subtitle color instead of white.
     */
    public static void showBottomDialogSubTitle(Activity context, String title, String OkStr, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        showBottomDialog(context, title, true, false, false, OkStr, context.getString(R.string.dialog_cancel), okListener, cancelListener);
    }

    /**
     * Lets the caller decide whether back press and outside taps may close the sheet.
     */
    public static void showBottomDialog(Activity context, String title, boolean cancelable, String OkStr, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        showBottomDialog(context, title, false, cancelable, false, OkStr, context.getString(R.string.dialog_cancel), okListener, cancelListener);
    }

    /**
     * No title, so the title and its separator line are hidden. The first string becomes the OK
     * label, optionally in red.
     */
    public static void showBottomDialog(Activity context, String delOk, boolean cancelable, boolean delOkIsRed, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        showBottomDialog(context, "", false, cancelable, delOkIsRed, delOk, context.getString(R.string.dialog_cancel), okListener, cancelListener);
    }

    /**
     * General bottom sheet. An empty title hides both the title and line_view. isSubTitle picks a
     * gray or white title, and delOkIsRed picks a red or white OK label. Each button dismisses
     * first and then calls its optional listener. cancelable controls only back press and outside
     * taps, which close the sheet without calling cancelListener.
     */
    public static void showBottomDialog(Activity context, String title, final boolean isSubTitle, boolean cancelable, boolean delOkIsRed, String okStr, String cancelStr,
                                        View.OnClickListener okListener, View.OnClickListener cancelListener) {
        boolean isHasTitle = !TextUtils.isEmpty(title);
        final BottomSheetDialog mMaterialDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        mMaterialDialog.setContentView(R.layout.dialog_bottom);
        mMaterialDialog.setCancelable(cancelable);

        TextView titile = (TextView) mMaterialDialog.findViewById(R.id.tv_title);
        TextView okTv = (TextView) mMaterialDialog.findViewById(R.id.tv_complete);
        TextView cancelTv = (TextView) mMaterialDialog.findViewById(R.id.tv_cancel);
        View lineView = mMaterialDialog.findViewById(R.id.line_view);

        titile.setVisibility(isHasTitle ? View.VISIBLE : View.GONE);

        lineView.setVisibility(isHasTitle ? View.VISIBLE : View.GONE);

        titile.setText(title);
        titile.setTextColor(context.getResources().getColor(isSubTitle ? R.color.textRecommendGray : R.color.white));
        okTv.setTextColor(context.getResources().getColor(delOkIsRed ? R.color.colorRed : R.color.white));

        okTv.setText(okStr);
        cancelTv.setText(cancelStr);

        okTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        cancelTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        mMaterialDialog.show();
    }

    /**
     * One-action sheet in which the title text itself is the action button. Tapping it dismisses
     * the sheet and calls okClickListener, which must be non-null. Cancel only dismisses.
     */
    public static void showBottomDialog(final Activity context, String title, OnClickListener okClickListener) {
        final BottomSheetDialog mMaterialDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        mMaterialDialog.setContentView(R.layout.dialog_bottom_action);
        mMaterialDialog.setCancelable(true);

        TextView titile = (TextView) mMaterialDialog.findViewById(R.id.tv_title);
        TextView cancelTv = (TextView) mMaterialDialog.findViewById(R.id.tv_cancel);
        titile.setText(title);
        cancelTv.setOnClickListener(v -> mMaterialDialog.dismiss());
        titile.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            okClickListener.onClick(v);
        });
        mMaterialDialog.show();
    }

    /**
     * In the update dialogs, true is passed when the dialog ends by skipping, cancelling or a
     * failed download, and false when the user presses upgrade or install.
     */
    public interface OnDialogListener {
        void onClose(boolean isOk);
    }

    /**
     * Update prompt with no progress display. Pressing upgrade only reports onClose(false);
     * starting any download is left to the listener. On a forced update, upgrade leaves the dialog
     * showing, and skip finishes the activity and exits the app. On a normal update, skip gives
     * the version number to VtUserCache.refreshIgnoreVersion. Both skip paths clear
     * App.mApp.downListener.
     */
    public static MaterialDialog upDateDialog(final Activity context, DownloadUtils.CheckResponseData data, final OnDialogListener listener) {
        String versionNumber = data.versionNumber;
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_upgrade, false)
                .backgroundColor(context.getColor(R.color.color_222222))
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        mMaterialDialog.getWindow().setAttributes(attributes);

        TextView versionTv = (TextView) mMaterialDialog.findViewById(R.id.tv_version);
        TextView contentTv = (TextView) mMaterialDialog.findViewById(R.id.tv_content);
        TextView upgradeBtn = (TextView) mMaterialDialog.findViewById(R.id.btn_upgrade);
        TextView skipBtn = (TextView) mMaterialDialog.findViewById(R.id.btn_skip);

        versionTv.setText(context.getString(R.string.str_new_version) + " " + versionNumber);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTv.setText(data.updateContent);

        // The upgrade label depends on whether the app is marked as a Google Play build.
        if (AppManager.isIsGooglePlay()) {
            upgradeBtn.setText(R.string.open_google_play);
        } else {
            upgradeBtn.setText(R.string.install_now);
        }

        // A forced update turns the skip button into its forced-cancel label, which leads to an
        // app exit.
        if (data.forceUpdate) {
            skipBtn.setText(context.getResources().getString(R.string.dialog_updata_cancel_force));
        } else {
            skipBtn.setText(context.getResources().getString(R.string.str_skip_upgrade));
        }

        mMaterialDialog.show();
        skipBtn.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (listener != null) {
                // The listener runs before the forced-exit branch, so it is still told even when
                // the app is about to close.
                listener.onClose(true);
            }
            if (data.forceUpdate) {
                App.mApp.downListener = null;
                context.finish();
                AppUtil.exitApp(context);
            } else {
                VtUserCache.getInstance().refreshIgnoreVersion(versionNumber);
                App.mApp.downListener = null;
            }
        });
        upgradeBtn.setOnClickListener(v -> {
            // A forced update keeps the non-cancelable dialog showing after upgrade, so the user
            // cannot go back to the app without updating or exiting.
            if (!data.forceUpdate) {
                mMaterialDialog.dismiss();
            }
            if (listener != null) {
                listener.onClose(false);
            }
        });
        return mMaterialDialog;
    }

    /**
     * Update prompt that downloads in place. Its state lives in the views: progress hidden with
     * upgradeBtn not selected means idle; progress visible means downloading; progress hidden with
     * upgradeBtn selected means the download is done. The decisions use data.forceUpdate. Every
     * path that ends the flow clears App.mApp.downListener and reports onClose.
     */
    public static MaterialDialog showUpDateDialog(final Activity activity, boolean force, DownloadUtils.CheckResponseData data, final OnDialogListener listener) {
        String versionNumber = data.versionNumber;
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_upgrade, false)
                .backgroundColor(activity.getColor(R.color.color_222222))
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        mMaterialDialog.getWindow().setAttributes(attributes);

        TextView versionTv = (TextView) mMaterialDialog.findViewById(R.id.tv_version);
        TextView contentTv = (TextView) mMaterialDialog.findViewById(R.id.tv_content);
        TextView upgradeBtn = (TextView) mMaterialDialog.findViewById(R.id.btn_upgrade);
        TextView skipBtn = (TextView) mMaterialDialog.findViewById(R.id.btn_skip);
        // A ConstraintLayout Group controls the visibility of all the views it references
        // together. Hiding it while the progress shows replaces those views with the progress bar
        // and percentage.
        Group btnGroups = (Group) mMaterialDialog.findViewById(R.id.group_btn);

        ProgressBar pbProgress = (ProgressBar) mMaterialDialog.findViewById(R.id.progress);
        TextView tvProgress = (TextView) mMaterialDialog.findViewById(R.id.tv_progress);

        versionTv.setText(activity.getString(R.string.str_new_version) + " " + versionNumber);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTv.setText(data.updateContent);

        if (data.forceUpdate) {
            skipBtn.setText(activity.getResources().getString(R.string.dialog_updata_cancel_force));
        } else {
            skipBtn.setText(activity.getResources().getString(R.string.str_skip_upgrade));
        }

        mMaterialDialog.show();

        // App.mApp.downListener is a single app-wide slot, and this assignment replaces any
        // listener set before. These callbacks change views directly, so they must arrive on the
        // main thread.
        App.mApp.downListener = new DownloadService.OnProgressListener() {

            @Override
            public void onComplete(Uri fileUri) {
                pbProgress.setProgress(100);
                tvProgress.setText("100%");

                App.mApp.downListener = null;
                // On a normal update that is still on screen, completion just closes the dialog.
                // Otherwise, including every forced update, the dialog switches to its done state:
                // upgradeBtn reads install now and is selected, so the next upgrade tap takes the
                // else branch of its click handler.
                if (mMaterialDialog.isShowing() && !data.forceUpdate) {
                    mMaterialDialog.dismiss();
                } else {
                    pbProgress.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.GONE);
                    btnGroups.setVisibility(View.VISIBLE);
                    upgradeBtn.setText(R.string.install_now);
                    upgradeBtn.setClickable(true);
                    upgradeBtn.setSelected(true);
                }
            }

            // A failed download closes the dialog. On a forced update it also finishes the
            // activity and exits the app. The listener is always told with true.
            @Override
            public void onFail() {
                App.mApp.downListener = null;
                if (mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }
                if (data.forceUpdate) {
                    activity.finish();
                    AppUtil.exitApp(activity);
                }
                if (listener != null) {
                    listener.onClose(true);
                }
            }

            @Override
            public void onProgress(float progress) {
                // Turns a 0 to 1 fraction into a whole percentage by truncating. For example,
                // 0.456 becomes 45 and shows as 45%.
                int pro = (int) (progress * 100);
                pbProgress.setProgress(pro);
                tvProgress.setText(pro + "%");
            }
        };
        // Three cases. On a forced update, skip exits the app. When no progress is showing (idle,
        // or done on a non-forced update that is still open), the version is marked ignored and
        // the dialog closes. While a download runs, the download is cancelled, its notification is
        // cleared and the dialog closes. Every case ends with onClose(true).
        skipBtn.setOnClickListener(v -> {
            if (data.forceUpdate) {
                App.mApp.downListener = null;
                if (mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }
                activity.finish();
                AppUtil.exitApp(activity);
            } else if (pbProgress.getVisibility() == View.GONE) {
                VtUserCache.getInstance().refreshIgnoreVersion(versionNumber);
                if (mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }
                App.mApp.downListener = null;
            } else {
                // downListener is null here once a completion, a failure or the upgrade button's
                // else branch has cleared it. The version is marked ignored only while this dialog
                // still follows the download.
                if (App.mApp.downListener != null) {
                    VtUserCache.getInstance().refreshIgnoreVersion(versionNumber);
                    App.mApp.downListener = null;
                }
                App.mApp.cancelDownload();
                MyNotification.getInstance().clearUpDateNotification();
                if (mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }
            }
            if (listener != null) {
                listener.onClose(true);
            }
        });
        // The first tap in the idle state starts the download. On a forced update the button
        // becomes gray and unclickable; otherwise the labels switch to hide and cancel. The
        // progress views replace the button group, and App.mApp.checkVersion is given the URL and
        // version. Progress then comes back through the listener set above.
        upgradeBtn.setOnClickListener(v -> {
            if (pbProgress.getVisibility() == View.GONE && !upgradeBtn.isSelected()) {
                if (data.forceUpdate) {
                    upgradeBtn.setClickable(false);
                    upgradeBtn.setTextColor(v.getResources().getColor(R.color.gray));
                } else {
                    upgradeBtn.setText(v.getResources().getString(R.string.dialog_hide));
                    skipBtn.setText(v.getResources().getString(R.string.dialog_cancel));
                }
                pbProgress.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                btnGroups.setVisibility(View.GONE);
                App.mApp.checkVersion(data.downloadUrl, versionNumber);
            } else {
                App.mApp.downListener = null;
                if (!data.forceUpdate && mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }
                if (listener != null) {
                    listener.onClose(false);
                }
            }
        });
        return mMaterialDialog;
    }

    /**
     * Back press cannot close this dialog, and the cancel button stays visible.
     */
    public static void showDialog(Activity context, String title, String info, String OkStr, String cancelStr,
                                  OnClickListener okListener, OnClickListener cancelListener) {
        showDialog(context, false, title, info, OkStr, cancelStr, true, okListener, cancelListener);
    }

    /**
     * Uses the resource OK and cancel labels.
     */
    public static void showDialog(Activity context, String title, String info,
                                  OnClickListener okListener, OnClickListener cancelListener) {
        showDialog(context, title, info, context.getResources().getString(R.string.dialog_ok), context.getResources().getString(R.string.dialog_cancel),
                okListener, cancelListener);
    }

    /**
     * isHasCancel false hides the cancel button but keeps its listener wiring.
     */
    public static void showDialog(Activity context, String title, String info, boolean isHasCancel,
                                  OnClickListener okListener, OnClickListener cancelListener) {
        showDialog(context, false, title, info, context.getResources().getString(R.string.dialog_ok), context.getResources().getString(R.string.dialog_cancel), isHasCancel,
                okListener, cancelListener);
    }

    /**
     * Custom OK label with the default cancel label.
     */
    public static void showDialog(Activity context, String title, String info, boolean isHasCancel, String OkStr,
                                  OnClickListener okListener, OnClickListener cancelListener) {
        showDialog(context, false, title, info, OkStr, context.getResources().getString(R.string.dialog_cancel), isHasCancel,
                okListener, cancelListener);
    }

    /**
     * Builds, fills and shows a MyDialog and returns it, so callers can change it further or
     * dismiss it. An empty title hides the title view. isHasCancel false hides only the cancel
     * button.
     */
    public static MyDialog showDialog(Activity context, boolean outDismiss, String title, String info, String OkStr, String cancelStr,
                                      boolean isHasCancel, OnClickListener okListener, OnClickListener cancelListener) {
        boolean isHasTitle = !TextUtils.isEmpty(title);
        MyDialog mMaterialDialog = new MyDialog(context, outDismiss, isHasTitle);
        mMaterialDialog.setTitleText(title).setInfoText(info).setCompleteText(OkStr)
                .setCancelText(cancelStr).setOkClickListener(okListener).setCancelClickListener(cancelListener);
        if (!isHasCancel) {
            mMaterialDialog.tvCancel.setVisibility(View.GONE);
        }
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    /**
     * Same as the String version but with styled text, and it returns nothing. TextUtils.isEmpty
     * checks the Spanned title's length the same way.
     */
    public static void showDialog(Activity context, boolean outDismiss, Spanned title, Spanned info, Spanned OkStr, Spanned cancelStr,
                                  boolean isHasCancel, OnClickListener okListener, OnClickListener cancelListener) {
        boolean isHasTitle = !TextUtils.isEmpty(title);
        MyDialog mMaterialDialog = new MyDialog(context, outDismiss, isHasTitle);
        mMaterialDialog.setTitleText(title).setInfoText(info).setCompleteText(OkStr)
                .setCancelText(cancelStr).setOkClickListener(okListener).setCancelClickListener(cancelListener);
        if (!isHasCancel) {
            mMaterialDialog.tvCancel.setVisibility(View.GONE);
        }
        mMaterialDialog.show();
    }

    /**
     * Wrapper around a MaterialDialog with a title, scrollable info and up to three buttons
     * (cancel, middle, complete). The outDismiss given to the constructor makes the dialog
     * cancelable by back press; only setOutDismiss(true) stops the buttons from dismissing it.
     */
    public static class MyDialog {
        /**
         * Set once from the constructor argument; changing it later does not change the title's
         * visibility.
         */
        public boolean hasTitle;
        /**
         * Read at click time, not when a listener is attached, so setOutDismiss works before or
         * after the click listeners are set.
         */
        public boolean outDismiss = false;
        /**
         * Remembers the last value given to canceledOnTouchOutside; the dialog itself gets the
         * same value.
         */
        public boolean canceledOnTouchOutside = false;
        /**
         * Exposed so callers can pass the underlying MaterialDialog on, as
         * showRebuildSessionDialog does.
         */
        public MaterialDialog dialog;
        public TextView tvTiltle;
        public TextView tvInfo;
        /**
         * Public so helpers can hide the cancel button after building the dialog.
         */
        public TextView tvCancel;
        public TextView tvComplete;
        /**
         * Middle button and its separator line; they are set up only by setMinBtn.
         */
        public TextView tvMi;
        public View miline;

        /**
         * Builds a dialog that back press cannot close.
         */
        public MyDialog(Activity context, boolean isHasTitle) {
            this(context, false, isHasTitle);
        }

        /**
         * outDismiss here sets only the MaterialDialog's cancelable flag, not the field of the
         * same name. The width is the screen width minus the margin, as in the other centered
         * dialogs.
         */
        public MyDialog(Activity context, boolean outDismiss, boolean isHasTitle) {
            dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dialog, false)
                    .backgroundColor(context.getColor(R.color.color_222222))
                    .cancelable(outDismiss)
                    .build();

            final android.view.WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.dimAmount = DIALOG_DIMAMOUNT;
            attributes.width = context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(DIALOG_MARGIN);
            dialog.getWindow().setAttributes(attributes);

            View view = dialog.getCustomView();
            hasTitle = isHasTitle;
            tvTiltle = (TextView) view.findViewById(R.id.tv_title);
            tvInfo = (TextView) view.findViewById(R.id.tv_info);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvComplete = (TextView) view.findViewById(R.id.tv_complete);
            tvMi = view.findViewById(R.id.tv_mi);
            miline = view.findViewById(R.id.miline);

            tvTiltle.setVisibility(isHasTitle ? View.VISIBLE : View.GONE);
            tvInfo.setVisibility(View.VISIBLE);

            // The info text scrolls inside its own view through ScrollingMovementMethod instead of
            // making the dialog taller. A vertical scrollbar is drawn over the edge and fades out
            // after 1000 ms.
            tvInfo.setVerticalScrollBarEnabled(true);
            tvInfo.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            tvInfo.setScrollBarFadeDuration(1000);
            tvInfo.setVerticalFadingEdgeEnabled(false);
            tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        public MyDialog setTitleText(Spanned title) {
            tvTiltle.setText(title);
            return this;
        }

        public MyDialog setTitleText(String title) {
            tvTiltle.setText(title);
            return this;
        }

        public MyDialog setCancelText(Spanned info) {
            tvCancel.setText(info);
            return this;
        }

        public MyDialog setCancelText(String info) {
            tvCancel.setText(info);
            return this;
        }

        public MyDialog setCompleteText(Spanned info) {
            tvComplete.setText(info);
            return this;
        }

        public MyDialog setCompleteText(String info) {
            tvComplete.setText(info);
            return this;
        }

        public MyDialog setInfoText(Spanned info) {
            tvInfo.setText(info);
            return this;
        }

        public MyDialog setInfoText(String info) {
            tvInfo.setText(info);
            return this;
        }

        /**
         * Replaces any earlier complete listener. A null listener still closes the dialog unless
         * outDismiss is true.
         */
        public MyDialog setOkClickListener(OnClickListener okClickListener) {
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!outDismiss) {
                        dialog.dismiss();
                    }
                    if (okClickListener != null) {
                        okClickListener.onClick(v);
                    }
                }
            });
            return this;
        }

        /**
         * Same rule as the complete button: dismiss unless outDismiss is set, then call the
         * optional listener.
         */
        public MyDialog setCancelClickListener(OnClickListener cancelClickListener) {
            tvCancel.setOnClickListener(v -> {
                if (!outDismiss) {
                    dialog.dismiss();
                }
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            });
            return this;
        }

        /**
         * A null or empty title hides the middle button and its line. Otherwise the button is
         * shown and follows the same dismiss rule as the other two.
         */
        public MyDialog setMinBtn(String title, View.OnClickListener miListener) {
            if (TextUtils.isEmpty(title)) {
                tvMi.setVisibility(View.GONE);
                miline.setVisibility(View.GONE);
            } else {
                tvMi.setText(title);
                tvMi.setVisibility(View.VISIBLE);
                miline.setVisibility(View.VISIBLE);
                tvMi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!outDismiss) {
                            dialog.dismiss();
                        }
                        if (miListener != null) {
                            miListener.onClick(v);
                        }
                    }
                });
            }
            return this;
        }

        public MyDialog show() {
            dialog.show();
            return this;
        }

        /**
         * When true, none of the three buttons closes the dialog by itself; the listeners must
         * call dismiss.
         */
        public MyDialog setOutDismiss(boolean outDismission) {
            outDismiss = outDismission;
            return this;
        }

        public MyDialog dismiss() {
            dialog.dismiss();
            return this;
        }

        /**
         * On the platform Dialog, passing true here also makes the dialog cancelable, so back
         * press closes it too.
         */
        public MyDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }
    }

    /**
     * Single-line input dialog that only its buttons can close; its window size and dim are left
     * at the library defaults. A maxLength of 0 or less means no limit, stored as
     * Integer.MAX_VALUE. Complete closes the dialog before passing on the text.
     */
    public static void showInputDiolag(Activity context, String title, String hint, int maxLength, final OnInputListener onInputListener) {
        final MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_input, false)
                .cancelable(false)
                .build();

        View view = mMaterialDialog.getCustomView();
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        ClearEditText contextTv = (ClearEditText) view.findViewById(R.id.ed_msg);
        titleTv.setText(title);
        contextTv.setHint(hint);
        if (maxLength > 0) {
            contextTv.setMaxLen(maxLength);
            contextTv.setFilterLength(maxLength);
        } else {
            contextTv.setMaxLen(Integer.MAX_VALUE);
            contextTv.setFilterLength(Integer.MAX_VALUE);
        }

        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView completeTv = (TextView) view.findViewById(R.id.tv_complete);

        cancelTv.setOnClickListener(v -> mMaterialDialog.dismiss());
        completeTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (onInputListener != null) {
                String content = contextTv.getText().toString();
                // Non-empty text is trimmed and empty text is passed as is. For example, "  hi "
                // becomes "hi", and "   " becomes "" after trimming.
                onInputListener.onInputListener(!TextUtils.isEmpty(content) ? content.trim() : content);
            }
        });

        mMaterialDialog.show();
    }

    public interface OnInputListener {
        void onInputListener(String contextTv);
    }

    /**
     * Forward confirmation: the banner lists the targets and items being forwarded, and an
     * optional message can be typed. Complete stores that message as completeTv's tag before
     * calling okClickListener, so the listener reads it through v.getTag(). okClickListener must
     * be non-null and runs before the dismiss.
     */
    public static void showForwardDialog(Activity context, List<CommonListEntity> tos, List<ForwardItem> forwardItems, String message,
                                         int type, boolean isMergeForward, final OnClickListener okClickListener) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_forwardmsg, false)
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(DIALOG_MARGIN);
        mMaterialDialog.getWindow().setAttributes(attributes);

        View view = mMaterialDialog.getCustomView();
        MsgForwardBanner forwardBanner = view.findViewById(R.id.msgforwardBanner);
        forwardBanner.setContent(tos, forwardItems, message, type, isMergeForward);

        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView completeTv = (TextView) view.findViewById(R.id.tv_complete);
        ClearEditText editText = view.findViewById(R.id.ed_msg);

        QMUIKeyboardHelper.showKeyboard(editText, true);
        cancelTv.setOnClickListener(v -> mMaterialDialog.dismiss());
        completeTv.setOnClickListener(v -> {
            completeTv.setTag(editText.getText().toString());
            okClickListener.onClick(v);
            mMaterialDialog.dismiss();
        });

        mMaterialDialog.show();
    }

    /**
     * Passes 0 as the type of the general list sheet.
     */
    public static void showBtmDialog(boolean outDismiss, final FragmentActivity context, final List<String> data, AdapterView.OnItemClickListener onItemClickListener) {
        showBtmDialog(outDismiss, context, data, onItemClickListener, 0);
    }

    /**
     * Bottom-anchored, full-width list of strings. outDismiss controls back press. A tapped row
     * closes the dialog and then passes the adapter view, row view, position and id to the
     * optional listener, so position i is data.get(i). If there is no custom view, nothing is
     * wired and an empty dialog shows.
     */
    public static MaterialDialog showBtmDialog(boolean outDismiss, final FragmentActivity context, final List<String> data,
                                               AdapterView.OnItemClickListener onItemClickListener, int type) {
        final MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_btm, false)
                .cancelable(outDismiss)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        mMaterialDialog.getWindow().setAttributes(attributes);

        View view = mMaterialDialog.getCustomView();
        if (view != null) {
            ListView listView = view.findViewById(R.id.list_item);
            // An ArrayAdapter built with only a layout id needs that layout's root to be a
            // TextView, which gets each string.
            listView.setAdapter(new ArrayAdapter(context, R.layout.item_btm_dialog, data));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    mMaterialDialog.dismiss();
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(adapterView, view, i, l);
                    }
                }
            });
            TextView tindButton = (TextView) view.findViewById(R.id.tv_cancel);
            tindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });
        }
        mMaterialDialog.show();

        return mMaterialDialog;
    }

    /**
     * Two-row menu: position 0 changes the background and position 1 changes the name.
     */
    public static void showChangeMomentBg(final FragmentActivity context, AdapterView.OnItemClickListener onItemClickListener) {
        final List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.moment_change_bg));
        list.add(context.getString(R.string.moment_change_name));
        showBtmDialog(true, context, list, onItemClickListener);
    }

    /**
     * One-row menu, so the listener always gets position 0.
     */
    public static void showCommenRemoveBlackList(final FragmentActivity context, AdapterView.OnItemClickListener onItemClickListener) {
        final List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.del_from_black));
        showBtmDialog(true, context, list, onItemClickListener);
    }

    public static void showCommenAddToBlackList(final FragmentActivity context, AdapterView.OnItemClickListener onItemClickListener) {
        final List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.add_to_black));
        showBtmDialog(true, context, list, onItemClickListener);
    }

    /**
     * Position 0 is always copy. Position 1 is delete for the user's own comment and report for
     * anyone else's, so the listener must check mine again to know which.
     */
    public static void showCommentMore(final FragmentActivity context, boolean mine, AdapterView.OnItemClickListener onItemClickListener) {
        final List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.copy));
        if (mine) {
            list.add(context.getString(R.string.del_organiztion));
        } else {
            list.add(context.getString(R.string.str_report));
        }
        showBtmDialog(true, context, list, onItemClickListener);
    }

    /**
     * Position 0 is edit and position 1 is delete.
     */
    public static void showPreAddOrganization(final FragmentActivity context, AdapterView.OnItemClickListener onItemClickListener) {
        final List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.edit_organiztion));
        list.add(context.getString(R.string.del_organiztion));
        showBtmDialog(true, context, list, onItemClickListener);
    }

    /**
     * Three-button MyDialog that back press cannot close. An empty minTitle hides the middle
     * button. Each button closes the dialog before calling its listener.
     */
    public static void showThreeDialog(Activity context, String title, String info, String cancelStr, String minTitle, String OkStr,
                                       View.OnClickListener okListener, View.OnClickListener miListener, View.OnClickListener cancelListener) {
        boolean isHasTitle = !TextUtils.isEmpty(title);
        new MyDialog(context, isHasTitle).setTitleText(title).setInfoText(info).setCompleteText(OkStr)
                .setCancelText(cancelStr).setOkClickListener(okListener)
                .setCancelClickListener(cancelListener).setMinBtn(minTitle, miListener).show();
    }

    /**
     * Position 0 is delete and position 1 is edit.
     */
    public static void showPushImgPre(FragmentActivity context, AdapterView.OnItemClickListener onItemClickListener) {
        final List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.del_organiztion));
        list.add(context.getString(R.string.edit));
        showBtmDialog(true, context, list, onItemClickListener);
    }

    /**
     * Long-press menu for a moment picture. Delete is added only when momentId is positive, so the
     * list holds four or five labels. Rows are matched by label text rather than by index, so the
     * order can change without breaking the dispatch. Each picture action first fetches the remote
     * file; when that fetch fails, the action is dropped with no message.
     */
    public static void showFriendsCirclePictureLongPress(final FragmentActivity context, final FileInfo fileInfo, long momentId, final FriendsCirclePictureDel friendsCirclePictureDel) {
        final List<String> list = new ArrayList<>();
        list.clear();
        list.add(context.getString(R.string.forward));
        list.add(context.getString(R.string.collection));
        list.add(context.getString(R.string.edit_img_save));
        list.add(context.getString(R.string.edit_img));
        if (momentId > 0L) {
            list.add(context.getString(R.string.del_tips));
        }

        DialogManager.showBtmDialog(false, context, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops a position that falls outside the label list from reaching list.get.
                if (position < 0 || position >= list.size()) {
                    return;
                }
                String item = list.get(position);
                if (item.equals(context.getResources().getString(R.string.forward))) {//转发
                    new forwardImageCacheAsyncTask(context, new GlideSaveFile() {
                        @Override
                        public void onPostExecute(File resource) {
                            // The attachment points at the local cached file but keeps the
                            // original name, extension and size, and then opens the forward screen
                            // as an image message.
                            String localPath = resource.getPath();
                            ImageAttachment imageAttachment = new ImageAttachment();
                            imageAttachment.setName(fileInfo.getName());
                            imageAttachment.setExt(fileInfo.getExt());
                            imageAttachment.setHeight(fileInfo.getHeight());
                            imageAttachment.setWidth(fileInfo.getWidth());
                            imageAttachment.setUrl(localPath);
                            MsgForwardActivity.Companion.startActivity(context, imageAttachment.toJson(), MsgType.image.getValue());
                        }
                    }).execute(fileInfo.getUri());
                } else if (item.equals(context.getResources().getString(R.string.collection))) {//收藏
                    new forwardImageCacheAsyncTask(context, new GlideSaveFile() {
                        @Override
                        public void onPostExecute(File resource) {
                            // Builds an image message from the local file and uploads it. Only
                            // when the upload yields a FileAttachment is a FileInfo made from the
                            // original, given the uploaded uri, digest and key, and added to
                            // favorites. An upload failure does nothing.
                            IMMessage message = MessageBuilder.createImageMessage(resource, fileInfo.getWidth(), fileInfo.getHeight());
                            AbsModel.getInstance(AttachmentManager.class).upload(message, new AttachmentManager.UploadListener() {
                                @Override
                                public void onUploadSuccess(IMMessage message) {
                                    if (message.getMsgAttachment() instanceof FileAttachment) {
                                        FileAttachment attachment = (FileAttachment) message.getMsgAttachment();
                                        FileInfo fileInfo1 = FileInfo.toFileInfo(fileInfo);
                                        fileInfo1.setUri(attachment.getUri());
                                        fileInfo1.setDigest(attachment.getDigest());
                                        fileInfo1.setKey(attachment.getKey());
                                        FavoriteHelper.getInstance().addFavorieteImage(App.getContext(), fileInfo1, null);
                                    }
                                }

                                @Override
                                public void onUploadFaild(IMMessage message) {

                                }
                            });
                        }
                    }).execute(fileInfo.getUri());
                } else if (item.equals(context.getResources().getString(R.string.edit_img_save))) {//保存到手机
                    new forwardImageCacheAsyncTask(context, new GlideSaveFile() {
                        @Override
                        public void onPostExecute(File resource) {
                            String localPath = resource.getPath();
                            // The file is saved with a jpg extension whatever the source format
                            // was. An empty returned path means the save failed, and the user gets
                            // the error toast.
                            String path = FileUtils.saveFileToDownload(localPath, "jpg");
                            if (!TextUtils.isEmpty(path)) {
                                FileUtils.broadcastFile(context, path);
                                Utils.toast(context.getString(R.string.edit_img_save_ok) + path);
                            } else {
                                Utils.toast(context.getString(R.string.edit_img_save_err));
                            }
                        }
                    }).execute(fileInfo.getUri());
                } else if (item.equals(context.getResources().getString(R.string.del_tips))) {
                    //删除
                    DialogManager.showDialog(context, "", context.getString(R.string.dialog_del_moment),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AbsModel.getInstance(MomentModel.class).deleteMoment(momentId, new BaseCallback<Moment.DeleteMomentRsp>() {
                                        @Override
                                        public void onFaild(String msg) {
                                            super.onFaild(msg);
                                        }

                                        @Override
                                        public void onSucc(Moment.DeleteMomentRsp deleteMomentRsp) {
                                            ObservableManager.getObservable(BlogObservable.class).notifyMemontDelToObserver(momentId);
                                        }
                                    });
                                }
                            }, null);
                } else if (item.equals(context.getResources().getString(R.string.edit_img))) {//编辑图片
                    new forwardImageCacheAsyncTask(context, new GlideSaveFile() {
                        @Override
                        public void onPostExecute(File resource) {
                            // Opens the image editor on the local copy; the editor's save path is
                            // derived from that path.
                            String localPath = resource.getPath();
                            IMGEditActivity.startIMGEditActivity(context, localPath, IMGEditActivity.getEditFileSavePath(localPath));
                        }
                    }).execute(fileInfo.getUri());
                }
            }
        });
    }

    public interface FriendsCirclePictureDel {
        void del(Long momentId);
    }

    /**
     * Bottom call-type sheet that back press can close. The listener, which must be non-null, gets
     * true for video and false for voice after the sheet closes.
     */
    public static void showVoiceOrVideoChatDialog(final Context context, final OnVoiceOrVideoClickListener onItemClickListener) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_btm_voice_call, false)
                .cancelable(true)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        mMaterialDialog.getWindow().setAttributes(attributes);

        View view = mMaterialDialog.getCustomView();
        if (view != null) {
            View videoCall = view.findViewById(R.id.ll_video_call);
            View voiceCall = view.findViewById(R.id.ll_voice_call);
            TextView tindButton = (TextView) view.findViewById(R.id.tv_cancel);

            videoCall.setOnClickListener(view1 -> {
                mMaterialDialog.dismiss();
                onItemClickListener.onItemClick(true);
            });
            voiceCall.setOnClickListener(view1 -> {
                mMaterialDialog.dismiss();
                onItemClickListener.onItemClick(false);
            });
            tindButton.setOnClickListener(view1 -> mMaterialDialog.dismiss());
        }

        mMaterialDialog.show();
    }

    public interface OnVoiceOrVideoClickListener {
        void onItemClick(boolean isVideo);
    }

    /**
     * Return true to close the edit dialog, or false to keep it open, for example when the input
     * is not valid.
     */
    public interface OnEditListener {
        boolean onComplete(String data);
    }

    /**
     * Edit dialog that only its buttons can close. It opens the keyboard and, when content is not
     * empty, prefills it with the cursor at the end. Complete passes the text untrimmed and closes
     * when the listener is null or returns true.
     */
    public static void showEditDialog(final Activity context, String title, String hint, String content, final OnEditListener onEditListener) {
        final MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_edit, false)
                .cancelable(false)
                .build();

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(DIALOG_MARGIN);
        mMaterialDialog.getWindow().setAttributes(attributes);

        View view = mMaterialDialog.getCustomView();
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        ClearEditText contextTv = (ClearEditText) view.findViewById(R.id.ed_msg);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView completeTv = (TextView) view.findViewById(R.id.tv_complete);

        QMUIKeyboardHelper.showKeyboard(contextTv, true);
        titleTv.setText(title);
        contextTv.setHint(hint);
        if (!TextUtils.isEmpty(content)) {
            contextTv.setText(content);
            contextTv.setSelection(contextTv.length());
        }

        cancelTv.setOnClickListener(v -> mMaterialDialog.dismiss());
        completeTv.setOnClickListener(v -> {
            if (onEditListener == null || onEditListener.onComplete(contextTv.getText().toString())) {
                mMaterialDialog.dismiss();
            }
        });

        mMaterialDialog.show();
    }

    /**
     * Subscription picker sheet. A null or empty price list shows nothing. Tapping a period row
     * only changes how the three rows look through changeCheckState. goPay and the close icon each
     * close the sheet before calling their optional listener.
     */
    public static void showSubscribePayDialog(Activity context, List<String> list, OnClickListener okListener, OnClickListener cancelListener) {
        if (EmptyUtil.isEmpty(list)) return;

        final BottomSheetDialog mMaterialDialog = new BottomSheetDialog(context, R.style.BottomPopupDialogStyle);
        mMaterialDialog.setContentView(R.layout.dialog_subscribe_pay);
        mMaterialDialog.setCancelable(true);

        final android.view.WindowManager.LayoutParams attributes = mMaterialDialog.getWindow().getAttributes();
        attributes.dimAmount = DIALOG_DIMAMOUNT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        mMaterialDialog.getWindow().setAttributes(attributes);

        ImageView closeIv = (ImageView) mMaterialDialog.findViewById(R.id.close_iv);
        LinearLayout monthLayout = (LinearLayout) mMaterialDialog.findViewById(R.id.ll_one_month);
        LinearLayout thressMonthLayout = (LinearLayout) mMaterialDialog.findViewById(R.id.ll_three_month);
        LinearLayout sixMonthLayout = (LinearLayout) mMaterialDialog.findViewById(R.id.ll_six_month);
        TextView oneMouthTv = (TextView) mMaterialDialog.findViewById(R.id.tv_one_amount);
        TextView threeMouthTv = (TextView) mMaterialDialog.findViewById(R.id.tv_three_amount);
        TextView sixMouthTv = (TextView) mMaterialDialog.findViewById(R.id.tv_six_amount);
        TextView goPayTv = (TextView) mMaterialDialog.findViewById(R.id.tv_goPay);

        // Prices fill the amount fields in order, and extra entries are ignored. For example, two
        // prices set the one-month and three-month amounts and hide the six-month amount; one
        // price leaves only the one-month amount.
        if (list.size() >= 3) {
            oneMouthTv.setText(list.get(0));
            threeMouthTv.setText(list.get(1));
            sixMouthTv.setText(list.get(2));
        } else if (list.size() == 2) {
            oneMouthTv.setText(list.get(0));
            threeMouthTv.setText(list.get(1));
            sixMouthTv.setVisibility(View.GONE);
        } else {
            oneMouthTv.setText(list.get(0));
            threeMouthTv.setVisibility(View.GONE);
            sixMouthTv.setVisibility(View.GONE);
        }

        monthLayout.setOnClickListener(v -> changeCheckState(context, monthLayout, thressMonthLayout, sixMonthLayout));
        thressMonthLayout.setOnClickListener(v -> changeCheckState(context, thressMonthLayout, monthLayout, sixMonthLayout));
        sixMonthLayout.setOnClickListener(v -> changeCheckState(context, sixMonthLayout, monthLayout, thressMonthLayout));

        goPayTv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        closeIv.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });

        mMaterialDialog.show();
    }

    /**
     * Single-button MyDialog. Because canceledOnTouchOutside is true, outside taps and back press
     * also close it. The button closes the dialog and then calls rebuildListener with the
     * underlying MaterialDialog and DialogAction.NEGATIVE.
     */
    public static void showRebuildSessionDialog(final Activity context, String title, String info, final MaterialDialog.SingleButtonCallback rebuildListener) {
        boolean isHasTitle = !TextUtils.isEmpty(title);
        MyDialog mMaterialDialog = new MyDialog(context, isHasTitle);

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rebuildListener != null) {
                    rebuildListener.onClick(mMaterialDialog.dialog, DialogAction.NEGATIVE);
                }
            }
        };

        // The complete text is set twice, and the second label, msg_decryped_fail_confirm, is the
        // one shown. The cancel listener is null and the cancel button is hidden right after.
        mMaterialDialog.setTitleText(title).setInfoText(info).setCompleteText(context.getResources().getString(R.string.dialog_ok))
                .setCancelText(context.getResources().getString(R.string.dialog_cancel)).canceledOnTouchOutside(true)
                .setCancelClickListener(null).setCompleteText(context.getString(R.string.msg_decryped_fail_confirm))
                .setOkClickListener(okListener);
        mMaterialDialog.tvCancel.setVisibility(View.GONE);
        mMaterialDialog.show();
    }

    /**
     * Receives 1 for QR code, 2 for download, 3 for edit and 5 for forward.
     */
    public interface OnImgMenuClickListener {
        void onMenuClick(int type);
    }

    /**
     * Image action sheet that keeps the BottomSheetDialog default of being cancelable. Each action
     * closes the sheet and then sends its code to the optional listener; cancel only closes it.
     */
    public static void showImgMenuDialog(final FragmentActivity context, final OnImgMenuClickListener clickListener) {
        final BottomSheetDialog mMaterialDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        mMaterialDialog.setContentView(R.layout.dialog_img_menu);

        mMaterialDialog.findViewById(R.id.tv_check_qr_code).setOnClickListener(view -> {
            mMaterialDialog.dismiss();
            if (clickListener != null)
                clickListener.onMenuClick(1);
        });

        mMaterialDialog.findViewById(R.id.tv_download).setOnClickListener(view -> {
            mMaterialDialog.dismiss();
            if (clickListener != null)
                clickListener.onMenuClick(2);
        });

        mMaterialDialog.findViewById(R.id.tv_edit).setOnClickListener(view -> {
            mMaterialDialog.dismiss();
            if (clickListener != null)
                clickListener.onMenuClick(3);
        });

        mMaterialDialog.findViewById(R.id.tv_forward).setOnClickListener(view -> {
            mMaterialDialog.dismiss();
            if (clickListener != null)
                clickListener.onMenuClick(5);
        });

        mMaterialDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            mMaterialDialog.dismiss();
        });

        mMaterialDialog.show();
    }

    /**
     * Called on the main thread with the locally cached file once an image fetch succeeds.
     */
    public interface GlideSaveFile {
        void onPostExecute(File file);
    }

    /**
     * Fetches a URL into Glide's disk cache on a background thread and hands the resulting File to
     * a GlideSaveFile. Passing Integer.MIN_VALUE for both sizes is Glide's value for the original
     * size, so the file is not resized.
     */
    public static class forwardImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        /**
         * Held until the task finishes and used only to get a Glide request manager.
         */
        private final Context context;
        private final GlideSaveFile glideSaveFile;

        public forwardImageCacheAsyncTask(Context context, GlideSaveFile glideSaveFile) {
            this.context = context;
            this.glideSaveFile = glideSaveFile;
        }

        /**
         * Blocks on get() until the download ends, which is allowed only because AsyncTask runs
         * this method off the main thread. Only the first parameter is read.
         */
        @Override
        public File doInBackground(String... params) {
            String url = params[0];
            try {
                return Glide.with(context)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Runs on the main thread, so the callback can touch views. A null file or a missing
         * callback ends here without any notice.
         */
        @Override
        public void onPostExecute(File resource) {
            if (resource == null || glideSaveFile == null) {
                return;
            }
            glideSaveFile.onPostExecute(resource);
        }
    }

    /**
     * Bottom share sheet with a 2-column grid. The tapped position is passed on rather than the
     * item, so the caller maps it back to datas, whose order matches the adapter. The callback
     * runs before the dismiss.
     */
    public static CommonDialog showShareDialog(final FragmentActivity activity, List<ShareItem> datas,
                                               final CommonAdapter.OnItemClickListener itemClickListener) {
        final CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setShowBottom(true);
        commonDialog.setOutCancel(true);
        commonDialog.setSize(0, 0);
        commonDialog.setLayoutId(R.layout.dialog_h5_share);

        ShareItemAdapter adapter = new ShareItemAdapter(activity);
        adapter.addAll(datas);
        commonDialog.setConvertListener(new CommonDialog.ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                RecyclerView recyclerView = holder.getView(R.id.list_item);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                recyclerView.setAdapter(adapter);
                adapter.setItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        itemClickListener.onItemClick(position);
                        commonDialog.dismiss();
                    }
                });

                TextView tvCancel = holder.getView(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
            }
        });
        commonDialog.show(activity.getSupportFragmentManager());
        return commonDialog;
    }
}
