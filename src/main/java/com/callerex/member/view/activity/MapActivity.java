/*
 * Lets the user pick an address on a Baidu map. The location SDK reports the device position,
 * which is drawn as the my-location dot, and the first fix also centres the map on it. Each time
 * the map stops moving, its centre is reverse-geocoded into an address that is shown in addr_tv
 * and kept in addr. The header's right button returns that address to the caller as the "addr"
 * extra with RESULT_OK. A button cycles the dot's display mode, and onDestroy releases the
 * location service, geocoder and map view.
 */
package com.callerex.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.callerex.member.R;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_map)
public class MapActivity extends BaseActivity {

	@ViewInject(R.id.bmapView)
	MapView mMapView;
	BaiduMap mBaiduMap;
	Button requestLocButton;
	/**
	 * True until the first location fix arrives; the listener clears it so the animated jump to
	 * the device position happens once.
	 */
	boolean isFirstLoc = true;

	@ViewInject(R.id.header)
	private LXHeadView header;
	@ViewInject(R.id.addr_tv)
	private TextView addr_tv;

	/**
	 * Address from the last successful reverse geocode; it stays null until one succeeds, and null
	 * is then what gets returned to the caller.
	 */
	private String addr;

	/**
	 * Geocoder of the latest search; each finished map move destroys the previous one before
	 * creating a new one, and onDestroy destroys the last one.
	 */
	private GeoCoder mGeoCoder;

	/**
	 * Display mode of the location dot; the button's click handler reads it to pick the next mode.
	 */
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;

	RadioGroup.OnCheckedChangeListener radioButtonListener;

	@Override
	protected void initView() {
		ViewTransformUtil.layoutParams(header, header.getLayoutParams(), -1, 90);
		setBack();
		initListener();

		requestLocButton = (Button) findViewById(R.id.join_im);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		requestLocButton.setText("普通");
		// Each click moves one step through the cycle NORMAL → FOLLOWING → COMPASS → NORMAL,
		// relabels the button and reapplies the configuration with direction enabled; mBaiduMap is
		// only read at click time, by which point the assignment below has run.
		View.OnClickListener btnClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (mCurrentMode) {
				case NORMAL:
					requestLocButton.setText("跟随");
					mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
					mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
					break;
				case COMPASS:
					requestLocButton.setText("普通");
					mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
					mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
					break;
				case FOLLOWING:
					requestLocButton.setText("罗盘");
					mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
					mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
					break;
				default:
					break;
				}
			}
		};
		requestLocButton.setOnClickListener(btnClickListener);

		// The location layer must be enabled for setMyLocationData in the listener to draw
		// anything.
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);

		// Sets up the location helper and registers MyLocationListenner, then requests a fix with
		// no per-request listener.
		LocationUtil.initLocation(this);
		LocationUtil.setLocationListener(new MyLocationListenner());
		LocationUtil.requestLocation(null);
	}

	@Override
	/**
	 * 监听
	 */
	public void initListener() {
		// 设置头部点击事件
		header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
			// Only the right header button is handled: it puts addr into the intent that started
			// this screen and finishes with RESULT_OK, so the caller gets the last geocoded
			// address.
			@Override
			public void onHeadClick(HeadView.Dir dir, View v) {
				switch (dir) {
				case Right:
					Intent intent = getIntent();
					intent.putExtra("addr", addr);
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 定位SDK监听函数
	 */
	class MyLocationListenner implements BDLocationListener {

		/**
		 * Each fix updates the dot with the fix's accuracy radius and a fixed heading of 100
		 * degrees; the first fix also animates the map to that point. Fixes that arrive after
		 * onDestroy has nulled mMapView are dropped by the early return.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// ll holds a point only on the first fix; on later fixes it stays null when passed to
			// setMapStatus.
			LatLng ll = null;
			if (isFirstLoc) {
				isFirstLoc = false;
				ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}

			setMapStatus(ll);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * MapView must receive pause and resume along with the activity, as the Baidu map SDK
	 * requires.
	 */
	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * Stops location updates and disables the layer before destroying the geocoder and map view.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		LocationUtil.stop();
		mBaiduMap.setMyLocationEnabled(false);
		if (mGeoCoder != null) {
			mGeoCoder.destroy();
			mGeoCoder = null;
		}
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		// Nulling the map view makes later location callbacks return early in the listener's null
		// check.
		mMapView = null;
		super.onDestroy();
	}

	/**
	 * 设置地图中心位置
	 */
	public void setMapStatus(LatLng l) {
		// Builds a status centred on l at zoom 14 and applies it without animation, then
		// re-registers the map callbacks through completeLis; since every fix calls this, the
		// listeners are replaced on each fix.
		MapStatus mMapStatus = new MapStatus.Builder().target(l).zoom(14).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		completeLis();
	}

	/**
	 * Registers two map callbacks: one shows a message when the map has loaded, and one
	 * reverse-geocodes the map centre each time a pan or zoom finishes.
	 */
	public void completeLis() {
		// 地图初始化为完成
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				T("加载完成");
			}
		});

		// 地图状态发生改变
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Uses the map's current status for the centre, not the callback's argument.
				LatLng cenpt = mBaiduMap.getMapStatus().target;
				System.out.println("*****************lat = " + cenpt.latitude);
				System.out.println("*****************lng = " + cenpt.longitude);
				// 实例化一个地理编码查询对象
				if (mGeoCoder != null)
					mGeoCoder.destroy();
				// Destroying the previous geocoder first keeps only one search object alive at a
				// time.
				GeoCoder geoCoder = GeoCoder.newInstance();
				mGeoCoder = geoCoder;
				OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
					// 反地理编码查询结果回调函数
					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
						// On a null or failed result, shows an error message and leaves addr and
						// addr_tv at their previous values.
						if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
							SimpleHUD.showErrorMessage(context, "抱歉，未能找到结果");
							return;
						}

						// The label and the value that is returned to the caller are updated
						// together, so they always match.
						addr_tv.setText(result.getAddress());
						addr = result.getAddress();
					}

					// 地理编码查询结果回调函数
					@Override
					public void onGetGeoCodeResult(GeoCodeResult result) {
						if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
						}
					}
				};
				// 设置地理编码检索监听者
				geoCoder.setOnGetGeoCodeResultListener(listener);
				// The search runs asynchronously, and its answer arrives in
				// onGetReverseGeoCodeResult above.
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cenpt));
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {

			}
		});
	}
}
