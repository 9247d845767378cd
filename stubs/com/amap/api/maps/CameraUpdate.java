// Stand-in for the AMap 3D map SDK (native-only; the served 3dmap 8.0.0 lacks the privacy calls): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
