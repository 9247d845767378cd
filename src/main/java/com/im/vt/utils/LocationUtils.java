/*
 * Wraps AMap's location client as a lazily created singleton that requests one high-accuracy fix
 * with a reverse-geocoded address and forwards it to a single LocationListener as LocationData.
 * Call setLocationListener before startLocation, because results that arrive with no listener are
 * dropped. onDestroy stops and destroys the client and clears the singleton, so the next
 * getInstance builds a fresh client that picks up the current language setting.
 */
package com.im.vt.utils;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.im.vt.app.App;
import com.im.vt.model.entity.LocationData;
import com.im.vt.model.entity.LocationSearchResult;
import com.garmedor.multiLanguage.LocalManageUtil;

import java.util.Locale;

public class LocationUtils {
    private static final String TAG = "LocationUtils";
    private static LocationUtils instance = null;
    public AMapLocationClient mLocationClient = null;
    public LocationListener locationListener;
    private String deepType = "";
    private AMapLocationClientOption mLocationOption = null;

    /**
     * True when either the GPS or the network provider is enabled in settings; location permission
     * is not checked here.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * mLocationListener is a field initializer and therefore runs before this body, so the
     * listener handed to the client is non-null. Any exception here is swallowed, which can leave
     * mLocationClient null.
     */
    private LocationUtils() {
        try {
            mLocationClient = new AMapLocationClient(App.getContext());
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位将策略为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置为单次定位
            mLocationOption.setOnceLocation(true);
            // 返回最近精度最高的一次定位结果
            mLocationOption.setOnceLocationLatest(true);
            // 返回逆地址信息描述
            mLocationOption.setNeedAddress(true);
            // 设置是否允许模拟位置
            mLocationOption.setMockEnable(false);
            // 设置超时时间 20000毫秒
            mLocationOption.setHttpTimeOut(20000);
            // 设置是否开启定位缓存机制
            mLocationOption.setLocationCacheEnable(true);
            // Addresses come back in English only when the saved locale is the Locale.ENGLISH
            // constant itself, compared with ==; every other value selects Chinese.
            if (LocalManageUtil.getSetLanguageLocale(App.getContext()) == Locale.ENGLISH) {
                mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);
            } else {
                mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LocationUtils getInstance() {
        if (instance == null)
            instance = new LocationUtils();
        return instance;
    }

    /**
     * Replaces any earlier listener; only one listener receives results at a time.
     */
    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // With no client, a failure is synthesized through the internal listener, so the caller
        // still receives LocationData with errorCode -1.
        if (mLocationClient == null) {
            mLocationListener.onLocationChanged(null);
            return;
        }
        // Options are applied again on every start, before the request is issued.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    public void onDestroy() {
        stopLocation();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // Clearing the singleton makes the next getInstance construct a new client, not reuse the
        // destroyed one.
        instance = null;
    }

    public void query(final LocationSearchListener listener, double latitude, double longitude, int page) {
    }


    //声明定位回调监听器
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result becomes errorCode -1, a non-zero AMap code is passed on with no
            // coordinates, and only code 0 is converted into full LocationData.
            if (locationListener != null) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        LocationData location = LocationData.toLocationData(amapLocation);
                        locationListener.onLocationChanged(location);
                    } else {
                        LocationData data = new LocationData();
                        data.setErrorCode(amapLocation.getErrorCode());
                        locationListener.onLocationChanged(data);
                    }
                } else {
                    LocationData data = new LocationData();
                    data.setErrorCode(-1);
                    locationListener.onLocationChanged(data);
                }
            }
        }
    };

    public interface LocationListener {
        void onLocationChanged(LocationData location);
    }

    public interface LocationSearchListener {
        void onSearch(LocationSearchResult result);
    }
}
