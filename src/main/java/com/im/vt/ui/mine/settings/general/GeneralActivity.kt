/*
 * Hub screen for general settings covering language, media files, storage space and AI chat
 * display mode, where each row opens its own screen. initView styles the bar, wires the four rows
 * to the activity's onClick, and sets the language row's subtitle from the stored language index.
 * onClick routes by view id. The subtitle is set only in initView, so it shows the language stored
 * at the time the view was initialized.
 */
package com.im.vt.ui.mine.settings.general

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.ui.mine.SettingActivityPresenter
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.widget.SettingItemView
import com.garmedor.multiLanguage.SPLanguageUtil

@RequiresPresenter(SettingActivityPresenter::class)
class GeneralActivity : BaseNavigationBarActivity<BasePresenter<GeneralActivity>>() {
    companion object {
        fun startActivity(context: Context) {
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, GeneralActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        hideBottomLine()
        setTitle(R.string.item_general)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        findViewById<View>(R.id.siv_language).setOnClickListener(this)
        findViewById<View>(R.id.siv_media_file).setOnClickListener(this)
        findViewById<View>(R.id.siv_storage_space).setOnClickListener(this)
        findViewById<View>(R.id.aiChatDisplayMode).setOnClickListener(this)

        // Maps the stored language index to a label: 0 follows the system, 3 is English, and 1 and
        // 2 each get a Chinese label. Any other value falls back to the label used for 1.
        val languageName: String = when (SPLanguageUtil.getInstance(this).selectLanguage) {
            0 -> getString(R.string.mine_language_with_system)
            1 -> getString(R.string.mine_language_china)
            2 -> getString(R.string.mine_language_china1)
            3 -> getString(R.string.mine_language_english)
            else -> getString(R.string.mine_language_china)
        }
        // siv_language is both a click target and a SettingItemView, so the same id is used for
        // the listener and the subtitle.
        findViewById<SettingItemView>(R.id.siv_language).setSubTitle(languageName)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.siv_language -> {
                LanguageSelectActivity.staticActivity(this)
            }

            R.id.siv_media_file->{
                // The same DataStorageActivity is opened with 2 from the media-file row and with 1
                // from the storage-space row.
                DataStorageActivity.staticActivity(this,2)
            }
            R.id.siv_storage_space -> {
                DataStorageActivity.staticActivity(this,1)
            }
            R.id.aiChatDisplayMode->{
                // This route goes through startActivity, so a fast repeated tap is dropped there.
                AiChatDisplayModeActivity.startActivity(this@GeneralActivity)
            }
        }

    }

    override fun onCreateView(savedInstanceState: Bundle?): android.view.View? {
        // Inflated with a null parent, so the root element's XML layout params are not applied at
        // this point.
        return layoutInflater.inflate(R.layout.activity_general, null)
    }

}
