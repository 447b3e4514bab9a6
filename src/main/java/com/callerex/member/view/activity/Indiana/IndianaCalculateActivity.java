/*
 * Shows how the winning number of one product period was computed. The product id and period
 * arrive in a sticky DuobaoProduct event, which is delivered while register runs and so before
 * getData uses them. The presenter then supplies a list adapter through setAdapter and the formula
 * response through initData. The changing number shown is the winning code minus the base number.
 */
package com.callerex.member.view.activity.Indiana;

import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.response.DuobaoWinFormulaResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaCalculateAdapter;
import com.callerex.member.presenter.IndianaCalculatePresenter;
import com.callerex.member.view.activity.view.ICalculateView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.activity_indiana_calculate)
public class IndianaCalculateActivity extends BaseActivity implements ICalculateView{

    @ViewInject(R.id.indiana_lv)
    private ListView indiana_lv;
    @ViewInject(R.id.indiana_period_num)
    private TextView indiana_period_num;
    @ViewInject(R.id.indiana_lucky_number)
    private TextView indiana_lucky_number;
    @ViewInject(R.id.indiana_fixation_num)
    private TextView indiana_fixation_num;
    @ViewInject(R.id.indiana_change_num)
    private TextView indiana_change_num;
    @ViewInject(R.id.indiana_num_time)
    private TextView indiana_num_time;
    @ViewInject(R.id.indiana_need_people)
    private TextView indiana_need_people;

    private IndianaCalculatePresenter presenter=new IndianaCalculatePresenter(this);
    
    /**
     * Null until the sticky DuobaoProduct event arrives, so getData receives nulls when no such
     * event was posted.
     */
    private Long pid;
    private Integer periods;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Must come after register, because the sticky event that sets pid and periods is
        // delivered during that call.
        presenter.getData(pid,periods);
        setBack();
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
    public void setAdapter(IndianaCalculateAdapter adapter) {

        indiana_lv.setAdapter(adapter);
    }

    @Override
    public void initData(DuobaoWinFormulaResponse obj) {

        // The period shown comes from the sticky event, not from the response.
        indiana_period_num.setText(String.valueOf(periods));
        indiana_lucky_number.setText(obj.getWinCode());
        indiana_fixation_num.setText(obj.getBaseNum());
        // Parses both strings as int and subtracts them. For example, winCode "10000123" and
        // baseNum "10000001" show "122". A null, non-numeric or out-of-int-range value throws
        // NumberFormatException.
        indiana_change_num.setText(Integer.parseInt(obj.getWinCode())-Integer.parseInt(obj.getBaseNum())+"");
        indiana_num_time.setText(obj.getTotal_sum());
        indiana_need_people.setText(obj.getTimes());
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
