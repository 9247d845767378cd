/*
 * Screen for finding and adding contacts. It shows the user's own ID, a search box whose results
 * appear in a SearchFragment, a row that opens phone contacts and a row that opens the QR scanner
 * once camera permission is held. Typed text goes to searchContact, which asks UserModel and gives
 * the fragment zero or one result. The fragment's button and item callbacks then either send an
 * add request through addContact or open that person's page. A progress dialog is shown before
 * each model call, and both the success and failure callbacks dismiss it.
 */
package com.im.vt.ui.contact;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.view.SearchViewLayout;
import com.common.util.ActivityUtil;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.VTUser;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.qrcode.QRCodeScanActivity;
import com.im.vt.ui.search.SearchFragment;
import com.im.vt.utils.AppUtil;
import com.im.vt.widget.SettingItemView;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加联系人
 */
@RequiresPresenter(AddContactActivityPresenter.class)
public class AddContactActivity extends BaseNavigationBarActivity<AddContactActivityPresenter> {

	private final static int RC_CAMERA_PERM = 123;
	public int fromType;

	@BindView(R.id.tv_vt_id)
	TextView tvVtId;
	@BindView(R.id.item_qr)
	SettingItemView itemQr;
	@BindView(R.id.item_phone)
	SettingItemView itemPhone;

	/**
	 * Sends an add request built from the search result's identifier and status value. On success
	 * a toast confirms that the request was sent; on failure the dialog is closed and the message
	 * is left to the base callback.
	 */
	public void addContact(Contact.SearchContactRsp baseInfoResult) {
		getExpansion().showProgressDialog("");
		AbsModel.getInstance(UserModel.class)
				.addContact(baseInfoResult.getIdentifier(), baseInfoResult.getStatusValue(), new BaseCallback<Common.Rsp>() {
					@Override
					public void onFaild(String errormsg) {
						getExpansion().dismissProgressDialog();
						super.onFaild(errormsg);
					}

					@Override
					public void onSucc(Common.Rsp o) {
						Utils.toast(getString(R.string.send_add_contact));
						getExpansion().dismissProgressDialog();
					}
				});
	}

	private boolean hasCameraPermission() {
		return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
	}

	private void initSearchView() {
		final SearchViewLayout container = findViewById(R.id.search_view_container);
		final SearchFragment searchFragment = new SearchFragment();
		container.setAutoSearch(false);
		container.setHint(getString(R.string.str_search_hint_numer));
		container.setExpandedBackText(getString(R.string.search_black));
		container.setExpandedContentSupportFragment(this, searchFragment);
		// Hides the navigation bar when the search view starts to expand and shows it again when
		// it starts to collapse, so the bar is never shown over the expanded search.
		container.setOnToggleAnimationListener(new SearchViewLayout.OnToggleAnimationListener() {

			@Override
			public void onFinish(boolean arg0) {
			}

			@Override
			public void onStart(boolean expand) {
				if (expand) {
					getNavigationBar().setVisibility(View.GONE);
				} else {
					getNavigationBar().setVisibility(View.VISIBLE);
				}
			}
		});

		// The finished keyword is searched with this same fragment instance, so searchContact's
		// results land in the list the user is looking at.
		container.setSearchListener(new SearchViewLayout.SearchListener() {

			@Override
			public void onFinished(String searchKeyWord) {
				searchContact(searchFragment, searchKeyWord);
			}
		});

		searchFragment.setOnSearchBtnClickListener(new SearchFragment.OnSearchBtnClickListener() {


			@Override
			public void onBtnClick(Object object) {
				Contact.SearchContactRsp baseInfoResult = (Contact.SearchContactRsp) object;
				// Only a result with status value 2 triggers an add request, and the search
				// collapses at once. Any other status falls through: if it is the user's own
				// account a toast is shown, otherwise the click does nothing.
				if (baseInfoResult.getStatusValue() == 2) {
					addContact(baseInfoResult);
					container.collapse();
					return;
				}
				// The isEmpty check comes first so that a null identifier never reaches equals.
				if (!TextUtils.isEmpty(baseInfoResult.getIdentifier())
						&& baseInfoResult.getIdentifier().equals(
						VtUserCache.getInstance().getIdentifier())) {
					Utils.toast(getString(R.string.can_click_my));
				}


			}
		});


		searchFragment.setOnSearchItemClickListener(new SearchFragment.OnSearchItemClickListener() {


			@Override
			public void onItemClick(Object item) {
				// Item taps refuse the user's own account with a toast. Any other non-empty
				// identifier opens that person's page and collapses the search. An empty
				// identifier is ignored.
				Contact.SearchContactRsp baseInfoResult = (Contact.SearchContactRsp) item;
				if (!TextUtils.isEmpty(baseInfoResult.getIdentifier())
						&& baseInfoResult.getIdentifier().equals(
						VtUserCache.getInstance().getIdentifier())) {
					Utils.toast(getString(R.string.can_click_my));
					return;
				}

				if (!TextUtils.isEmpty(baseInfoResult.getIdentifier())) {
					NavigatorUtil.INSTANCE.toPersonMain(AddContactActivity.this,baseInfoResult.getIdentifier());
					container.collapse();
				}
			}
		});
	}

