/*
 * Presenter for the room share-image dialog: it builds a QR code for a share link and saves a
 * rendered view as an image. createRoomQrCode hands the helper's bitmap to showQRCode, or null on
 * error. saveViewBitmap renders the view on an IO thread and writes it to the cache for sharing or
 * to the album. It then reports the result on the main thread. Both subscriptions go through
 * addDisposable, and every view access is null-safe.
 */
package com.im.vt.ui.discoverynew

import android.text.TextUtils
import android.view.View

import com.common.Constant
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.model.helper.QRCodeHelper
import com.im.vt.utils.FileUtils
import com.im.vt.utils.ImageUtil
import com.im.vt.utils.MD5Util
import com.im.vt.utils.saveToAlbum

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ShareRoomImgFragmentDialogPresenter : BasePresenter<ShareRoomImgFragmentDialog>() {


    fun createRoomQrCode(shareUrl: String) {
        val observable = QRCodeHelper.getInstance().createQRCodeWithDefCommon(shareUrl)
        addDisposable(observable.subscribe(Consumer {
            view?.showQRCode(it)
        }, Consumer {
            // On error the view still gets a call, with null, so it can react, alongside a failure
            // toast.
            view?.showQRCode(null)
            Utils.toast(view?.getString(R.string.QRCODE_CREATE_FAIL))
        }))
    }

    fun saveViewBitmap(saveView: View, id: String, share: Boolean = false) {
        // A one-item stream that moves the map work onto the IO scheduler; the emitted value is
        // unused.
        val observable = Observable.just("")
        val observable1 = observable.map {
            // The path stays empty if the view yields no bitmap or saveToAlbum returns null, and
            // an empty path means failure.
            var path = ""
            val viewBp = ImageUtil.getViewBp(saveView)
            if (viewBp != null) {
                // Hashing a fixed prefix plus the id gives one id the same file name every time.
                val fileName = MD5Util.getMD5String("share_img_save_file${id}") + ".jpg"
                if (share) {
                    path = "${AppConfig.getCachePath()}/${fileName}"
                    FileUtils.saveBitmapToFile(path, viewBp)
                } else {
                    val saveToAlbum = viewBp.saveToAlbum(saveView.context, fileName)
                    if (saveToAlbum != null) {
                        path = Constant.SAVE_IMG_PATH
                    }
                }
            }
            path
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable1.subscribe(
                Consumer {
                    // The progress dialog is dismissed in both the success and error paths.
                    view?.expansion?.dismissProgressDialog()
                    if(share){
                        view?.saveFile2Share(it)
                    }else{
                        if (!TextUtils.isEmpty(it)) {
                            Utils.toast("${view?.getString(R.string.edit_img_save_ok)}${it}")
                        } else {
                            Utils.toast(view?.getString(R.string.edit_img_save_err))
                        }
                    }
                },
                Consumer {
                    view?.expansion?.dismissProgressDialog()
                    Utils.toast(view?.getString(R.string.edit_img_save_err))
                }
        ))

    }


}
