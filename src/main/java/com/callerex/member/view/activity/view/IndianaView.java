/*
 * Contract for a list of DuobaoProduct items, delivered through refresh and, with a flag, through
 * more.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DuobaoProduct;

import java.util.List;

public interface IndianaView extends LoadDataView {

	/**
	 * 刷新
	 */
	void refresh(List<DuobaoProduct> list);

	/**
	 * 加载更多
	 */
	void more(List<DuobaoProduct> list, boolean flag);
}
