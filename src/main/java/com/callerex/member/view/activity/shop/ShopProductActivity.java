/*
 * Activity that extends BaseActivity and overrides its initView and initListener hooks without
 * adding any work of its own.
 */
package com.callerex.member.view.activity.shop;

import com.callerex.member.view.base.BaseActivity;

public class ShopProductActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
