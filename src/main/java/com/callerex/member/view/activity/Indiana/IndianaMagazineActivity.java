/*
 * Shows the shopping list for one product as the IndianaProductView of the detail presenter. Of
 * the view callbacks, only setShoppingList acts; the others have empty bodies. pid and periods
 * come from a sticky DuobaoProduct event, which is delivered while register runs in initView and
 * so before getShowImg(pid) is called. The subscriber is unregistered in onDestroy.
 */
package com.callerex.member.view.activity.Indiana;

import android.widget.ListView;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.base.DuobaoProductImg;
import com.taltavel.api.response.DuobaoProductDetailResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaListAdapter;
import com.callerex.member.adapter.IndianaMagazineAdapter;
import com.callerex.member.presenter.IndianaDetailPresenter;
import com.callerex.member.view.activity.view.IndianaProductView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.activity_indiana_magazine)
public class IndianaMagazineActivity extends BaseActivity implements IndianaProductView {
    @ViewInject(R.id.indiana_lv)
    private ListView indiana_lv;
    @ViewInject(R.id.header)
    private LXHeadView header;


    private IndianaDetailPresenter mPresenter = new IndianaDetailPresenter(this);
    /**
     * Null until the sticky DuobaoProduct event sets it.
     */
    private Long pid;
    private Integer periods;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setBack();
        // Relies on register having already delivered the sticky event; without one, getShowImg
        // receives a null pid.
        mPresenter.getShowImg(pid);
    }

    @Subscribe(sticky = true)
    public void getPid(DuobaoProduct product) {

        pid=product.getPid();
        periods=product.getPeriods();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void setImageList(List<DuobaoProductImg> entities) {

    }

    @Override
    public void initIndiana(DuobaoProductDetailResponse entity) {

    }

    @Override
    public void initParticipation(Long count) {

    }

    @Override
    public void setParticipationList(IndianaListAdapter adapter) {

    }

    @Override
    public void setShoppingList(IndianaMagazineAdapter adapter) {

        // Attaches the adapter the presenter built, which replaces any adapter the list had.
        indiana_lv.setAdapter(adapter);
    }

    @Override
    public void showCode(String[] code) {

    }

    @Override
    public void more(List<DuobaoOrder> entities) {

    }

    @Override
    public void refresh(List<DuobaoOrder> entities) {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy. The sticky DuobaoProduct event stays on the bus
        // afterwards, because nothing here removes it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
