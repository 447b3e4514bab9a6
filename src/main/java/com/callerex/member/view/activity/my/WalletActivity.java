/*
 * Shows the member's wallet: available balance, ad balance, coupon count and a list of account
 * items, with rows that open the related screens. initView asks WalletPresenter for balances and
 * account items only when a member is signed in, and the presenter answers through initData and
 * refresh. onResume re-runs initView, so the figures reload each time the screen returns to the
 * front. The rebate row shows only for VIP level "05".
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DHwcpayDetail;
import com.callerex.member.R;
import com.callerex.member.adapter.NewWalletAdapter;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.WalletPresenter;
import com.callerex.member.view.activity.Indiana.IndianaRuleActivity;
import com.callerex.member.view.activity.view.IWalletView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.HeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;
import java.util.Map;

/**
 * 钱包
 */
@ContentView(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity implements IWalletView {
    @ViewInject(R.id.wallet_hui)
    private TextView wallet_hui;
    @ViewInject(R.id.wallet_money)
    private TextView wallet_money;
    @ViewInject(R.id.wallet_ticket)
    private TextView wallet_ticket;
    @ViewInject(R.id.hui_rl)
    private RelativeLayout hui_rl;
    @ViewInject(R.id.quan_rl)
    private RelativeLayout quan_rl;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.wallet_cash)
    private RelativeLayout wallet_cash;
    @ViewInject(R.id.transaction_record_rl)
    private LinearLayout transaction_record_rl;
    @ViewInject(R.id.wallet_fanli)
    private LinearLayout wallet_fanli;
    @ViewInject(R.id.withdraw_record)
    private LinearLayout withdraw_record;//提现明细
    @ViewInject(R.id.money_tv)
    private TextView money_tv;

    private NewWalletAdapter adapter;
    @ViewInject(R.id.listview)
    private ListView listview;
    private WalletPresenter presenter = new WalletPresenter(this);

    @Override
    protected void initView() {
        // With no member, no request is made and the labels keep their earlier text.
        if (!Member.isNull()) {
            presenter.getMoney();
            presenter.getUnionAccountItems();
        }
        // A null vip_info, or any value other than "05", hides the rebate row.
        if (Member.getInstance().getVip_info() != null && Member.getInstance().getVip_info().equals("05")) {
            VISIBLE(wallet_fanli);
        } else {
            GONE(wallet_fanli);
        }
    }

    @Override
    protected void initListener() {
        setBack();

        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {

            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                switch (dir) {
                    case Right:
                        // Opens the wallet description page in IndianaRuleActivity, passing its
                        // address and the title string.
                        goTo(IndianaRuleActivity.class,
                                "http://app.example:9080/AppSupport/purse_des.html", "钱包说明");
                        break;

                    default:
                        break;
                }
            }
        });
        hui_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goTo(MakeMoneyActivity.class);
            }
        });
        quan_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goTo(DiscountActivity.class);
            }
        });
        wallet_fanli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goTo(RebateActivity.class);

            }
        });
        wallet_cash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goTo(CashDetailActivity.class);
            }
        });
        withdraw_record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goTo(NewWithdrawalsActivity.class);
            }
        });
        transaction_record_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goTo(TransactionRecordActivity.class);
            }
        });
    }


    @Override
    public void clearLoadPage() {
        // Shows the no-data label; nothing in this class hides it again.
        VISIBLE(nodata_tv);

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void initData(Map<String, String> map) {
        // Reads three keys from the presenter's map, so a missing key yields null for that label.
        wallet_money.setText(map.get("ACCOUNT_AVAILABLE_BALANCE"));
        wallet_hui.setText(map.get("ACCOUNT_AD_BALANCE"));
        wallet_ticket.setText(map.get("COUPONS"));
    }

    @Override
    public void refresh(final List<DHwcpayDetail> list) {
        // A new adapter is built on every refresh, so the list is replaced rather than appended
        // to.
        adapter = new NewWalletAdapter(this, list, R.layout.item_wallet_child, null);
        listview.setAdapter(adapter);
    }

    @Override
    public void more(List<DHwcpayDetail> list, boolean hasMore) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs initView again so balances, account items and the rebate row update after returning
        // from the sub-screens; each resume repeats both requests.
        initView();
    }
}
