/*
 * Lets the user pick a place on an AMap map and hands it back to the calling screen. The map's
 * location layer calls activate(), and onLocationChanged reverse-geocodes the first fix. Each
 * camera stop also reverse-geocodes the map center, and onRegeocodeSearched fills the nearby list
 * with POIs and marks one row through selectItem. Typing in the search field runs a keyword POI
 * search that fills a second list. Tapping a result there moves the camera, and the next nearby
 * list carries that item at the top. The confirm button returns the highlighted POI and the region
 * string with RESULT_OK, while the shared flags isDrafting and isSearch decide which camera moves
 * rebuild the list and how long a search pick stays pinned.
 */
package com.prinevan.pdd_android.ui.info.company;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.LoadingDialog;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SignMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * Map callback that draws the location dot. It is set in activate() and cleared in
     * deactivate(), and onLocationChanged does nothing while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Built lazily in activate() and nulled in deactivate(), so at most one client exists between
     * those calls.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocodeSearch;
    private LoadingDialog loadingDialog;
    private MapView mapView;
    private ListView geoCodeLv;
    private ListView searchLv;
    private BaseListAdapter<PoiItem> searchAdapter;
    private BaseListAdapter<PoiItem> geoCodeAdapter;
    /**
     * Set once a reverse geocode of a real fix has been requested and never cleared, so from then
     * on row 0 of every nearby list gets the location prefix.
     */
    private boolean isLocationGeoCode;
    /**
     * Search result the user tapped. onRegeocodeSearched inserts it at row 0 of the next nearby
     * list, and the confirm button overwrites it with the row at selectItem.
     */
    private PoiItem selectPoiItem;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private List<PoiItem> searchPoiList = new ArrayList<>();
    private EditText searchEt;
    private Button btn_search;
    private TextView tv_help;
    /**
     * Province, city and district from the latest applied reverse geocode, joined with no
     * separators and returned under "address".
     */
    private String addressStr;
    /**
     * Nearby POIs from the latest applied reverse geocode. It is the result's own list, changed in
     * place when selectPoiItem is inserted.
     */
    private List<PoiItem> poiItemList;
    /**
     * Index of the highlighted row in poiItemList. Each applied reverse geocode resets it to 0,
     * and a tap in the nearby list sets it.
     */
    private int selectItem = 0;
    /**
     * True after a reverse geocode has been applied, and false after a search result is tapped.
     * Trace: tap pick X sets it false, so the following camera stop keeps X. The geocode then puts
     * X at row 0 and sets it true, so the next drag drops X.
     */
    private boolean isSearch;
    /**
     * Starts true so the first reverse-geocode result is applied.
     */
    private boolean isDrafting=true;

    public SignMapActivity() {
        super(R.layout.activity_sign_map);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Views must be looked up before mapView.onCreate, and the map must be created before
     * getOpenGPS calls getMap().
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("选择位置");
        initView();
        // MapView needs every activity lifecycle call forwarded; the overrides below pass on
        // resume, pause, destroy and saved state.
        mapView.onCreate(savedInstanceState);
        getOpenGPS();
    }

    /**
     * Shows the loading dialog, styles the location layer and wires every listener. btn_search is
     * found here, before the text watcher that uses it is added.
     */
    private void getOpenGPS() {
        Log.e("------GPS", "开启");
        // The dialog closes on an applied reverse geocode, on location error 12, or in onDestroy.
        loadingDialog = new LoadingDialog(SignMapActivity.this);
        loadingDialog.setText("定位中...");
        loadingDialog.show();
        LatLng ll = new LatLng(34.261160, 108.047331);
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.camera(new CameraPosition(ll, 10, 0, 0));
        initLocationStyle();

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        btn_search = (Button) findViewById(R.id.btn_search);
        mapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (isSearch && selectPoiItem != null) {
                    selectPoiItem = null;
                }
                LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Camera stops search within 300 metres of the center, while a GPS fix uses 1000
                // at the second query.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 300f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        });
        geoCodeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps before any nearby list has arrived are ignored.
                if (poiItemList == null || poiItemList.size() == 0) return;
                selectItem = i;
                isDrafting = false;
                moveMapCamera(poiItemList.get(i).getLatLonPoint().getLatitude(), poiItemList.get(i).getLatLonPoint().getLongitude());
                // Redraws the rows so the check icon moves to the tapped position while the list
                // itself is kept.
                geoCodeAdapter.notifyDataSetChanged();
            }
        });
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (searchPoiList == null || searchPoiList.size() == 0) return;
                // Keeping selectPoiItem through the coming camera stop and allowing that stop's
                // geocode to apply puts the pick at row 0 of the new list.
                isSearch = false;
                isDrafting=true;
                selectPoiItem = searchPoiList.get(i);
                // Shown again until the reverse geocode for the new center is applied.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                moveMapCamera(selectPoiItem.getLatLonPoint().getLatitude(), selectPoiItem.getLatLonPoint().getLongitude());
                searchLv.setVisibility(View.GONE);
                tv_help.setVisibility(View.GONE);
                // Emptying the field runs afterTextChanged with empty text, which hides the search
                // views and nulls query.
                searchEt.setText("");
                CommonUtils.hideInput(SignMapActivity.this, searchEt);
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The check here is trimmed but the one in afterTextChanged is not. Text of only
                // spaces is hidden here, then afterTextChanged, which runs next, shows the list
                // again and starts a search.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    searchLv.setVisibility(View.GONE);
                    tv_help.setVisibility(View.GONE);
                    btn_search.setVisibility(View.GONE);
                } else {
                    btn_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    searchLv.setVisibility(View.GONE);
                    tv_help.setVisibility(View.GONE);
                    btn_search.setVisibility(View.GONE);
                    // With query null, onPoiSearched drops any search result that is still in
                    // flight.
                    query = null;
                } else {
                    btn_search.setVisibility(View.VISIBLE);
                    searchLv.setVisibility(View.VISIBLE);
                    // Every non-empty edit starts a new asynchronous search and replaces query and
                    // poiSearch. Only a result for the current query refills the search list.
                    query = new PoiSearch.Query(searchEt.getText().toString(), "", "610000");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                    poiSearch = new PoiSearch(SignMapActivity.this, query);
                    poiSearch.setOnPoiSearchListener(SignMapActivity.this);
                    poiSearch.searchPOIAsyn();
                }
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button clears the field instead of searching, and the text watcher then
                // hides the search views.
                searchEt.setText("");
            }
        });
    }

    /*
    移动到指定位置
     */
    private void moveMapCamera(double lat, double lng) {
        // Jumps to zoom 15 without animation. The resulting camera stop triggers a reverse geocode
        // of the new center.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mapView = (MapView) findViewById(R.id.activity_map_mapview);
        tv_help = (TextView) findViewById(R.id.tv_help);
        searchLv = (ListView) findViewById(R.id.searchLv);
        geoCodeLv = (ListView) findViewById(R.id.activity_map_geocode_lv);
        searchEt = (EditText) findViewById(R.id.searchEt);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing until a nearby list exists.
                if (poiItemList == null || poiItemList.size() == 0) return;
                if (selectItem > poiItemList.size()) return;
                // The returned item is always the highlighted row, so a search pick is returned
                // only while it sits at selectItem.
                selectPoiItem = poiItemList.get(selectItem);
                if (selectPoiItem == null) {
                    showToast("请选择地理位置");
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the POI under "data" and the joined region string under
                // "address".
                intent.putExtra("data", selectPoiItem);
                intent.putExtra("address", addressStr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 配置定位按钮样式,并开启定位
     */
    private void initLocationStyle() {
        // With this source set, enabling the location layer makes the map call activate(), and
        // disabling it calls deactivate().
        mapView.getMap().setLocationSource(this);// 设置定位监听
        mapView.getMap().setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.cabinet_icon_selected));// 设置小蓝点的图标

        // Alpha 0 in both colors and a zero stroke width hide the accuracy circle, leaving only
        // the custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 10, 10, 10));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mapView.getMap().setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Initial zoom matches the 15 used by moveMapCamera.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15F));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 不要忘记销毁mapView
        mapView.onDestroy();
        // The client may already be null after deactivate(), hence the check.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only one fix per activation is used: the client stops on the first callback, whether it
        // succeeded or failed.
        mLocationClient.stopLocation();
        if (mListener != null && amapLocation != null) {
            // Error code 0 is the only path that shows the dot and asks for POIs around the fix.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                isLocationGeoCode = true;
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                // Other error codes are only logged.
                if (amapLocation.getErrorCode() == 12) {
                    // 没有定位权限，引导用户至设置界面
                    loadingDialog.dismiss();
                    CommonUtils.showDialogTipUserGoToAppSetting(SignMapActivity.this);
                }
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // A client is created and started only when none exists, so a second activate() without a
        // deactivate() starts nothing new.
        mListener = listener;
        isDrafting=true;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Nulling the client lets the next activate() build and start a fresh one.
        mLocationClient = null;
    }

    /*
    逆编码查询
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        Log.e("-----i", i + "");
        // Reverse-geocode results are applied only while isDrafting is true. A tap in the nearby
        // list clears it, so the camera move from that tap does not rebuild the list or reset
        // selectItem. The skipped result sets it back to true, as do activate() and a tap on a
        // search result.
        if (isDrafting) {
            // Only result code 1000 is applied; any other code leaves the list, selection and
            // dialog as they were.
            if (1000 == i) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                Log.e("----地址", regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict());
                addressStr = regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict();
                poiItemList = result.getRegeocodeAddress().getPois();
                // The pinned pick goes to row 0, and selectItem 0 highlights it by default.
                if (selectPoiItem != null) {
                    poiItemList.add(0, selectPoiItem);
                }
                selectItem = 0;
                // From here the next camera stop drops the pinned pick.
                isSearch = true;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The adapter is created on the first applied result; later results go through
                // update.
                if (geoCodeAdapter == null) {
                    geoCodeAdapter = new BaseListAdapter<PoiItem>(poiItemList, SignMapActivity.this) {
                        @Override
                        public View getView(int position, View view, ViewGroup viewGroup) {
                            if (view == null) {
                                view = getLayoutInflater().inflate(R.layout.activity_map_geocode_lv_item, null);
                            }
                            TextView name = BaseViewHolder.get(view, R.id.activity_map_geocode_lv_item_name);
                            TextView detailAddress = BaseViewHolder.get(view, R.id.activity_map_geocode_lv_item_detail_address);
                            ImageView imv_select = BaseViewHolder.get(view, R.id.imv_select);
                            PoiItem poiItem = (PoiItem) getItem(position);
                            detailAddress.setText(poiItem.getSnippet());
                            // isLocationGeoCode stays true once set, so the prefix marks row 0 of
                            // every later list, including lists built after a drag.
                            if (position == 0 && isLocationGeoCode) {
                                name.setText("[位置]" + poiItem.getTitle());
                            } else {
                                name.setText(poiItem.getTitle());
                            }
                            // Only the row equal to selectItem shows the check icon.
                            if (position == selectItem) {
                                imv_select.setVisibility(View.VISIBLE);
                            } else {
                                imv_select.setVisibility(View.GONE);
                            }
                            return view;
                        }
                    };
                    geoCodeLv.setAdapter(geoCodeAdapter);
                } else {
                    geoCodeAdapter.update(result.getRegeocodeAddress().getPois());
                    geoCodeAdapter.notifyDataSetChanged();
                }
                // Scrolls back to the top so the first row is visible after each new list.
                if (geoCodeAdapter.getData().size() != 0) {
                    geoCodeLv.smoothScrollToPosition(0);
                }
            }
        } else {
            isDrafting = true;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 with a non-null result is handled.
        if (1000 != i || poiResult == null) return;
        if (query == null || !query.equals(poiResult.getQuery())) return;
        searchPoiList = poiResult.getPois();//取得第一页的poiitem数据，页数从数字0开始
        // The adapter is created on the first accepted result and reused afterwards through
        // update.
        if (searchAdapter == null) {
            searchAdapter = new BaseListAdapter<PoiItem>(searchPoiList, SignMapActivity.this) {
                @Override
                public View getView(int position, View view, ViewGroup viewGroup) {
                    if (view == null) {
                        view = getLayoutInflater().inflate(R.layout.activity_map_search_lv_item, null);
                    }
                    TextView name = BaseViewHolder.get(view, R.id.activity_map_search_lv_item_name);
                    TextView detailAddress = BaseViewHolder.get(view, R.id.activity_map_search_lv_item_detail_address);
                    PoiItem poiItem = (PoiItem) getItem(position);
                    name.setText(poiItem.getTitle());
                    detailAddress.setText(poiItem.getSnippet());
                    return view;
                }
            };
            searchLv.setAdapter(searchAdapter);
        } else {
            searchAdapter.update(searchPoiList);
            searchAdapter.notifyDataSetChanged();
        }
        // An empty result shows the help text in place of the list.
        if (searchPoiList == null || searchPoiList.size() == 0) {
            tv_help.setVisibility(View.VISIBLE);
            searchLv.setVisibility(View.GONE);
        } else {
            tv_help.setVisibility(View.GONE);
            searchLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 权限结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled, and the outcome is just logged. Location is not
        // restarted here after a grant.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("-----GPS", "权限被用户同意");
            } else {

                Log.e("-----GPS", " 权限被用户拒绝了。");
            }
            return;
        }

    }
}
