/*
 * Base fragment that inflates its layout and runs subclass setup in onCreateView. It adds a
 * lazy-load hook that fires once, when the view exists and the user-visible hint is true. That
 * condition can first be met in onViewCreated or later in setUserVisibleHint, so both call
 * loadData. Event bus registration lasts from onCreate to onDestroy. Posted Event objects are
 * unwrapped on the main thread into onMessageEvent and onMessageStickyEvent, and loading and toast
 * calls go to shared helpers.
 */
package com.im.vt.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.log.LogUtil
import com.im.vt.base.ability.IBaseView
import com.im.vt.base.ability.IEventBus
import com.im.vt.ext.hideLoading
import com.im.vt.ext.runNotEmpty
import com.im.vt.ext.showLoading
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment(), IBaseView, IEventBus {

    lateinit var mActivity: Activity
    var mRootView: View? = null
    /**
     * This fragment keeps its own flag: onDestroy sets it and onViewCreated clears it, and the
     * event handlers use it to drop events after destruction.
     */
    var isDestroyed = false
        private set
    /**
     * mIsViewPrepared tracks whether a view currently exists. mHasLoadData is never reset, so
     * lazyLoadData runs at most once per fragment instance, even if the view is destroyed and
     * recreated.
     */
    private var mIsViewPrepared = false
    private var mHasLoadData = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i("onCreate")
        createEventBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.i("onCreateView")
        val view = getContentView(inflater, container)
        mRootView = view
        // Setup runs here, before onViewCreated, so lazyLoadData always comes after initData.
        initView()
        initListener()
        initData()
        return view
    }

    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getContentViewId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.i("onViewCreated")
        mIsViewPrepared = true
        isDestroyed = false
        loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            LogUtil.i("isVisibleToUser")
            loadData()
        }
    }

    private fun loadData() {
        LogUtil.i("loadData")
        // Example: if the hint is false at onViewCreated, nothing loads. A later
        // setUserVisibleHint(true) finds the view prepared and loads. Any further true call finds
        // mHasLoadData set and does nothing.
        if (userVisibleHint && !mHasLoadData && mIsViewPrepared) {
            mHasLoadData = true
            LogUtil.i("lazyLoadData")
            lazyLoadData()
        }
    }

    override fun createEventBus() {
        super.createEventBus()
    }

    override fun destroyEventBus() {
        super.destroyEventBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.i("onDestroyView")
        // After this, a visibility change does not load until onViewCreated marks a new view as
        // prepared.
        mIsViewPrepared = false
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("onDestroy")
        destroyEventBus()
        // Set after unregistering, so the handlers below ignore any event already on its way to
        // the main thread.
        isDestroyed = true
    }

    open fun lazyLoadData() {

    }

    override fun openEventBus(): Boolean {
        return super.openEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEventBusCome(event: Event<T>?) {
        if (!isDestroyed && event != null) {
            val eventName = event.eventName
            onMessageEvent(eventName, event.data)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun <T> onStickyEventBusCome(event: Event<T>?) {
        if (!isDestroyed && event != null) {
            val eventName = event.eventName
            onMessageStickyEvent(eventName, event.data)
        }
    }

    override fun <T> onMessageEvent(eventName: String, data: T) {

    }

    override fun <T> onMessageStickyEvent(eventName: String, data: T) {

    }

    override fun openLoading(title: String?, isCancelable: Boolean) {
        // Skipped when the fragment is detached and activity is null, so no dialog is shown.
        activity?.let { showLoading(it, title, isCancelable) }
    }

    override fun closeLoading() {
        activity?.let { hideLoading(it) }
    }

    abstract fun getContentViewId(): Int

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    override fun onError(code: Int, message: String?) {
        LogUtil.e("code:$code message:$message")
    }

    override fun showMessage(message: String?) {
        message.runNotEmpty {
            Utils.toast(message)
        }
    }

}
