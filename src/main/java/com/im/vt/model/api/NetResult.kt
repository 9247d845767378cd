/*
 * Wraps the state of a network call together with optional data, a code and a description. The
 * constructor is private, so instances come only from the companion factories. Each is-flag
 * compares status with one NetStatus value.
 */
package com.im.vt.model.api

class NetResult<T> private constructor(val status: NetStatus, val data: T? = null, val code: Int = 0, val desc: String? = null)
{
    val isLoading: Boolean
        get() = status == NetStatus.Loading

    val isComplete: Boolean
        get() = status == NetStatus.Complete

    val isFailed: Boolean
        get() = status == NetStatus.Failed

    val isSuccess: Boolean
        get() = status == NetStatus.Success

    companion object {

        fun <T> loading(): NetResult<T>
        {
            return NetResult(NetStatus.Loading)
        }

        fun <T> complete(): NetResult<T>
        {
            return NetResult(NetStatus.Complete)
        }

        /**
         * Without arguments, a failure carries code 0 and a null desc.
         */
        fun <T> failed(code: Int = 0, desc: String? = null): NetResult<T>
        {
            return NetResult(status = NetStatus.Failed, code = code, desc = desc)
        }

        /**
         * A success always has code 200 and desc "ok", whatever the server returned.
         */
        fun <T> success(data: T): NetResult<T>
        {
            return NetResult(status = NetStatus.Success, data = data, code = 200, desc = "ok")
        }
    }
}
