/*
 * Fills two text views with the winning content and winning code from a sticky
 * DuobaoProductDetailResponse event and opens IndianaCalculateActivity from the calculate button;
 * events reach getMessage only between register in init and unregister in onDestroy.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.taltavel.api.response.DuobaoProductDetailResponse;
import com.callerex.member.R;
import com.callerex.member.view.activity.Indiana.IndianaCalculateActivity;
import com.callerex.member.view.base.FormBaseFragment;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndianaPrizeFragment extends FormBaseFragment{
    @ViewInject(R.id.join_people)
    private TextView join_people;
    @ViewInject(R.id.number_tv)
    private TextView number_tv;
    @Override
    protected void init() {
        // Registering delivers the latest sticky response at once, so one posted before this
        // fragment existed still fills the views.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void getMessage(DuobaoProductDetailResponse duobaoProduct) {
        // getEntity() is used without a check, so the response must carry an entity.
        join_people.setText(duobaoProduct.getEntity().getWin_content());
        number_tv.setText(duobaoProduct.getEntity().getWin_code());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indiana_prize;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }
    @OnClick(R.id.calculate)
    public void click(View view) {
        goTo(IndianaCalculateActivity.class);
    }
}
