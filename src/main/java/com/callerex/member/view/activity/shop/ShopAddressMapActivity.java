/*
 * Shows a shop's position on a Baidu map, and can also show and centre on the user's own position.
 * initView parses latitude and longitude strings from extras "0" and "1", places a marker there,
 * limits gestures to zooming and centres the camera on that point. The first press of the location
 * button turns on the my-location layer and registers MyLocationListenner with LocationUtil. Every
 * press then requests a location, and fixes arrive in onReceiveLocation. isFirstLoc is shared by
 * the click handler and the listener, and it decides whether the camera follows a fix.
 */
package com.callerex.member.view.activity.shop;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.callerex.member.R;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_shop_address_map)
public class ShopAddressMapActivity extends BaseActivity{
    // 定位图层  
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;   //定位模式


    @ViewInject(R.id.bmapView)
    MapView mMapView;
    BaiduMap mBaiduMap;

    /**
     * Stays true until the first fix arrives. Until then, each button press repeats the layer
     * setup and listener registration instead of recentring.
     */
    boolean isFirstLoc = true;// 是否首次定位

    private String latitude, longitude;

    /**
     * myLoaction holds the user's latest fix, and point is the shop position taken from the
     * intent.
     */
    private LatLng myLoaction, point;

    private UiSettings mUiSettings;

    @Override
    protected void initView() {
        latitude = getIntent().getStringExtra("0");
        longitude = getIntent().getStringExtra("1");

        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Double.parseDouble throws NullPointerException for a missing extra and
        // NumberFormatException for non-numeric text, so both extras must hold numbers.
        point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        BitmapDescriptor bitmap =
                BitmapDescriptorFactory.fromResource(R.drawable.gps);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .title("啦啦啦啦啦");
        mBaiduMap.addOverlay(option);

        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(true);   //设置启用缩放手势
        mUiSettings.setRotateGesturesEnabled(false);    //设置禁用旋转手势
        mUiSettings.setOverlookingGesturesEnabled(false);

        // Runs after the marker and gesture settings, so the map opens centred on the shop.
        setMapStatus(point);

    }

    @Override
    protected void initListener() {
        setBack();
    }


    public void setMapStatus(LatLng latLng) {

        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(mBaiduMap.getMaxZoomLevel() - 3)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }


    //定位到当前位置
    @OnClick(R.id.location)
    public void location(View view) {


        //定位
        if (isFirstLoc) {

            // 开启定位图层
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
            mBaiduMap.setMyLocationEnabled(true);

            // Runs again on each press until the first fix clears isFirstLoc.
            LocationUtil.initLocation(ShopAddressMapActivity.this);
            LocationUtil.setLocationListener(new MyLocationListenner());

        } else {

            // Reached only after a fix has set myLoaction, so the camera animates back to a real
            // position.
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLng(myLoaction);
            mBaiduMap.animateMapStatus(u);
        }

        // Runs on every press, so each tap asks for a new fix after setup or recentring.
        LocationUtil.requestLocation(null);

    }
    /**
     * 定位SDK监听函数
     */
    class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Built from the fix's radius, latitude and longitude, with a fixed direction value.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            myLoaction = null;
            myLoaction = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix moves the camera. Later fixes update the location layer and the
            // stored position, but leave the view where it is until the button is pressed.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(myLoaction);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    
}
