/*
 * Wraps XXPermissions requests made from an Activity behind lambdas. One overload reduces the
 * outcome to a call when every permission is granted, or to the doNotAskAgain flag on denial; the
 * other logs each outcome and forwards the permission lists and flags unchanged. CameraAndAudio is
 * a ready set for calls needing camera and microphone together.
 */
package com.im.vt.ext

import android.Manifest
import android.app.Activity
import com.common.util.log.LogUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

val CameraAndAudio = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

fun Activity.reqPermissions(permissions: Array<String>,onSuccess: () -> Unit, onDenied: ((doNotAskAgain: Boolean) -> Unit)? = null) {
    // A partial grant reaches here with bb false and is ignored, so onSuccess runs only when all
    // requested permissions are granted.
    reqPermissions(permissions, { _, bb ->
        if (bb) {
            onSuccess()
        }
    }, { _, bb ->
        
        onDenied?.invoke(bb)

    })
}

/**
 * onDenied is optional; when it is null, denials are only logged.
 */
fun Activity.reqPermissions(permissions: Array<String>,onGranted: (permissions: MutableList<String>, all: Boolean) -> Unit, onDenied: ((permissions: MutableList<String>, doNotAskAgain: Boolean) -> Unit)? = null) {
    XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) LogUtil.d("获取所有权限成功") else LogUtil.d("获取部分权限成功，但部分权限未正常授予")
                    onGranted.invoke(permissions, allGranted)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) LogUtil.d("被永久拒绝授权，请手动授予权限")
                    else LogUtil.d("获取权限失败")
                    onDenied?.invoke(permissions, doNotAskAgain)
                }
            })
}
