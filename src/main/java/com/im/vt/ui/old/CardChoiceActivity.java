/*
 * Lets the user pick a contact or group card to share into a conversation. The starter passes a
 * conversation id, and the activity opens for a result with request code 25. onCreate styles the
 * bar, shows the contact list and starts loading the ChatInfo asynchronously. Hosted fragments
 * call back through CardSwitchListener to swap lists or report a pick. A pick opens
 * DialogManager's dialog only once the conversation has arrived.
 */
package com.im.vt.ui.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.permission.DialogManager;

import io.reactivex.functions.Consumer;

public class CardChoiceActivity extends BaseNavigationBarActivity implements CardSwitchListener {

    /**
     * The caller's onActivityResult must match this value to recognise results from this screen.
     */
    public static final int EXTRA_CARD_REQUEST_CODE = 25;
    public ChatInfo conversation;

    /**
     * Loads asynchronously; conversation stays null until the subscription delivers, and
     * addDisposable ties the subscription to the activity's lifetime.
     */
    private void getConversation() {
        String cId = getIntent().getStringExtra("id");
        addDisposable(AbsModel.getInstance(SessionModel.class).getConversation(cId).subscribe(new Consumer<ChatInfo>() {
            @Override
            public void accept(ChatInfo chatInfo) throws Exception {
                conversation = chatInfo;
            }
        }));
    }

    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, CardChoiceActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, EXTRA_CARD_REQUEST_CODE);
    }

    private void switchFragment(Fragment fragment) {
        // Each switch builds a new fragment instance and replaces the previous one in
        // fragment_content. commitAllowingStateLoss lets the switch happen after state is saved,
        // at the cost of that change being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commitAllowingStateLoss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.select_business_card));
        setLeftDrawable(R.drawable.ic_back_white);
        setTitleViewColor(R.color.white);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        hideBottomLine();
        setNavigationBarBgColor(R.color.colorBgDarkPage);

        // The contact list is shown first, before the conversation lookup starts.
        switchFragment(ContactCardFragment.getInstance());
        getConversation();

    }

    @Override
    public void onItemClick(ContactEntity entity, ChatInfo group) {
        // Clicks made before the conversation has loaded are ignored.
        if (conversation != null) {
            DialogManager.showDialog(this, conversation, entity, group);
        }
    }

    @Override
    public void onSwitch(int type) {
        // Only 1 selects contacts; any other value, such as 2 from the contact header, selects
        // groups.
        if (type == 1) {//show contact
            switchFragment(ContactCardFragment.getInstance());
        } else {//show groups
            switchFragment(GroupCardFragment.getInstance());
        }
    }
}
