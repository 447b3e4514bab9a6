/*
 * Lists the user's delivery addresses and returns the tapped one to the caller as the activity
 * result. AddressPresenter reloads the list on every onResume and answers through setList or
 * hasNoAddress. The add row opens AddressInfoActivity, and returning from it triggers onResume,
 * which shows the new address.
 */
package com.callerex.member.view.activity.my;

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

/**
 *收货地址界面
 */
@ContentView(R.layout.activity_address)
public class AddressActivity extends BaseActivity implements IAddressView {

    @ViewInject(R.id.listview)
    private ListView listview;

    @ViewInject(R.id.add_rl)
    private RelativeLayout add_rl;

    private AddressPresenter presenter = new AddressPresenter(this);
    private Intent intent;
    @Override
    protected void initView() {
        // The launching intent is kept so the chosen address can be put into it and sent back with
        // setResult.
        intent = this.getIntent();
    }

    @Override
    protected void initListener() {
       setBack();
    }

    @OnClick(R.id.add_rl)
    public void addrl(View v){
        goTo(AddressInfoActivity.class);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setList(AddressListAdapter adapter) {
        listview.setAdapter(adapter);
    }

    @Override
    public void hasNoAddress() {
        // A null adapter removes rows left over from an earlier load when the user has no
        // addresses.
        listview.setAdapter(null);
    }
    @OnItemClick(R.id.listview)
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the presenter's adapter, the same one handed to setList, so the
        // position matches the row that was tapped.
        intent.putExtra("address", presenter.adapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        // Loading here, not in initView, makes the list refresh after returning from the add
        // screen.
        presenter.getUserAddress();
        super.onResume();
    }
}
