/*
 * Last page of the sequence: it supplies its layout, and its goMain button opens MainActivity.
 */
package com.callerex.member.view.fragment;

import android.view.View;

import com.callerex.member.R;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.base.FormBaseFragment;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 新手引导页面
 */
public class WelcomeFragment4 extends FormBaseFragment {
    @Override
    protected void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome4;
    }

    @OnClick(R.id.goMain)
    public void goMainClick(View view) {
        goTo(MainActivity.class);
        // Finishing the host activity removes it from the back stack, so pressing back in
        // MainActivity does not return to these pages.
        getActivity().finish();
    }
}
