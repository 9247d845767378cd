/*
 * Drives the red-packet share screen by building QR payloads for group, private-chat or space
 * invites, registering them with the server and turning the returned URL into a bitmap for the
 * attached activity. Both public builders show a progress dialog and then call createQrCode, whose
 * callbacks dismiss it. A successful URL is kept in shareUrl. The presenter also fetches the ETH
 * price on the IO dispatcher within the view's lifecycle scope, and saves a snapshot of a view to
 * the album on an IO thread, reporting the outcome with toasts.
 */
package com.im.vt.ui.chat

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.Constant
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.QrCodeModel
import com.im.vt.model.entity.QRCodeData
import com.im.vt.model.helper.QRCodeHelper
import com.im.vt.model.helper.Web3jHelper
import com.im.vt.network.BaseCallback
import com.im.vt.utils.ImageExt
import com.im.vt.utils.ImageUtil
import com.im.vt.utils.MD5Util
import com.vt.common.proto.QrCodeOuterClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedPacketSharePresenter : BasePresenter<RedPacketShareActivity>() {
    /**
     * Holds the URL from the last successful create call. It stays empty until then and is not
     * cleared by a later failure.
     */
    var shareUrl: String = ""

    private fun createQrCode(qrCodeData: QRCodeData) {
        // The digest is taken over the same encoded content sent as qrCodeContent, so the request
        // carries an MD5 of its own payload.
        val md5 = MD5Util.getMD5String(QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(qrCodeData))
        val qrCodeContent = QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(qrCodeData)
        AbsModel.getInstance(QrCodeModel::class.java)
            .createQrCode(qrCodeData.type.toInt(), qrCodeContent, md5, object : BaseCallback<QrCodeOuterClass.CreateQrCodeRsp>() {
                override fun onFaild(msg: String?) {
                    view?.expansion?.dismissProgressDialog()
                    super.onFaild(msg)
                    // Passing null tells the view that no code is available.
                    view?.showQRCode(null)
                }

                override fun onSucc(rsp: QrCodeOuterClass.CreateQrCodeRsp) {
                    view?.expansion?.dismissProgressDialog()
                    // An empty URL counts as a failure: the else branch reports the error text
                    // through the base failure handler and clears the QR image.
                    if (!TextUtils.isEmpty(rsp.url)) {
                        shareUrl = rsp.url
                        val observable = QRCodeHelper.getInstance().createQRCodeWithDefCommon(rsp.url)
                        // Bitmap errors also show a null image, with a failure toast, so the
                        // screen never keeps a stale code.
                        val disposable = observable.subscribe(
                            { bitmap: Bitmap? -> view?.showQRCode(bitmap) },
                            { throwable: Throwable? ->
                                view?.showQRCode(null)
                                Utils.toast(view?.getString(R.string.QRCODE_CREATE_FAIL))
                            })
                        addDisposable(disposable)
                    } else {
                        super.onFaild(view?.getString(R.string.QRCODE_CREATE_FAIL))
                        view?.showQRCode(null)
                    }
                }
            })
    }

    /**
     * A non-empty conversationId wins, giving a group code with identifier recorded as the
     * inviter. Only when conversationId is empty does identifier give a private-chat code. If both
     * are empty, the type keeps the QRCodeData default and an empty parameter map is still sent.
     */
    fun createGroupQRCode(conversationId: String, identifier: String) {
        // The view is dereferenced directly here, so this must be called while a view is attached.
        view.expansion.showProgressDialog("")
        val qrCodeData = QRCodeData()
        val parameters: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(conversationId)) {
            qrCodeData.type = QRCodeHelper.TYPE_GROUP
            parameters[QRCodeHelper.QR_CONVERSATIONID] = conversationId
            parameters[QRCodeHelper.QR_INVITERID] = identifier
        } else if (!TextUtils.isEmpty(identifier)) {
            qrCodeData.type = QRCodeHelper.TYPE_PRIVATE
            parameters[QRCodeHelper.QR_IDENTIFIER] = identifier
        }
        qrCodeData.parameters = parameters
        createQrCode(qrCodeData)
    }

    /**
     * All seven values are stored as given, empty strings included.
     */
    fun createInviteLink(spaceId: String, spaceName: String, spaceAvatar: String, ownerName: String, conversationId: String, roomName: String, inviterId: String) {
        view.expansion.showProgressDialog("")
        val qrCodeData = QRCodeData()
        qrCodeData.type = QRCodeHelper.TYPE_SPACE_INVITE
        val parameters: MutableMap<String, String> = HashMap()
        parameters[QRCodeHelper.QR_SPACE_ID] = spaceId
        parameters[QRCodeHelper.QR_SPACE_NAME] = spaceName
        parameters[QRCodeHelper.QR_SPACE_AVATAR] = spaceAvatar
        parameters[QRCodeHelper.QR_OWNER_NAME] = ownerName
        parameters[QRCodeHelper.QR_ROOM_NAME] = roomName
        parameters[QRCodeHelper.QR_CONVERSATIONID] = conversationId
        parameters[QRCodeHelper.QR_INVITERID] = inviterId
        qrCodeData.parameters = parameters
        createQrCode(qrCodeData)
    }

    fun getEthPrice() {
        // If no view is attached, nothing is launched and ethPriceResult is never called.
        view?.lifecycleScope?.launch {
            val price = withContext(Dispatchers.IO) { Web3jHelper.price() }
            view?.ethPriceResult(price)
        }
    }

    fun saveViewBitmap(saveView: View) {
        // Because of subscribeOn, this map body runs on the io scheduler. It emits SAVE_IMG_PATH
        // on success, or an empty string when capture or saving fails.
        val observable = Observable.just("").map {
            val bitmap = ImageUtil.getViewBp(saveView)
            if (null != bitmap) {
                val str = VtUserCache.getInstance().identifier
                val imgName: String
                // With a cached identifier the name is fixed per user, so repeated saves reuse one
                // file name. Without one, the current time and the bitmap's string form vary the
                // name.
                imgName = if (TextUtils.isEmpty(str)) {
                    MD5Util.getMD5String("share_rp_save_file" + System.currentTimeMillis() + bitmap)
                } else {
                    MD5Util.getMD5String("share_rp_save_file$str")
                }
                if (view != null && null != ImageExt.saveToAlbum(bitmap, view, "$imgName.jpg")) {
                    return@map Constant.SAVE_IMG_PATH
                }
            }
            ""
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The progress dialog is dismissed on both outcomes, and an empty result string gets the
        // same error toast as a thrown error.
        addDisposable(observable.subscribe(
            { s: String ->
                view?.expansion?.dismissProgressDialog()
                if (!TextUtils.isEmpty(s)) {
                    Utils.toast(view?.getString(R.string.edit_img_save_ok) + s)
                } else {
                    Utils.toast(view?.getString(R.string.edit_img_save_err))
                }
            }, { throwable ->
                view?.expansion?.dismissProgressDialog()
                Utils.toast(view?.getString(R.string.edit_img_save_err))
            }
        ))
    }
}
