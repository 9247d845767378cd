/*
 * Screen that shows the sound files in one asset folder as a single-choice list. The intent extras
 * set the folder and the title. The paired presenter fills the list and plays a sound when a row
 * is tapped.
 */
package com.im.vt.ui.mine.msgnotify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.list.NavigationListActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R

@RequiresPresenter(MsgNotifySoundPresenter::class)
class MsgNotifySoundActivity : NavigationListActivity<MsgNotifySoundPresenter, String>() {
    /**
     * Asset folder path with a trailing slash. The presenter compares it with "sound/notify/" to
     * pick the notify setting, so any other value uses the calling setting.
     */
    var soundType = "sound/notify/"

    companion object {
        /**
         * soundType must end with a slash, because the presenter appends file names to it
         * directly.
         */
        fun startNotifySoundActivity(context: Activity, title: String, soundType: String) {
            val intent = Intent(context, MsgNotifySoundActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("soundType", soundType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent, this falls back to the notify folder.
        soundType = intent.getStringExtra("soundType") ?: "sound/notify/"
        val title= intent.getStringExtra("title") ?: ""
        setLeftDrawable(R.mipmap.icon_new_back)
        hideBottomLine()
        setTitle(title)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleViewColor(R.color.white)

        setNavigationBarBgColor(R.color.colorBgDarkPage)
    }

    override fun getViewHolder(parent: ViewGroup?, viewType: Int): MsgNotifySoundViewHolder {
        return MsgNotifySoundViewHolder(parent)
    }

}
