/*
 * Fragment with an empty init whose getLayoutId returns 0 instead of a layout resource.
 */
package com.callerex.member.view.fragment;

import com.callerex.member.view.base.FormBaseFragment;

public class IndianaDetailFragment extends FormBaseFragment {

    @Override
    protected void init() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
