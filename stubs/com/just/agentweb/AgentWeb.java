// Stand-in for AgentWeb (not served here): only the members this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView in a FrameLayout added to a parent, with an optional top progress bar, an optional
 * main-frame error page, JavaScript enabled, and helpers to load urls and call JavaScript.
 */
public class AgentWeb {
    private final Activity activity;
    private final WebView webView;
    private final ProgressBar indicator;
    private final AgentWebUIControllerImplBase uiController;
    private final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    View errorView;
    private boolean loadFailed;

    private final WebCreator webCreator = new WebCreator();
    private final UrlLoader urlLoader = new UrlLoader();
    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace();
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(Builder builder) {
        activity = builder.activity;
        openOtherPageWays = builder.openOtherPageWays;
        uiController = builder.uiController != null ? builder.uiController : new AgentWebUIControllerImplBase();
        uiController.agentWeb = this;

        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.indicatorEnabled) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (builder.indicatorColor != 0) indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        if (builder.errorLayout != 0) {
            // Inside the WebView, so the view handed to onMainFrameError can find the page's children.
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, webView, false);
            webView.addView(errorView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
            errorView.setVisibility(View.GONE);
            View retry = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            if (retry != null) retry.setOnClickListener(v -> webView.reload());
        }
        builder.parent.addView(frame, builder.layoutParams);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        android.webkit.WebViewClient viewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        if (viewClient instanceof WebViewClient) ((WebViewClient) viewClient).agentWeb = this;
        webView.setWebViewClient(viewClient);
        android.webkit.WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        if (chromeClient instanceof WebChromeClient) ((WebChromeClient) chromeClient).agentWeb = this;
        webView.setWebChromeClient(chromeClient);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Steps back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    // ---- hooks from the clients ----

    void onProgress(int progress) {
        if (indicator == null) return;
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    void onPageStarted() {
        loadFailed = false;
    }

    void onPageFinished() {
        if (!loadFailed) uiController.onShowMainFrame();
    }

    void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        uiController.onMainFrameError(view, errorCode, description, failingUrl);
    }

    /** True when the url is for another app and was handled here (asked about or blocked). */
    boolean handleOtherPage(Uri uri) {
        // Every scheme outside this list follows the same ask-or-block rule, tel:, sms:, mailto:
        // and geo: included; the real library opens those four kinds of link directly.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(java.util.Locale.US);
        switch (scheme) {
            case "http":
            case "https":
            case "about":
            case "file":
            case "data":
            case "javascript":
                return false;
            default:
                if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setMessage("Open this link in another app?")
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                try {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                } catch (ActivityNotFoundException ignored) {
                                    // no app for this link
                                }
                            })
                            .show();
                }
                return true;
        }
    }

    // ---- parts ----

    public final class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public final class WebLifeCycle {
        public void onDestroy() {
            webView.destroy();
        }
    }

    public final class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public final class JsAccessEntrace {
        /** Calls the page function method with the string params; its result goes to callback (may be null). */
        public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            webView.evaluateJavascript(js.append(')').toString(), callback);
        }
    }

    public final class JsInterfaceHolder {
        @SuppressLint("JavascriptInterface")
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** Builds an AgentWeb: parent, indicator, clients, UI controller, error page, other-app rule. */
    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicatorEnabled = true;
        private int indicatorColor;
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private AgentWebUIControllerImplBase uiController;
        private int errorLayout;
        private int errorClickId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DISALLOW;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            indicatorEnabled = true;
            indicatorColor = color;
            return this;
        }

        public Builder closeIndicator() {
            indicatorEnabled = false;
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        /** layoutRes is shown over the page when it fails to load; a tap on clickViewId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb before its first page. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.urlLoader.loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
