/*
 * Runs a scratch-card lottery screen. initView reads the promotion code, shop id and shop name
 * from the launching intent and asks ScratchPresenter for the lottery details. Those details come
 * back through initGame, which fills in the title, the prize list and the remaining-attempt state.
 * Each play resets the GuagualeView, gives it the handler and asks the presenter to draw; the draw
 * result arrives in setWinning and is kept in pd. When GuagualeView sends a message to the
 * handler, the win or the server message is reported. The flag field marks a loaded but unreported
 * result, so replaying or leaving first asks for confirmation.
 */
package com.callerex.member.view.activity.luckdraw;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltavel.api.base.ShopPromLottery;
import com.taltavel.api.response.PlatformPromLotteryDrawGetResponse;
import com.taltavel.api.response.PromLotteryDrawResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.PlatformPrizeAdapter;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.ScratchPresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.IScratchView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyListView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.gua.GuagualeView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_scratch)
public class ScratchActivity extends BaseActivity implements IScratchView {

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.listview)
    private MyListView listview;
    @ViewInject(R.id.lottery_myview)
    private GuagualeView lotteryMyView;
    @ViewInject(R.id.doscratch_tv)
    private TextView doscratch_tv;
    @ViewInject(R.id.shopname)
    private TextView shopname;
    /**
     * True from rest() until the handler runs or a draw fails; while it is true, again_btnclick
     * and exitClick show a confirmation dialog first.
     */
    private boolean flag;
    /**
     * Latest draw response from setWinning; it stays null until the first draw returns, and both
     * the handler and exitClick treat null as no result.
     */
    private PromLotteryDrawResponse pd;
    private String promcode;
    /**
     * Holds -1 when the intent carries no extra under key "1".
     */
    private long sid;
    private PlatformPrizeAdapter platformPrizeAdapter;
    /**
     * Built with this activity as its IScratchView, so presenter results return through initGame,
     * setWinning, rest and goLogin.
     */
    private ScratchPresenter pp = new ScratchPresenter(this);
    @ViewInject(R.id.again_btn)
    private Button again_btn;
    private String shopnick;

    /**
     * First play from the start text; after it, the text is hidden and the again button takes
     * over, so later plays go through again_btnclick.
     */
    @OnClick(R.id.doscratch_tv)
    public void init_tv(View v) {
        // The handler is attached before the reset so the card view can report back to this
        // activity for the new round.
        lotteryMyView.setHd(handler);
        lotteryMyView.againLotter();
        pp.playGame(sid, promcode);
        GONE(doscratch_tv);
        VISIBLE(again_btn);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            flag = false;
            if (Member.isNull()) {
                T("请先登录！");
                goTo(DialogLoginActivity.class);
            } else {
                // With no draw response yet, nothing is reported and the again button is left as
                // it is.
                if (pd != null) {
                    if (pd.isIs_win()) {
                        // Records the win with the presenter using the stored response and shop
                        // id, then shows the prize description in a dialog.
                        pp.winlotterydraw(pd, sid);
                        DialogUtil.showScratchDialog(context, "恭喜抽中:" + pd.getPrize().getDescript() + "!", true);
                    } else {
                        if (pd.getMsg() != null)
                            T(pd.getMsg());
                    }
                    VISIBLE(again_btn);
                }
                super.handleMessage(msg);
            }
        }
    };

    @Override
    protected void initView() {
        // Intent extras "0", "1" and "2" carry the promotion code, shop id and shop nick; the
        // launching code must use these same keys.
        promcode = getIntent().getStringExtra("0");
        sid = getIntent().getLongExtra("1", -1L);
        shopnick = getIntent().getStringExtra("2");
        // The detail request is made whatever the login state, before the login check below.
        pp.promLotteryDetail(promcode, sid);
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
            lotteryMyView.setText("");
        } else {
            lotteryMyView.setText("点击开始抽奖");
            again_btn.setText("开始抽奖");
        }
        shopname.setText("本次奖品由\t[" + shopnick + "]\t提供");
    }

    @Override
    protected void initListener() {
        setBack(R.drawable.back, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitClick();
            }
        });
    }

    @OnClick(R.id.again_btn)
    public void again_btnclick(View v) {
        // A true flag means rest() loaded a result that the handler has not yet reported.
        if (flag == true) {
            DialogUtil.showDialog(0, "这次的抽奖结果还没刮开哦，确定不看看吗？",
                    Gravity.CENTER, context, null, new com.callerex.member.widget.dialogplus.OnClickListener() {

                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            // Only the confirm button starts a new draw; any other button in the
                            // dialog just closes it.
                            switch (view.getId()) {
                                case R.id.confirm:
                                    lotteryMyView.setHd(handler);
                                    lotteryMyView.againLotter();
                                    pp.playGame(sid, promcode);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    }, null);
        } else {
            lotteryMyView.setHd(handler);
            lotteryMyView.againLotter();
            pp.playGame(sid, promcode);
        }
    }

    @Override
    public void doGame(PlatformPromLotteryDrawGetResponse obj) {

    }

    @Override
    public void initGame(ShopPromLottery ppl) {
        // The header title is replaced only when the promotion description is non-empty.
        if (!isEmpty(ppl.getProm_descript())) {
            header.setTitle(ppl.getProm_descript());
        }
        // Any positive remaining count keeps the card playable; zero or below disables the start
        // text and hides the card.
        if (ppl.getRemain_times() > 0) {
            lotteryMyView.setHd(handler);
        } else {
            doscratch_tv.setText("今日抽奖次数用完");
            doscratch_tv.setClickable(false);
            lotteryMyView.setVisibility(View.GONE);
        }

        // A new adapter is built from the prize list on every call, replacing any earlier one.
        platformPrizeAdapter = new PlatformPrizeAdapter(context, ppl.getPrizes(), R.layout.item_promrize, bitmapUtils);
        listview.setAdapter(platformPrizeAdapter);
        platformPrizeAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    /**
     * 设置中奖信息
     */
    @Override
    public void setWinning(PromLotteryDrawResponse response) {
        pd = response;
        if (pd.isSuccess()) {
            // A remaining count of 0 after this draw means it was the last one; for example, a
            // count of 3 shows the label with (3).
            if (pd.getRemain_times() == 0) {
                again_btn.setText("加油,最后一次抽奖机会了！");
            } else {
                again_btn.setText("剩余抽奖次数(" + pd.getRemain_times() + ")");
            }
            if (pd.isIs_win()) {
                // The card text holds the prize description on a win and is blank on a loss.
                lotteryMyView.setText(pd.getPrize().getDescript());
            } else {
                lotteryMyView.setText("");
            }
        } else {
            // A failed draw switches the screen to its exhausted state and clears flag, so
            // exitClick then finishes without asking.
            lotteryMyView.setText("今日抽奖次数不足");
            again_btn.setText("今日抽奖次数不足");
            GONE(again_btn);
            VISIBLE(doscratch_tv);
            doscratch_tv.setText("今日抽奖次数用完");
            doscratch_tv.setClickable(false);
            lotteryMyView.setVisibility(View.GONE);
            flag = false;
        }
    }

    @Override
    public void rest(String text) {
        lotteryMyView.againLotter();
        if (text.equals("")) {
            lotteryMyView.setText("");
        } else {
            lotteryMyView.setText(text);
        }
        // Set last, after the card is reset and given its text, marking a pending result for the
        // confirmation checks.
        flag = true;
    }

    /**
     * Finishes at once when there is no draw, the last draw failed, or nothing is pending; it asks
     * first only for a successful, unreported draw.
     */
    private void exitClick() {
        if (pd == null) {
            finish();
        } else if (!pd.isSuccess()) {
            finish();
        } else {
            if (flag == true) {
                DialogUtil.showDialog(0, "如果现在退出的话将浪费本次抽奖机会哦= =",
                        Gravity.CENTER, context, null, new com.callerex.member.widget.dialogplus.OnClickListener() {

                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.confirm:
                                        finish();
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }, null);
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitClick();
                break;
        }
        return false;
    }

    @Override
    public void goLogin() {
        goTo(DialogLoginActivity.class);
    }

}
