/*
 * Hosts one web app taken from the fragment's arguments. onViewCreated fills the title bar and,
 * when the app has a URL, builds an AgentWeb inside the root layout and loads that URL. The
 * AgentWeb is kept so goToBack can walk the page history and onScanQRCode can call into the page;
 * onDestroyView ends it and drops the binding.
 */
package com.im.vt.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.im.vt.R
import com.im.vt.databinding.FragmentAgentwebBinding
import com.im.vt.model.entity.WebApp
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient

/**
 * Shows the web app passed under "applet_key": its page in an AgentWeb below a title bar, which
 * shows only when the app asks for a toolbar.
 */
class AgentWebFragment : Fragment() {

    private var bind: FragmentAgentwebBinding? = null
    private var agentWeb: AgentWeb? = null

    /**
     * Read from the arguments on each access; null when the key is missing or holds something
     * other than a WebApp.
     */
    private val webApp: WebApp?
        get() = arguments?.getSerializable(APPLET_KEY) as? WebApp

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAgentwebBinding.inflate(inflater, container, false)
        bind = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = bind ?: return
        val app = webApp
        // A missing app hides the title bar, since only isShowToolbar == true shows it.
        binding.titleBar.root.visibility = if (app?.isShowToolbar == true) View.VISIBLE else View.GONE
        binding.titleBar.tvTitle.text = app?.name
        binding.titleBar.ivBack.setOnClickListener { goToBack(true) }
        // Without a URL no AgentWeb is created, so goToBack just finishes the activity and
        // onScanQRCode does nothing.
        val url = app?.url ?: return
        // The web view is added to the root with -1 for both sides, which is MATCH_PARENT.
        agentWeb = AgentWeb.with(requireActivity())
            .setAgentWebParent(binding.root, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(ContextCompat.getColor(requireContext(), R.color.black))
            .setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // The app's own name stays when it has one.
                    if (app.name.isNullOrEmpty()) binding.titleBar.tvTitle.text = title
                }
            })
            .setAgentWebUIController(object : AgentWebUIControllerImplBase() {
                override fun onMainFrameError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    // The error page's tv_error shows the failing URL above the default error text
                    // before the base handling runs.
                    view?.findViewById<TextView>(R.id.tv_error)?.text =
                        "$failingUrl \n${getString(R.string.agentweb_default_page_error)}"
                    super.onMainFrameError(view, errorCode, description, failingUrl)
                }
            })
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun onDestroyView() {
        // AgentWeb's lifecycle is ended here, before the reference is dropped.
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb = null
        bind = null
        super.onDestroyView()
    }

    /**
     * Steps back in the page history when isWebBack is set and there is history; otherwise the
     * activity closes.
     */
    fun goToBack(isWebBack: Boolean) {
        // A true result from back() means the page stepped back; any other result closes the
        // activity.
        if (isWebBack && agentWeb?.back() == true) return
        activity?.finish()
    }

    /** Hands a scanned QR code to the page's onScanQRCode function. */
    fun onScanQRCode(result: String?) {
        // A null result is sent as an empty string.
        agentWeb?.jsAccessEntrace?.quickCallJs("onScanQRCode", null, result ?: "")
    }

    companion object {
        const val APPLET_KEY = "applet_key"

        @JvmStatic
        fun getInstance(bundle: Bundle?): AgentWebFragment = AgentWebFragment().apply { arguments = bundle }
    }
}
