/*
 * Opens one chat conversation screen. The static start methods all go through realStartActivity,
 * which checks the ChatInfo and packs it into extras. onCreate and onNewIntent turn those extras
 * into a new MessageFragment. The activity keeps that fragment in a field and passes key events,
 * back presses and activity results to it. It also receives runtime-permission results through
 * EasyPermissions and offers a settings dialog when the user has permanently refused certain
 * requests.
 */
package com.im.vt.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.model.ChatModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.permission.DialogManager;
import com.im.vt.utils.ClickUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MessageActivity extends BaseActivity<BasePresenter<MessageActivity>> implements EasyPermissions.PermissionCallbacks {

    /**
     * The fragment shown now; switchFragment replaces it, and it stays null until onCreate has
     * run.
     */
    private MessageFragment fragment;

    /**
     * Returns false for a null chat, for a non-robot chat with an empty conversation id, or for a
     * type-1 chat with no receiver. A robot chat with an empty id passes the second check. In the
     * receiver case it also asks ChatModel for the private conversation info, with a null second
     * argument, before rejecting.
     */
    public static boolean checkChatInfo(ChatInfo chatInfo) {
        if (chatInfo == null) {
            LogUtil.e("chatInfo is null");
            return false;
        }
        if(TextUtils.isEmpty(chatInfo.getConversionId()) && !chatInfo.isRobot()){
            LogUtil.e("ConversionId is null");
            return false;
        }
        if(chatInfo.getType() == 1 && TextUtils.isEmpty(chatInfo.getReceiver())){
            LogUtil.e("Receiver is null");
            AbsModel.getInstance(ChatModel.class).getPrivateConversationInfo(chatInfo.getConversionId(),null);
            return false;
        }
        return true;
    }

    /**
     * Does nothing while ClickUtils reports a fast double click or checkChatInfo fails, so a rapid
     * second tap opens no second screen. The three startActivity overloads pass -1 as sequence
     * when there is none.
     */
    private static void realStartActivity(Context context,ChatInfo chatInfo,long sequence,String quoteMessageID,SpaceInfoRealm spaceInfo){
        if (!ClickUtils.isFastDoubleClick()) {
            if (checkChatInfo(chatInfo)) {
                Bundle bundle = new Bundle();
                bundle.putLong("sequence", sequence);
                // A robot chat travels whole as "chatInfo"; any other chat sends only its
                // conversation id, which the fragment must resolve itself.
                if(chatInfo.isRobot()){
                    bundle.putSerializable("chatInfo", chatInfo);
                }else {
                    bundle.putSerializable("conversionId", chatInfo.getConversionId());
                }
                if(!TextUtils.isEmpty(quoteMessageID)){
                    bundle.putString("quoteMessageID",quoteMessageID);
                }
                if(spaceInfo != null){
                    bundle.putSerializable("spaceInfo",spaceInfo);
                }
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtras(bundle);
                // Android refuses to start an activity from a non-Activity context (for example an
                // application context or a service) unless NEW_TASK is set.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     *
     * @param context 上下文
     * @param chatInfo 会话信息
     */
    public static void startActivity(Context context, ChatInfo chatInfo){
        realStartActivity(context,chatInfo,-1,null,null);
    }
    public static void startActivity(Context context, ChatInfo chatInfo,SpaceInfoRealm spaceInfo){
        realStartActivity(context,chatInfo,-1,null,spaceInfo);
    }
    public static void startActivity(Context context, ChatInfo chatInfo,long sequence){
        realStartActivity(context,chatInfo,sequence,null,null);
    }
    /**
     * @param quoteMessageID 被引用消息id
     */
    public static void startReplyActivity(Context context, ChatInfo chatInfo,String quoteMessageID){
        realStartActivity(context,chatInfo,-1,quoteMessageID,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // 状态栏深色背景、浅色字体
        ImmersionBar.with(this)
                .barColor(R.color.color_111111)
                .statusBarDarkFont(false)
                .init();
        // The fragment gets the launch extras unchanged: sequence, and either chatInfo or
        // conversionId, plus quoteMessageID and spaceInfo when present.
        switchFragment(MessageFragment.newInstance(getIntent().getExtras()));
    }

    /**
     * 切换fragment
     */
    private void switchFragment(final MessageFragment fragment) {
        // The field is set before the transaction so that key, back and result forwarding reach
        // the new fragment at once.
        this.fragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, fragment)
                .commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The fragment sees each key event first; when it returns true the event is consumed and
        // the activity's default handling is skipped.
        if(fragment != null && fragment.dispatchKeyEvent(event)){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads the chat from the fragment's presenter, so it returns null until a fragment has been
     * attached.
     */
    public ChatInfo getChatInfo() {
        if(fragment != null){
            return fragment.getPresenter().getChatInfo();
        }
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras; the old fragment is then
        // replaced by one built from them.
        setIntent(intent);
        switchFragment(MessageFragment.newInstance(intent.getExtras()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back reaches the default handling only when a fragment exists and its handleBackPressed
        // returns false.
        if(fragment != null && !fragment.handleBackPressed()){
            super.onBackPressed();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Glide loads the URL asynchronously into the iv_bg ImageView of the activity layout.
     */
    public void setBackground(String url){
        ImageView ivBg = findViewById(R.id.iv_bg);
        Glide.with(this).load(url).into(ivBg);
    }

    public void setBackgroundResource(@DrawableRes int res){
        ImageView ivBg = findViewById(R.id.iv_bg);
        // This sets the view's background drawable, not its image content, so it sits behind
        // anything Glide has loaded.
        ivBg.setBackgroundResource(res);
    }

    // 动态权限start
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d("MessageFragment", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d("MessageFragment", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // The dialog appears only when at least one permission is permanently denied; other
        // request codes, or denials the user may still reverse, end with just the log line.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (1215 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera), 1215);
            } else if (1217 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_notification), 1217);
            } else if (124 == requestCode) {
                DialogManager.showPermissionToSettingDialog(this, getString(R.string.permission_camera_and_record), 1215);
            }
        }
    }
    // 动态权限end
}
