package com.bririvan.concierge.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

//微信授权登录回调界面
class WXEntryActivity : WXCallbackActivity()
