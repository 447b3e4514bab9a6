/*
 * Static page that hands its layout resource to the base fragment; init sets up nothing else at
 * all.
 */
package com.callerex.member.view.fragment;

import com.callerex.member.R;
import com.callerex.member.view.base.FormBaseFragment;

/**
 * 新手引导页面
 */
public class WelcomeFragment2 extends FormBaseFragment {
    @Override
    protected void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome2;
    }
}
