/*
 * Shows the chosen delivery address and the prize note for a won item, then confirms the order for
 * that address. The address comes in as a Serializable intent extra. The won record arrives as a
 * sticky DuobaoOrder event during register; its handler stores the rid and asks the presenter for
 * the note. On the presenter's Success the screen opens the detail screen with rid, posts true to
 * close the address list, and finishes.
 */
package com.callerex.member.view.activity.Indiana;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.DuobaoOrder;
import com.callerex.member.R;
import com.callerex.member.presenter.AddressInfoPresenter;
import com.callerex.member.view.activity.view.IAddressInfoView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 夺宝支付订单
 */
@ContentView(R.layout.activity_indiana_confirm_order)
public class IndianaConfirmOrderActivity extends BaseActivity implements IAddressInfoView {

    @ViewInject(R.id.name_tv)
    private TextView name_tv;
    @ViewInject(R.id.address_tv)
    private TextView address_tv;
    @ViewInject(R.id.mobile_tv)
    private TextView mobile_tv;
    @ViewInject(R.id.note)
    private TextView note;
    @ViewInject(R.id.confirm_btn)
    private Button confirm_btn;

    private AddressInfoPresenter presenter=new AddressInfoPresenter(this);

    Address address;
    /**
     * Set only by the sticky DuobaoOrder event; both confirmOrder and Success pass it on, so it
     * stays null when no such event was posted.
     */
    Long rid;
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        address = (Address) getIntent().getSerializableExtra("address");
        // Null address fields show as empty text; a missing extra leaves the three views with
        // their layout text.
        if(address!=null){
            name_tv.setText(address.getReceiver_name()==null?"":address.getReceiver_name());
            address_tv.setText(address.getReceiver_address()==null?"":address.getReceiver_address());
            mobile_tv.setText(address.getReceiver_phone()==null?"":address.getReceiver_phone());
        }

    }

    @Subscribe(sticky = true)
    public void getProduct(DuobaoOrder item) {
        // Shows a progress dialog before the note request starts; setInfo later puts the returned
        // note text on screen.
        showProgressDialog("");
        rid=item.getRid();
        presenter.getWinAwardNote(item);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmOrder(View v){

        // Needs the address extra, because a null address makes getId() throw here.
        presenter.confirmOrder(rid,address.getId());

    }

    @Override
    protected void initListener() {
        setBack();
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void Success() {

        goTo(IndiannaGetDetailActivity.class,rid);
        // IndianaAddressActivity.isRefresh receives this true and finishes, so going back does not
        // land on the address list.
        EventBus.getDefault().post(new Boolean(true));
        finish();
    }

    @Override
    public void setInfo(String msg) {
        note.setText(msg);
    }
}
