/*
 * Shows a map that follows the device's location and places a labelled marker for every record
 * returned by a map-data request. onCreate sets up the map and the location layer, then openGPS
 * checks that a location provider is on, asks for coarse location permission, and only when
 * granted runs getMapLoction, which feeds the records into setMarker and addPosition. Each
 * marker's snippet holds the record's st_code; tapping the marker fetches that record's detail
 * into current_gcDataDetailInfo and then opens the info window, which getInfoWindow and render
 * build from that field. The location client is created in activate, started and stopped by
 * onResume and onStop, and released by deactivate or onDestroy.
 */
package cn.bravidor.handinfo.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.GcDataDetailBean;
import cn.bravidor.handinfo.bean.GcDataDetailResult;
import cn.bravidor.handinfo.bean.GcMapBean;
import cn.bravidor.handinfo.bean.GcMapResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.network.api.GcMapDateApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudSearch;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * As LocationSource the map calls activate and deactivate; as AMapLocationListener it receives
 * fixes; as InfoWindowAdapter it builds the marker window.
 */
public class CloudActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, AMap.InfoWindowAdapter {
    private MapView mapView;
    private AMap mAMap;
    private ApiRequest gcMapDateApi;
    private String mId = "1";
    /**
     * Passed as the map type to both the marker list request and the detail request.
     */
    private String defluatMapType = "1";
    /** 当前选中企业或港口*/
    private GcDataDetailBean current_gcDataDetailInfo;

    private String mTableID = "YOUR_AMAP_TABLE_ID";
    private String mKeyWord = "";
    private CloudSearch mCloudSearch;
    private CloudSearch.Query mQuery;
    private ProgressDialog progDialog = null;
    private List<CloudItem> mCloudItems;
    private String TAG = "AMapYunTuDemo";
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private static final int LOCATIONPERMISSION_CODE = 0x3e8;
    /**
     * The only permission requested; setPermission asks for this array.
     */
    private static final String[] LOCATIONPERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private ArrayList<CloudItem> items = new ArrayList<>();
    RxPermissions rxPermissions = null;

