/*
 * Shows the participation list for one product period. A sticky DuobaoProduct event supplies pid
 * and periods, and init then asks IndianaDetailPresenter for that period's records. The presenter
 * answers through IndianaProductView: setParticipationList hands over a ready adapter, and
 * setImageList passes the product images. The fragment unregisters from EventBus in onDestroy.
 */
package com.callerex.member.view.fragment;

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
import com.callerex.member.view.base.FormBaseFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndianaDownFragment extends FormBaseFragment implements IndianaProductView {

    @ViewInject(R.id.log_lv) private ListView log_lv;
    /**
     * Set by the sticky getPid event. It stays null if no DuobaoProduct was posted before
     * registration.
     */
    private Long pid;
    private Integer periods;
    private List<String> imgList;
    private IndianaDetailPresenter mPresenter = new IndianaDetailPresenter(this);
    @Override
    protected void init() {
        // Under EventBus's default posting mode, registering delivers an earlier sticky
        // DuobaoProduct to getPid at once. That is why the request on the next line has pid and
        // periods.
        EventBus.getDefault().register(this);
        mPresenter.searchDuobaoRecordsInProduct(pid,periods);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indiana_down;
    }

    @Subscribe(sticky = true)
    public void getPid(DuobaoProduct product){
        pid=product.getPid();
        periods=product.getPeriods();
    }

    @Override
    public void setImageList(List<DuobaoProductImg> list) {
        // Builds a new list with one URL per image, in the given order. An empty input gives an
        // empty list.
        imgList = new ArrayList<>();
        for(DuobaoProductImg img : list){
            imgList.add(img.getUrl());
        }
    }

    @Override
    public void initIndiana(DuobaoProductDetailResponse obj) {

    }

    @Override
    public void initParticipation(Long count) {

    }

    @Override
    public void setParticipationList(IndianaListAdapter adapter) {
        // The presenter builds the adapter, and this fragment only attaches it to log_lv.
        log_lv.setAdapter(adapter);
    }

    @Override
    public void setShoppingList(IndianaMagazineAdapter adapter) {

    }

    @Override
    public void showCode(String[] strs) {

    }

    @Override
    public void more(List<DuobaoOrder> entities) {

    }

    @Override
    public void refresh(List<DuobaoOrder> entities) {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the parent teardown has run.
        EventBus.getDefault().unregister(this);
    }
}
