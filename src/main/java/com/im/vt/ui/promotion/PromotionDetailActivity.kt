/*
 * Shows markdown text, passed in an Intent extra, as HTML inside a WebView under a dark navigation
 * bar with light status-bar icons. The companion start method puts the extras into the Intent.
 * initView later reads "content" back, renders it with commonmark and loads the HTML into the
 * view.
 */
package com.im.vt.ui.promotion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.ui.old.BaseNavigationBarActivity

import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class PromotionDetailActivity : BaseNavigationBarActivity<BasePresenter<Any>>() {

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        hideBottomLine()
        setTitle(R.string.promotion_activity_detail)
        // Light status-bar icons are chosen because the bar sits over the dark page color set just
        // below.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        // Render the markdown content as HTML and show it in the web view
        val parser: Parser = Parser.builder().build()
        // The key must match the one written by start; the content is parsed as CommonMark
        // markdown.
        val documentA: Node = parser.parse(intent.getStringExtra("content"))
        val renderer = HtmlRenderer.builder().build()
        val result: String = renderer.render(documentA)
        val mWebView = findViewById<WebView>(R.id.webView)
        // A color of 0 is fully transparent ARGB, so the dark page shows through instead of the
        // default white web background.
        mWebView.setBackgroundColor(0)
        // Relative links in the rendered HTML resolve against the given base instead of a real
        // origin.
        mWebView.loadDataWithBaseURL("fake://", result, "text/html", "UTF-8", null)
    }


    override fun onCreateView(savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.activity_promotion_detail, null)
    }

    companion object {
        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, PromotionDetailActivity::class.java)

            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            intent.putExtra("title", title)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }
}
