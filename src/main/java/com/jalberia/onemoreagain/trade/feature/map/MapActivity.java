/*
 * Shows a Baidu map centered on the customer's delivery point, with markers for that point and for
 * the shop, and shows both addresses as text. Callers open it through startActivity, which packs
 * the coordinates and addresses into intent extras under fixed keys that initData reads back. The
 * MapView's lifecycle is forwarded from onResume, onPause and onDestroy, as the Baidu map SDK
 * requires.
 */
package com.jalberia.onemoreagain.trade.feature.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseActivity;

/**
 * 地图：标出顾客（收货地址）和店铺的位置
 */
public class MapActivity extends BaseActivity {

    private MapView mapView;

    /**
     * The extra keys must match those read in initData; each point is passed as latitude, then
     * longitude.
     */
    public static void startActivity(Context context, double shopLatitude, double shopLongitude, double receiveLatitude,
                                     double receiveLongitude, String receiveAddress, String shopAddress) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("shopLatitude", shopLatitude);
        intent.putExtra("shopLongitude", shopLongitude);
        intent.putExtra("receiveLatitude", receiveLatitude);
        intent.putExtra("receiveLongitude", receiveLongitude);
        intent.putExtra("receiveAddress", receiveAddress);
        intent.putExtra("shopAddress", shopAddress);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.top_title)).setText("顾客位置");
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Kept in a field because initData and the lifecycle methods all use it, so it must be set
        // here before they run.
        mapView = (MapView) findViewById(R.id.mapview_map);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which puts that point at latitude 0, longitude 0 instead
        // of failing.
        LatLng receive = new LatLng(intent.getDoubleExtra("receiveLatitude", 0), intent.getDoubleExtra("receiveLongitude", 0));
        LatLng shop = new LatLng(intent.getDoubleExtra("shopLatitude", 0), intent.getDoubleExtra("shopLongitude", 0));
        ((TextView) findViewById(R.id.tv_receiveaddress_map)).setText("收货地址：" + intent.getStringExtra("receiveAddress"));
        ((TextView) findViewById(R.id.tv_shopaddress_map)).setText("店铺地址：" + intent.getStringExtra("shopAddress"));

        BaiduMap baiduMap = mapView.getMap();
        //以顾客位置为中心
        MapStatus mapStatus = new MapStatus.Builder().target(receive).zoom(15).build();
        // The map centers on the customer at zoom 15. The shop is not used for framing, so its
        // marker can lie off screen when the two points are far apart.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // One icon descriptor serves both markers, so the customer and shop markers look the same.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_map));
        baiduMap.addOverlay(new MarkerOptions().position(receive).icon(icon));
        baiduMap.addOverlay(new MarkerOptions().position(shop).icon(icon));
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
        super.onDestroy();
        mapView.onDestroy();
    }
}
