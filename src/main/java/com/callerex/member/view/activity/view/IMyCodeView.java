/*
 * Extends LoadDataView with one call that hands over a MyCodeAdapter.
 */
package com.callerex.member.view.activity.view;

import com.callerex.member.adapter.MyCodeAdapter;

public interface IMyCodeView extends LoadDataView{
    public void setList(MyCodeAdapter myCodeAdapter);
}
