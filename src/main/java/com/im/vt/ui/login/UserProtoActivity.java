/*
 * Shows the user agreement page in a WebView. initView enables JavaScript and keeps navigation
 * inside the WebView, then asks the presenter for the address, which the presenter hands back
 * through show. onCreate sets the title and back icon, and onCreateView inflates the layout.
 */
package com.im.vt.ui.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;

/**
 * <p>
 * Description：用户协议
 * </p>
 */

@RequiresPresenter(UserProtoPresenter.class)
public class UserProtoActivity extends BaseNavigationBarActivity<UserProtoPresenter> {
    @BindView(R.id.web_view)
    WebView webView;


    @Override
    public void initView() {
        super.initView();
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes tapped links load inside this WebView instead of being
        // passed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Runs after the WebView is configured because the presenter may call show at once, and
        // show uses webView.
        getPresenter().getUrl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.user_proto_activity);
        setLeftDrawable(R.drawable.ic_back_black);

        hideBottomLine();

    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        View viewLogin = getLayoutInflater().inflate(R.layout.activity_user_proto, null);
        return viewLogin;
    }


    /**
     * Called by the presenter either directly from getUrl or later from the network callback.
     */
    public void show(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
