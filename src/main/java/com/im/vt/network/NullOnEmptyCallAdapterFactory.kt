/*
 * Wraps Retrofit calls so that an EOFException reported to an enqueued callback arrives as a
 * successful response with a null body. get takes the next adapter after this one, keeps its
 * response type and hands it a NullOnEmptyCall in place of the real call.
 */
package com.im.vt.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.EOFException
import java.lang.reflect.Type

/**
 * For Call<T>: a successful response whose empty body could not be read (EOFException) is
 * delivered as a success with a null body instead of a failure. Other return types are left to
 * the other factories.
 */
class NullOnEmptyCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the remaining factories for return types other than
        // Call.
        if (getRawType(returnType) != Call::class.java) return null
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations)
        return object : CallAdapter<Any?, Any?> {
            override fun responseType(): Type = delegate.responseType()
            @Suppress("UNCHECKED_CAST")
            override fun adapt(call: Call<Any?>): Any? = (delegate as CallAdapter<Any?, Any?>).adapt(NullOnEmptyCall(call))
        }
    }

    /**
     * Everything not overridden here, execute included, goes straight to the wrapped call, so only
     * enqueue turns errors into null bodies.
     */
    private class NullOnEmptyCall(private val call: Call<Any?>) : Call<Any?> by call {
        override fun enqueue(callback: Callback<Any?>) {
            call.enqueue(object : Callback<Any?> {
                // The callback receives the wrapper rather than the inner call, so a clone made
                // from inside the callback keeps this behavior.
                override fun onResponse(c: Call<Any?>, response: Response<Any?>) = callback.onResponse(this@NullOnEmptyCall, response)

                override fun onFailure(c: Call<Any?>, t: Throwable) {
                    if (t is EOFException) callback.onResponse(this@NullOnEmptyCall, Response.success(null))
                    else callback.onFailure(this@NullOnEmptyCall, t)
                }
            })
        }

        /**
         * Wrapping the clone keeps the null-on-EOF behavior when a call is retried.
         */
        override fun clone(): Call<Any?> = NullOnEmptyCall(call.clone())
        override fun request(): Request = call.request()
        override fun timeout(): Timeout = call.timeout()
    }

    companion object {
        @JvmStatic
        fun create() = NullOnEmptyCallAdapterFactory()
    }
}
