/*
 * Runs the phone login screen: the user picks a country code and enters a number, and on a valid
 * submit the presenter is asked to send an SMS code. The country and number are prefilled from the
 * first saved account, or from the device locale's country when no account is saved. A second
 * login path hands a wallet session to the presenter. In builds that allow switching environments,
 * a server URL can be picked from a list or typed in. Typed URLs are saved to shared preferences
 * and merged back into the list on the next launch.
 */
package com.im.vt.ui.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.GsonUtil
import com.common.util.MMKVUtil
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.model.AbsModel
import com.gyf.immersionbar.ImmersionBar
import com.im.imlib.entity.GatewayServer
import com.im.vt.AppManager
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.databinding.ActivityLoginBinding
import com.im.vt.db.VtUserCache
import com.im.vt.interfaces.RecyclerClick
import com.im.vt.model.CoutryModel
import com.im.vt.model.entity.Country
import com.im.vt.model.entity.LoginUserInfo
import com.im.vt.model.helper.WCHelper
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.adapter.DevelopmentAdapter
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.DownloadUtils
import com.im.vt.utils.FileUtils
import com.im.vt.utils.LoginServerUtils
import com.im.vt.utils.UIUtils

@RequiresPresenter(LoginActivityPresenter::class)
class LoginActivityFallback : BaseActivity<LoginActivityPresenter>() {
    /**
     * Assigned in onCreate before any other use, so touching it earlier would throw.
     */
    private lateinit var bind: ActivityLoginBinding
    /**
     * Set by the URL field's watcher on every text change; doLogin only saves the typed URL to
     * preferences while this is true.
     */
    private var isInput = false
    /**
     * True between onPause and the next onResume.
     */
    var isPaused = false
    /**
     * Holds the launch extras only when the activity was started with the action "H5Transit".
     */
    private var h5TransitBundle: Bundle? = null

    /**
     * True means the environment list is hidden and the next tap on ivExpand will show it.
     */
    private var isFlag = true //控制环境列表的显示与隐藏

    /**
     * Loaded from the preference key "dev" in initDevViews and appended to in doLogin.
     */
    private var developStr = "" // 已保存的自定义地址，逗号分隔

    private lateinit var sharedPreferences: SharedPreferences
    private var inputUrl: String = ""

    /**
     * Region name of the chosen country, passed on to the verification screen.
     */
    private var selectCountry = ""

