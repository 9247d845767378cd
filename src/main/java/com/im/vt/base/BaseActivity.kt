/*
 * Base screen that applies the app language to its context and registers with the event bus and an
 * activity tracker. It then runs subclass setup in a fixed order: layout, toolbar, views,
 * listeners, data. Event objects posted on the bus are unwrapped on the main thread and passed to
 * onMessageEvent and onMessageStickyEvent, which subclasses override. Loading dialogs and toasts
 * go through shared helpers, and onDestroy removes the activity from the tracker and the bus.
 */
package com.im.vt.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.log.LogUtil
import com.im.vt.app.ActivityUtils
import com.im.vt.base.ability.IBaseView
import com.im.vt.base.ability.IEventBus
import com.im.vt.ext.hideLoading
import com.im.vt.ext.runNotEmpty
import com.im.vt.ext.showLoading
import com.garmedor.multiLanguage.LanguageUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), IBaseView, IEventBus {

    lateinit var mContext: Context

    override fun attachBaseContext(newBase: Context?) {
        // The language-wrapped context is applied only from API 24 (N) upward; older versions get
        // the context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(LanguageUtil.languageWork(newBase))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned first so that the init callbacks below can already read mContext.
        mContext = this
        super.onCreate(savedInstanceState)
        createEventBus()
        ActivityUtils.getInstance().addActivity(this)
        setContentView(getContentViewId())
        initToolBar()
        initView()
        initListener()
        initData()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // If a subclass returns 0 from getContentViewId, inflation is skipped and the activity is
        // left without a content view from this call.
        if (layoutResID == 0) {
            return
        }
        super.setContentView(layoutResID)
    }

    override fun createEventBus() {
        super.createEventBus()
    }

    override fun destroyEventBus() {
        super.destroyEventBus()
    }

    override fun onDestroy() {
        ActivityUtils.getInstance().finishActivity(this)
        super.onDestroy()
        // Unregistering comes last, after super.onDestroy, so events can still arrive during
        // teardown; the isDestroyed checks below drop them.
        destroyEventBus()
    }

    override fun openLoading(title: String?, isCancelable: Boolean) {
        showLoading(this, title, isCancelable)
    }

    override fun closeLoading() {
        hideLoading(this)
    }

    override fun openEventBus(): Boolean {
        return super.openEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEventBusCome(event: Event<T>?) {
        // isDestroyed is already true while onDestroy runs, so events delivered between the start
        // of destruction and destroyEventBus are ignored.
        if (!isDestroyed && event != null) {
            val eventName = event.eventName
            onMessageEvent(eventName, event.data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun <T> onStickyEventBusCome(event: Event<T>?) {
        if (!isDestroyed && event != null) {
            val eventName = event.eventName
            onMessageStickyEvent(eventName, event.data)
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to a named event and its payload.
     */
    override fun <T> onMessageEvent(eventName: String, data: T) {

    }

    override fun <T> onMessageStickyEvent(eventName: String, data: T) {

    }


    abstract fun getContentViewId(): Int

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    open fun initToolBar(){}

    override fun onError(code: Int, message: String?) {
        LogUtil.e("code:$code message:$message")
    }

    override fun showMessage(message: String?) {
        message.runNotEmpty {
            Utils.toast(message)
        }
    }


}
