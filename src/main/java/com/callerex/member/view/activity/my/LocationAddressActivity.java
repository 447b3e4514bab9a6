/*
 * Lets the user pick a city from a grid or detect the current position, and stores the result in
 * the shared Mlocation singleton and in preferences under "city", "district" and "Id". The
 * presenter loads the city list through getAddress and hands back an adapter via setLocation; a
 * grid tap reads its entry from presenter.getLocations(). Detection goes through LocationUtil,
 * then presenter.validateLocation, whose answer arrives in validateLocation. Both successful paths
 * return RESULT_OK with "stauts" set to "OK" and finish. While the Mlocation id is 0 the user
 * cannot leave without choosing.
 */
package com.callerex.member.view.activity.my;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.taltavel.api.base.Location;
import com.taltavel.api.base.ResponseBase;
import com.callerex.member.R;
import com.callerex.member.adapter.LocationListAdapter;
import com.callerex.member.application.App;
import com.callerex.member.bean.MLocation;
import com.callerex.member.common.Mlocation;
import com.callerex.member.presenter.LocationAddressPresenter;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.view.ILocationView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_location_address)
public class LocationAddressActivity extends BaseActivity implements ILocationView {

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.location_city_tv)
    private TextView location_city_tv;
    @ViewInject(R.id.city_selector)
    private GridView city_selector;
    @ViewInject(R.id.loc_iv)
    private ImageView loc_iv;

    private LocationAddressPresenter locationAddressPresenter = new LocationAddressPresenter(this);

    @Override
    protected void initView() {
        header.setTitle("选择城市");
        locationAddressPresenter.getAddress();
        // An id of 0 means no location is set yet; when one is set, the district is shown in
        // preference to the city.
        if (Mlocation.getInstance().getId() != 0) {
            if (Mlocation.getInstance().getDistrict() != null) {
                location_city_tv.setText(Mlocation.getInstance().getDistrict());
            } else {
                location_city_tv.setText(Mlocation.getInstance().getCity());
            }
        }
        // Resizes the location icon to 58 by 58 through ViewTransformUtil.
        ViewTransformUtil.layoutParams(loc_iv, loc_iv.getLayoutParams(), 58, 58);
    }

    @Override
    protected void initListener() {
        // The back handler is only attached once a location exists, so a first-time user gets a
        // prompt instead and must choose a city.
        if (Mlocation.getInstance().getId() == 0){
            T("请先设置位置");
        }else {
            setBack();
        }
        city_selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped cell before the screen closes.
                TextView city_tv = (TextView) view.findViewById(R.id.city_tv);
                city_tv.setBackgroundResource(R.drawable.bg_city_black);
                city_tv.setTextColor(getResources().getColor(R.color.white));

                // The district preference is only written when the chosen entry has one.
                if (locationAddressPresenter.getLocations().get(position).getDistrict() != null) {
                    PreferenceUtils.setPrefString(App.mContext, "district", locationAddressPresenter.getLocations().get(position).getDistrict());
                }
                // Id 1 marks a location as set; the same value goes into the new MLocation below.
                PreferenceUtils.setPrefInt(App.mContext, "Id", 1);
                PreferenceUtils.setPrefString(App.mContext, "city", locationAddressPresenter.getLocations().get(position).getCity());
                MLocation mLocation = new MLocation();
                mLocation.setId(1);
                mLocation.setCity(locationAddressPresenter.getLocations().get(position).getCity());
                mLocation.setDistrict(locationAddressPresenter.getLocations().get(position).getDistrict());
                // Replaces the singleton, so onKeyDown and other screens see id 1 from now on.
                Mlocation.setMlocation(mLocation);

                // The launching intent is reused as the result intent.
                Intent intent = getIntent();
                intent.putExtra("stauts", "OK");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.restLocation_tv)
    private void restLocation_tv(View v) {
        getPosition();
    }

    @Override
    public void submitSuccee() {

    }

    public void getPosition() {
        showProgressDialog("正在获取当前位置...");
        LocationUtil.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation arg0) {
                // Stops location updates after the first callback, so each tap yields one fix.
                LocationUtil.stop();
                dismissProgressDialog();
                MLocation mLocation = new MLocation();
                // A latitude of Double.MIN_VALUE is taken as a failed fix, which only shows the
                // failure text and a toast.
                if (arg0.getLatitude() == Double.MIN_VALUE) {
                    mLocation.setId(0);
                    location_city_tv.setText("定位失败");
                    T("定位失败，请检查网络定位是否开启");
                } else {
                    mLocation.setId(1);
                    // Coordinates are sent as strings with the fix's city and district; nothing is
                    // stored until the presenter answers in validateLocation.
                    locationAddressPresenter.validateLocation(arg0.getLongitude() + "", arg0.getLatitude() + "", arg0.getAddress().city, arg0.getAddress().district);
                }
            }
        });
    }

    @Override
    public void validateLocation(ResponseBase responseBase) {
        // Only a successful answer changes state; on failure the screen stays as it was.
        if (responseBase.isSuccess()) {
            Mlocation.getInstance().setId(1);
            // City and district are taken from the server's response params, not from the device
            // fix.
            PreferenceUtils.setPrefString(App.mContext, "city", responseBase.getParams().get("city"));
            PreferenceUtils.setPrefString(App.mContext, "district", responseBase.getParams().get("district"));
            Mlocation.getInstance().setCity(responseBase.getParams().get("city"));
            Mlocation.getInstance().setDistrict(responseBase.getParams().get("district"));
            if (Mlocation.getInstance().getDistrict() == null) {
                location_city_tv.setText(Mlocation.getInstance().getCity());
            } else {
                location_city_tv.setText(Mlocation.getInstance().getDistrict());
            }
            Intent intent = getIntent();
            intent.putExtra("stauts", "OK");
            T("重新定位成功");
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void setLocation(LocationListAdapter adapter) {
        city_selector.setAdapter(adapter);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    // 捕获返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While no location is set, back is consumed (returns true) and the user is prompted;
        // otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Mlocation.getInstance().getId() == 0) {
                T("请先设置位置");
                return true;
            } else {
                finish();
                return false;
            }
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


}
