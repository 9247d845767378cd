/*
 * Hosts the image creation step in a container fragment and hides the soft keyboard when a touch
 * lands outside the focused text field. Before leaving, it asks for confirmation if the shared
 * AiCreationViewModel already holds an image URL or description. Leaving through that dialog
 * resets the shared state before finishing.
 */
package com.im.vt.ui.createAi

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.permission.DialogManager

class CreateAiImageActivity : BaseActivity<BasePresenter<*>?>() {
    /**
     * 判断当前触摸点是否落在编辑框区域
     *
     * @param v     编辑框视图
     * @param event 触摸事件
     * @return 触摸点是否落在编辑框区域外
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // Only an EditText can trigger hiding; any other focused view returns false, so the
        // keyboard is left alone.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The bounds checks are strict, so a touch exactly on an edge counts as outside. For a
            // field at left 100 with width 200, a rawX of 300 returns true.
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the initial down event is checked, and the event is always passed on to super
        // afterwards so normal touch handling still runs.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus ?: return super.dispatchTouchEvent(ev)
            if (isShouldHideKeyboard(currentFocus, ev)) {
                //隐藏输入法
                KeyboardUtils.hideSoftInput(this)
                //清空焦点
                currentFocus.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        if (AiCreationViewModel.instance.originImageUrl.isBlank()
            && AiCreationViewModel.instance.originImageDescription.isBlank()
        ) {
            super.onBackPressed()
        } else {
            DialogManager.showCenterConfirmDialog(
                this,
                getString(R.string.input_content_will_not_be_saved),
                getString(R.string.exit), getString(R.string.stay),
                { dialog, which ->
                    AiCreationViewModel.reset()
                    finish()
                    true
                }
            ) { dialog, which -> true }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_ai_image_1)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, CreateAiImageFragment())
                .commit()
        }

    }
}
