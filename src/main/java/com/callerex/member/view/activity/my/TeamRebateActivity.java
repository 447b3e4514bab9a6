/*
 * Screen for a team's rebate records, built on activity_team_rebate with an ExpandableListView. It
 * holds fields for group titles, per-group WalletBean lists and a WalletAdapter, and initView and
 * initListener do nothing.
 */
package com.callerex.member.view.activity.my;

import android.widget.ExpandableListView;

import com.callerex.member.R;
import com.callerex.member.adapter.WalletAdapter;
import com.callerex.member.bean.WalletBean;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;
import java.util.Map;

/**
 * 团队的返利纪录
 */
@ContentView(R.layout.activity_team_rebate)
public class TeamRebateActivity extends BaseActivity {

    @ViewInject(R.id.listview)
    private ExpandableListView listview;
    private List<String> parent =null;
    private Map<String, List<WalletBean>> map =null;
    private WalletAdapter adapter;
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
