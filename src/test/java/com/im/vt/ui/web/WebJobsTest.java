package com.im.vt.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.im.vt.Answer;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.ui.common.WebActivity;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.transit.H5TransitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Web jobs (JOBS.md 2.N): web pages and shared H5 links opened in the app. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView hit = webView(((ViewGroup) root).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void n3_openAWebLinkInTheApp() {
        String url = SignedIn.server().getBaseUrl() + "/help/faq";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("key_web_title", "FAQ").putExtra("key_web_url", url);
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = webView(web.findViewById(R.id.container));
        assertNotNull(view);
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void n3_scannedTextIsShownNotLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("data", "just some text");
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.container).getVisibility());
        assertEquals("just some text", ((android.widget.TextView) web.findViewById(R.id.tv_code_result)).getText().toString());
    }

    @Test
    public void n3_sharedH5LinkOpensTheMainScreenAtItsPath() {
        SignedIn.login(Answer.phone());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("luxmeta://open/profile?id=1000000042"));
        Activity transit = Robolectric.buildActivity(H5TransitActivity.class, link).setup().get();
        Intent[] next = new Intent[1];
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(transit).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("H5Transit", next[0].getAction());
        assertEquals(H5TransitActivity.PROFILE_PATH, next[0].getStringExtra("transitPath"));
        assertEquals("1000000042", next[0].getStringExtra("id"));
        assertTrue(transit.isFinishing());
    }
}
