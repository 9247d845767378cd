/*
 * Builds a space invite share link and its QR code, and saves a rendered view as an image.
 * createInviteLink sends the invite parameters and an MD5 signature to the QR code service. When
 * the returned url is not empty, it stores the url on the activity's space, then draws the QR
 * bitmap and looks up the link's expiry. saveViewBitmap renders a view on the io scheduler, writes
 * it to the cache or the album, and reports the result on the main thread.
 */
package com.im.vt.ui.space.share

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.common.Constant
import com.common.util.RegexUtil
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.model.QrCodeModel
import com.im.vt.model.entity.QRCodeData
import com.im.vt.model.helper.QRCodeHelper
import com.im.vt.network.BaseCallback
import com.im.vt.utils.FileUtils
import com.im.vt.utils.ImageExt
import com.im.vt.utils.ImageUtil
import com.im.vt.utils.MD5Util
import com.vt.common.proto.QrCodeOuterClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class SpaceQrCodePresenter : BasePresenter<SpaceQrCodeActivity>() {
    /**
     *创建邀请link
     */
    fun createInviteLink(spaceId: String, spaceName: String, spaceAvatar: String, ownerName: String, conversationId: String, roomName: String, inviterId: String) {
        view.expansion.showProgressDialog("")
        val roomData = QRCodeData()
        // The type is sent to the server as an Int by createQrCode below.
        roomData.type = QRCodeHelper.TYPE_SPACE_INVITE
        val parameters = HashMap<String, String>()
        parameters[QRCodeHelper.QR_SPACE_ID] = spaceId
        parameters[QRCodeHelper.QR_SPACE_NAME] = spaceName
        parameters[QRCodeHelper.QR_SPACE_AVATAR] = spaceAvatar
        parameters[QRCodeHelper.QR_OWNER_NAME] = ownerName
        parameters[QRCodeHelper.QR_ROOM_NAME] = roomName
        parameters[QRCodeHelper.QR_CONVERSATIONID] = conversationId
        parameters[QRCodeHelper.QR_INVITERID] = inviterId

        roomData.parameters = parameters

        // The signature is the MD5 of the same encoded string that is sent as barcodeText, so both
        // values come from one encoding of roomData.
        val signString = MD5Util.getMD5String(QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(roomData))
        val barcodeText = QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(roomData)
        AbsModel.getInstance(QrCodeModel::class.java).createQrCode(roomData.type.toInt(), barcodeText, signString, object : BaseCallback<QrCodeOuterClass.CreateQrCodeRsp>() {
            override fun onFaild(msg: String?) {
                view?.expansion?.dismissProgressDialog()
                // A null bitmap tells the activity there is no QR code to show.
                view?.showQRCode(null)
                Utils.toast(view?.getString(R.string.QRCODE_CREATE_FAIL))
            }

            override fun onSucc(rsp: QrCodeOuterClass.CreateQrCodeRsp) {
                view?.expansion?.dismissProgressDialog()
                // The url returned by the server becomes the space's share link, which the share
                // dialog, copy link and private-letter invite use; the QR drawing and the expiry
                // lookup use it too. When the url is empty, nothing is shown beyond closing the dialog.
                if (!TextUtils.isEmpty(rsp.url)) {
                    view?.space?.shareUrl = rsp.url
                    createRoomQrCode(rsp.url)
                    queryQrCode(rsp.url)
                }
            }
        })
    }

    /**
     * 创建二维码
     */
    fun createRoomQrCode(shareUrl: String) {
        // The bitmap arrives from createQRCodeWithDefCommon; an error in that stream shows no code
        // and a failure toast.
        addDisposable(QRCodeHelper.getInstance().createQRCodeWithDefCommon(shareUrl)
                .subscribe({ bp ->
                    view?.showQRCode(bp)
                }, {
                    view?.showQRCode(null)
                    Utils.toast(view?.getString(R.string.QRCODE_CREATE_FAIL))
                }))
    }

    fun queryQrCode(shareUrl: String) {
        // Strings that RegexUtil does not accept as a url end here, with no expiry shown.
        if (!RegexUtil.isUrl(shareUrl)) {
            return
        }
        val uri = Uri.parse(shareUrl)
        var barcodeText = uri.getQueryParameter("key")
        // A link carrying a key query parameter is looked up by that key; otherwise the whole link
        // is used, e.g. a url ending in ?key=abc is queried as abc.
        barcodeText = if (!TextUtils.isEmpty(barcodeText)) barcodeText else shareUrl

        // Only success is handled here; a failure goes to BaseCallback's own onFaild.
        AbsModel.getInstance(QrCodeModel::class.java).getQrCode(barcodeText!!, object : BaseCallback<QrCodeOuterClass.GetQrCodeRsp>() {
            override fun onSucc(rsp: QrCodeOuterClass.GetQrCodeRsp) {
                view?.onValidDate(rsp.qrCode.expireAt)
            }
        })
    }

    fun saveViewBitmap(saveView: View, id: String, share: Boolean = false) {
        val saveViewImg = Observable.just("")
                .map {
                    val bitmap = ImageUtil.getViewBp(saveView)
                    if (bitmap != null) {
                        // The name depends only on id, so saving the same id again reuses the same
                        // file name.
                        val fileName = MD5Util.getMD5String("share_img_save_file$id") + ".jpg"
                        if (share) {
                            val savePath = AppConfig.getCachePath() + "/" + fileName
                            FileUtils.saveBitmapToFile(savePath, bitmap)
                            // Sharing returns the cache file path, which saveFile2Share receives.
                            return@map savePath
                        } else {
                            val saveFile = ImageExt.saveToAlbum(bitmap, saveView.context, fileName)
                            if (saveFile != null) {
                                // For the album case the result is Constant.SAVE_IMG_PATH rather
                                // than the file itself, and it is shown appended to the success
                                // toast.
                                return@map Constant.SAVE_IMG_PATH
                            }
                        }
                    }
                    // An empty string means either no bitmap was made or the album save returned
                    // null.
                    return@map ""
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        addDisposable(saveViewImg.subscribe({
            view?.expansion?.dismissProgressDialog()
            if (share) {
                // This path is passed on even when it is empty.
                view?.saveFile2Share(it)
            } else {
                if (!TextUtils.isEmpty(it)) {
                    Utils.toast("${view?.getString(R.string.edit_img_save_ok)}$it")
                } else {
                    Utils.toast(view?.getString(R.string.edit_img_save_err))
                }
            }
        }, {
            // An exception in the io step closes the dialog and shows the save error.
            view?.expansion?.dismissProgressDialog()
            Utils.toast(view?.getString(R.string.edit_img_save_err))
        }))

    }
}
