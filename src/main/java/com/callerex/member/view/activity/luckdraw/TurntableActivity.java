/*
 * Runs a prize-wheel lottery screen. initView reads the promotion code and shop id from the intent
 * and asks ShopTurntablePresenter for the prizes; setPrizeData turns them into wheel labels plus
 * one extra fallback slot. The start image toggles the spin: when the wheel is idle, a click asks
 * the presenter to draw. The presenter answers through setPrize, which starts spinning toward the
 * given position and keeps the response in pld. A click while spinning stops the wheel and, 3000
 * ms later, offers to claim a win or shows a message.
 */
package com.callerex.member.view.activity.luckdraw;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.taltavel.api.base.PlatformPromAwards;
import com.taltavel.api.base.ShopPromLottery;
import com.taltavel.api.response.PromLotteryDrawResponse;
import com.callerex.member.R;
import com.callerex.member.presenter.ShopTurntablePresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.ITurntableView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.LuckyPanView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_turntable)
public class TurntableActivity extends BaseActivity implements
        ITurntableView {

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.luckypan)
    private LuckyPanView luckypan;
    @ViewInject(R.id.start_btn)
    private ImageView start_btn;
    /**
     * Parallel label arrays, one entry per prize plus a final fallback slot, built in setPrizeData
     * and passed to the presenter on each draw.
     */
    private String[] strs;
    private String[] strs_price;

    private String promcode;
    private long sid;

    /**
     * Draw response stored by setPrize and read by the delayed result callback once the wheel is
     * stopped.
     */
    private PromLotteryDrawResponse pld;

    private ShopTurntablePresenter presenter = new ShopTurntablePresenter(this);

    @Override
    protected void initView() {
        setBack();
        promcode = getIntent().getStringExtra(
                "0");
        // Holds -1 when the intent has no extra under key "1".
        sid = getIntent().getLongExtra("1", -1L);
        presenter.getPrizes(promcode, sid);
    }

    @Override
    protected void initListener() {
        start_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An idle wheel only sends the draw request; the spin itself starts later in
                // setPrize, when the presenter replies.
                if (!luckypan.isStart()) {
                    presenter.playGame(promcode, strs, sid);
                } else {
                    // If the wheel already reports isShouldEnd, the click does nothing, so
                    // stopping and the delayed result are not triggered again.
                    if (!luckypan.isShouldEnd()) {
                        start_btn.setImageResource(R.drawable.start);
                        luckypan.luckyEnd();
                        // The result is shown 3000 ms after luckyEnd is called.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (pld.isIs_win()) {
                                    DialogUtil.showDialog(0,
                                            "恭喜抽中:" + pld.getPrize().getDescript() + "是否领取?",
                                            Gravity.CENTER, context, null, new com.callerex.member.widget.dialogplus.OnClickListener() {

                                                @Override
                                                public void onClick(DialogPlus dialog,
                                                        View view) {
                                                    switch (view.getId()) {
                                                        // Only the confirm button claims the prize through
                                                        // the presenter; any other button just closes the
                                                        // dialog.
                                                        case R.id.confirm:
                                                            presenter.winlotterydraw(pld, sid);
                                                            break;
                                                    }
                                                    dialog.dismiss();
                                                }
                                            }, null);
                                } else {
                                    // A generic consolation text is used when the server sent no
                                    // message.
                                    if (pld.getMsg() == null){
                                        T("真可惜，就差那么一点呢！");
                                    }else
                                        T(pld.getMsg());
                                }
                            }
                        }, 3000);
                    }
                }
            }
        });
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setPrizeData(ShopPromLottery ppl) {
        if (!isEmpty(ppl.getProm_descript())) {
            header.setTitle(ppl.getProm_descript());
        }
        // Slot count is the number of prizes plus one; for example, 5 prizes give 6 slots, with
        // indexes 0 to 4 for prizes and 5 for the fallback label.
        luckypan.setCount(ppl.getPrizes().size() + 1);
        strs = new String[ppl.getPrizes().size() + 1];
        strs_price = new String[ppl.getPrizes().size() + 1];
        for (int i = 0; i < ppl.getPrizes().size(); i++) {
            strs[i] = ppl.getPrizes().get(i).getPrize().getDescript();
            // The price label is set only for a non-null, non-zero price (12.5 becomes "￥12.5");
            // otherwise it stays empty.
            if (ppl.getPrizes().get(i).getPrize().getPrice() != null
                    && ppl.getPrizes().get(i).getPrize().getPrice().doubleValue() != 0) {
                strs_price[i] = "￥" + ppl.getPrizes().get(i).getPrize().getPrice();
            } else {
                strs_price[i] = "";
            }
        }
        strs[ppl.getPrizes().size()] = "再接再厉";
        strs_price[ppl.getPrizes().size()] = "";
        luckypan.setItemStrs(strs);
        luckypan.setItemStrsPrice(strs_price);
    }

    @Override
    public void setPrize(int position, PromLotteryDrawResponse response) {
        start_btn.setImageResource(R.drawable.stop);
        // The position comes from the presenter and is a slot index into strs; the button already
        // shows the stop image for the second click.
        luckypan.luckyStart(position);
        pld = response;
    }

    @Override
    public void goLogin() {
        goTo(DialogLoginActivity.class);
    }
}