    /**
     * Adds one marker and one bold text label at the same position for each option, with the label
     * showing the marker title; it then registers the marker and map click listeners, replacing
     * any set before.
     */
    private void addPosition(List<MarkerOptions> pointList) {
        Iterator<MarkerOptions> pointItera = pointList.iterator();
        while (pointItera.hasNext()) {
            //获取marker对象
            Marker marker = mAMap.addMarker(pointItera.next());
            //构建文字显示类对象
            TextOptions textOptions = new TextOptions()
                    .position(marker.getPosition())
                    .text(marker.getTitle())
                    .fontColor(Color.BLACK)
                    .backgroundColor(Color.GRAY)
                    .fontSize(30)
                    .align(4, 32)
                    .zIndex(1.f)
                    .typeface(Typeface.DEFAULT_BOLD);
            //将文字显示到地图上
            mAMap.addText(textOptions);
        }
        //在marker的点击事件中
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.e(TAG, "点击了" + marker.getSnippet());
                // The snippet holds the st_code from setMarker and serves as the event id.
                // Returning true skips the map's default handling, so the window opens only after the detail arrives.
                getGcMapDataByCode(marker, defluatMapType, marker.getSnippet());
                return true;
            }
        });
        //点击地图时隐藏所有marker的infowindow
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng arg0) {
                // Only markers currently on screen are visited, which is where a visible window
                // can be.
                List<Marker> list = mAMap.getMapScreenMarkers();
                for (Marker marker : list) {
                    marker.hideInfoWindow();
                }
            }
        });
    }

    /**
     * 隐藏进度条框
     */
    private void dissmissProgressDialog() {
        // The dialog exists only after showProgressDialog has run, hence the null check.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 显示进度条框
     */
    private void showProgressDialog(String msg) {
        // A new dialog is built on each call and replaces the stored reference.
        progDialog = new ProgressDialog(this);
        progDialog.setMessage("正在搜索。。。");
        progDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded to keep rendering correctly.
        mapView.onResume();
        if (mlocationClient != null) {
            // Restarts updates stopped in onStop; the client stays null until the map has called
            // activate.
            mlocationClient.startLocation();
        }
    }

    /**
     * 地图点击事件信息
     */
    private void getGcMapDataByCode(Marker marker, String mapType, String eventId){
        // Fetches one record's detail on the io scheduler and delivers it on the main thread; the
        // subscription is also stored in netSubscription.
        addSubscription(
                netSubscription = NetWork.getGcMapDateApi(this)
                        .GcMapDataByCode(paramFactory.createGcMapDataByCode(mapType, eventId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GcDataDetailResult>() {
                            @Override
                            public void onCompleted() {
                                // Completion comes after onNext, so the stored detail is in place
                                // when showInfoWindow makes the map call getInfoWindow and render.
                                marker.showInfoWindow();
                            }

                            @Override
                            public void onNext(GcDataDetailResult gcDataResults) {
                                // Only the first detail is kept; an empty list makes get(0) throw.
                                current_gcDataDetailInfo = gcDataResults.GcDataDetailBeans.get(0);

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Clearing the field makes render leave the window's default
                                // texts.
                                current_gcDataDetailInfo = null;
                                marker.hideInfoWindow();
                                ToastUtil.showMsg_By_String(CloudActivity.this, "获取详情失败", Toast.LENGTH_SHORT);
                            }
                        })
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mlocationClient != null) {
            // Stops periodic fixes while the activity is not visible; onResume starts them again.
            mlocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (null != mlocationClient) {
            // Frees the location client's resources once the activity is destroyed.
            mlocationClient.onDestroy();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        mapView = (MapView) findViewById(R.id.map);
        // Keeps an AMap already obtained; initDingWei fetches it again after this.
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow supplies the whole window, so no separate contents view is needed.
        return null;
    }

    /**
     * 构造显示在地图上点击时的view
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each window; if decoding throws inside render, the fields
        // not yet set keep their layout defaults.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.view_map_window_dialog, null);
        try {
            render(marker, infoWindow);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) throws UnsupportedEncodingException {
        TextView gcName = (TextView) view.findViewById(R.id.gcName);
        TextView gcAddress = (TextView) view.findViewById(R.id.gcAddress);
        final TextView phonenum = (TextView) view.findViewById(R.id.phonenum);
        TextView youbian = (TextView) view.findViewById(R.id.youbian);
        TextView gcintroduce =
                (TextView) view.findViewById(R.id.gcintroduce);

        // Each field is set only for a non-empty value, so the getters must not return null; the
        // phone goes through UTF8ToGBK, the postcode is shown raw, and the other texts go through
        // decode2String.
        if (current_gcDataDetailInfo != null) {
            if (!current_gcDataDetailInfo.getFullname().equals("")) {
                gcName.setText(getResources().getString(R.string.gc_name, CommonTools.decode2String(current_gcDataDetailInfo.getFullname())));
            }
            if (!current_gcDataDetailInfo.getAddress().equals("")) {
                gcAddress.setText(getResources().getString(
                        R.string.gc_address,  CommonTools.decode2String(current_gcDataDetailInfo.getAddress())));
            }
            if (!current_gcDataDetailInfo.getTelnumber().equals("")) {
                String phonenumStr = getResources().getString(R.string.gc_tel, CommonTools.UTF8ToGBK(current_gcDataDetailInfo.getTelnumber()));
                SpannableString spannableString = new SpannableString(phonenumStr);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CloudActivity.this);
                        alertDialog.setTitle("是否拨打电话");
                        // The dialog and the dial intent use the unconverted telnumber, not the
                        // text displayed in the window.
                        alertDialog.setMessage(current_gcDataDetailInfo.getTelnumber());
                        alertDialog.setPositiveButton(getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // places no call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse(
                                        "tel:" + current_gcDataDetailInfo.getTelnumber());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        });
                        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), null);
                        alertDialog.show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(true);
                    }
                };
                // The clickable range runs from index 5 to the end, so the first five characters
                // of the formatted text stay plain; text shorter than five characters would make
                // setSpan throw.
                spannableString.setSpan(clickableSpan, 5, phonenumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                phonenum.setText(spannableString);
                // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan.
                phonenum.setMovementMethod(LinkMovementMethod.getInstance());

            }
            if (!current_gcDataDetailInfo.getPostcode().equals("")) {
                youbian.setText(getResources().getString(
                        R.string.gc_youbian, current_gcDataDetailInfo.getPostcode()));
            }
            if (!current_gcDataDetailInfo.getMapdesc().equals("")) {
                gcintroduce.setText(getResources().getString(
                        R.string.gc_introduce, CommonTools.decode2String(current_gcDataDetailInfo.getMapdesc()).replace("&nbsp;", "")).trim());
            }
        }


    }

    /**
     * 获取mapType图的信息
     */
    private void getMapLoction(String mapType) {
        // Only UnknownHostException gets a user-visible toast; other errors are printed, and the
        // progress dialog is dismissed in both cases.
        SimpleSubscriber<GcMapResults> subscriber = new SimpleSubscriber<GcMapResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (e instanceof UnknownHostException) {
                    ToastUtil.showMsg_By_String(CloudActivity.this, "似乎已断开与互联网的连接", Toast.LENGTH_SHORT);
                }
                dissmissProgressDialog();
            }

            @Override
            public void onNext(GcMapResults gcMapResults) {
                // 返回 结果
                try {
                    setMarker(gcMapResults);   // 处理结果
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        ApiLoader apiLoader = new ApiLoader(subscriber, this);

        // getObservable builds the API from the Retrofit instance passed to it and wraps mapType
        // in the request parameters; the base URL is set before load runs.
        gcMapDateApi = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit)
                    throws JSONException {
                GcMapDateApi gcMapDateApi = retrofit.create(GcMapDateApi.class);
                // A new ParamFactory is made here instead of using the inherited paramFactory
                // field.
                ParamFactory paramFactory = ParamFactory.createFratory();
                Observable<GcMapResults> gcMapObservable = gcMapDateApi.GcMapData(paramFactory.createGcMapData(mapType));
                return gcMapObservable;
            }

        };
        gcMapDateApi.setBaseUrl(ProjectConfig.BASEURL);
        try {
            apiLoader.load(gcMapDateApi);

        } catch (JSONException e) {
            // A JSONException is only printed, so no markers appear.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap);
        init();
        // The saved state is forwarded to the MapView.
        mapView.onCreate(savedInstanceState);
        initDingWei();
        rxPermissions = new RxPermissions(this);
        // rxPermissions must exist before this call, because setPermission uses it.
        openGPS();
    }

    /**
     * 初始化定位
     */
    private void initDingWei() {
        mAMap = mapView.getMap();
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Enabling the location layer is what makes the map call activate on this LocationSource.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        mAMap.setInfoWindowAdapter(this);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive while mListener is null, before activate or after deactivate, are
        // dropped; only error code 0 reaches the map, and other codes are logged with their info
        // and detail.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示地图定位结果
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo() + ": " + amapLocation.getLocationDetail();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mLocationOption.setInterval(2000);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Nulling the client makes the next activate build a new one, and makes onResume and
        // onStop skip it until then.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 设置markerView中的经纬度值
     */
    private void setMarker(GcMapResults pageResult) throws UnsupportedEncodingException {
        // LatLng takes latitude first, so mapdoty is used as latitude and mapdotx as longitude,
        // e.g. mapdoty 31.2 with mapdotx 121.5 gives LatLng(31.2, 121.5); the snippet holds
        // st_code for the click handler.
        Iterator<GcMapBean> pageItera = pageResult.gcMapBeanList.iterator();
        List<MarkerOptions> list = new ArrayList<>();
        while (pageItera.hasNext()){
            GcMapBean gcMapBean = pageItera.next();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(gcMapBean.getMapdoty(), gcMapBean.getMapdotx()));
            markerOptions.title(gcMapBean.getName());
            markerOptions.draggable(true);
            markerOptions.snippet(gcMapBean.getSt_code());
            markerOptions.setFlat(true);

            list.add(markerOptions);
        }
        addPosition(list);
    }

    public final boolean isGpsOPen() {
        LocationManager locationManager
                = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either the GPS or the network provider is enabled; false only when both are off.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 开启GPS和获取定位权限
     */
    private void openGPS() {
        // With both providers off, only a toast appears: no permission request is made and no
        // markers are fetched.
        if (isGpsOPen()){
            permissionts();
        }
        else{
            ToastUtil.showMsg_By_String(this, getResources().getString(R.string.gps_permission_info), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 请求定位权限
     */
    private void permissionts() {
        // -1 is PERMISSION_DENIED; the explanation dialog has only a positive button, so closing
        // it any other way requests nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("我们将获取您的位置信息以便为您提供周边钢厂信息");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    setPermission();
                }
            });
            builder.create().show();
        }
        else
            setPermission();
    }
    /**
     * 开启定位权限
     */
    private void setPermission(){
            // The emitted Boolean is true only if the permission is granted, and only then are the
            // markers fetched; since this chain starts from onCreate, the fetch runs once for each
            // time the activity is created.
            rxPermissions.request(LOCATIONPERMISSION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                getMapLoction(defluatMapType);
                            } else {
                                ToastUtil.showMsg_By_String(CloudActivity.this, getResources().getString(R.string.permission_info), Toast.LENGTH_SHORT);
                            }

                        }
                    });
    }
}
