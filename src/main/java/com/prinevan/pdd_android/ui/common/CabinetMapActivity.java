/*
 * Marks a cabinet at coordinates from the intent on an AMap map and shows the route distance from
 * the device's position to it. getData parses the coordinates, initView adds the marker and
 * prepares the distance search, and the map then calls activate to start the location client. The
 * first location result stops locating, draws the blue dot and starts an asynchronous
 * DistanceSearch whose answer lands in onDistanceSearched, so the distance is worked out once per
 * location start. The map view is fed every lifecycle callback, and onDestroy deactivates location
 * before destroying the map.
 */
package com.prinevan.pdd_android.ui.common;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.SelectMapDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;

/**
 * 智能柜位置：在 "map_x"（纬度）、"map_y"（经度）处标出柜子，显示 "address" 和从当前位置到柜子的距离，
 * 可选地图导航。与 AddressMapActivity 相同，只是坐标直接给出，不需要地理编码。
 */
public class CabinetMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, DistanceSearch.OnDistanceSearchListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.txv_distance)
    TextView txv_distance;
    @BindView(R.id.btn_goTo)
    Button btn_goTo;
    private String address;//柜子地址
    private double latitude;
    private double longitude;

    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private DistanceSearch distanceSearch;

    public CabinetMapActivity() {
        super(R.layout.activity_cabinet_map);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        address = getIntent().getStringExtra("address");
        latitude = StrParseUtil.parseDouble(getIntent().getStringExtra("map_x"));
        longitude = StrParseUtil.parseDouble(getIntent().getStringExtra("map_y"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("柜子位置");
        // Must come before initLocationStyle and addmarker, which both use getMap().
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initLocationStyle();
        txv_address.setText(address);
        // Runs after initLocationStyle, so its newLatLngZoom centres the camera on the cabinet at
        // level 15 instead of leaving only the earlier zoom.
        addmarker(latitude, longitude);

        // onLocationChanged uses distanceSearch without a null check to start the distance query.
        distanceSearch = new DistanceSearch(this);
        distanceSearch.setDistanceSearchListener(this);

        btn_goTo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog receives only the address text, not the parsed coordinates.
                new SelectMapDialog(CabinetMapActivity.this, address).show();
            }
        });
    }

    /**
     * 设置当前定位样式
     */
    private void initLocationStyle() {
        // With this activity as the location source, the map calls activate and deactivate, which
        // drive mLocationClient.
        mapView.getMap().setLocationSource(this);
        mapView.getMap().setMyLocationType(1);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.position_icon_coordinate));//设置小蓝点的图标
        // Alpha 0 in both colours plus a zero stroke width hide the accuracy circle, leaving just
        // the icon.
        myLocationStyle.strokeColor(Color.argb(0, 10, 10, 10));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(1);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        mapView.getMap().setMyLocationEnabled(true);
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * Adds a fixed, non-draggable marker with the cabinet icon at lat, lng and moves the camera
     * there.
     */
    private void addmarker(double lat, double lng) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(lat, lng));
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.cabinet_icon_coordinate)));
        mapView.getMap().addMarker(markerOption);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
    }

    /**
     * MapView needs each activity lifecycle call forwarded: onResume, onPause and
     * onSaveInstanceState here, onCreate in initView and onDestroy below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // 先销毁地图，super.onDestroy 会解除 mapView 的绑定
        deactivate();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Keeps the map's listener and builds, configures and starts the location client only when
     * none exists, so a repeat call while a client is alive just swaps the listener.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client if there is one and clears both references; with no client it
     * only drops the listener, so the call from onDestroy after the map already deactivated does
     * nothing more.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 得到一次定位后停止定位，只算一次距离
        mLocationClient.stopLocation();
        // After deactivate the listener is null, so a fix that still arrives is dropped without a
        // distance query.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统蓝点
                DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                distanceQuery.addOrigins(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                distanceQuery.setDestination(new LatLonPoint(latitude, longitude));
                // One origin is added, so the answer is expected as the first entry read in
                // onDistanceSearched.
                distanceQuery.setType(1);
                distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
            } else {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                // 缺少定位权限
                if (aMapLocation.getErrorCode() == 12) {
                    CommonUtils.showDialogTipUserGoToAppSetting(this);
                }
            }
        }
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        // Only result code 1000 with a non-empty list shows a distance; any other code or an empty
        // list shows the no-location toast instead.
        if (i == 1000 && distanceResult.getDistanceResults() != null && distanceResult.getDistanceResults().size() > 0) {
            DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
            // 米换算成千米，如 2350 显示"距离 2.35km"
            txv_distance.setText("距离 " + distanceItem.getDistance() / 1000f + "km");
        } else {
            showToast("暂无定位信息");
        }
    }
}
