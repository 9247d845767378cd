// Stand-in for the AMap 3D map SDK (native-only; the served 3dmap 8.0.0 lacks the privacy calls): only the members this app calls.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {

    private final BitmapDescriptor icon;
    private LatLng position;
    private Point pixelPosition;
    private Animation animation;

    public Marker(MarkerOptions options) {
        icon = options.icon;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixelPosition = null;
    }

    /** Pins the marker to a screen point instead of a map position. */
    public void setPositionByPixels(int x, int y) {
        pixelPosition = new Point(x, y);
    }

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the animation ends as soon as it starts. */
    public boolean startAnimation() {
        return animation != null;
    }
}
