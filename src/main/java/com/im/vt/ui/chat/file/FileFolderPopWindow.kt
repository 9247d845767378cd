/*
 * A drop-down popup for picking the file source, either the app's own files or the phone's, which
 * reports the choice as 0 or 1 through itemClick. Showing it turns the optional arrow image up,
 * rotates it and fades in a background view; dismissing it undoes both. Tapping an option
 * dismisses the popup, moves the check mark to that option and then calls the callback.
 */
package com.im.vt.ui.chat.file

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.im.vt.R
import com.luck.picture.lib.tools.AnimUtils

/**
 * 文件来源选择器
 */

class FileFolderPopWindow(
    val context: Context,
    val itemClick: (Int) -> Unit
) :
    PopupWindow() {

    private var rootView: View

    private var viewFileApp: View

    private var ivAppCheck: ImageView

    private var viewFilePhone: View
    private var ivPhoneCheck: ImageView
    private lateinit var rootViewBg: View
    private var ivArrowView: ImageView? = null

    //关闭动画防抖
    private var isDismiss = false
    fun setArrowImageView(ivArrowView: ImageView) {
        this.ivArrowView = ivArrowView
    }

    override fun showAsDropDown(anchor: View?) {
        try {
            // On API 24 the popup is placed by hand at the anchor's bottom edge, using the
            // anchor's position in the window, instead of the default drop-down placement; a null
            // anchor throws here and is caught below.
            if (Build.VERSION.SDK_INT == 24) {
                val location = IntArray(2)
                anchor!!.getLocationInWindow(location)
                showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    0,
                    location[1] + anchor.height
                )
            } else {
                super.showAsDropDown(anchor)
            }
            isDismiss = false
            ivArrowView?.setImageResource(R.mipmap.ic_file_choose_up)
            ivArrowView?.let { AnimUtils.rotateArrow(it, true) }
            // The background fades in over 250 ms after a 250 ms delay.
            rootViewBg.animate().alpha(1f).setDuration(250)
                .setStartDelay(250).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // isDismiss is true only while super.dismiss() runs, so a dismiss call made during it
        // returns early and does not repeat the animations.
        if (isDismiss) {
            return
        }
        rootViewBg.animate().alpha(0f).setDuration(50).start()
        ivArrowView?.setImageResource(R.mipmap.ic_file_choose_down)
        ivArrowView?.let { AnimUtils.rotateArrow(it, false) }
        isDismiss = true
        super.dismiss()
        isDismiss = false
    }

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_file_folder, null)
        contentView = rootView
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.PictureThemeWindowStyle
        // Together with isOutsideTouchable, this lets a tap outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        update()
        viewFileApp = rootView.findViewById(R.id.cl_file_app)
        ivAppCheck = rootView.findViewById(R.id.iv_app_check)
        viewFilePhone = rootView.findViewById(R.id.cl_file_phone)
        ivPhoneCheck = rootView.findViewById(R.id.iv_phone_check)
        rootViewBg = rootView.findViewById(R.id.rootViewBg)
        //app内文件选择
        viewFileApp.setOnClickListener {
            dismiss()
            ivAppCheck.visibility = View.VISIBLE
            ivPhoneCheck.visibility = View.GONE
            itemClick.invoke(0)
        }
        //手机文件选择
        viewFilePhone.setOnClickListener {
            dismiss()
            ivAppCheck.visibility = View.GONE
            ivPhoneCheck.visibility = View.VISIBLE
            itemClick.invoke(1)
        }
        //点击透明区域关闭
        rootViewBg.setOnClickListener { dismiss() }
    }
}
