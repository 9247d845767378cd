// Stand-in for AgentWeb (not served here): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** WebChromeClient that also drives the AgentWeb progress indicator; subclasses override what they need. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) agentWeb.onProgress(newProgress);
    }
}
