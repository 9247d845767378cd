/*
 * Shows the phone's address book as a list, letting the user invite contacts who are not on the
 * service by SMS and follow or unfollow those who are. Loading depends on the contact permission:
 * loadData only asks for it through a consent dialog. The list itself is filled by
 * presenter.queryContacts once the permission is held, started from onResume, the permission
 * callbacks or onActivityResult. When the permission is refused, a tappable auth button appears so
 * the user can ask again, and the presenter hides it once results arrive.
 */
package com.im.vt.ui.newcontact

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.list.BaseListFragment
import com.framework.mvp.expansion.list.ListConfig
import com.im.vt.R
import com.im.vt.databinding.FragmentContactsBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.ContactData
import com.im.vt.permission.DialogManager
import com.im.vt.utils.ContactUtil
import com.vt.common.proto.Contact
import pub.devrel.easypermissions.EasyPermissions

@RequiresPresenter(NewContactPresenter::class)
class ContactsFragment : BaseListFragment<NewContactPresenter, ContactData>(),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    lateinit var binding: FragmentContactsBinding

    companion object {
        fun newInstance(): ContactsFragment {
            return ContactsFragment()
        }

        /**
         * The runtime request, the settings dialog and the onActivityResult check all use this one
         * request code, so each path recognises the same contact-permission flow.
         */
        private const val RC_PHONE_PERM = 122
    }

    override fun getConfig(): ListConfig {
        // The list is not paged (load-more is off), starts with a progress indicator, and shows
        // page_no_data while the adapter is empty.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_contacts).setLoadmoreAble(false)
            .setStartWithProgress(true).setContainerEmptyAble(true)
            .setContainerEmptyRes(R.layout.page_no_data)
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ContactData> {
        // The click handler branches on phoneStatus. Contacts marked PHONE_CONTACT_NOT_USE get an
        // SMS composer prefilled with the invite text plus the user's share URL, and every other
        // row toggles follow.
        return NewContactViewHolder(parent) { view, pos, data ->
            if (data.phoneStatus == Contact.PhoneContactStatus.PHONE_CONTACT_NOT_USE) {
                // An smsto: URI with ACTION_SENDTO opens an SMS app addressed to the contact's
                // number without sending anything by itself.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + data.contact.phone))
                intent.putExtra(
                    "sms_body",
                    getString(R.string.sms_before_link) + VtUserCache.getInstance().shareUrl
                )
                startActivity(intent)
            } else {
                // The target state is computed first, but the row's data is flipped only in the
                // callback, which the presenter runs after server success, so a failed request
                // leaves the row unchanged.
                val newFollow = !data.contact.isFollow
                presenter.follow(data.contact.identifier, newFollow) {
                    data.contact.isFollow = newFollow
                    // Rebinding this position makes the view holder redraw the button label and
                    // colours for the new follow state.
                    presenter.adapter.notifyItemChanged(pos)
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        listView.showRecycler()
        listView.swipeToRefresh.setEnablePureScrollMode(false)
        listView.setLayoutManager(LinearLayoutManager(requireContext()))
        listView.setItemAnimator(DefaultItemAnimator())
        // The binding wraps the view that the base class has already set up, and the auth button
        // lets the user request the permission again after refusing it.
        binding = FragmentContactsBinding.bind(view);
        binding.authTv.setOnClickListener {
            ContactUtil.requestContactPermission(
                this,
                RC_PHONE_PERM
            )
        }
    }

    /**
     * Only prompts for the permission and fetches nothing; when the permission is already held,
     * onResume does the loading.
     */
    override fun loadData() {
        if (!ContactUtil.hasContactPermission()) {
            showUserDataDialog()
        }
    }

    /**
     * 显示用户数据授权弹窗
     */
    private fun showUserDataDialog() {
        // Untitled consent dialog: agreeing starts the permission request, and cancelling reveals
        // the auth button instead.
        DialogManager.showDialog(
            requireActivity(),
            "",
            getString(R.string.contacts_tips),
            getString(R.string.str_agree),
            getString(R.string.mine_call_cancel),
            { v: View? ->
                ContactUtil.requestContactPermission(
                    this,
                    RC_PHONE_PERM
                )
            }) { v: View? -> showAuthBtn() }
    }

    private fun showAuthBtn() {
        binding.authTv.visibility = View.VISIBLE
    }

    fun hideAuthBtn() {
        binding.authTv.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The permission is re-checked here rather than relying on resultCode.
        if (requestCode == RC_PHONE_PERM) {
            if (ContactUtil.hasContactPermission()) {
                presenter.queryContacts()
            } else {
                Utils.toast(getString(R.string.permission_setting_err))
                showAuthBtn()
            }
        }
    }

    /**
     * If some permission was permanently denied, a dialog pointing to app settings is shown, and
     * its trailing lambda gives the error toast and reveals the auth button.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            DialogManager.showPermissionToSettingDialog(
                requireActivity(),
                getString(R.string.permission_phone),
                RC_PHONE_PERM
            ) {
                Utils.toast(getString(R.string.permission_setting_err))
                showAuthBtn()
            }
        } else {
            // An empty perms list gives no feedback at all.
            if (perms.size > 0) {
                Utils.toast(getString(R.string.permission_setting_err))
                showAuthBtn()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == RC_PHONE_PERM) {
            // The permission is re-checked through ContactUtil, and a failed check is treated the
            // same as a denial.
            if (ContactUtil.hasContactPermission()) {
                presenter.queryContacts()
            } else {
                Utils.toast(getString(R.string.permission_setting_err))
                showAuthBtn()
            }
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume while the permission is held, so the list is refreshed both on
        // first display and on returning from other screens.
        if (ContactUtil.hasContactPermission()) {
            presenter.queryContacts()
        }
    }
}
