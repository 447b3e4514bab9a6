/*
 * Lists the user's saved delivery addresses for a prize order and sends the tapped one to the
 * confirm-order screen. The presenter reloads the addresses on every resume. It then either hands
 * back an adapter through setList or calls hasNoAddress when there are none. The activity
 * registers with EventBus in initView and unregisters in onDestroy, and a posted Boolean true
 * closes it.
 */
package com.callerex.member.view.activity.Indiana;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.callerex.member.R;
import com.callerex.member.adapter.AddressListAdapter;
import com.callerex.member.presenter.AddressPresenter;
import com.callerex.member.view.activity.view.IAddressView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 夺宝确认订单地址选择
 */
@ContentView(R.layout.activity_address)
public class IndianaAddressActivity extends BaseActivity implements IAddressView {

    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.add_rl)
    private RelativeLayout add_rl;

    /**
     * True until the first hasNoAddress call, so only the first empty result opens the add-address
     * screen by itself. Later empty results, such as after coming back without saving, leave the
     * user on this list.
     */
    boolean isfirst = true;

    private AddressPresenter presenter = new AddressPresenter(this);

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every Boolean posted on the default bus reaches this method by type. True finishes the
     * screen and false is ignored. The confirm-order screen posts true after a successful
     * confirmation.
     */
    @Subscribe
    public void isRefresh(Boolean isRefresh) {
        if (isRefresh) {

            finish();
        }
    }

    @Override
    protected void initListener() {
        setBack();
    }

    @OnClick(R.id.add_rl)
    public void addrl(View v) {
        goTo(IndianaAddressInfoAcivity.class);
    }


    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void onResume() {

        // Reloading here rather than in initView picks up an address just saved on the add-address
        // screen when the user comes back.
        presenter.getUserAddress();
        super.onResume();
    }

    @OnItemClick(R.id.listview)
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(IndianaAddressActivity.this, IndianaConfirmOrderActivity.class);

        // The item is read from the presenter's adapter field, not from parent, so this relies on
        // that field being the adapter passed to setList. The confirm screen reads this extra back
        // as a Serializable Address.
        intent.putExtra("address", presenter.adapter.getItem(position));
        startActivity(intent);

    }


    @Override
    public void setList(AddressListAdapter adapter) {
        listview.setAdapter(adapter);
    }

    @Override
    public void hasNoAddress() {

        if (isfirst) {

            goTo(IndianaAddressInfoAcivity.class);

        }

        isfirst = false;
    }
}
