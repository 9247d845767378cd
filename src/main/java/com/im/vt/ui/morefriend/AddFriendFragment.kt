/*
 * Fragment for the add-friend tab. It has a search box backed by an embedded SearchFragment, plus
 * rows that open new contacts, show the user's own QR code, scan a QR code and copy the user's ID.
 * Search text goes to AddFriendPresenter, which fills the SearchFragment's list. Tapping a result
 * either sends a contact request or opens that person's page. Scanning needs the camera
 * permission, which is requested through EasyPermissions and checked again when a result comes
 * back with RC_CAMERA_PERM.
 */
package com.im.vt.ui.morefriend

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.common.component.view.SearchViewLayout
import com.common.util.ActivityUtil
import com.common.util.Utils
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentAddFriendBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.newcontact.NewContactActivity
import com.im.vt.ui.qrcode.QRCodeActivity
import com.im.vt.ui.qrcode.QRCodeScanActivity
import com.im.vt.ui.search.SearchFragment
import com.im.vt.utils.AppUtil
import com.vt.common.proto.Contact
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@RequiresPresenter(AddFriendPresenter::class)
class AddFriendFragment : BaseFragment<AddFriendPresenter>() {

    /**
     * Assigned in initView; touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAddFriendBinding
    lateinit var adapter: NewFriendAdapter

    companion object {
        fun newInstance(): AddFriendFragment {
            return AddFriendFragment()
        }

        private const val RC_CAMERA_PERM = 123
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_add_friend
    }

    override fun initView(view: View) {
        binding = FragmentAddFriendBinding.bind(view)
        initSearchView()
        binding.contactItem.setOnClickListener {
            NewContactActivity.startActivity(requireContext())
        }

        // The empty-state link opens the same new-contact screen as the contact row.
        binding.noData.lookTv.setOnClickListener {
            NewContactActivity.startActivity(requireContext())
        }

        binding.qrcodeItem.setOnClickListener {
            val userInfo = VtUserCache.getInstance().vtUser
            // The QR screen's name comes from AppUtil.getNickName with only the cached last name
            // supplied; avatar, identifier and vtId are passed as cached.
            val nickName = AppUtil.getNickName(null, userInfo.lastName)
            QRCodeActivity.startQRCodeActivity(
                requireActivity(),
                nickName,
                userInfo.avatar,
                userInfo.identifier,
                userInfo.vtId
            )

        }

        binding.scanItem.setOnClickListener {
            cameraTask()
        }

        binding.idItem.setOnClickListener {
            val vtId = VtUserCache.getInstance().vtUser.vtId
            // Copies only a non-null, non-empty ID, trimmed of surrounding whitespace. A missing
            // or empty ID does nothing, not even a toast.
            if (vtId != null && vtId.isNotEmpty()) {
                Utils.copyToClipboard(vtId.trim())
                Utils.toast(getString(R.string.copy_ok))
            }
        }
    }

    /**
     * Nothing is fetched up front; all content here comes from clicks and searches.
     */
    override fun loadData() {

    }


    private fun initSearchView() {
        val searchViewContainer: SearchViewLayout =
            binding.root.findViewById(R.id.search_view_container)

        //这里的搜索界面是用fragment实现的，你完全可以自定义自己的搜索界面
        val searchFragment = SearchFragment()
        searchViewContainer.setAutoSearch(false)
        searchViewContainer.setHint(getString(R.string.str_search_hint_numer))
        searchViewContainer.setExpandedBackText(getString(R.string.search_black))
        searchViewContainer.setExpandedContentSupportFragment(requireActivity(), searchFragment)
        // Each submitted query is passed to the presenter along with the fragment, which the
        // presenter later fills with the result list.
        searchViewContainer.setSearchListener {
            presenter.searchContact(searchFragment, it)

        }
        searchFragment.setOnSearchBtnClickListener {
            val rsp = it as Contact.SearchContactRsp
            // Only a result with statusValue 2 sends a contact request and collapses the panel.
            // For any other value, a click only shows a toast, and only when the identifier equals
            // the cached user's own. For example, status 1 for another user does nothing.
            if (rsp.statusValue == 2) {
                presenter.addContact(rsp)
                searchViewContainer.collapse()
            } else if (!TextUtils.isEmpty(rsp.identifier) && rsp.identifier == VtUserCache.getInstance().identifier) {
                Utils.toast(getString(R.string.can_click_my))
            }
        }
        searchFragment.setOnSearchItemClickListener {
            val rspModel = it as Contact.SearchContactRsp
            // Results with an empty identifier are ignored. The user's own entry shows a toast
            // instead of opening a profile.
            if (!TextUtils.isEmpty(rspModel.identifier)) {
                if (rspModel.identifier == VtUserCache.getInstance().identifier) {
                    Utils.toast(getString(R.string.can_click_my))
                } else {
                    NavigatorUtil.toPersonMain(requireContext(), rspModel.identifier)
                    searchViewContainer.collapse()
                }
            }
        }
    }


    /**
     * The annotation lets EasyPermissions run this method again once the camera permission is
     * granted for RC_CAMERA_PERM, so the scanner can open without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private fun cameraTask() {
        if (hasCameraPermission()) {
            ActivityUtil.next(requireActivity(), QRCodeScanActivity::class.java)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.add_scan_perminsson),
                RC_CAMERA_PERM,
                Manifest.permission.CAMERA
            )
        }
    }

    private fun hasCameraPermission(): Boolean {
        return EasyPermissions.hasPermissions(requireActivity(), Manifest.permission.CAMERA)
    }


    /**
     * A result arriving with RC_CAMERA_PERM ignores resultCode and checks the camera permission
     * again. It then either opens the scanner or shows the settings error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_CAMERA_PERM) {
            if (hasCameraPermission()) {
                ActivityUtil.next(requireActivity(), QRCodeScanActivity::class.java)
            } else {
                Utils.toast(getString(R.string.permission_setting_err))
            }
        }
    }
}
