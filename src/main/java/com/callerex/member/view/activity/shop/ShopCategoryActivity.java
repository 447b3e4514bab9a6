/*
 * An activity whose view and listener setup hooks both do nothing.
 */
package com.callerex.member.view.activity.shop;

import com.callerex.member.view.base.BaseActivity;

public class ShopCategoryActivity extends BaseActivity {
    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }
}
