/*
 * Shows a map with one marker per cabinet fetched from the server, and centres it on the device's
 * own location by acting as the map's LocationSource through an AMap location client. The screen
 * switches between a scan panel and an in-use panel according to the status the server returns. A
 * scanned QR code leads to a confirm dialog and a load request, which saves the cabinet code and
 * order in CommonStorage. Ending use sends those saved values back and then clears them.
 * getCabinetStatus runs again after each of these changes and on every resume; while in use, a
 * one-second Timer counts up the elapsed time. The MapView receives each activity lifecycle call
 * it needs from the matching override.
 */
package com.prinevan.pdd_android.ui.user.cabinet;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.common.CabinetMapActivity;
import com.prinevan.pdd_android.ui.user.home.ScanActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 柜体地图页：展示柜体标记
 */
public class CabinetActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * These view fields are assigned by CabinetActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.map_view)
    com.amap.api.maps.MapView mapView;//地图控件
    @BindView(R.id.imb_customerService)
    ImageButton imb_customerService;//客服
    @BindView(R.id.imbt_backOff)
    ImageButton imbt_backOff;//返回导航
    @BindView(R.id.ll_search)
    LinearLayout ll_search;//搜索附近
    @BindView(R.id.imb_location)
    ImageButton imb_location;//定位
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;//扫描
    @BindView(R.id.btn_end)
    Button btn_end;
    @BindView(R.id.ll_use)
    LinearLayout ll_use;
    @BindView(R.id.txv_useTime)
    TextView txv_useTime;

    /**
     * Reassigned from mapView.getMap() each time initLocationStyle runs.
     */
    private AMap aMap;//地图对象

    /**
     * Set in activate and cleared in deactivate; onLocationChanged forwards a fix only while this
     * is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Replaced wholesale by the cabinet-list response; addmarker reads entries from it by index.
     */
    private List<Data> poiLists = new ArrayList<>();

    public CabinetActivity() {
        super(R.layout.activity_cabinet, false);
    }
    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Spacer view sized to the status bar height; the cast assumes its parent is a
        // LinearLayout, otherwise it throws ClassCastException.
        View view = findViewById(R.id.v);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        linearParams.height = CommonUtils.getStatusBarHeight(this);
        view.setLayoutParams(linearParams);


        // Must run before initLocationStyle, which reads the map from this view.
        mapView.onCreate(savedInstanceState);

        initLocationStyle();
        postGetCabinetList();

        // All six clickable views share one listener, which dispatches on the view id.
        imb_customerService.setOnClickListener(onClick);
        imbt_backOff.setOnClickListener(onClick);
        ll_search.setOnClickListener(onClick);
        imb_location.setOnClickListener(onClick);
        ll_scan.setOnClickListener(onClick);
        btn_end.setOnClickListener(onClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Stops the elapsed-time ticks so no callback touches views after destruction.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.imb_customerService:
                    Intent intent2 = new Intent(CabinetActivity.this, CustomerServiceActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.imbt_backOff:
                    finish();
                    break;
                case R.id.ll_search:
                    Intent intent = new Intent(CabinetActivity.this, SearchCabinetActivity.class);
                    startActivity(intent);
                    break;
                // Re-applies the location style and the zoom of 15, and registers this activity as
                // the location source again.
                case R.id.imb_location:
                    initLocationStyle();
                    break;
                case R.id.ll_scan:
                    // Without camera access, a toast is shown and the scanner never opens.
                    if (!CommonUtils.cameraIsCanUse()) {
                        showToast("\u8bf7\u5148\u5f00\u542f\u62cd\u7167\u6743\u9650");
                        return;
                    }
                    Intent intent3 = new Intent(CabinetActivity.this, ScanActivity.class);
                    // Request code 1000 is the only one onActivityResult handles.
                    startActivityForResult(intent3, 1000);

                    break;
                case R.id.btn_end:
                    TipsDialog.OnCustomListener listener = new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // Sends the order and code saved when the cabinet was loaded. On
                            // success it clears both to empty strings and refreshes the status.
                            // The error handler does nothing, so on failure the saved values stay
                            // as they were.
                            Network.getInstance().postLogOutCabinet(CommonStorage.getCabinetOrder(),
                                    CommonStorage.getCabinetCode(),
                                    CabinetActivity.this, true, new VolleyHttpClient.ResponseListener() {
                                        @Override
                                        public void onResponse(Bean bean) {
                                            CommonStorage.setCabinetCode("");
                                            CommonStorage.setCabinetOrder("");
                                            getCabinetStatus();
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {

                                        }
                                    });
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    };
                    // The logout request runs only from the dialog's confirm callback; cancel does
                    // nothing.
                    TipsDialog dialog = new TipsDialog(CabinetActivity.this, listener);
                    dialog.setTitle("\u7ed3\u675f\u4f7f\u7528");
                    dialog.setMessage("\u662f\u5426\u7ed3\u675f\u5f53\u524d\u67dc\u4f53\u4f7f\u7528\uff1f");

                    dialog.show();

                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 1000) {
            // A null intent or a missing extras bundle ends handling silently.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Type 1 carries a scanned string and leads to a confirm dialog; type 2 only shows
                // a toast; any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (isStrEmpty(result)) {
                        return;
                    }
                    TipsDialog.OnCustomListener listener = new TipsDialog.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                            // result is captured by this inner class, so it is the exact scanned
                            // text.
                            Network.getInstance().postLoadingCabinet(result, CabinetActivity.this, true, new VolleyHttpClient.ResponseListener() {
                                @Override
                                public void onResponse(Bean bean) {
                                    // The raw scanned string is stored as the cabinet code, and
                                    // order_sn from the response is stored as the order; both are
                                    // used later by the end-use request.
                                    CommonStorage.setCabinetCode(result);
                                    CommonStorage.setCabinetOrder(bean.data.result.order_sn);
                                    getCabinetStatus();
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    };
                    TipsDialog dialog = new TipsDialog(CabinetActivity.this, listener);
                    dialog.setTitle("\u786e\u8ba4\u767b\u5f55");
                    dialog.setMessage("\u662f\u5426\u767b\u5f55\u5f53\u524d\u67dc\u4f53\uff1f");
                    dialog.show();
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(CabinetActivity.this, "\u89e3\u6790\u4e8c\u7ef4\u7801\u5931\u8d25", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void initLocationStyle() {
        aMap = mapView.getMap();
        // A negative bottom margin for the map logo.
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // 设置定位监听
        mapView.getMap().setLocationSource(this);
        mapView.getMap().setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.cabinet_icon_coordinate));
        // Alpha 0 on the stroke and the fill, plus a stroke width of 0, leave only the icon
        // visible at the user's position.
        myLocationStyle.strokeColor(Color.argb(0, 10, 10, 10));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        // The built-in locate button is hidden; imb_location provides the same action.
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);

        mapView.getMap().setMyLocationEnabled(true);
        // Zoom level 15 is applied every time this method runs.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));

        // Only markers with a non-empty title open CabinetMapActivity. addmarker sets cabinet
        // markers' titles from cabinet_address. The position is passed as strings, with latitude
        // under map_x and longitude under map_y, matching how addmarker reads those fields.
        aMap.setOnMarkerClickListener(marker -> {
            if (marker.getTitle() != null && !marker.getTitle().isEmpty()) {
                Intent intent = new Intent(this, CabinetMapActivity.class);
                intent.putExtra("address", marker.getTitle());
                intent.putExtra("map_x", String.valueOf(marker.getPosition().latitude));
                intent.putExtra("map_y", String.valueOf(marker.getPosition().longitude));
                startActivity(intent);
            }
            // Returning false lets the map's own marker-click handling run after this listener.
            return false;
        });

    }

    /**
     *  获取柜体列表
     */
    private void postGetCabinetList() {
        // Called once from initView. Each list entry becomes a marker, and an empty list adds
        // none. The error handler does nothing, so the map simply shows no cabinets.
        Network.getInstance().postGetCabinetList(CabinetActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                poiLists = bean.data.result.list;
                if( poiLists.size() > 0) {
                    for(int i = 0; i < poiLists.size(); i ++) {
                        addmarker(i);
                    }
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
        // Refreshing on every resume keeps the scan and in-use panels in step with the server
        // after returning from the scanner or other screens.
        getCabinetStatus();
    }

    /**
     * Elapsed-use counter, seeded from time_diff and raised by one on each timer tick, every 1000
     * ms.
     */
    private int time = 0;
    private TimerTask mTask;
    private Timer mTimer;

    /**
     * Asks the server for the work-station status and rebuilds the panels from the answer. Both
     * success paths set the panels explicitly, so calling this repeatedly is harmless.
     */
    private void getCabinetStatus() {
        Network.getInstance().postWorkStationStatus(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                ResultDto result = bean.data.result;
                // Only status "1" shows the in-use panel and starts counting; any other value
                // shows the scan panel and stops the timer.
                if (result.status.equals("1")) {
                    CommonStorage.setCabinetStatus("\u4f7f\u7528\u4e2d");
                    ll_scan.setVisibility(View.GONE);
                    ll_use.setVisibility(View.VISIBLE);
                    time = result.time_diff;
                    // Cancels any earlier timer first; otherwise two timers would each add 1 per
                    // second and the shown time would run double speed.
                    if (mTimer != null) mTimer.cancel();
                    mTimer = new Timer();
                    mTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The Timer fires on its own thread, so both the counter and the
                            // TextView are updated on the UI thread.
                            runOnUiThread(() -> {
                                time++;
                                txv_useTime.setText("\u5df2\u4f7f\u7528 " + CommonUtils.getCabinetTime(time));
                                // The status is queried again only if the stored value equals this
                                // marker string. The success branch above stores a different
                                // string, so this check fires only after something else changes
                                // the stored status.
                                if ("\u7ed3\u675f".equals(CommonStorage.getCabinetStatus())) {
                                    getCabinetStatus();
                                }
                            });
                        }
                    };
                    // No delay, then a tick every 1000 ms. For example, time_diff 59 shows 60
                    // immediately, then 61 one second later, formatted by getCabinetTime.
                    mTimer.schedule(mTask, 0, 1000);

                } else {
                    if (mTimer != null) mTimer.cancel();
                    ll_scan.setVisibility(View.VISIBLE);
                    ll_use.setVisibility(View.GONE);

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Called by the map once setMyLocationEnabled(true) is set after setLocationSource(this).
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.mListener = listener;
        // A client is built and started only while none exists; deactivate sets it to null so the
        // next activate builds a fresh one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
             mLocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first means a late fix after this point is not forwarded to the
        // map.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Set to null even if it was already null, so activate always sees a clean state.
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stops after the first callback, so each started client yields one fix. It stays
        // non-null, so activate will not restart it until deactivate has run.
        mLocationClient.stopLocation();
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // An error code of 0 passes the fix to the map, which moves the user's position
                // icon.
                mListener.onLocationChanged(aMapLocation);

                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);//逆地址编码，latLonPoint坐标点 ， 范围 ， 坐标类型


            } else {
                String errText = "\u5b9a\u4f4d\u5931\u8d25," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                // Only error code 12 opens the settings prompt; every other error is just logged
                // under the AmapErr tag.
                if(aMapLocation.getErrorCode() == 12) {
                    CommonUtils.showDialogTipUserGoToAppSetting(CabinetActivity.this);
                }

            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Builds one marker from poiLists entry i, with map_x as latitude and map_y as longitude, both
     * parsed by StrParseUtil.parseDouble. The title comes from cabinet_address, which the
     * marker-click listener needs in order to open the detail screen. The bitmap icon is decoded
     * again for each marker.
     */
    private void addmarker(int i) {
        MarkerOptions markerOption = new MarkerOptions();
        //图标坐标
        markerOption.position(new LatLng(StrParseUtil.parseDouble(poiLists.get(i).map_x), StrParseUtil.parseDouble(poiLists.get(i).map_y)));
        Log.e("------X_Y", poiLists.get(i).map_x + "/" + poiLists.get(i).map_y);
        // Markers are fixed so that cabinet positions always match the server data.
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.title(poiLists.get(i).cabinet_address);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.cabinet_icon_cabinet)));
        mapView.getMap().addMarker(markerOption);
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