	/**
	 * Runs when the QR row is tapped, and EasyPermissions runs it again through the annotation
	 * once the camera grant arrives. Without the permission it asks for it and shows the rationale
	 * string, so the scanner opens only while the permission is held.
	 */
	@AfterPermissionGranted(RC_CAMERA_PERM)
	public void cameraTask() {
		if (hasCameraPermission()) {
			ActivityUtil.next(this,QRCodeScanActivity.class);
		} else {
			EasyPermissions.requestPermissions(this,
					getString(R.string.add_scan_perminsson),
					RC_CAMERA_PERM, Manifest.permission.CAMERA);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result under the camera request code checks the permission again: if it is held the
		// scanner opens, otherwise a settings-error toast is shown. Other request codes are
		// ignored.
		switch (requestCode) {


			case 123: {
				if (hasCameraPermission()) {
					ActivityUtil.next(this,QRCodeScanActivity.class);
				} else {
					Utils.toast(getString(R.string.permission_setting_err));
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setLeftDrawable(R.drawable.ic_back_black);
		setTitle(R.string.str_add_friend);
		hideBottomLine();
		initSearchView();

		// The label is the prefix string with the cached VT ID appended directly after it, with no
		// separator added here.
		tvVtId.setText(getString(R.string.str_my_vt_id)+ VtUserCache.getInstance().getVtId());
		itemPhone.setOnClickListener(v->{
			PhoneContactActivity.startVTPhoneContactActivity(this);
		});
		itemQr.setOnClickListener(v->{
			cameraTask();
		});
		// Tapping your own ID opens your QR code page. It passes the cached user's display name
		// (from AppUtil.getNickName with a null first argument and the last name), avatar,
		// identifier and VT ID.
		tvVtId.setOnClickListener(v->{
			VTUser vtUser=VtUserCache.getInstance().getVTUser();
			QRCodeActivity.startQRCodeActivity(this, AppUtil.getNickName(null,vtUser.getLastName()),vtUser.getAvatar(),vtUser.getIdentifier(),vtUser.getVtId());
		});
	}

	@Override
	public View onCreateView(Bundle savedInstanceState) {
		return getLayoutInflater().inflate(R.layout.activity_add_contacts, null);
	}

	/**
	 * A status value of 0 is dropped, so the fragment gets an empty list. Any other status gives a
	 * one-element list. For example, status 2 yields [result], and that result's button then leads
	 * to addContact.
	 */
	public void searchContact(final SearchFragment searchFragment, String number) {
		getExpansion().showProgressDialog("");
		AbsModel.getInstance(UserModel.class).searchContacts(number, new BaseCallback<Contact.SearchContactRsp>() {
			@Override
			public void onSucc(Contact.SearchContactRsp baseInfoResult) {
				getExpansion().dismissProgressDialog();
				List<Object> searchKeyList = new ArrayList<>();
				if (baseInfoResult.getStatusValue() != 0) {
					searchKeyList.add(baseInfoResult);
				}
				// Refreshed even when the list is empty, so the fragment always receives the
				// latest answer.
				searchFragment.refreshDatas(searchKeyList);
			}

			@Override
			public void onFaild(String msg) {
				getExpansion().dismissProgressDialog();
				super.onFaild(msg);
			}
		});
	}
}
