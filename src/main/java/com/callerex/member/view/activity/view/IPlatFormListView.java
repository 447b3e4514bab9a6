/*
 * Extends LoadDataView with one call that hands over a PromLotteryAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.PromLotteryAdapter;

public interface IPlatFormListView extends LoadDataView {
    public void setList(PromLotteryAdapter adapter);
}
