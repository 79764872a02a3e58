/*
 * Runs a map screen where the user picks a place. init finds the views and may send Xiaomi or
 * Huawei devices with GPS off to the location settings screen; initMap then sets up the map, the
 * search box and a single-fix location client. A location fix feeds searchNearby, and typed text
 * feeds input-tip requests; both paths refill the shared tips field and give the ListView a new
 * TipAdapter. Keyword and nearby searches share poiQuery, and onPoiSearched drops any reply whose
 * query differs from it. A list row click stores the chosen name in SPUtils under "location" and
 * either draws the tip or runs a keyword search for it.
 */
package com.zallero.insurance.activity.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.base.BaseActivity;
import com.zallero.insurance.utils.DeviceTypeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for picking a location. It looks up the device position, lists nearby places and
 * offers search suggestions. The confirm button hands the current search text to SPUtils under the key
 * "location" and closes the screen.
 */
public class MapMainActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,
        PoiSearch.OnPoiSearchListener, View.OnClickListener {
    /**
     * Sent when InputTipsActivity is opened; onActivityResult does not test this request code and
     * picks its two search branches by the result codes 101 and 102.
     */
    public static final int REQUEST_CODE = 100; // 点击搜索栏发起搜索请求码
    public static final int RESULT_CODE_INPUTTIPS = 101; // 返回提示搜索结果码
    public static final int RESULT_CODE_KEYWORDS = 102; // 返回关键字搜索结果码
    /**
     * Request code for the system location settings screen; onActivityResult restarts the map UI
     * and location when this code returns, unless the result code already matched one of the
     * search branches.
     */
    private static final int REQUEST_CODE_GPS = 103;
    /**
     * Null until initMap fetches it from mapView; initMap runs its listener, location and search
     * setup only while this is null, and onDestroy sets it back to null.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private PoiResult poiResult; // poi返回的结果
    /**
     * Holds the query of the latest keyword or nearby search; onPoiSearched compares each reply's
     * query with it, so a reply to an earlier search is ignored.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private TextView keywordsView; // 点击搜索栏 跳转Activity
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private Marker marker; // 显示Marker
    private ImageView cleanKeywordsView; // 清除搜索内容按钮
    private ImageView locationView; // 定位当前位置
    private ImageView ivExtra;
    private ListView tipListView; // 模糊搜索后，显示列表
    /**
     * Written by the input-tip callback and by onPoiSearched; whichever writes last decides what
     * the list shows, and row clicks are ignored while it is still null.
     */
    private List<Tip> tips;
    private TipAdapter tipAdapter;
    private SearchView searchView; // 编辑搜索内容
    SearchView.SearchAutoComplete searchText;
    InputtipsQuery inputtipsQuery;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    Inputtips inputtips;
    /**
     * Read only by showSearchingDialog for its message; init sets it to empty, and searchNearby's
     * parameter of the same name shadows it, so the nearby keyword never reaches the dialog.
     */
    private String keyword = "";
    private ProgressDialog progressDialog = null;// 搜索时进度条

    /**
     * Each search sets this back to 1, so only the first result page is requested.
     */
    private int pageNum = 1;
    private AMapLocationClient locationClient = null;

    /**
     * The MapView must get onCreate with the saved state before getMap is called; the setup block
     * is skipped when aMap is already set.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            // 设置一些amap的属性
            setMapListeners();
            initMapUi();
            startLocation();
            initSearchView(); // 点击searchView，弹出列表
        }
        // The click listener for the keyword view is attached outside the null guard, so it is set
        // on every call.
        keywordsView = findViewById(R.id.main_keywords);
        keywordsView.setOnClickListener(this);// 点击Edittext,弹出模糊搜索界面
    }

    private void initSearchView() {
        searchView = findViewById(R.id.keyWord);
        // Expanding the view and turning off iconified mode shows the edit field at once, without
        // the user first tapping the search icon.
        searchView.onActionViewExpanded(); // 设置search view可扩张
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(false); // 不显示提交按钮
        // The inner text field of the appcompat SearchView is kept in searchText because the
        // confirm button reads it and row clicks write it directly.
        searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.black));
        searchText.setHintTextColor(getResources().getColor(R.color.colorTime));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The map is cleared before the empty check, so submitting an empty query still
                // removes earlier markers and overlays without starting a search.
                aMap.clear();
                // 点击搜索按钮搜索所输入的关键字
                if (query != null && !query.equals("")) {
                    searchKeyword(query);
                }
                keywordsView.setText(query);
                searchText.setText(query);
                // The clear button is only shown for a non-empty query; nothing here hides it for
                // an empty one.
                if (!query.equals("")) {
                    cleanKeywordsView.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change sends a new suggestion request limited to MapConstants.defaultCity.
                // When StringUtils.isEmpty(newText) holds instead, the shared tips list is emptied in place so
                // the current adapter redraws empty.
                if (!StringUtils.isEmpty(newText)) {
                    inputtipsQuery = new InputtipsQuery(newText, MapConstants.defaultCity);
                    inputtips = new Inputtips(MapMainActivity.this.getApplicationContext(), inputtipsQuery);
                    inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {
                            // Replies for older text are dropped. If the user types "ab" and then
                            // "abc", the reply for "ab" no longer equals the field's query and
                            // returns early, so it cannot overwrite the newer suggestions.
                            if (!newText.equals(searchView.getQuery().toString())) {
                                return;
                            }
                            // Code 1000 counts as success here. tips is replaced by the returned
                            // list and a new adapter is set on the list; any other code is passed
                            // to ToastHelper.showError.
                            if (rCode == 1000) {
                                tips = list;
                                List<String> listString = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    listString.add(list.get(i).getName());
                                }
                                tipAdapter = new TipAdapter(getApplicationContext(), tips);
                                tipListView.setAdapter(tipAdapter);
                                tipAdapter.notifyDataSetChanged();
                            } else {
                                ToastHelper.showError(MapMainActivity.this, rCode);
                            }
                        }
                    });
                    inputtips.requestInputtipsAsyn();
                } else if (tipAdapter != null && tips != null) {
                    tips.clear();
                    tipAdapter.notifyDataSetChanged();
                }
                return false;
            }

        });
        removeSearchPlateBackground(searchView);
    }

    /*
     * 逆地理编码查询。
     */
    private void reverseGeocode(double longitude, double latitude, int radius) {
        final LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);// 第一个参数表示纬度，第二个参数表示经度。
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, radius, GeocodeSearch.AMAP));
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // The forward geocode callback only logs the code, the address list and the query.
                LogUtils.d(i);
                LogUtils.d(geocodeResult.getGeocodeAddressList());
                LogUtils.d(geocodeResult.getGeocodeQuery());
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                LogUtils.d(i);
                // On code 1000 the list gets a new TipAdapter built from the current tips field,
                // not from the regeocode result.
                if (1000 == i) {
                    regeocodeResult.getRegeocodeAddress().getPois();
                    tipAdapter = new TipAdapter(getApplicationContext(), tips);
                    tipListView.setAdapter(tipAdapter);
                    tipAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*
     * 添加marker
     */
    private void addCityMarker() {
        // Places a draggable marker at MapConstants.XIAN_CENTER with fixed title and snippet text
        // and the icon_location drawable.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(MapConstants.XIAN_CENTER);
        markerOptions.title("西安市").snippet("西安市：34.341568, 108.940174");
        markerOptions.draggable(true);// 如果要可拖拽，必须设置拖拽属性为true
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_location)));
        aMap.addMarker(markerOptions);
    }

    /*
     * 去掉Android 在Search view下面一条线
     */
    private void removeSearchPlateBackground(SearchView searchView) {
        try {
            // Reflection reads SearchView's private mSearchPlate field. If the field is missing or
            // not accessible, the stack trace is printed and the plate keeps its default
            // background.
            Field field = searchView.getClass().getDeclaredField("mSearchPlate");
            field.setAccessible(true);
            View mView = (View) field.get(searchView);//利用反射机制，去设置背景
            mView.setBackgroundColor(Color.TRANSPARENT);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /*
     * 设置一些amap的属性
     */
    private void setMapListeners() {
        aMap.setOnMarkerClickListener(this);// 对marker设置监听
        aMap.setInfoWindowAdapter(this);
        // All map gestures stay on, so the user can pan and zoom freely around the shown places.
        aMap.getUiSettings().setAllGesturesEnabled(true);
    }

    /*
     * 设置定位蓝点样式
     */
    private void initLocationStyle() {
        // 自定义系统定位蓝点
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // Runs on every initMapUi call, so each press of the location button resets the zoom to 14
        // and sets a newly built location style.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_position));
        myLocationStyle.strokeColor(getResources().getColor(R.color.orange_map));
        myLocationStyle.strokeWidth(1.0f);//圆圈边框宽度
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.orange_map));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /*
     * 初始化定位
     */
    private void initMapUi() {
        // The built-in location button and zoom controls are hidden; the screen's own locationView
        // button calls initMapUi and startLocation instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        initLocationStyle();
    }

    /*
     * 显示进度框
     */
    private void showSearchingDialog() {
        // One dialog is created and then reused. Each call resets its style and message, and
        // because it cannot be cancelled, only dismissProgressDialog closes it; onPoiSearched
        // calls that on every reply.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索:\n" + keyword);
        progressDialog.show();
    }

    /*
     * poi没有搜索到数据，返回一些推荐城市的信息
     */
    private void showSuggestedCities(List<SuggestionCity> cities) {
        // Builds one line per suggested city after the header line; for example, two cities give
        // the header plus two lines, shown together in one toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        ToastHelper.show(this, infomation);

    }

    /*
     * 显示输入提示的poi
     */
    private void showTipOnMap(Tip tip) {
        // A null tip adds nothing. A tip with no point still gets a marker at the default position
        // with its title and snippet, but the camera does not move.
        if (tip == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(true);// 如果要可拖拽，必须设置拖拽属性为true
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_location)));
        // The marker field keeps only the most recently added tip marker; earlier ones stay on the
        // map until aMap.clear.
        marker = aMap.addMarker(markerOptions);
        LatLonPoint point = tip.getPoint();
        if (point != null) {
            LatLng markerPosition = new LatLng(point.getLatitude(), point.getLongitude());
            marker.setPosition(markerPosition);
            // Zoom level 17 is used to centre closely on the single chosen place.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 17));
        }
        marker.setTitle(tip.getName());
        marker.setSnippet(tip.getAddress());
    }

    /*
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        // Safe before any search, since the dialog is only created on the first
        // showSearchingDialog call.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Hides the right image and sets the title and confirm texts, then finds the views that
        // the handlers below depend on.
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("位置");
        tvRight.setText("确定");
        cleanKeywordsView = (ImageView) findViewById(R.id.clean_keywords);
        locationView = findViewById(R.id.iv_location);
        tipListView = (ListView) findViewById(R.id.inputtip_list);
        cleanKeywordsView.setOnClickListener(this);// 模糊搜索界面：清空搜索内容监听
        // The GPS provider check only opens the settings screen on Xiaomi or Huawei devices.
        // startActivityForResult does not wait, so initMap still runs at once and location is
        // retried when the settings screen returns.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (DeviceTypeUtils.isXiaomi() || DeviceTypeUtils.isHuawei()) {
            if (!ok) {
                ToastUtils.showShort("系统检测到未开启GPS定位服务,请开启");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_CODE_GPS);
            }
        }
        initMap(savedInstanceState);
        keyword = "";
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm stores whatever the search field holds, even empty text, and closes
                // without calling setResult.
                SPUtils.getInstance().put("location", searchText.getText().toString());
                finish();
            }
        });
        tipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row item comes from the adapter through getItemAtPosition; the tips check
                // only ignores clicks made before any list has been loaded.
                if (tips != null) {
                    Tip tip = (Tip) parent.getItemAtPosition(position);
                    aMap.clear();
                    // if POI搜索，getPoiID()才有数据
                    if (tip.getPoiID() == null || tip.getPoiID().equals("")) {
                        searchKeyword(tip.getName());
                    } else {
                        showTipOnMap(tip);
                    }
                    keywordsView.setText(tip.getName());
                    searchText.setText(tip.getName());
                    // A row click stores the name and sets RESULT_OK but leaves the screen open;
                    // only confirm or back closes it.
                    SPUtils.getInstance().put("location", tip.getName());
                    setResult(RESULT_OK);
                    if (!tip.getName().equals("")) {
                        cleanKeywordsView.setVisibility(View.VISIBLE);// 可见
                    }
                }
            }

        });
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMapUi();
                startLocation();
            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are chosen by result code first: 101 carries a Tip in "ExtraTip" and 102
        // carries a string in "KeyWord". A reply with null data falls through to the GPS test.
        if (resultCode == RESULT_CODE_INPUTTIPS && data != null) {
            aMap.clear();
            Tip tip = data.getParcelableExtra("ExtraTip");// 获取用户点击的Tip
            // if POI搜索，getPoiID()才有数据
            if (tip.getPoiID() == null || tip.getPoiID().equals("")) {
                searchKeyword(tip.getName());
            } else {
                showTipOnMap(tip);
            }
            keywordsView.setText(tip.getName());
            if (!tip.getName().equals("")) {
                cleanKeywordsView.setVisibility(View.VISIBLE);// 可见
            }
        } else if (resultCode == RESULT_CODE_KEYWORDS && data != null) {
            aMap.clear();
            String key = data.getStringExtra("KeyWord");
            if (key != null && !key.equals("")) {
                searchKeyword(key);
            }
            keywordsView.setText(key);
            if (!key.equals("")) {
                cleanKeywordsView.setVisibility(View.VISIBLE);// 可见

            }
        } else if (requestCode == REQUEST_CODE_GPS) {
            initMapUi();
            startLocation();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two views registered with this activity as listener: the keyword view opens
        // the input-tip screen and the clear button resets the search.
        switch (v.getId()) {
            case R.id.main_keywords: // 打开输入提示搜索界面
                startActivityForResult(new Intent(this, InputTipsActivity.class), REQUEST_CODE);
                break;
            case R.id.clean_keywords:  // 清空搜索按钮设置响应清空事件：
                // Clearing empties only keywordsView and the map; the SearchView text and the tips
                // list keep their contents.
                keywordsView.setText("");
                aMap.clear();
                cleanKeywordsView.setVisibility(View.GONE);// 不可见
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is destroyed and released before the map view is destroyed, and the
        // progress dialog is dismissed because the user cannot cancel it.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            stopLocation();
        }
        dismissProgressDialog();
        if (mapView != null) {
            mapView.onDestroy();
        }
        aMap = null;
    }

    /*
     * 激活定位
     */
    void startLocation() {
        // Only the first call builds and starts the client. Later calls, such as from the location
        // button or the GPS settings return, start the existing client again for a new fix.
        if (null == locationClient) {
            // If the client constructor throws, locationClient stays null and the next call tries
            // to build it again.
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                // One fix per start: each startLocation call delivers a single result without
                // cached data, which is why the button and the settings return call it again.
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                option.setLocationCacheEnable(false);
                //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(option);
                //设置定位监听
                locationClient.setLocationListener(locationListener);
                //启动定位
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            locationClient.startLocation();
        }
    }

    /**
     * 关闭定位
     */
    void stopLocation() {
        // Does nothing before the client exists.
        if (null != locationClient) {
            locationClient.stopLocation();
        }

    }

    /**
     * onPoiSearched sets this to false after the first accepted reply and never sets it back.
     * After that, the first search fills the list and each later one draws on the map instead.
     */
    boolean firstPage = true;

    /**
     * A null location is only logged. Error code 13 shows the toast asking to turn on GPS and
     * stops. An empty POI name stops silently. Otherwise a nearby search runs around the fix, with
     * the POI name as keyword.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtils.d("地图定位----->" + amapLocation.toString());
            long millis = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append("单次定位完成\n");
            // The callback time is formatted only for the log text built in sb.
            String time = LocationUtils.formatTime(millis, null);
            sb.append("回调时间: " + time + "\n");
            if (amapLocation == null) {
                sb.append("定位失败：location is null!!!!!!!");
            } else {
                if (13 == amapLocation.getErrorCode()) {
                    ToastUtils.showShort("系统检测到未开启GPS定位服务,请开启");
                    return;
                }
                if (TextUtils.isEmpty(amapLocation.getPoiName())) {
                    return;
                }
                // When the POI name contains this text, the nearby search uses a fixed name and
                // coordinate pair instead of the fix.
                if (amapLocation.getPoiName().contains("北京银行")) {
                    searchNearby("朝外SOHO-A座", 116.454436, 39.920305);
                } else {
                    searchNearby(amapLocation.getPoiName(), amapLocation.getLongitude(), amapLocation.getLatitude());
                }
                String resultStr = LocationUtils.getLocationStr(amapLocation);
                sb.append(resultStr);
            }
            LogUtils.d("地图定位----->" + sb.toString());
        }
    };


    /**
     * Null until initMap finds it; onDestroy checks it for null before destroying it.
     */
    private MapView mapView = null;

    /*
     * 点击搜索按钮搜索
     */
    protected void searchKeyword(String keyWord) {
        showSearchingDialog(); // 显示进度条
        pageNum = 1;
        poiQuery = new PoiSearch.Query(keyWord, "", MapConstants.defaultCity);
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        KeyboardUtils.hideSoftInput(this); //  隐藏键盘

    }

    /*
     * 根据周边检索，根据给定的经纬度进行周边检索，获取指定范围内的poi信息
     */
    protected void searchNearby(String keyword, double longitude, double latitude) {
        showSearchingDialog();
        pageNum = 1;
        // Types are joined by "|", the page size is 20, and the bound is a 6000 m circle.
        // LatLonPoint takes latitude first, while this method receives longitude first, so the
        // arguments swap here.
        poiQuery = new PoiSearch.Query(keyword, "购物服务|生活服务|商务住宅|政府机构及社会团体|科教文化服务|公司企业|道路附属设施|地名地址信息|风景名胜|餐饮服务|体育休闲服务|公共设施"
                , MapConstants.defaultCity);
        poiQuery.setPageSize(20); // 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageNum); //设置查第一页
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 6000)); // 设置搜索区域为以该点为圆心，其周围6000米范围
        poiSearch.searchPOIAsyn();// 异步poi查询API
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri,
                null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The dialog is dismissed first, so it closes for success, empty results and error codes
        // alike.
        dismissProgressDialog();// 隐藏对话框
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Only a reply to the current poiQuery is used; a reply to an earlier search is
                // dropped without any message.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                    // Each PoiItem becomes a Tip with only name and address, with no POI id or
                    // point, so clicking such a row later runs searchKeyword for its name.
                    if (firstPage) {
                        tips = new ArrayList<>();
                        for (int i = 0; i < poiItems.size(); i++) {
                            Tip tip = new Tip();
                            tip.setAddress(poiItems.get(i).getSnippet());
                            tip.setName(poiItems.get(i).getTitle());
                            tips.add(tip);
                        }
                        tipAdapter = new TipAdapter(getApplicationContext(), tips);
                        tipListView.setAdapter(tipAdapter);
                        tipAdapter.notifyDataSetChanged();
                        firstPage = false;
                    } else {
                        List<SuggestionCity> suggestionCities = poiResult
                                .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                        // Later accepted replies clear the map and draw all items through
                        // PoiOverlay, zooming to fit them. With no items, suggested cities are
                        // shown, or else a no-data toast.
                        if (poiItems != null && poiItems.size() > 0) {
                            aMap.clear();// 清理之前的图标
                            PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                            poiOverlay.removeFromMap();
                            poiOverlay.addToMap();
                            poiOverlay.zoomToSpan();
                        } else if (suggestionCities != null
                                && suggestionCities.size() > 0) {
                            showSuggestedCities(suggestionCities);
                        } else {
                            ToastHelper.show(this, "对不起，没有搜索到相关数据！");
                        }
                    }
                }
            } else {
                // A null result or a result without a query shows the no-data toast.
                ToastHelper.show(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastHelper.showError(this, rcode);
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    /**
     * The back button, bound by ButterKnife, closes the screen without storing any location.
     */
    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
