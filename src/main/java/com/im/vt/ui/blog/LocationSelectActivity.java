/*
 * Shows a list of nearby places for the user to pick, and returns the choice to the caller as a
 * serializable "location" extra with RESULT_OK. onCreate registers a listener on the shared
 * LocationUtils instance, then startLocation checks permissions and the location service. A
 * successful fix stores latitude, longitude and city and asks the presenter for a refreshing
 * query. The presenter reads those public fields and currentPage when it queries, and calls back
 * into addHeader and setLocationSelectResult. A list row, the header rows and a result from the
 * search screen all end in setLocationSelectResult, which closes the screen.
 */
package com.im.vt.ui.blog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.media.dialog.DialogManager;
import com.im.vt.model.entity.LocationData;
import com.im.vt.model.entity.LocationItem;
import com.im.vt.ui.blog.viewholder.LocationViewHolder;
import com.im.vt.utils.LocationUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述: 选择位置
 */
@RequiresPresenter(LocationSelectPresenter.class)
public class LocationSelectActivity extends NavigationListActivity<LocationSelectPresenter, LocationItem> implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * onActivityResult reads a result with this request code as a chosen LocationItem and passes
     * it on as this screen's own result.
     */
    public static final int LOCATION_SEARCH = 1002;
    /**
     * Both staticActivity overloads start this screen under this code, so the caller can recognise
     * its result.
     */
    public static final int LOCATION_SELECT = 1001;
    private static final int Location_Permission = 1215;
    /**
     * Request code for the system location settings opened by openGPS; on return onActivityResult
     * starts location if the service is now on.
     */
    public static final int ACTION_LOCATION_SOURCE_SETTINGS = 889;
    @BindView(R.id.recycler)
    EasyRecyclerView recyclerView;

    /**
     * Shared instance from LocationUtils.getInstance; the presenter calls its query method
     * directly through this field.
     */
    public LocationUtils locationUtils;
    /**
     * Coordinates of the last successful fix, written by the location listener and read by the
     * presenter's query and by the header's city row; 0.0 until a fix arrives.
     */
    public double latitude;
    public double longitude;

    /**
     * Starts as the "city" extra, then is replaced by the city of each successful fix; shown in
     * the header and passed to the search screen.
     */
    public String city;

    /**
     * Permissions requested by startLocation when the check fails.
     */
    protected String[] needPermissions = {//权限管理
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Permissions checked by hasLocationPermission before location is started.
     */
    protected String[] needPermissions1 = {//权限管理
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};


    /**
     * True only when every permission in needPermissions1 is already granted.
     */
    private boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, needPermissions1);
    }

    /**
     * Shows a confirm dialog; the confirm button opens the system location source settings for a
     * result, and the cancel button is given a null listener.
     */
    private void openGPS() {
        DialogManager.showDialog(this, "", getResources().getString(R.string.no_location_power), getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, ACTION_LOCATION_SOURCE_SETTINGS); // 设置完成后返回到原来的界面

                    }
                }, null);

    }

    /**
     * Starts this screen for a result; showCity lets the header offer the passed city as a choice,
     * provided the city is not empty.
     */
    public static void staticActivity(Activity context, String city, boolean showCity) {
        Intent intent = new Intent();
        intent.setClass(context, LocationSelectActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("showCity", showCity);
        context.startActivityForResult(intent, LOCATION_SELECT);
    }

    /**
     * Same as the three-argument overload but without the showCity extra, so the header's
     * getBooleanExtra falls back to false and the city row stays hidden.
     */
    public static void staticActivity(Activity context, String city) {
        Intent intent = new Intent();
        intent.setClass(context, LocationSelectActivity.class);
        intent.putExtra("city", city);
        context.startActivityForResult(intent, LOCATION_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent from the search screen leaves this screen open; otherwise the chosen item
        // is returned at once.
        if (requestCode == LOCATION_SEARCH) {
            if (null != data) {
                LocationItem locationItem = (LocationItem) data.getSerializableExtra("location");
                setLocationSelectResult(locationItem);
            }
        } else if (requestCode == ACTION_LOCATION_SOURCE_SETTINGS) {
            // The user may come back from settings without turning the service on, so location
            // starts only if it is now enabled.
            if (LocationUtils.isLocServiceEnable(this)) {
                locationUtils.startLocation();// 设置完成后自动值刷新
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = getIntent().getStringExtra("city");
        locationUtils = LocationUtils.getInstance();
        // The listener is set here, before startLocation runs at the end of onCreate, so the first
        // fix reaches it.
        locationUtils.setLocationListener(new LocationUtils.LocationListener() {
            @Override
            public void onLocationChanged(LocationData locationData) {
                // Only an error code of 0 counts as a fix; other results leave the fields and the
                // list unchanged.
                if (locationData.getErrorCode() == 0) {
                    latitude = locationData.getLatitude();
                    longitude = locationData.getLongitude();
                    city = locationData.getCity();
                    // A refreshing query clears the list, re-adds the header and uses the
                    // coordinates just stored.
                    getPresenter().query(true);
                }
            }
        });
        setLeftDrawable(R.drawable.ic_back);
        setTitle(R.string.select_location_title);
        setRightDrawable(R.drawable.ic_search_ic);

        recyclerView.getSwipeToRefresh().setEnableLoadMore(true);
        recyclerView.getSwipeToRefresh().setEnablePureScrollMode(false);
        // Runs after the view setup above; the list fills only once a fix arrives and the
        // presenter's query returns.
        startLocation();
    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been denied
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Load-more is enabled here, which is what drives the presenter's onLoadMore for further
     * pages.
     */
    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_location_select)
                .setLoadmoreAble(true)
                .setStartWithProgress(false);
    }

    /**
     * The search icon opens the search screen with the current city; its chosen place comes back
     * through onActivityResult.
     */
    @Override
    public void onRightClick() {
        LocationSearchActivity.staticActivity(this, city);
    }

    /**
     * Page number sent with each query; the presenter increments it after every response with code
     * 0, so the next load-more asks for the following page.
     */
    public int currentPage = 1;

    @Override
    public BaseViewHolder<LocationItem> getViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(parent);
    }

    /**
     * Called by the presenter on each refresh right after it removes all headers, so the header is
     * rebuilt with the current city and coordinates.
     */
    public void addHeader() {
        getPresenter().getAdapter().addHeader(new LocationSelectHeader());
    }


    /**
     * Header with a "no location" entry plus an optional city row; it reads city, latitude and
     * longitude at the moment onCreateView runs.
     */
    public class LocationSelectHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_location_header, null);

            View item_root = view.findViewById(R.id.item_root);
            TextView tvName = (TextView) view.findViewById(R.id.tv_ititle);
            TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
            tvName.setText(R.string.no_show_location);
            View item_city = view.findViewById(R.id.item_city);
            View line = view.findViewById(R.id.line);
            TextView tv_city_ititle = (TextView) view.findViewById(R.id.tv_city_ititle);

            // The city row appears only when the caller passed showCity true and a city is known,
            // either from the "city" extra or from a fix.
            if (getIntent().getBooleanExtra("showCity", false) && !TextUtils.isEmpty(city)) {
                item_city.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tv_city_ititle.setText(city);
                item_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returns the city with the last fix's coordinates, which are 0.0 if no
                        // fix has arrived yet.
                        LocationItem locationItem = new LocationItem();
                        locationItem.setTitle(city);
                        locationItem.setLongitude(longitude);
                        locationItem.setLatitude(latitude);
                        setLocationSelectResult(locationItem);
                    }
                });
            } else {
                item_city.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }


            tvName.setTextColor(AppCompatResources.getColorStateList(LocationSelectActivity.this, R.color.blue));
            tvInfo.setVisibility(View.GONE);
            item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item with no fields set is returned for this choice, so the caller still
                    // receives a LocationItem rather than null.
                    LocationItem locationItem = new LocationItem();

                    setLocationSelectResult(locationItem);
                }
            });
            return view;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }

    /**
     * Common exit for every selection path: puts the item under "location", sets RESULT_OK and
     * closes the screen.
     */
    public void setLocationSelectResult(LocationItem locationItem) {
        Intent intent = new Intent();
        intent.putExtra("location", locationItem);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * With permission and the service on, location starts; with the service off, the settings
     * dialog is shown; without permission, a request is made, and EasyPermissions calls this
     * method again after a grant.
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
            EasyPermissions.requestPermissions(this, getString(R.string.location__perminsson), Location_Permission, needPermissions);
        }
    }
}
