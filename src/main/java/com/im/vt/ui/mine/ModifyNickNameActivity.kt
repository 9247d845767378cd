/*
 * Lets the user change their nickname, which is stored as lastName. The field opens with the
 * cached lastName and the keyboard shown. Every text change recomputes isChange, which enables the
 * right-hand Complete title. Clicking it checks the text, sets it on the cached user record and
 * hands that record to ModifyNickNamePresenter.
 */
package com.im.vt.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.common.component.view.ClearEditText
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.db.UserInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

@RequiresPresenter(ModifyNickNamePresenter::class)
class ModifyNickNameActivity : BaseNavigationBarActivity<ModifyNickNamePresenter>() {
    private lateinit var userInfo: UserInfoRealm
    private lateinit var etNickName: ClearEditText
    private var isChange = false

    private fun updateSendStatus() {
        setRightTitleEnable(isChange)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userInfo = VtUserCache.getInstance().user
        setRightTitleEnable(false)
        hideBottomLine()
        etNickName = findViewById(R.id.et_nick_name)
        // Input is capped at 20 characters.
        etNickName.setMaxLen(20)
        setTitle(R.string.str_setup_nickname)

        setLeftDrawable(R.drawable.ic_back_white)
        setRightTitle(R.string.title_complete)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this).barColor(R.color.color_1b1b1b).init()
        etNickName.setText(userInfo.lastName)
        QMUIKeyboardHelper.showKeyboard(etNickName, true)
        etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val result = s.toString()
                // With lastName "Ann", "Ann " counts as a change, while "Ann" and "   " do not, so
                // unchanged or blank names keep the title disabled.
                isChange = result != userInfo.lastName && s.trim().isNotBlank()
                updateSendStatus()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }


    override fun onCreateView(savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.activity_modify_nick_name, null)
    }

    override fun onRightClick() {
        val result = etNickName.text.toString()
        // Empty or unchanged text is ignored, and a true result from
        // SensitiveWordHelper.handleSensitiveWord stops the save before anything is sent.
        if (TextUtils.isEmpty(result) || !isChange) return
        if (SensitiveWordHelper.handleSensitiveWord(result)) return
        // The new lastName is written onto the cached user record before the request, and the
        // presenter sends that same record.
        val infoRealm = VtUserCache.getInstance().user
        infoRealm.setLastName(result)
        presenter.updateToServerUserInfo(infoRealm)
    }
}
