/*
 * Lets the user search for a place by keyword and returns the chosen LocationItem to the caller.
 * staticActivity starts it for a result with the current city, which onCreate stores. Text changes
 * either forward a non-blank keyword to the presenter's query or clear the list to the empty view.
 * A tapped row comes back through setLocationSelectResult as the "location" extra with RESULT_OK.
 * Locating the device goes through EasyPermissions: startLocation checks permissions, then whether
 * location services are on, and otherwise asks for permission or offers the system location
 * settings, re-checking when that screen returns.
 */
package com.im.vt.ui.blog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.media.dialog.DialogManager;
import com.im.vt.model.entity.LocationItem;
import com.im.vt.ui.blog.viewholder.LocationViewHolder;
import com.im.vt.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(LocationSearchPresenter.class)
public class LocationSearchActivity extends NavigationListActivity<LocationSearchPresenter, LocationItem> implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Request code for the system location-settings screen; onActivityResult matches it to retry
     * locating.
     */
    public static final int ACTION_LOCATION_SOURCE_SETTINGS = 999;
    /**
     * Request code that ties the permission request to startLocation, the AfterPermissionGranted
     * method.
     */
    private static final int Location_Permission = 1215;
    @BindView(R.id.recycler)
    EasyRecyclerView recyclerView;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.search_back_button)
    TextView back;
    public LocationUtils locationUtils;

    public String cityName;

    public static void staticActivity(Activity context, String cityName) {
        Intent intent = new Intent();
        intent.setClass(context, LocationSearchActivity.class);
        intent.putExtra("city", cityName);
        // The caller receives the outcome in its own onActivityResult under request code 1002.
        context.startActivityForResult(intent, 1002);

    }

    @Override
    public ListConfig getConfig() {
        // An empty view carrying the no_find_location string, shown when the presenter calls
        // showEmpty.
        View nodataView = LayoutInflater.from(this).inflate(R.layout.page_no_data, null, false);
        TextView tip = nodataView.findViewById(R.id.no_data);
        tip.setText(getString(R.string.no_find_location));
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_location_search)
                .setLoadmoreAble(false)//这样默认没进时就不会显示底部进度条
                .setStartWithProgress(false)
                .setErrorAble(true)
                .setContainerEmptyAble(true)
                .setContainerEmptyView(nodataView);
    }

    @Override
    public BaseViewHolder<LocationItem> getViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(parent);
    }

    /**
     * Both arrays hold the same five permissions. needPermissions is what gets requested, and
     * needPermissions1 is what hasLocationPermission checks.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    protected String[] needPermissions1 = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the settings screen closes, locating starts only if location services are now
        // enabled; otherwise nothing happens.
        if (requestCode == ACTION_LOCATION_SOURCE_SETTINGS) {
            if (LocationUtils.isLocServiceEnable(this)) {
                locationUtils.startLocation();
            }
        }
    }

    /**
     * 判断权限集合
     */
    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, needPermissions1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the activity was started without the "city" extra.
        cityName = getIntent().getStringExtra("city");
        hideNavigationbar();
        recyclerView.getSwipeToRefresh().setEnableLoadMore(false);
        recyclerView.getSwipeToRefresh().setEnablePureScrollMode(false);


        // Focus goes to the search box so that typing can start at once.
        etContent.requestFocus();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // Whitespace-only input counts as empty: "  " clears the list and shows the empty
                // view instead of querying.
                if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())) {
                    getPresenter().query(keyword);

                } else {
                    getPresenter().initData(new ArrayList<LocationItem>());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * EasyPermissions calls this method again once every permission requested under
     * Location_Permission is granted, so the granted path needs no code in onPermissionsGranted.
     */
    @AfterPermissionGranted(Location_Permission)
    public void startLocation() {
        if (hasLocationPermission()) {
            if (LocationUtils.isLocServiceEnable(this)) {
                locationUtils.startLocation();
            } else {
                openGPS();
            }
        } else {
            // EasyPermissions shows the rationale string before the system dialog when a rationale
            // is due.
            EasyPermissions.requestPermissions(this, getString(R.string.location__perminsson), Location_Permission, needPermissions);
        }
    }

    private void openGPS() {
        // OK opens the system location-settings screen for a result, and the retry happens in
        // onActivityResult.
        DialogManager.showDialog(this, "", getResources().getString(R.string.no_location_power),
                getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, ACTION_LOCATION_SOURCE_SETTINGS);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //用EasyPermissions的该方法检查权限是否永久禁止，无需其他操作
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }


    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * LocationItem travels as an Intent extra, so it must be Parcelable or Serializable. The
     * activity closes right after setting the result.
     */
    public void setLocationSelectResult(LocationItem item) {
        Intent intent = new Intent();
        intent.putExtra("location", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

    }

    @Override
    public void onLeftCLick() {
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and no location
        // extra.
        onBackPressed();
    }
}
