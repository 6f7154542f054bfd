/*
 * Starts a location client and shows its fixes on a map. Each fix from MyBDLocationListener writes
 * longitude and latitude as text into the two TextViews and the jingdustr/weidustr fields. It also
 * recenters the map on the point at zoom 18 and replaces the single marker. Pressing back returns
 * the last coordinates to the caller with result code 1000. The MapView receives resume, pause and
 * destroy from the activity lifecycle.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseActivity;

public class BaiduGetActivity extends BaseActivity implements BaiduMap.OnMapDoubleClickListener {


    @BindView(R.id.mapview_reg)
    MapView mapView;
    BaiduMap baiduMap;

    @BindView(R.id.baidu_jingdu)
    TextView jingdu;

    @BindView(R.id.baidu_weidu)
    TextView weidu;

    private String jingdustr;
    private String weidustr;
    private LocationClient locationClient = null;
    /**
     * Kept in a field so onDestroy can unregister the same listener instance.
     */
    private MyBDLocationListener myBDLocationListener = null;
    /**
     * The one marker on the map, replaced on every fix.
     */
    private Marker marker;

    @Override
    protected int setLayout() {
        return R.layout.activity_baidu_get;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {



        locationClient = new LocationClient(getApplicationContext());

        baiduMap = mapView.getMap();
        // 普通地图
        baiduMap.setMapType(1);


        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapDoubleClickListener(this);



        myBDLocationListener = new MyBDLocationListener();
        locationClient.registerLocationListener(myBDLocationListener);

        // Options must be set before start(): high-accuracy mode, bd09ll coordinates and a POI
        // list with each fix.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        locationClient.start();

    }

    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {

                double latitude = bdLocation.getLatitude();    //获取纬度信息
                double longitude = bdLocation.getLongitude();    //获取经度信息

                // Concatenation turns the double into text, e.g. 116.4 becomes "116.4"; jingdu
                // holds longitude and weidu holds latitude.
                jingdustr = longitude + "";
                weidustr = latitude + "";
                jingdu.setText(jingdustr);
                weidu.setText(weidustr);
                 // 定义地图状态
                LatLng point = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                MapStatus mapStatus = new MapStatus.Builder()
                        .target(point).zoom(18).build();
                // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                        .newMapStatus(mapStatus);
                // 改变地图状态
                baiduMap.setMapStatus(mapStatusUpdate);

                Bitmap bitmapSrc = BitmapFactory.decodeResource(getResources(), R.drawable.dingwei);

                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bitmapSrc);

                MarkerOptions options = new MarkerOptions().position(point).icon(bitmap);
                options.animateType(MarkerOptions.MarkerAnimateType.grow);

                // Removing the previous marker first keeps exactly one on the map; marker is null
                // only before the first fix.
                if(marker!=null){
                    marker.remove();
                }
                marker = (Marker) baiduMap.addOverlay(options);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Detaches the same listener registered in initData, then stops the client.
        locationClient.unRegisterLocationListener(myBDLocationListener);
        locationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onMapDoubleClick(LatLng latLng) {
    }

    @Override
    public void onBackPressed() {
        // Both extras are null if no fix has arrived yet; the caller reads them under the keys
        // jingdustr and weidustr.
        Intent intent = new Intent();
        intent.putExtra("jingdustr", jingdustr);
        intent.putExtra("weidustr", weidustr);
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // the result.
        setResult(1000, intent);
        super.onBackPressed();
    }
}
