// Stand-in for the AMap location SDK (its network positioning needs the maker's servers and the device's cell and
// WiFi scans, which this host lacks): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
