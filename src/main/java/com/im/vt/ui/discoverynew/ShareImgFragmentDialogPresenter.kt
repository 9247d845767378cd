/*
 * Builds a share QR code for a profile or a blog, and saves a rendered view as an image to the
 * album. createQrCode asks QrCodeModel to create the code, turns the returned url into an image
 * and hands it to showQRCode, passing null on the failure paths it handles. saveViewBitmap
 * captures and saves on the io scheduler, then toasts the outcome on the main thread. Both
 * background subscriptions are registered through addDisposable.
 */
package com.im.vt.ui.discoverynew

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.common.Constant
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.QrCodeModel
import com.im.vt.model.entity.QRCodeData
import com.im.vt.model.helper.QRCodeHelper
import com.im.vt.network.BaseCallback
import com.im.vt.utils.Base64
import com.im.vt.utils.ImageExt
import com.im.vt.utils.ImageUtil
import com.im.vt.utils.MD5Util
import com.vt.common.proto.QrCodeOuterClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ShareImgFragmentDialogPresenter : BasePresenter<ShareImgFragmentDialog>() {
    private fun getEncodeQRCodeContent(qrCodeData: QRCodeData): String {
        return QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(qrCodeData)
    }

    fun createQrCode(identifier: String, blogId: Long?, isVPass: Boolean) {
        val data = QRCodeData()
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        val qrCodeKey: String
        // A null blogId selects a profile share of TYPE_PRIVATE carrying the identifier; otherwise
        // it is a blog share, so blogId 42 gives the key "42_share_blog".
        if (blogId == null) {
            qrCodeKey = identifier + "_share_profile"
            data.type = QRCodeHelper.TYPE_PRIVATE
            hashMap[QRCodeHelper.QR_IDENTIFIER] = identifier
        } else {
            qrCodeKey = blogId.toString() + "_share_blog"
            data.type = QRCodeHelper.TYPE_SHARE_BLOG
            hashMap[QRCodeHelper.QR_BLOG_ID] = blogId.toString()
        }
        data.parameters = hashMap
        // contentId is the Base64 of the key bytes, so the same identifier or blogId always
        // produces the same contentId.
        val contentId = Base64.encodeBytes(qrCodeKey.toByteArray())
        // The identifier is sent as the extra argument only when isVPass is true, and null
        // otherwise.
        AbsModel.getInstance(QrCodeModel::class.java)
            .createQrCode(
                data.type.toInt(),
                getEncodeQRCodeContent(data),
                contentId,
                if (isVPass) identifier else null,
                object : BaseCallback<QrCodeOuterClass.CreateQrCodeRsp>() {
                    // Nothing is shown or reported once the view is detached; an empty msg is
                    // replaced by the QRCODE_CREATE_FAIL text. The cast assumes the view is a
                    // Fragment.
                    override fun onFaild(msg: String) {
                        if (view != null) {
                            view?.showQRCode(null)
                            super.onFaild(if (TextUtils.isEmpty(msg)) (view as Fragment).getString(R.string.QRCODE_CREATE_FAIL) else msg)
                        }
                    }

                    override fun onException(throwable: Throwable) {
                        view?.showQRCode(null)
                        // Exceptions are reported through onFaild with the generic text, which
                        // becomes null when the view is detached.
                        super.onFaild((view as Fragment?)?.getString(R.string.QRCODE_CREATE_FAIL))
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onSucc(rsp: QrCodeOuterClass.CreateQrCodeRsp) {
                        // An empty url from the server is handled the same way as a failure.
                        if (!TextUtils.isEmpty(rsp.url)) {
                            addDisposable(QRCodeHelper.getInstance()
                                .createQRCodeWithDefCommon(rsp.url).subscribe(
                                    {
                                        view?.showQRCode(it)
                                    },
                                    {
                                        view?.showQRCode(null)
                                        // Here super refers to the callback's onFaild, so
                                        // rendering errors are reported like server failures.
                                        super.onFaild((view as Fragment?)?.getString(R.string.QRCODE_CREATE_FAIL))
                                    }))
                        } else {
                            view?.showQRCode(null)
                            super.onFaild((view as Fragment?)?.getString(R.string.QRCODE_CREATE_FAIL))
                        }
                    }
                })
    }

    fun saveViewBitmap(
               saveView: View
    ) {
        // just("") only starts the chain, so the capture in map runs on the io thread; map yields
        // SAVE_IMG_PATH on success and "" on any missing bitmap, context or file.
        addDisposable(Observable.just("").map {
            val bitmap = ImageUtil.getViewBp(saveView)
            if (bitmap != null) {
                val keyId = view?.getKeyId() ?: ""
                // With a keyId, the MD5 name is the same for each save of that key; without one,
                // the timestamp and the bitmap's string form make each name different.
                val imgName = if (TextUtils.isEmpty(keyId)) MD5Util.getMD5String("share_img_save_file" + System.currentTimeMillis() + bitmap) else MD5Util.getMD5String("share_img_save_file" + keyId)
                val imgNameLast = "$imgName.jpg"
                val context = view?.context
                if (context != null) {
                    val bitmapFile =
                        ImageExt.saveToAlbum(bitmap, context,
                            imgNameLast)
                    if (bitmapFile != null) {
                        // The reported path is the fixed SAVE_IMG_PATH constant, not the path of
                        // bitmapFile.
                        return@map Constant.SAVE_IMG_PATH
                    }
                }
            }
            return@map ""
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The progress dialog is dismissed on both the success and error paths.
            view?.expansion?.dismissProgressDialog()
            if (!TextUtils.isEmpty(it)) {
                // The success toast joins the saved-OK text with the folder path.
                Utils.toast("${(view as Fragment?)?.getString(R.string.edit_img_save_ok)}${it}")
            } else {
                Utils.toast((view as Fragment?)?.getString(R.string.edit_img_save_err))
            }
        }, {
            view?.expansion?.dismissProgressDialog()
            Utils.toast((view as Fragment?)?.getString(R.string.edit_img_save_err))
        }))
    }

}
