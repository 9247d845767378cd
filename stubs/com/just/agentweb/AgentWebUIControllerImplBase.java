// Stand-in for AgentWeb (not served here): only the members this app calls.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

/** Shows the main-frame error page (set with setMainFrameErrorView) when a page fails, and hides it on the next good load. */
public class AgentWebUIControllerImplBase {
    AgentWeb agentWeb;

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        View errorView = agentWeb == null ? null : agentWeb.errorView;
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.bringToFront();
        }
    }

    public void onShowMainFrame() {
        View errorView = agentWeb == null ? null : agentWeb.errorView;
        if (errorView != null) errorView.setVisibility(View.GONE);
    }
}
