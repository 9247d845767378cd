/*
 * Assembles a flat string map of app version, ROM build, model, locale, manufacturer, device name,
 * logged-in user id, serial and IMEI values. getDeviceRelatedParamMap starts from the entries of
 * getDeviceRelatedParamMapEight and adds serial and IMEI entries only when they are found. The
 * device lookups go through App.mContext's content resolver. The ByteArray hex and MD5 helpers are
 * member extensions, so callers need UpgradeUtils in scope to use them.
 */
package com.im.vt.utils

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.im.vt.app.App
import com.im.vt.db.VtUserCache
import java.security.MessageDigest
import java.util.Locale

object UpgradeUtils {


    /**
     * 获取设备相关参数
     * @return Map<String,String>
     */
    @JvmStatic
    fun getDeviceRelatedParamMap(): Map<String, String> {
        val context = App.mContext // 确保有可用的Context
        val resultMap = HashMap<String, String>()
        resultMap.putAll(getDeviceRelatedParamMapEight())
        //设备相关
        val sn = android.provider.Settings.System.getString(context.contentResolver, "device_sn_bririvan")
        if (sn != null) {
            resultMap["sn"] = sn
        }
        var imei = getImei()
        // The first IMEI goes to imei and a second one to imei2; any later entries are dropped.
        if (imei.isNotEmpty()) {
            resultMap["imei"] = imei[0]
            if (imei.size > 1) {
                resultMap["imei2"] = imei[1]
            }
        }

        return resultMap
    }

    private fun getDeviceRelatedParamMapEight(): Map<String, String> {
        val resultMap = HashMap<String, String>()
        //应用相关
        resultMap["app"] = "1.0.9"
        // The build release is passed as the lookup default, and the !! assertion throws if the
        // lookup still yields null.
        resultMap["rom"] = SystemProperties.get("ro.build.display.id", Build.VERSION.RELEASE.toString())!!
        resultMap["code"] = "109"
        //设备相关
        resultMap["mod"] = Build.MODEL
        resultMap["sys"] = "Android"
        // Strips script tags, e.g. a Simplified Chinese locale printed as zh_CN_#Hans becomes
        // zh_CN.
        resultMap["lng"] = Locale.getDefault().toString().replace("_#Hans", "").replace("_#Hant", "")
        resultMap["mf"] = Build.MANUFACTURER
        resultMap["pg"] = "co.belvora.m"
        val name = getDeviceName()
        if (name.isNotEmpty()) {
            resultMap["name"] = name
        }
        // uid is sent only while a user is logged in.
        if (VtUserCache.isLogin()) {
            resultMap["uid"] = VtUserCache.getInstance().vtUser.vtId
        }

        return resultMap
    }

    /**
     * 获取IMEI信息
     * @return ArrayList<String>
     */
    @JvmStatic
    @SuppressLint("Range") // 添加此注解避免lint警告
    fun getImei(): ArrayList<String> {
        val imeiList: ArrayList<String> = ArrayList()
        val context = App.mContext // 确保有可用的Context

        try {
            if (imeiList.isEmpty()) {
                // On API 33 and up, only rows whose type column equals imei are kept; older
                // releases take every row's imei column from another provider.
                if (Build.VERSION.SDK_INT >= 33) {
                    val cursor = context.contentResolver.query(Uri.parse("content://com.bririvan.vpush.metadata/device_id"), null, null, null, null)
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            if (cursor.getString(cursor.getColumnIndex("type")) == "imei") {
                                imeiList.add(cursor.getString(cursor.getColumnIndex("value")))
                            }
                        }
                        cursor.close()
                    }
                } else {
                    val cursor = context.contentResolver.query(Uri.parse("content://com.bririvan.findmyvertu.metadata/device_id"), null, null, null, null)
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            imeiList.add(cursor.getString(cursor.getColumnIndex("imei")))
                        }
                        cursor.close()
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return imeiList
    }

    /**
     * 获取设备名称
     * 这个代码是按系统设置里的优先级顺序来获取蓝牙名称：蓝牙专项设置 -> 产品名称（请勿修改） -> 原始设备名称（请勿修改）
     */
    @SuppressLint("MissingPermission")
    fun getDeviceName(): String {
        var deviceName = Settings.System.getString(App.mContext.contentResolver, "system_device_name")
        val userProfileName = Settings.Global.getString(App.mContext.contentResolver, "bluetooth_device_name")

        // A non-blank Bluetooth name wins; otherwise a non-blank system_device_name is kept, and
        // device_name is read only as the last fallback.
        if (!userProfileName.isNullOrBlank()) {
            deviceName = userProfileName
        } else {
            if (deviceName.isNullOrBlank()) {
                deviceName = Settings.Global.getString(App.mContext.contentResolver, "device_name")
            }
        }

        // When none of the settings has a value the result is null, which becomes an empty string
        // so that callers skip the name key.
        return deviceName ?: ""
    }

    /**
     * Bytes print as unsigned two-digit hex, e.g. -1 gives ff and 10 gives 0a.
     */
    fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }
    /**
     * The 16-byte MD5 digest becomes a 32-character lowercase hex string.
     */
    fun ByteArray.md5(): String = MessageDigest.getInstance("MD5").digest(this).toHexString()
}
