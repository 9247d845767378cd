/*
 * Hosts a profile screen. It reads the identifier and group remark extras and puts a
 * ProfileFragment into fragment_layout. It also wires an end-side settings drawer whose items open
 * QR code, wallet, favorites and setting screens and then close the drawer. Logout shows a
 * confirmation dialog, then logs out after a two-second progress dialog. The drawer is locked
 * closed against swipes, so only openDrawer can open it; the listener unlocks it while it is open
 * and locks it again once closed. An absent or empty identifier finishes the activity.
 */
package com.im.vt.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityProfileBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.UserModel
import com.im.vt.permission.DialogManager
import com.im.vt.ui.favorite.FavoritesListActivity
import com.im.vt.ui.mine.SettingActivity
import com.im.vt.ui.qrcode.QRCodeActivity
import com.im.vt.ui.wallet.WalletActivity
import com.im.vt.utils.AppUtil

/**
 * Description: 个人主页
 */
class ProfileActivity : BaseActivity<BasePresenter<ProfileActivity>>() {

    /**
     * Set in onCreate before any listener or drawer call reads it; because it is lateinit, any
     * access before that throws.
     */
    lateinit var binding: ActivityProfileBinding

    companion object {
        /**
         * JvmOverloads lets Java callers omit groupRemark, which then defaults to an empty string.
         */
        @JvmOverloads
        fun startActivity(context: Context, identifier: String, groupRemark: String = "") {
            val intent = Intent(context, ProfileActivity::class.java)
            // These extra keys must match the ones read in onCreate.
            intent.putExtra("identifier", identifier)
            intent.putExtra("group_remark", groupRemark)
            context.startActivity(intent)
        }
    }

    private fun closeDrawers() {
        binding.drawerLayout.closeDrawers()
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    /**
     * replace swaps out any fragment already in fragment_layout, and no back stack entry is added.
     */
    private fun switchFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_layout, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        val identifier = intent.getStringExtra("identifier")
        val groupRemark = intent.getStringExtra("group_remark") ?: ""
        // finish does not return, so the drawer setup below still runs when the identifier is
        // absent or empty.
        if (identifier.isNullOrEmpty()) {
            finish()
        } else {
            switchFragment(ProfileFragment.newInstance(identifier, groupRemark = groupRemark))
        }

        binding.settingView.itemQr.setOnClickListener {
            // The QR code uses the user from VtUserCache, not the identifier extra this screen was
            // opened with.
            val user = VtUserCache.getInstance().getVTUser()
            QRCodeActivity.startQRCodeActivity(
                this,
                user.lastName,
                user.avatar,
                user.identifier,
                user.vtId
            )
            closeDrawers()
        }
        binding.settingView.itemWallet.setOnClickListener {
            WalletActivity.startActivity(this)
            closeDrawers()
        }
        binding.settingView.itemCollect.setOnClickListener {
            FavoritesListActivity.startFavoritesListActivity(this)
            closeDrawers()
        }
        binding.settingView.itemSetting.setOnClickListener {
            SettingActivity.startVerificationActivity(this)
            closeDrawers()
        }
        binding.settingView.itemLogout.setOnClickListener {
            DialogManager.showDialog(
                this,
                "",
                getString(R.string.dilag_logout),
                { dialog ->
                    //退出登录
                    AbsModel.getInstance(UserModel::class.java).userLogout()
                    // Runs after userLogout is requested; the progress dialog stays up for 2000
                    // ms, then it is dismissed and AppUtil.logOut runs on the main thread.
                    expansion.showProgressDialog("")
                    AppUtil.doOnMainThreadDelay({
                        expansion.dismissProgressDialog()
                        AppUtil.logOut(this, true)
                    }, 2000)
                },
                null
            )
        }

        // Locked closed means a swipe cannot open the drawer, though openDrawer still can; the
        // listener below unlocks it once open so it can be swiped shut.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

}
