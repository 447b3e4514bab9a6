/*
 * Extends LoadDataView with one call taking a PlayIntegralAdapter, the adapter type
 * IPlayIntegralView also uses.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.PlayIntegralAdapter;

public interface IPointShopView extends LoadDataView{
    public void setGridAdapter(PlayIntegralAdapter mAdapter);
}