    /**
     * For +86 the trimmed number must be exactly 11 characters, for example "13800138000"; for any
     * other code 3 or more characters are enough. Only the ends are trimmed, so inner spaces count
     * toward the length.
     */
    private fun changeButtonEnable() {
        if ("+86" == bind.tvCountryCode.text.toString()) {
            bind.btnLogin.isEnabled = bind.edMobile.text.trim().length == 11
        } else {
            bind.btnLogin.isEnabled = bind.edMobile.text.trim().length >= 3
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only reacts to request code 1002 with a returned intent; a null country extra is
        // ignored.
        if (requestCode == 1002 && data != null) {
            val country = data.getSerializableExtra("country") as Country?
            if (country != null) {
                selectCountry = country.getRegionName()
                bind.tvCountryCode.text = country.getCallingCode()
                // Prefills the first saved account for the chosen calling code, if there is one.
                val loginUserInfoList =
                    getPresenter().getLoginUserInfo(country.getCallingCode())
                if (loginUserInfoList != null && loginUserInfoList.size > 0) {
                    fillAccountView(loginUserInfoList[0])
                }
                changeButtonEnable()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this).transparentStatusBar() //透明状态栏，不写默认透明色
            .statusBarDarkFont(false) // 状态栏使用浅色字体
            .init()
        // The status bar is transparent, so this spacer view is sized to the system status bar
        // height to keep content below it.
        var layoutParams = bind.statusBar.layoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        bind.statusBar.layoutParams = layoutParams

        checkH5TransitAction()
        initWalletConnectView()
        initAccountShow()
        initDevViews()
        DownloadUtils.getInstance().chechUpDate(this, false)

        // The number watcher is attached after initAccountShow, so prefilling in onCreate does not
        // pass through it.
        bind.edMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // The clear icon and underline colour follow whether the field is empty, and any
                // edit hides the error that showError displayed.
                bind.alIcClear.visibility = if (bind.edMobile.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                changeButtonEnable()
                bind.errortv.visibility = View.INVISIBLE
                bind.alView2.setBackgroundColor(
                    Color.parseColor(if (bind.edMobile.text.isNullOrEmpty()) "#444443" else "#7A7A7A")
                )
            }
        })

        bind.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                isInput = true
                inputUrl = bind.etUrl.text.toString()
            }
        })

        bind.alIcClear.clickNoRepeat {
            bind.edMobile.setText("")
        }

        bind.tvCountryCode.clickNoRepeat {
            CountryChoiceActivity.startCountryChoiceActivity(this)
        }

        bind.btnLogin.clickNoRepeat {
            doLogin()
        }

        bind.alReturn.clickNoRepeat {
            finish()
        }

        // Toggles the environment list and flips isFlag, so taps alternate between show and hide.
        bind.ivExpand.clickNoRepeat {
            if (isFlag) {
                bind.rvExpand.visibility = View.VISIBLE
            } else {
                bind.rvExpand.visibility = View.GONE
            }
            isFlag = !isFlag
        }
    }

    private fun checkH5TransitAction() {
        if (intent.action == "H5Transit") {
            h5TransitBundle = intent.extras
        }
    }

    private fun initWalletConnectView() {
        bind.btnConnect.clickNoRepeat {
            // The session from the connect flow goes to the presenter's walletLogin; the safe call
            // skips it when there is no presenter.
            WCHelper.startConnect(this) { session ->
                presenter?.walletLogin(session)
            }
        }
    }
    
    private fun initAccountShow() {
        //首次进入要默认展示之前登陆过的账号, 这里取的是第一个,
        val loginUserInfoList = getPresenter().getLoginUserInfo("")
        // With no saved account, the country list is loaded asynchronously and matched against the
        // device locale's country.
        if ( loginUserInfoList == null || loginUserInfoList.size == 0) {
            // 没有历史账号，按系统地区选择国家，找不到时默认中国
            addDisposable(
                AbsModel.getInstance(CoutryModel::class.java).getCountryList(this@LoginActivityFallback)
                    .subscribe { countryResult ->
                        val language = resources.configuration.locale.country
                        // The first country whose region code equals the locale country wins, for
                        // example "US", and return@subscribe skips the fallback below.
                        for (country in countryResult) {
                            // A null entry in the country list would throw here.
                            if (country!!.getRegionCode() == language) {
                                bind.tvCountryCode.text = country.getCallingCode()
                                selectCountry = country.getRegionName()
                                return@subscribe
                            }
                        }
                        // Reached only when no region code matches.
                        bind.tvCountryCode.text = "+86"
                        selectCountry = resources.getString(R.string.login_default_state)
                    }
            )
        } else {
            // 首次登录默认显示账号第一条
            fillAccountView(loginUserInfoList[0])
        }
    }

    /**
     * Sets the clear icon and button state directly, because during onCreate the text watcher is
     * not attached yet.
     */
    private fun fillAccountView(userInfo: LoginUserInfo) {
        bind.edMobile.setText(userInfo.getPhone())
        bind.tvCountryCode.text = userInfo.getCountryCode()
        selectCountry = userInfo.getCountry()
        if (bind.edMobile.text.isEmpty()) {
            bind.alIcClear.visibility = View.INVISIBLE
        } else {
            bind.alIcClear.visibility = View.VISIBLE
            changeButtonEnable()
        }
    }

    private fun initDevViews() {
        val data = resources.getStringArray(R.array.environment_url).toMutableList()

        sharedPreferences = getSharedPreferences("developmentData", Context.MODE_PRIVATE)
        developStr = sharedPreferences.getString("dev", "") ?: ""
        // 拆分字符串并添加到已存在的数组中，去重
        if (!TextUtils.isEmpty(developStr)) {
            // Merges saved URLs into the built-in list without duplicates; for example, built-in
            // ["a","b"] and saved "b,c" give ["a","b","c"].
            for (url in developStr.split(",")) {
                if (!data.contains(url)) {
                    data.add(url)
                }
            }
        }

        bind.rvExpand.layoutManager = LinearLayoutManager(this)
        val developmentAdapter = DevelopmentAdapter(this, data)
        bind.rvExpand.adapter = developmentAdapter

        developmentAdapter.setRecyclerClick(object : RecyclerClick {
            // A picked entry is written into the URL field, and the LoginServerUtils server list
            // is cleared.
            override fun click(position: Int) {
                isInput = false
                val url = data[position]
                bind.etUrl.setText(url)
                // 清空服务器列表
                LoginServerUtils.getInstance().clear()
            }
        })

        // Otherwise the server switch group keeps the visibility set in the layout.
        if (AppManager.isAllowEnvSwitch()) {
            bind.groupChangeServer.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // When a user is already cached on resume, the presenter is told to move on, with a NextDo
        // whose taskCount has been incremented once.
        if (VtUserCache.getInstance().getVTUser() != null) {
            getPresenter().turnPage(NextDo(getPresenter()).apply { taskCount.incrementAndGet() })
        }
    }

    private fun doLogin(){
        StatisticsUtil.postLoginClickUM(this, "获取验证码")
        // Numbers outside +86 must be non-blank with at least 3 trimmed characters; +86 numbers
        // must pass UIUtils.isMobile.
        if ("+86" != bind.tvCountryCode.text.toString()) {
            if (bind.edMobile.text.isBlank()) {
                showError(getString(R.string.phone_err))
                return
            } else {
                if (bind.edMobile.text.trim().length < 3) {
                    showError(getString(R.string.phone_err))
                    return
                }
            }
        } else {
            if (!UIUtils.isMobile(bind.edMobile.text.trim().toString())) {
                showError(getString(R.string.phone_err))
                return
            }
        }
        // The 2000 ms double-click guard runs after validation, so errors still appear on rapid
        // taps.
        if (ClickUtils.isFastDoubleClick(2000)) {
            return
        }
        Utils.closeInputMethod(this) //关闭软键盘

        //如果是输入的地址，并且输入的地址不为下拉框中的，则需要保存
        if (isInput && !developStr.split(",").contains(inputUrl) && inputUrl.isNotBlank()) {
            // For example, developStr "" and inputUrl "a" give ",a", and the leading comma is then
            // stripped to give "a".
            developStr = "$developStr,$inputUrl"
            if (developStr.startsWith(",")) {
                developStr = developStr.substring(1)
            }
            sharedPreferences.edit().apply {
                putString("dev", developStr)
                apply()
            }
        }
        // A non-empty URL field replaces the base URL and domain, and stores a single gateway
        // server as JSON under "GatewayServers"; an empty field leaves the earlier settings as
        // they were.
        val url = bind.etUrl.text.toString()
        if(!TextUtils.isEmpty(url)){
            AppManager.updateBaseUrl(url)
            AppConfig.setAppDomainUrl(url)
            val server = GatewayServer()
            server.host = url
            MMKVUtil.put("GatewayServers", GsonUtil.toJson(listOf(server)))
        }

        // Prepares the database directory for the app URL type, after any URL change above.
        FileUtils.dbDir(this, AppConfig.getAppUrlType())
        // The phone number is sent trimmed, the same text that validation above checked.
        presenter.getSmsCode(bind.tvCountryCode.text.toString(), bind.edMobile.text.trim().toString())
    }

    /**
     * Passes the same country name, calling code and trimmed number that were used for the SMS
     * request.
     */
    fun startVerificationActivity(){
        VerificationActivity.startVerificationActivity(this, selectCountry, bind.tvCountryCode.text.toString(), bind.edMobile.text.trim().toString())
    }

    /**
     * The red underline stays until the next edit, when the number watcher resets the colour.
     */
    private fun showError(msg: String) {
        bind.errortv.text = msg
        bind.errortv.visibility = View.VISIBLE
        bind.alView2.setBackgroundColor(getColor(R.color.colorRed))
    }

}
