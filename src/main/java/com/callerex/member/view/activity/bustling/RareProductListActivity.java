/*
 * Empty activity whose BaseActivity hooks, initView and initListener, do nothing.
 */
package com.callerex.member.view.activity.bustling;

import com.callerex.member.view.base.BaseActivity;

public class RareProductListActivity extends BaseActivity {

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initListener() {
		
	}

}
