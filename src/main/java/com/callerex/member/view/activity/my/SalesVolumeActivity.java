/*
 * Shows today's sales amount, the total amount and a sales list. All three come from
 * SalesVolumePresenter, which calls back setToday, setAll and setList.
 */
package com.callerex.member.view.activity.my;

import android.widget.ListView;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.adapter.SalesVolumeAdapter;
import com.callerex.member.presenter.SalesVolumePresenter;
import com.callerex.member.view.activity.view.ISalesVolumeView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sales_volume)
public class SalesVolumeActivity extends BaseActivity implements ISalesVolumeView {

    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.todayamount_tv)
    private TextView todayamount_tv;
    @ViewInject(R.id.allamount_tv)
    private TextView allamount_tv;
    private SalesVolumePresenter presenter = new SalesVolumePresenter(this);

    @Override
    protected void initView() {
        // Two top-figure requests that differ only in the argument, 1 and -1. Their results arrive
        // through setToday and setAll.
        presenter.getTopData(1);
        presenter.getTopData(-1);
        // The presenter builds the list adapter itself and passes it to setList, and this screen
        // only attaches it.
        presenter.getListData();
    }

    @Override
    protected void initListener() {
        setBack();
    }

    /**
     * Both loading and error callbacks are empty, so this screen shows no loading or error state.
     */
    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setToday(String amount) {
        todayamount_tv.setText(amount);
    }

    @Override
    public void setAll(String amount) {
        allamount_tv.setText(amount);
    }

    @Override
    public void setList(SalesVolumeAdapter adapter) {
        listview.setAdapter(adapter);
    }
}
