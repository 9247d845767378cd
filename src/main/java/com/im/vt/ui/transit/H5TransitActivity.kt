/*
 * Handles incoming deep links whose scheme is "luxmeta". It copies the link's id, spaceId and path
 * into a bundle and forwards them, under the action "H5Transit", to the main screen when a cached
 * user and token exist, or to the login screen otherwise. The splash layout stays visible while
 * the forward waits one second if App.isMarsConnected is false.
 */
package com.im.vt.ui.transit

import android.content.Intent
import android.os.Bundle
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.db.VtUserCache
import com.im.vt.ui.login.LoginActivity
import com.im.vt.ui.newmain.NewMainActivity

class H5TransitActivity : BaseActivity<BasePresenter<*>>() {
    companion object {
        const val SCHEME = "luxmeta"
        const val BLOG_PATH = "/blog"
        const val ROOM_BLOG_PATH = "/roomBlog"
        const val ROOM_NOTICE_PATH = "/roomNotice"
        const val GROUP_PATH = "/group"
        const val PROFILE_PATH = "/profile"

        const val SPACE_ROOM_PATH = "/spaceRoom"

    }

    private fun jumpGotoDetail() {
        if (intent.data != null) {
            val uri = intent.data!!
            if (uri.scheme == SCHEME) {
                val id = uri.getQueryParameter("id")
                val spaceId = uri.getQueryParameter("spaceId")

                val bundle = Bundle()
                bundle.putString("id", id)
                bundle.putString("spaceId", spaceId)
                // The whole path, such as /roomBlog, is passed on unparsed, and query values
                // missing from the link are stored as null.
                bundle.putString("transitPath", uri.path) // 获取URI路径

                // Both a cached user and a non-empty token are needed; if either is missing, the
                // same bundle goes to the login screen instead.
                val jumpIntent: Intent = if (VtUserCache.getInstance().vtUser != null && !VtUserCache.getInstance().token.isNullOrEmpty()) {
                    Intent(this, NewMainActivity::class.java).putExtras(bundle)
                } else {
                    Intent(this, LoginActivity::class.java).putExtras(bundle)
                }
                jumpIntent.action = "H5Transit"
                // Wait a moment before jumping when not yet connected
                parentView.postDelayed({
                    // Finishing right after starting the target keeps this transit screen out of
                    // the back stack.
                    startActivity(jumpIntent)
                    finish()
                }, if (App.isMarsConnected) 0L else 1000L)
            }
        } else {
            // Without link data there is nothing to forward, so the screen closes at once.
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        jumpGotoDetail()
    }
}
