package com.im.vt.model.helper

import com.im.vt.model.entity.TranslateResponse
import com.im.vt.network.HttpControl
import com.im.vt.utils.MD5Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Message translation through the signed translate API (TranslateService). The request goes to
 * the path below on the app's base url; the source language is detected by the service.
 */
object TranslateHelper {
    private const val PATH = "translate"

    /** Account of the translate API; none is configured in this build. */
    private const val APP_ID = ""
    private const val SECRET = ""

    /**
     * Translates text (one piece per line) into language to (a LanguageCode code). The result
     * comes on the main thread; a service error is reported in the response's error_code.
     */
    fun translate(text: String, to: String): Observable<TranslateResponse> {
        val salt = System.currentTimeMillis()
        val sign = MD5Util.getMD5String(APP_ID + text + salt + SECRET)
        return HttpControl.getInstance().translateService
            .translate(PATH, text, LanguageCode.AUTO.code, to, APP_ID, salt, sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
