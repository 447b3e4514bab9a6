/*
 * Extends LoadDataView with one call that hands over a MagazineAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.MagazineAdapter;

/**
 * 图文详情接口
 */
public interface IProductImageView extends LoadDataView{
	public void setList(MagazineAdapter magazineAdapter);
}
