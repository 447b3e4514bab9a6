/*
 * Shows the result of a drawn period: the lucky user's nickname, the participation count and the
 * winning code. These values come from a sticky DuobaoProductDetailResponse, received once init
 * has registered on EventBus. Tapping the info view opens IndianaCalculateActivity.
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

public class IndianaDrawFragment extends FormBaseFragment {
    @ViewInject(R.id.indiana_lucky_user) private TextView indiana_lucky_user;
    @ViewInject(R.id.indiana_join_people) private TextView indiana_join_people;
    @ViewInject(R.id.indiana_lucky_number) private TextView indiana_lucky_number;

    @Override
    protected void init() {
        // Under EventBus's default posting mode, registering here delivers an already posted
        // sticky response straight to getMessage.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void getMessage(DuobaoProductDetailResponse response){
        // Each label joins a fixed prefix with one field of response.getEntity().
        indiana_lucky_user.setText("幸运用户："+response.getEntity().getWin_user_nick());
        indiana_join_people.setText("参与人次："+response.getEntity().getWin_content());
        indiana_lucky_number.setText("幸运号码："+response.getEntity().getWin_code());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indiana_draw;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the fragment stops receiving later sticky
        // responses.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.indiana_draw_i)
    public void click(View view){
        goTo(IndianaCalculateActivity.class);
    }
}
