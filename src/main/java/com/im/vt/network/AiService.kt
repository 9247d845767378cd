/*
 * Declares a streaming Retrofit GET to /events that returns the raw response body for a message
 * and index.
 */
package com.im.vt.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface AiService {

    /**
     * 读取消息
     */
    @GET("/events")
    @Streaming
    fun streamVoice(
        @Query("messageId") messageId: String,
        @Query("index") index: Int
    ): Call<ResponseBody>
}
