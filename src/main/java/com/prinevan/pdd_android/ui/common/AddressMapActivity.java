/*
 * Shows a company address on an AMap map, with a marker at its geocoded position and the route
 * distance from the device's current location. getData reads the address extra and starts an
 * asynchronous geocode, and initView sets up the map, the location layer and the DistanceSearch.
 * Two asynchronous results feed one distance query. The geocode callback stores the destination
 * and sets geocoded, the location callback stores myPoint, and whichever arrives second passes the
 * guard in searchDistance and sends the query. onDistanceSearched shows the distance in kilometres
 * and recentres the map on the address, while the map view follows the activity's lifecycle calls.
 */
package com.prinevan.pdd_android.ui.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.SelectMapDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.utils.CommonUtils;

/**
 * Serves as the map's LocationSource, which receives activate and deactivate from the map, and as
 * the listener for both location fixes and distance results.
 */
public class AddressMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, DistanceSearch.OnDistanceSearchListener{

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.txv_address)
    TextView txv_address;
    @BindView(R.id.txv_distance)
    TextView txv_distance;
    @BindView(R.id.btn_goTo)
    Button btn_goTo;
    /**
     * Used for the geocode query, the address label and the navigation dialog.
     */
    private String address;//公司地址

    public AddressMapActivity() {
        super(R.layout.activity_address_map);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("-----执行","intent");
    }

    @Override
    protected void getData(Bundle bundle){
        Bundle bd = getIntent().getExtras();
        // The address extra is required, because getLatlon calls trim on it.
        address = getIntent().getStringExtra("address");
        getLatlon(address);

    }

    private void getLatlon(String name){
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only result code 1000 is handled; any other code is ignored, so no marker is
                // placed and no distance query is sent.
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // The first candidate in the list is taken as the address position.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longititude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        // map_x holds longitude and map_y latitude; addmarker and the distance
                        // destination take them latitude first.
                        map_x = longititude;
                        map_y = latitude;

                        Log.e("geo地理编码",address.getAdcode()+"");
                        Log.e("geo纬度latitude",""+latitude);
                        Log.e("geo经度longititude",longititude+"");
                        addmarker(map_y,map_x);
                        // geocoded is set before searchDistance so that the call passes its guard
                        // when a location fix is already stored.
                        geocoded = true;
                        searchDistance();
                        Log.i("geo","dddwww===="+longititude);
                    }else {
                        Toast.makeText(AddressMapActivity.this,"地名出错",Toast.LENGTH_SHORT).show();
                    }
                }
            }


        });



        // The lookup runs asynchronously, and its result arrives in onGeocodeSearched above.
        GeocodeQuery query = new GeocodeQuery(name.trim(), "29");
        geocoderSearch.getFromLocationNameAsyn(query);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("公司地址");
        Log.e("-----X_Y",map_x+","+map_y);

        // Must run before initLocationStyle, which works through getMap.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initLocationStyle();// 显示自定义样式icon
        txv_address.setText(address);

        // searchDistance uses this instance, so it has to exist before either asynchronous result
        // triggers the query.
        distanceSearch=new DistanceSearch(this);
        distanceSearch.setDistanceSearchListener(this);


        btn_goTo.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new SelectMapDialog(AddressMapActivity.this,address).show();

            }
        });

    }




    /**
     * 设置当前定位样式
     */
    private void initLocationStyle() {
        // Registering this activity as the LocationSource lets the map call activate once the
        // location layer is enabled below.
        mapView.getMap().setLocationSource(this);
        mapView.getMap().setMyLocationType(1);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.position_icon_coordinate));//设置小蓝点的图标
        // Alpha 0 in both colours and a zero stroke width hide the accuracy circle, leaving only
        // the icon.
        myLocationStyle.strokeColor(Color.argb(0, 10, 10, 10));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(1);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mapView.getMap().setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Starting zoom 15, the same level moveMapCamera uses.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));

    }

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
    protected void onDestroy() {
        // Releases the location client if deactivate has not already done so; setting it to null
        // keeps deactivate from touching a destroyed client.
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }



    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            // 设置高精度
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing mListener stops onLocationChanged from passing later fixes to the map.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mLocationClient.stopLocation();// 获取稳定的定位之后停止定位
        // Fixes are used only while the map holds a listener; error code 0 counts as success.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null  &&aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统蓝点
                LatLonPoint APO1 = new LatLonPoint(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                Log.e("-----经纬度",aMapLocation.getLatitude()+","+aMapLocation.getLongitude());
                // Stores the origin and tries the distance query, which waits until the geocode
                // result has also arrived.
                myPoint = APO1;
                searchDistance();
            }else{
                String errText = "定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
                // 缺少定位权限
                if(aMapLocation.getErrorCode() == 12){
                    CommonUtils.showDialogTipUserGoToAppSetting(this);
                }
            }
        }
    }


    /**
     * 根据点的经纬度移动地图中心点位置
     * @param lng 经度
     * @param lat 纬度
     */
    private void moveMapCamera(double lng, double lat) {
        // LatLng takes latitude first, so the arguments are swapped relative to this method's lng,
        // lat order.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
    }

    private void addmarker(double lat, double lng) {

        MarkerOptions markerOption = new MarkerOptions();
        //按经纬度定位Mark 以及经纬度
        LatLng RLocation = new LatLng(lat, lng);
        //marker经纬度
        markerOption.position(RLocation);
        //marker是否支持拖动
        markerOption.draggable(false);
        markerOption.icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(),
                                R.mipmap.position_sel_choice_location)));
        // Adds the marker, then centres the camera on it at zoom 15.
        mapView.getMap().addMarker(markerOption);
        //移动地图到标记位置

        moveMapCamera(lng, lat);
    }

    /**
     * Shared by the two callbacks: myPoint comes from the location fix, while geocoded and
     * map_x/map_y come from the geocode.
     */
    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    private LatLonPoint myPoint;
    private boolean geocoded;

    private void searchDistance() {
        // Both the device position and the geocoded address must be known before a query is sent.
        if (myPoint == null || !geocoded) {
            return;
        }
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.addOrigins(myPoint);
        // LatLonPoint also takes latitude first, so map_y comes before map_x.
        LatLonPoint APO2 = new LatLonPoint(map_y,map_x);
        distanceQuery.setDestination(APO2);
        //设置搜索类型
        distanceQuery.setType(1);
        //设置异步计算
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    private double map_x;
    private double map_y;

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        Log.e("----距离I","----距离onDistanceSearched: "+i);
        if (i == 1000) {
            // Only the first result is read, matching the single origin added in searchDistance.
            // Dividing by 1000f gives the km label, so 12500 shows as 12.5km.
            DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
            Log.e("----距离",distanceItem.getDistance()+"------");
            txv_distance.setText("距离 "+distanceItem.getDistance()/1000f+"km");
            // Recentres on the geocoded address, passing map_x as longitude and map_y as latitude
            // in moveMapCamera's order.
            moveMapCamera(map_x, map_y);
        } else {
            showToast("暂无定位信息");
        }
    }
}
