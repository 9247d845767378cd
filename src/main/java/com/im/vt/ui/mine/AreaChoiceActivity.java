/*
 * Shows one level of a region picker, whose rows are loaded and clicked through
 * AreaChoicePresenter, and can also resolve the device's city into an area id. Each deeper level
 * is a new instance of this activity, and its intent extras carry the level, the parent id, the id
 * path so far and the selected id. Location runs only after two checks: startLocation first asks
 * EasyPermissions for the location permissions and then checks the location service. If the
 * service is off, it sends the user to system settings and starts location again in
 * onActivityResult. The singleton LocationUtils listener maps each fix to an area id through
 * AreaDBHelper.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.media.dialog.DialogManager;
import com.im.vt.model.entity.Area;
import com.im.vt.model.entity.LocationData;
import com.im.vt.ui.mine.viewholder.AreaViewholder;
import com.im.vt.utils.AreaDBHelper;
import com.im.vt.utils.LocationUtils;
import com.im.vt.utils.PermissionsUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(AreaChoicePresenter.class)
public class AreaChoiceActivity extends NavigationListActivity<AreaChoicePresenter, Area> implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Request code for the system location settings screen; onActivityResult matches it to know
     * the user is coming back from there.
     */
    public final static int ACTION_LOCATION_SOURCE_SETTINGS = 999;
    private static final int Location_Permission = 1215;
    /**
     * Area id resolved from the latest location fix; it is only written when the city name matched
     * an area.
     */
    private String cityCode;
    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    /**
     * Request code used by startCountryChoiceActivity for its result.
     */
    public final static int EXTRA_COUNTRYCODE_REQUEST_CODE = 1002;
    public BaseHeaderHeader header;
    public TextView curAreaTextView;
    public LocationUtils locationUtils;

    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_area_choice).setStartWithProgress(false);
    }

    /**
     * Top-level entry: level 0 with an empty parent id and parent path, which the presenter reads
     * as the top level.
     */
    public static void startAreaChoiceActivity(Activity activity, String selectAreaId){
        startAreaChoiceActivity(activity, 0, "", "", selectAreaId);
    }

    /**
     * The presenter reads these extras in onCreateView. areaIdList is the semicolon-joined path of
     * chosen ids, e.g. picking area 1 and then area 12 opens level 2 with parent 12 and path
     * "1;12".
     */
    public static void startAreaChoiceActivity(Activity activity, int  level, String areaId, String  areaIdList, String selectAreaId){
        Intent intent = new Intent();
        intent.setClass(activity, AreaChoiceActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("parentAreaId", areaId);
        intent.putExtra("parentAreaIdList", areaIdList);
        intent.putExtra("selectAreaId", selectAreaId);
        activity.startActivity(intent);
    }

    /**
     * Puts no extras, so the presenter sees level 0 with null ids and treats it as the top level.
     */
    public static void startCountryChoiceActivity(Activity activity) {
        Intent intent = new Intent(activity, AreaChoiceActivity.class);
        activity.startActivityForResult(intent, EXTRA_COUNTRYCODE_REQUEST_CODE);
    }

    @Override
    public BaseViewHolder<Area> getViewHolder(ViewGroup parent, int viewType) {
        String selectAreaId = getIntent().getStringExtra("selectAreaId");
        return new AreaViewholder(parent, selectAreaId);
    }

    public void addHeader() {
        boolean isTopLevel = getPresenter().isTopLevel;
    }

    private boolean hasLocationPermission() {
        // True only if all permissions in PermissionsUtils.locationPermissions are already held.
        return EasyPermissions.hasPermissions(this, PermissionsUtils.locationPermissions);
    }

    @AfterPermissionGranted(Location_Permission)
    public void startLocation() {
        if (hasLocationPermission()) {
            if (LocationUtils.isLocServiceEnable(this)) {
                locationUtils.startLocation();
            } else {
                openGPS();
            }
        } else {
            // The string is the rationale text; after a grant the annotation reruns this method,
            // which then takes the permission branch.
            EasyPermissions.requestPermissions(this, getString(R.string.location__perminsson), Location_Permission,
                    PermissionsUtils.locationPermissions);
        }
    }

    private void openGPS() {
        // Confirming opens the system location settings for a result; the cancel listener is null,
        // so cancelling only closes the dialog.
        DialogManager.showDialog(this, "", getResources().getString(R.string.no_location_power), getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, ACTION_LOCATION_SOURCE_SETTINGS);// 设置完成后返回到原来的界面
            }
        }, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the service state is read again, so location starts only if
        // the user actually turned it on.
        if (requestCode == ACTION_LOCATION_SOURCE_SETTINGS) {
            if (LocationUtils.isLocServiceEnable(this)) {
                locationUtils.startLocation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView recycler field to this activity's views.
        ButterKnife.bind(this);
        setTitle(getString(R.string.select_area));
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back_white);
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.color_1b1b1b);
        ImmersionBar.with(this)
                .barColor(R.color.color_1b1b1b)
                .init();
        String areaIdList = getIntent().getStringExtra("parentAreaIdList");
        if (!TextUtils.isEmpty(areaIdList)) {
            TextUtils.isEmpty(areaIdList.trim());
        }

        // LocationUtils is a shared instance, so this listener replaces any earlier one and is
        // cleared in onDestroy.
        locationUtils = LocationUtils.getInstance();
        locationUtils.setLocationListener(new LocationUtils.LocationListener() {

            @Override
            public void onLocationChanged(LocationData locationData) {
                AreaDBHelper areaDBHelper = AreaDBHelper.getAreaDBHelper(AreaChoiceActivity.this);
                // Looks up the fix's city name first, then maps that id again through
                // getAreaIdByAreaId; an unknown city gives an empty id and leaves cityCode as it
                // was.
                String areacode = areaDBHelper.getAreaIdByCityName(areaDBHelper.getWritableDatabase(), locationData.getCity());
                LogUtil.e("AreaChoiceActivity", locationData.getCity() + "  : "+areacode);
                if(!TextUtils.isEmpty(areacode)){
                    areacode = areaDBHelper.getAreaIdByAreaId(areaDBHelper.getWritableDatabase(), areacode);
                    cityCode = areacode;
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Detaches the listener so the shared LocationUtils stops calling into this activity after
        // it is destroyed.
        if (locationUtils != null) {
            locationUtils.setLocationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Header item that inflates header_area and exposes its current-area label through the
     * activity's curAreaTextView field.
     */
    public class BaseHeaderHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            // The view is inflated with a null parent, so the adapter attaches it.
            View vHeader = getLayoutInflater().inflate(R.layout.header_area, null);
            curAreaTextView = vHeader.findViewById(R.id.curArea);
            View rlCurArea = vHeader.findViewById(R.id.rl_curArea);
            rlCurArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return vHeader;
        }

        @Override
        public void onBindView(View headerView) {
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Asks whether any denied permission was denied permanently; the answer is not used here.
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches the granted/denied callbacks
        // and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
