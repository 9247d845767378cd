/*
 * Turns an invite link or bare code into space details for the join screen. querySpaceInfo takes
 * the code, asks QrCodeModel for its stored record, and closes the progress dialog whether the
 * request succeeds or fails. On success, parseData checks that the record exists and has the
 * space-invite type. It then decodes the Base64 JSON payload into QRCodeData and passes five
 * required parameters to view.onSpaceInfo.
 */
package com.im.vt.ui.space.join

import android.net.Uri
import android.text.TextUtils
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.QrCodeModel
import com.im.vt.model.entity.QRCodeData
import com.im.vt.model.helper.QRCodeHelper
import com.im.vt.network.BaseCallback
import com.im.vt.utils.AppUtil
import com.im.vt.utils.Base64
import com.vt.common.proto.QrCodeOuterClass

class JoinSpacePresenter : BasePresenter<JoinSpaceActivity>() {

    fun querySpaceInfo(inviteLink: String) {
        // Use the link's "key" query parameter if present, otherwise the whole input
        var inviteCode: String? = inviteLink
        // For input "abc" with no query, qrKey is null and the code stays "abc". For input ending
        // in "?key=abc", the code becomes "abc".
        val uri = Uri.parse(inviteLink)
        val qrKey = uri.getQueryParameter("key")
        if (!TextUtils.isEmpty(qrKey)) {
            inviteCode = qrKey
        }

        AbsModel.getInstance(QrCodeModel::class.java)
            .getQrCode(inviteCode!!, object : BaseCallback<QrCodeOuterClass.GetQrCodeRsp>() {
                override fun onSucc(rsp: QrCodeOuterClass.GetQrCodeRsp) {
                    // The dialog is closed in both callbacks, so it goes away whatever the
                    // outcome. The failure path runs the base class handling first.
                    view?.expansion?.dismissProgressDialog()
                    parseData(rsp)
                }

                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    view?.expansion?.dismissProgressDialog()
                }
            })
    }

    private fun parseData(rsp: QrCodeOuterClass.GetQrCodeRsp) {
        // A missing record and a record of the wrong type show the same toast.
        if (!rsp.hasQrCode()) {
            Utils.toast(R.string.str_search_no_data_tip)
            return
        }

        if (rsp.qrCode.type != QRCodeHelper.TYPE_SPACE_INVITE.toInt()) {
            Utils.toast(R.string.str_search_no_data_tip)
            return
        }

        try {
            // The content bytes are turned into a String with the platform default charset. Any
            // failure in the Base64 decode or the JSON parse, or a null parse result hitting the
            // !!, ends in the catch with the verification-failure toast.
            val content = Base64.decode(rsp.qrCode.content)
            val parameterStr = String(content)
            val qrCodeData = AppUtil.fromJson(parameterStr, QRCodeData::class.java)
            val parameters: Map<String, String> =
                qrCodeData!!.getParameters()
            val spaceId = parameters[QRCodeHelper.QR_SPACE_ID]
            val spaceName = parameters[QRCodeHelper.QR_SPACE_NAME]
            val spaceAvatar = parameters[QRCodeHelper.QR_SPACE_AVATAR]
            val conversationId = parameters[QRCodeHelper.QR_CONVERSATIONID]
            val inviterId = parameters[QRCodeHelper.QR_INVITERID]
            // All five values must be non-empty. If any is missing, the method returns with no
            // toast and the view is not called.
            if (spaceId.isNullOrEmpty() || spaceName.isNullOrEmpty() || spaceAvatar.isNullOrEmpty()
                || conversationId.isNullOrEmpty() || inviterId.isNullOrEmpty()
            ) {
                return
            }
            view?.onSpaceInfo(spaceId, spaceName, spaceAvatar, conversationId, inviterId)
        } catch (e: java.lang.Exception) {
            LogUtil.e(e)
            Utils.toast(R.string.verfy_fail)
        }
    }
}
