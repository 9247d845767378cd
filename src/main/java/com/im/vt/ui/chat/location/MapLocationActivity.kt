/*
 * Shows an AMap map in one of two modes, chosen by whether the launching intent carries a
 * LocationAttachment under "data". Without it, the user picks a place to send. A one-shot device
 * fix selects the user's own position, and a marker stays pinned to the view centre. Each camera
 * stop after a user drag reverse-geocodes the centre, and onRegeocodeSearched rebuilds the
 * selection. Send takes a map screenshot, attaches it and returns the result. With the extra, the
 * map shows the received place and offers forwarding and navigation through installed map apps.
 * The handlers coordinate through locationBean, mUserTouchMoveCamera and the enabled state of
 * tvSend.
 */
package com.im.vt.ui.chat.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.attachment.LocationAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.FileUtils
import com.im.vt.utils.MapRouterUtils

@RequiresPresenter(MapLocationPresenter::class)
class MapLocationActivity : BaseActivity<MapLocationPresenter>(), AMapLocationListener,
    GeocodeSearch.OnGeocodeSearchListener,View.OnClickListener {
    companion object {
        private const val TAG = "MapLocation"
        /**
         * Puts the attachment under "data", the key onCreate reads; because the extra is present,
         * the opened screen is always in view/navigation mode.
         */
        fun startMapLocationAct(context: Context, attachment: LocationAttachment) {
            val intent = Intent(context, MapLocationActivity::class.java)
            intent.putExtra("data", attachment)
            context.startActivity(intent)
        }
    }

    /**
     * While false, the next camera stop does not trigger reverse geocoding; every camera stop sets
     * it back to true, and tapping iv_location clears it so the animation back to the own fix
     * keeps that fix as the selection.
     */
    private var mUserTouchMoveCamera: Boolean = false
    private lateinit var tvCancel: TextView
    private lateinit var tvSend: TextView
    private lateinit var groupLocationMenu: Group
    private lateinit var ivBack: ImageView
    private lateinit var ivMenu: ImageView
    private lateinit var ivLocation: ImageView
    private lateinit var groupDetailMenu: Group
    private lateinit var clNavigation: View
    private lateinit var tvLocationName: TextView
    private lateinit var tvLocationAddress: TextView
    private lateinit var ivNavigation: ImageView
    private lateinit var mapView: MapView
    private lateinit var aMap: AMap
    private lateinit var aMapSearch: GeocodeSearch
    private lateinit var locationClient: AMapLocationClient
    /**
     * Null until the first successful fix arrives in onLocationChanged; iv_location does nothing
     * until then.
     */
    private var minePosition: LatLng? = null
    /**
     * Last camera target sent to the geocoder; once set, it is never cleared, so every later
     * geocode result gets these coordinates instead of the geocoder's own.
     */
    private var cameraChangePosition: LatLng? = null
    private lateinit var marker: Marker
    /**
     * In view mode this is the received attachment; in pick mode it is what Send returns, replaced
     * by the own fix, by geocode results or by thisLocationBean.
     */
    private var locationBean: LocationAttachment? = null
    /**
     * Attachment built from the latest own fix, kept so iv_location can restore it as the
     * selection.
     */
    private var thisLocationBean: LocationAttachment? = null
    private var mIsNavigation: Boolean = false
    private var mapAppList: java.util.ArrayList<String> = ArrayList()
    /**
     * Indexes of each map app's entry in mapAppList, or -1 when that app is absent; initMapAppList
     * recomputes all three before each navigation dialog.
     */
    private var aMapPosition = 0
    private var baiduPosition = 1
    private var tencentPosition = 2

    /**
     * The answer arrives asynchronously in onRegeocodeSearched; the query uses a 500 m search
     * radius and AMap coordinates.
     */
    private fun getAddressByLatlng(latLng: LatLng){
        cameraChangePosition = latLng
        val point = LatLonPoint(latLng.latitude, latLng.longitude)
        val query = RegeocodeQuery(point, 500f, GeocodeSearch.AMAP)
        aMapSearch.getFromLocationAsyn(query)
    }

    /**
     * Indexes follow insertion order; for example, with only Baidu and Tencent installed the list
     * is [Baidu, Tencent], so baiduPosition is 0, tencentPosition is 1 and aMapPosition is -1.
     */
    private fun initMapAppList(){
        mapAppList.clear()
        if (MapRouterUtils.haveGaodeMap(this)) {
            mapAppList.add(getString(R.string.str_amap_app))
            aMapPosition = mapAppList.size - 1
        } else {
            aMapPosition = -1
        }

        if (MapRouterUtils.haveBaiduMap(this)) {
            mapAppList.add(getString(R.string.str_baidu_app))
            baiduPosition = mapAppList.size - 1
        } else {
            baiduPosition = -1
        }

        if (MapRouterUtils.haveTencentMap(this)) {
            mapAppList.add(getString(R.string.str_tencent_app))
            tencentPosition = mapAppList.size - 1
        } else {
            tencentPosition = -1
        }

        // With no app installed, the list holds one "not installed" entry at index 0, while
        // aMapPosition becomes 1 and the others stay -1. Tapping that entry therefore matches no
        // branch and falls through to the browser.
        if (mapAppList.isEmpty()) {
            mapAppList.add(getString(R.string.str_amap_app) + "(" + getString(R.string.str_not_installed) + ")")
            aMapPosition = 1
        }
    }

    /**
     * Needs mIsNavigation and locationBean already set by onCreate, because both the camera
     * listener and the marker placement branch on them.
     */
    private fun initMapLocation(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map

        //设置上次定位点
        AppConfig.getLastLatLng()?.let {
            // Shows the last saved fix straight away, before the new location request answers.
            aMap.moveCamera(CameraUpdateFactory.newLatLng(it))
        }
        aMap.uiSettings.isRotateGesturesEnabled = false//旋转手势
        aMap.uiSettings.isTiltGesturesEnabled = false//倾斜手势
        aMap.uiSettings.isMyLocationButtonEnabled = false//隐藏定位按钮
        aMap.isMyLocationEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isGestureScaleByMapCenter = true

        locationClient = AMapLocationClient(applicationContext)
        val locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        locationClient.setLocationListener(this)
        // A single fix is requested, so onLocationChanged is expected once per screen rather than
        // continuously.
        locationOption.isOnceLocation = true
        locationOption.isNeedAddress = true
        locationClient.setLocationOption(locationOption)
        locationClient.startLocation()

        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location)
        )
        myLocationStyle.strokeColor(Color.parseColor("#4D9BC3FF"))
        myLocationStyle.radiusFillColor(Color.parseColor("#4D9BC3FF"))
        myLocationStyle.myLocationType(0)
        aMap.myLocationStyle = myLocationStyle
        aMap.isMyLocationEnabled = true

        // Only pick mode reacts to camera stops; in view mode the marker stays fixed on the
        // received coordinates.
        if (!mIsNavigation) {
            aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition) {
                }
                override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                    // After a user move, Send stays disabled until the new address arrives.
                    if(mUserTouchMoveCamera){
                        // Disabled so Send cannot return the previous place while the lookup for
                        // the new centre is pending; onRegeocodeSearched enables it again.
                        tvSend.isEnabled = false
                        getAddressByLatlng(cameraPosition.target)
                    }
                    mUserTouchMoveCamera = true
                    // The marker replays a bouncing 800 ms scale-in after every camera stop,
                    // including ones that skip geocoding.
                    val scaleAnimation: Animation = ScaleAnimation(0f, 1f, 0f, 1f)
                    scaleAnimation.repeatMode = -1
                    scaleAnimation.duration = 800
                    scaleAnimation.interpolator = BounceInterpolator()
                    marker.animation = scaleAnimation
                    marker.startAnimation()
                }
            })
        }

        aMapSearch = GeocodeSearch(this)
        aMapSearch.setOnGeocodeSearchListener(this)
        marker = aMap.addMarker(
            MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_marker
                    )
                )
            ).draggable(false).setFlat(false)
        )

        if (!mIsNavigation) {
            // 将标记固定在地图中心
            mapView.postDelayed({
                marker.setPositionByPixels(mapView.width / 2, mapView.height / 2)
            }, 50)
        } else {
            locationBean?.let { locationBean ->
                val latLng = LatLng(locationBean.latitude, locationBean.longitude)
                marker.position = latLng
            }
        }

        locationBean?.let { locationBean ->
            if (mIsNavigation) {
                val latLng = LatLng(locationBean.latitude, locationBean.longitude)
                // Zooms out to 5 when the name equals the generic location label, which mapShot
                // writes for places without a name; other places get street-level zoom 16.
                val zoom = if (locationBean.locationName == getString(R.string.msg_action_location)) 5f else 16f
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            }
        }
    }

    /**
     * Screenshot capture is asynchronous. If the bitmap cannot be saved, the callback does nothing
     * and the screen stays open with no result set.
     */
    private fun mapShot() {
        aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {
            }
            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                // The saved image path, file name, "png" extension and byte size are written into
                // the attachment that is returned to the caller.
                FileUtils.saveBitmapToFile(bitmap)?.also { file ->
                    locationBean?.url = file.absolutePath
                    locationBean?.name = file.name
                    locationBean?.ext = "png"
                    locationBean?.size = file.length()
                    if (locationBean?.locationName.isNullOrEmpty()) {
                        locationBean?.locationName = getString(R.string.msg_action_location)
                    }
                    // 回调信息
                    val intent = Intent().putExtra("data", locationBean)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back, R.id.tv_cancel-> {
                finish()
            }
            R.id.iv_location -> {
                if (minePosition == null) return
                // Clearing the flag keeps the following camera stop from reverse-geocoding, so the
                // restored own fix stays the selection.
                mUserTouchMoveCamera = false
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(minePosition, 16f))
                if(!mIsNavigation){
                    // In view mode the received place must stay the selection, so only pick mode
                    // switches back to the own fix.
                    locationBean=thisLocationBean
                }
                tvSend.isEnabled = true
            }
            R.id.tv_send -> {
                mapShot()
            }
            R.id.iv_menu -> {
                // Forwards the current attachment, serialized as JSON, as a location message.
                DialogManager.showBottomDialog(this, getString(R.string.edit_img_ok), true, true, {
                    MsgForwardActivity.startActivity(this, AppUtil.objectToJson(locationBean), MsgType.location.value)
                }, {
                })
            }
            R.id.iv_navigation -> {
                locationBean?.let { locationBean ->
                    initMapAppList()
                    DialogManager.showBtmDialog(true, this, mapAppList, AdapterView.OnItemClickListener { parent, view, position, id ->
                        if (position == aMapPosition) {
                            // Each branch checks the installation again before opening, and shows
                            // a toast when the app is missing.
                            if (MapRouterUtils.haveGaodeMap(this)) {
                                MapRouterUtils.openGaodeMap(this, locationBean)
                            } else {
                                Utils.toast(getString(R.string.str_amap_app) + getString(R.string.str_not_installed))
                            }
                        } else if (position == baiduPosition) {
                            if (MapRouterUtils.haveBaiduMap(this)) {
                                MapRouterUtils.openBaiduMap(this, locationBean)
                            } else {
                                Utils.toast(getString(R.string.str_baidu_app) + getString(R.string.str_not_installed))
                            }
                        } else if (position == tencentPosition) {
                            if (MapRouterUtils.haveTencentMap(this)) {
                                MapRouterUtils.openTentcentMap(this, locationBean)
                            } else {
                                Utils.toast(getString(R.string.str_tencent_app) + getString(R.string.str_not_installed))
                            }
                        } else {
                            // Reached when the tapped index matches no app index, such as the
                            // single "not installed" entry.
                            MapRouterUtils.openBrowserMap(this, locationBean)
                        }
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.TRANSPARENT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Draws the layout behind a transparent status bar.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_location)
        tvCancel = findViewById(R.id.tv_cancel)
        tvSend = findViewById(R.id.tv_send)
        groupLocationMenu = findViewById(R.id.group_location)
        ivBack = findViewById(R.id.iv_back)
        ivMenu = findViewById(R.id.iv_menu)

        groupDetailMenu = findViewById(R.id.group_detail)
        ivLocation = findViewById(R.id.iv_location)
        clNavigation = findViewById(R.id.cl_navigation)
        tvLocationName = findViewById(R.id.tv_location_name)
        tvLocationAddress = findViewById(R.id.tv_location_address)
        ivNavigation = findViewById(R.id.iv_navigation)

        mapView = findViewById(R.id.map_view)

        // The presence of this extra alone decides the mode for the whole lifetime of the screen.
        locationBean = intent.getSerializableExtra("data") as LocationAttachment?
        mIsNavigation = locationBean != null
        if (mIsNavigation) {
            groupLocationMenu.visibility = View.GONE
            groupDetailMenu.visibility = View.VISIBLE
            clNavigation.visibility = View.VISIBLE
            tvLocationName.text = locationBean?.locationName
            tvLocationAddress.text = locationBean?.locationAddress
        }
        // Must come after the mode and locationBean are known.
        initMapLocation(savedInstanceState)

        tvCancel.setOnClickListener(this)
        tvSend.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        ivMenu.setOnClickListener(this)
        ivLocation.setOnClickListener(this)
        ivNavigation.setOnClickListener(this)
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
        // Only result code 1000 is handled; any other code is ignored without logging.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.geocodeAddressList != null &&
                geocodeResult.geocodeAddressList.size > 0
            ) {
                val geocodeAddress = geocodeResult.geocodeAddressList[0]
                val latitude = geocodeAddress.latLonPoint.latitude
                val longitude = geocodeAddress.latLonPoint.longitude

            } else {

                LogUtil.e(TAG, "地址名出错")
            }
        }

    }

    /**
     * errorCode 0 is treated as a valid fix. It is saved for the next launch, wrapped with its
     * description as name and its address, and enables Send.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (null != aMapLocation) {
            LogUtil.d(TAG, aMapLocation.toStr())
            if (aMapLocation.errorCode == 0) {
                val lat = aMapLocation.latitude
                val lng = aMapLocation.longitude
                val latLng = LatLng(lat, lng)
                minePosition = latLng
                AppConfig.setLastLatLng(latLng)
                thisLocationBean = LocationAttachment(minePosition!!.latitude,minePosition!!.longitude, aMapLocation.description,aMapLocation.address)
                tvSend.isEnabled = true
                // In view mode the received attachment stays selected and the camera stays on it;
                // only pick mode selects and centres on the own fix.
                if(!mIsNavigation){
                    locationBean = thisLocationBean
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                }
            } else {
                val errText = "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo
                LogUtil.e(TAG, errText)
            }
        }
    }

    /**
     * Builds the selection from the geocoded address. The name is formatAddress with the
     * province+city+district+township prefix removed; for example, prefix P followed by street S
     * yields S. The address is street plus number, or the prefix when both are empty.
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, code: Int) {
        regeocodeResult?.apply {
            val it = regeocodeAddress
            val sFormatAddress = it.formatAddress
            val noPreFixAddress = it.province + it.city + it.district + it.township
            val formatAddress = sFormatAddress.replace(noPreFixAddress, "")
            val thorofare: String = it.streetNumber.street + it.streetNumber.number
            var address = if (thorofare.isEmpty()) noPreFixAddress else thorofare
            // Coordinates fall back to 0.0 when the result has no street point; they are then
            // overwritten by cameraChangePosition whenever that is set.
            locationBean = LocationAttachment(it.streetNumber.latLonPoint?.latitude ?: 0.0, it.streetNumber.latLonPoint?.longitude ?: 0.0, formatAddress, address)
            cameraChangePosition?.let {latLng->
                locationBean?.latitude = latLng.latitude
                locationBean?.longitude = latLng.longitude
            }
            // The result code is not checked, so any non-null result re-enables Send; a null
            // result leaves Send disabled after a user drag.
            tvSend.isEnabled = true
        }
    }
    override fun setStatusBar() {
    }

    override fun onDestroy() {
        // Stops the location client and destroys the map view before the base class's teardown.
        locationClient.stopLocation()
        locationClient.onDestroy()
        mapView.onDestroy()
        super.onDestroy()
    }
}
