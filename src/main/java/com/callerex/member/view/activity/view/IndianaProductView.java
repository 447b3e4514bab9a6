/*
 * Contract for a product detail page fed the detail response, an id for entering participation,
 * two list adapters, code strings, product images and DuobaoOrder lists; unlike the other list
 * views here, its more takes no boolean flag.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProductImg;
import com.taltavel.api.response.DuobaoProductDetailResponse;
import com.callerex.member.adapter.IndianaListAdapter;
import com.callerex.member.adapter.IndianaMagazineAdapter;

import java.util.List;

public interface IndianaProductView extends LoadDataView {
	/**
	 * 进行中夺宝界面加载
	 */
	void initIndiana(DuobaoProductDetailResponse result);

	/**
	 * 夺宝进入界面
	 */
	void initParticipation(Long id);

	/**
	 * 初始化抽奖记录界面
	 */
	void setShoppingList(IndianaMagazineAdapter recordAdapter);

	void setParticipationList(IndianaListAdapter listAdapter);

	void showCode(String[] strings);

	/**
	 * 刷新列表
	 */
	void refresh(List<DuobaoOrder> list);

	/**
	 * 加载更多
	 */
	void more(List<DuobaoOrder> list);

	void setImageList(List<DuobaoProductImg> imgs);
}
