package com.im.vt.ui.privateletter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;
import com.im.vt.utils.ClickUtils;

/**
 * The greetings not answered yet, opened from the hello header of the private-letter list.
 */
public class PrivateLetterHelloChatActivity extends NavigationBarActivity<BasePresenter<PrivateLetterHelloChatActivity>> {

    public static void startPrivateLetterHelloChatActivity(Activity context) {
        // A quick second tap is dropped, so two copies of this screen are never stacked.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        context.startActivity(new Intent(context, PrivateLetterHelloChatActivity.class));
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.hello_name));
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, PrivateLetterChatFragment.getInstance(true))
                .commit();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_private_letter_hello_chat, null);
    }
}
