/*
 * Shows either a scanned text result or a web page in an embedded AgentWeb browser, choosing the
 * mode from the intent extras that the companion starters set. onCreate reads the extras.
 * Non-empty "data" fills the text pane; otherwise initWeb builds AgentWeb inside the container and
 * loads the URL. The chrome and view clients feed the page title and load status back into this
 * activity's views. agentWeb is lateinit and assigned only in web mode, so goToBack and onDestroy
 * check isInitialized before touching it.
 */
package com.im.vt.ui.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.PopupUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.qmuiteam.qmui.widget.popup.QMUIPopup

class WebActivity : BaseNavigationBarActivity<BasePresenter<Any>>() {

    /**
     * Null when started with the data-only starter; onReceivedTitle uses its emptiness to decide
     * whether page titles may replace it.
     */
    private var webTitle: String? = null
    /**
     * Besides the initial load, it is the fallback URL for the popup and the text shown by the
     * about:blank error.
     */
    private var webUrl: String? = null
    private lateinit var container: LinearLayout
    private lateinit var nslCodeResult: View
    private lateinit var tvCodeResult: TextView
    private lateinit var tvError: TextView
    private lateinit var agentWeb: AgentWeb
    /**
     * Built once on first use and reused afterwards.
     */
    private var mListPopup: QMUIPopup? = null
    override fun onCreateView(savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.activity_web, null)
    }

    override fun onRightClick() {

    }

    companion object {

        /**
         * Kotlin prefers this overload over the one with a default parameter, so three-argument
         * calls land here and put no isBlackSkin extra; onCreate then reads false and uses the
         * light back icon.
         */
        fun startWebActivity(activity: Activity, title: String, url: String) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("key_web_title", title)
            intent.putExtra("key_web_url", url)
            activity.startActivity(intent)
        }

        /**
         * Passing isBlackSkin = true switches onCreate to the dark navigation bar and status bar.
         */
        fun startWebActivity(
            activity: Activity,
            title: String,
            url: String,
            isBlackSkin: Boolean = false
        ) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("key_web_title", title)
            intent.putExtra("key_web_url", url)
            intent.putExtra("isBlackSkin", isBlackSkin)
            activity.startActivity(intent)
        }

        /**
         * The text is only displayed, no web view is created, so agentWeb stays uninitialized.
         */
        fun startWebActivity(activity: Activity, data: String) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("data", data)
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("isBlackSkin", false)) {
            setLeftDrawable(R.drawable.ic_back_white)
            setTitleViewColor(R.color.white)
            setNavigationBarBgColor(R.color.color_1b1b1b)
            ImmersionBar.with(this).barColor(R.color.color_1b1b1b).init()
        } else {
            setLeftDrawable(R.drawable.ic_back)
        }
        hideBottomLine()
        container = findViewById<LinearLayout>(R.id.container)
        nslCodeResult = findViewById(R.id.nsl_code_result)
        tvCodeResult = findViewById(R.id.tv_code_result)
        tvError = findViewById(R.id.tv_error)
        webUrl = intent.getStringExtra("key_web_url")
        webTitle = intent.getStringExtra("key_web_title")
        val stringExtra = intent.getStringExtra("data")
        // Non-empty data wins over any URL extra; an empty string is treated the same as absent.
        if (!stringExtra.isNullOrEmpty()) {
            container.visibility = View.GONE
            nslCodeResult.visibility = View.VISIBLE
            setTitle(R.string.str_scan_result)
            tvCodeResult.text = stringExtra
        } else {
            container.visibility = View.VISIBLE
            nslCodeResult.visibility = View.GONE
            setTitle(webTitle)
            // Without data, the key_web_url extra must be present, otherwise the !! throws a
            // NullPointerException.
            initWeb(webUrl!!)
        }

    }

    private fun initListPopup() {
        // Prefers the WebView's current URL, which reflects navigation and redirects, and falls
        // back to the launch URL when it is null or empty.
        val url = with(agentWeb.webCreator.webView.url) {
            if (isNullOrEmpty()) {
                webUrl
            } else {
                this
            }
        }
        if (url.isNullOrEmpty()) {
            return
        }
        // Because the popup is created only once, the url captured by the item lambda is the one
        // from the first call; later copy and open actions use that value even after the page
        // navigates.
        if (mListPopup == null) {
            val listItems = listOf(
                getString(R.string.str_refresh_web),
                getString(R.string.str_copy_link),
                getString(R.string.str_open_with_browser)
            )
            mListPopup = PopupUtils.commonList(
                this, PopupUtils.getMaxLen(this, listItems),
                0, listItems
            ) { adapterView, view, position, id ->
                mListPopup?.dismiss()
                when (position) {
                    0 -> {
                        agentWeb.urlLoader.reload()
                    }
                    1 -> {
                        Utils.copyToClipboard(url)
                        Utils.toast(getString(R.string.copy_ok))

                    }
                    2 -> {
                        // An implicit view intent lets the system pick an app that handles the URL
                        // scheme.
                        val intent = Intent("android.intent.action.VIEW")
                        val content_url = Uri.parse(url)
                        intent.data = content_url
                        startActivity(intent)
                    }
                }
            }
        }
        // Direction 0 and a 30dp horizontal offset position the list relative to the right title
        // view it is anchored to.
        mListPopup?.preferredDirection(0)?.offsetX(Utils.dip2px(30f))
        mListPopup?.show(getRightView())
    }

    private fun initWeb(url: String) {
        // The layout params of -1, -1 are MATCH_PARENT for width and height, so the web view fills
        // the container.
        agentWeb = AgentWeb.with(this)//传入Activity
            .setAgentWebParent(container, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(resources.getColor(R.color.black))//设置进度条颜色
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(webClient)
            .setAgentWebUIController(object : AgentWebUIControllerImplBase() {

                override fun onMainFrameError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // The lookup is done on the view passed in, which the code expects to be the
                    // inflated agentweb_error_page holding tv_error; the failing URL is placed
                    // above the default error text.
                    view?.findViewById<TextView>(R.id.tv_error)?.text = failingUrl + " \n" + getString(R.string.agentweb_default_page_error)
                    super.onMainFrameError(view, errorCode, description, failingUrl)
                }
            })
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
            .createAgentWeb()
            .ready()
            .go(url)
        // Downloads are handed to an external app through ACTION_VIEW; if that fails, for example
        // when no app can handle the URL, the exception is only printed and the page stays open.
        agentWeb.webCreator.webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    private val webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title passed by the caller is kept; only an empty or missing one is replaced by
            // the page's own title.
            if (webTitle.isNullOrEmpty()) {
                setTitle(title)

            }
        }
    }

    private val webClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A finished load at about:blank is treated as a bad URL and shows the launch URL in
            // the error text; any other URL hides that text.
            when (url) {
                "about:blank" -> {
                    tvError.visibility = View.VISIBLE
                    tvError.text = getString(R.string.str_url_error) + "\n" + webUrl
                }
                else -> {
                    tvError.visibility = View.GONE
                }
            }
        }

        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler,
            error: SslError
        ) {
            // Only the four listed certificate errors are logged; every SSL error, logged or not,
            // ends in handler.cancel(), which stops the load.
            when (error.primaryError) {
                SslError.SSL_DATE_INVALID // 证书日期错误
                    , SslError.SSL_EXPIRED // 证书已过期
                    , SslError.SSL_INVALID // 证书无效
                    , SslError.SSL_UNTRUSTED
                -> { // 证书不可信，例如自签名证书
                    LogUtil.e("onReceivedSslError --> error:" + error.primaryError)
                }
                else -> {
                }
            }
            handler.cancel()
        }


    }

    /**
     * With isWebBack true, agentWeb.back() returns true when it handled the step back itself, and
     * the activity finishes only when it returns false; with false, or in text mode, the activity
     * finishes at once.
     */
    fun goToBack(isWebBack: Boolean) {
        if (isWebBack && ::agentWeb.isInitialized) {
            if (agentWeb.back()) {

            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        goToBack(true)
    }

    override fun onDestroy() {
        // In text mode agentWeb was never assigned, so the check avoids an
        // UninitializedPropertyAccessException; in web mode it releases the WebView before the
        // activity is destroyed.
        if (::agentWeb.isInitialized) {
            agentWeb.webLifeCycle.onDestroy()
        }
        super.onDestroy()
    }


}
