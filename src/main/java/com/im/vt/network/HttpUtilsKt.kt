@file:JvmName("HttpUtilsKt")

package com.im.vt.network

import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

fun CoroutineScope.doHttp(
    run: suspend CoroutineScope.() -> Unit,
    error: suspend (Exception) -> Unit = {},
    complete: suspend () -> Unit = {},
): Job = launch {
    // Every failure other than cancellation is reported to CrashReport and printed. After that, error and complete are
    // switched onto Main before they are called.
    try {
        run()
    } catch (http: HttpException) {
        CrashReport.postCatchedException(http)
        http.printStackTrace()
        withContext(Dispatchers.Main) { error.invoke(http) }
    } catch (c: CancellationException) {
        throw c
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        e.printStackTrace()
        withContext(Dispatchers.Main) { error.invoke(e) }
    } finally {
        withContext(NonCancellable + Dispatchers.Main) { complete.invoke() }
    }

}
