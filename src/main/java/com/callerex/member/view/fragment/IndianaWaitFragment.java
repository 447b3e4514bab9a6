/*
 * An empty 夺宝 placeholder that only inflates fragment_indiana_wait and has no setup logic.
 */
package com.callerex.member.view.fragment;

import com.callerex.member.R;
import com.callerex.member.view.base.FormBaseFragment;

/**
 * 夺宝
 */
public class IndianaWaitFragment extends FormBaseFragment {
    @Override
    protected void init() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_indiana_wait;
    }
}
