/*
 * Presenter base that holds a context and a view, and collects RxJava subscriptions in a
 * CompositeDisposable created on first use; onDestroy disposes them before dropping both
 * references.
 */
package com.im.vt.base

import android.content.Context
import com.im.vt.base.ability.IBaseView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<V : IBaseView>(var mContext: Context?, var mView: V?) {

    val isAttachView: Boolean

    private var mDisposable: CompositeDisposable? = null

    init {
        // Computed once at construction, so it stays true after onDestroy sets mView to null.
        isAttachView = mView != null
    }

    fun addDisposable(disposable: Disposable?) {
        if (mDisposable == null) {
            mDisposable = CompositeDisposable()
        }
        // A null disposable still creates the container but adds nothing to it.
        if (disposable != null) mDisposable?.add(disposable)
    }

    fun removeDisposable(disposable: Disposable?) {
        if (disposable != null) mDisposable?.remove(disposable)
    }

    fun onDestroy() {
        releaseDisposable()
        mContext = null
        mView = null
    }

    fun releaseDisposable() {
        mDisposable?.dispose()
    }
}
