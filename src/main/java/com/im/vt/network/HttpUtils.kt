/*
 * Builds one shared OkHttp client and a Retrofit AppUpdateApi when the object is first used. An
 * interceptor adds app version and language headers to every request, and adds from and lng
 * headers only to update calls. A BASIC logger then records each exchange. Responses go through
 * NullOnEmptyConverterFactory before Gson, and requests go to the update base URL.
 */
package com.im.vt.network

import com.google.gson.Gson
import com.im.vt.AppManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

object HttpUtils {

    val gson: Gson = Gson()
    val updateApi: AppUpdateApi
    private fun getLogInterceptor(): HttpLoggingInterceptor {
        // BASIC logs only the request and response lines, not headers or bodies.
        val level = HttpLoggingInterceptor.Level.BASIC
        return HttpLoggingInterceptor().setLevel(level)
    }

    init {
        val okhttp = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor {
                it.request().run {
                    // The language tag drops script subtags, so zh-Hans-CN becomes zh-CN.
                    newBuilder()
                        .addHeader("app_version", "1.0.9")
                        .addHeader(
                            "Accept-Language",
                            Locale.getDefault().toLanguageTag().replace("Hans-", "")
                                .replace("Hant-", "")
                        ).apply {
                            // Extra headers only for calls declared on AppUpdateApi
                            if (this@run.tag(Invocation::class.java)?.method()?.declaringClass == AppUpdateApi::class.java) {
                                // lng uses the underscore locale form with the script suffix
                                // removed, so zh_CN_#Hans becomes zh_CN.
                                addHeader("from", "app")
                                addHeader(
                                    "lng",
                                    Locale.getDefault().toString().replace("_#Hans", "")
                                        .replace("_#Hant", "")
                                )
                            }
                        }
                }.run {
                    it.proceed(build())
                }
            }
            .addInterceptor(getLogInterceptor())
            .build()

        // Retrofit tries converter factories in the order they are added, so the null-on-empty
        // factory is asked before Gson.
        updateApi = Retrofit.Builder()
            .client(okhttp)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(NullOnEmptyCallAdapterFactory.create())
            .baseUrl(AppManager.getUpdateUrl())
            .build().create(AppUpdateApi::class.java)
    }


}
