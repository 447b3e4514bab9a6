/*
 * Declares an activity whose view and listener setup steps both do nothing.
 */
package com.callerex.member.view.activity.product;

import com.callerex.member.view.base.BaseActivity;

public class ProductListActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
