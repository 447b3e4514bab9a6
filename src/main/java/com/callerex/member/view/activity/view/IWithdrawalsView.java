/*
 * Contract for a page of WithdrawApply records: initData takes a parameter map, refresh and more
 * deliver lists, and submitting reports success or failure.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.WithdrawApply;

import java.util.List;
import java.util.Map;

public interface IWithdrawalsView extends LoadDataView {

	void initData(Map<String, String> params);

	/**
	 * 刷新列表
	 */
	public void refresh(List<WithdrawApply> list);

	/**
	 * 加载更多
	 */
	public void more(List<WithdrawApply> list, boolean last);

	void submitSuccess();

	void submitFail();
}
