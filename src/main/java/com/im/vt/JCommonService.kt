/*
 * Subclasses the JPush common service without overrides, so the library's behavior applies
 * unchanged.
 */
package com.im.vt

class JCommonService : cn.jpush.android.service.JCommonService()
