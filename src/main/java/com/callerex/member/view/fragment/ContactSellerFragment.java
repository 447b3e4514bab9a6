/*
 * Shows one shop's profile, follow state, QR code and lottery entry points. init reads the shop id
 * from the host activity's intent and passes it to the presenter. The presenter calls back into
 * setShopMsg, setShopIcon, setSecondCode and setAttention. setShopMsg stores the response, which
 * showCode, setGame and the two game click handlers later read. The follower count is copied from
 * that response and then moved by one on each setAttention call. The follow icon either opens
 * login or asks the presenter to follow or unfollow, depending on the last state setAttention
 * recorded.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.response.ShopInfoResponse;
import com.callerex.member.R;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.ContactSellerPresenter;
import com.callerex.member.util.BitmapUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.luckdraw.ScratchActivity;
import com.callerex.member.view.activity.luckdraw.TurntableActivity;
import com.callerex.member.view.activity.view.IContactSellerView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.CircleImageView;
import com.callerex.member.widget.MyGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ContactSellerFragment extends FormBaseFragment implements IContactSellerView {
    @ViewInject(R.id.fans_tv)
    private TextView fans_tv;
    @ViewInject(R.id.owner_tv)
    private TextView owner_tv;
    @ViewInject(R.id.shopname_tv)
    private TextView shopname_tv;
    @ViewInject(R.id.mobile)
    private TextView mobile;
    @ViewInject(R.id.address_tv)
    private TextView address_tv;
    @ViewInject(R.id.shoplogo_iv)
    private CircleImageView shoplogo_iv;
    @ViewInject(R.id.gridview)
    private MyGridView gridview;
    @ViewInject(R.id.product_count)
    private TextView product_count;
    @ViewInject(R.id.qrcode_iv)
    private ImageView qrcode_iv;
    @ViewInject(R.id.attentionshop_iv)
    private ImageView attentionshop_iv;
    @ViewInject(R.id.gua)
    private ImageView gua;
    @ViewInject(R.id.pan)
    private ImageView pan;
    @ViewInject(R.id.nogame)
    private TextView nogame;
    /**
     * Built during field initialisation with this fragment as its view, so every presenter
     * callback lands on this instance.
     */
    private ContactSellerPresenter presenter = new ContactSellerPresenter(this);
    /**
     * Holds -1 when the intent carries no "0" extra; that value is still sent to the presenter and
     * encoded in the large QR code.
     */
    private Long sid;
    /**
     * The flags and codes are filled only by setGame; each code keeps the first matching promotion
     * because it is assigned only while still null.
     */
    private boolean gua_flag = false;
    private boolean pan_flag = false;
    private String gua_code = null;
    private String pan_code = null;
    private ShopInfoResponse shopinfo;
    /**
     * Mirrors the last setAttention argument; attentionShop uses it to choose between cancelling
     * and following.
     */
    private boolean is_atte;
    /**
     * Seeded from the shop info, then shifted locally so the label updates without another
     * request.
     */
    private int fans;

    @Override
    protected void init() {
        sid = getActivity().getIntent().getLongExtra("0", -1);
        presenter.setData(sid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_contactseller;
    }


    @Override
    public void setShopMsg(ShopInfoResponse msg) {
        shopinfo = msg;
        // Copied before setAttention runs, because setAttention adjusts this local count rather
        // than re-reading the response.
        fans = msg.getShopInfo().getFans();
        shopname_tv.setText(msg.getShopInfo().getNick());
        fans_tv.setText("粉丝数:" + msg.getShopInfo().getFans());
        product_count.setText(msg.getProductCount() + "");
        address_tv.setText(msg.getShopInfo().getAddress());
        mobile.setText(msg.getShopInfo().getMobile());
        owner_tv.setText(msg.getShopInfo().getOwner());
        // setGame reads the shopinfo field assigned above, so this call must come after that
        // assignment.
        setGame();
    }

    @Override
    public void setShopIcon(String photo) {
        bitmapUtils.display(shoplogo_iv, photo);

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setSecondCode(String code) {
        // The QR payload is the text "shopid" followed by the code, for example code "42" gives
        // "shopid42", drawn at size 200.
        qrcode_iv.setImageBitmap(BitmapUtil.createImage("shopid"+code, 200));
    }

    @OnClick(R.id.mobile)
    public void callClick(View v) {
        IntentUtil.toPhoneApp(mContext, mobile.getText().toString());
    }

    @OnClick(R.id.qrcode_iv)
    public void showCode(View v) {
        // Until setShopMsg has stored a response, tapping the QR code does nothing.
        if (shopinfo == null) {
            return;
        }
        // The enlarged 360-size QR is built from the intent's sid, not from the code passed to
        // setSecondCode.
        DialogUtil.showCancelmDialog(mContext, R.layout.dialog_second_code, shopinfo.getShopInfo().getNick(), shopinfo.getShopInfo().getAddress(), BitmapUtil.createImage("shopid"+sid, 360));
    }

    @Override
    public void setAttention(boolean isfoucs) {
        is_atte = isfoucs;
        // Pre-increment updates the field before display: with fans at 10, a true call shows 11,
        // and a later false call shows 10 again.
        if (isfoucs) {
            attentionshop_iv.setImageResource(R.drawable.icon_iscoll);
            fans_tv.setText(++fans + "人关注");
        } else {
            attentionshop_iv.setImageResource(R.drawable.icon_nocoll);
            fans_tv.setText(--fans + "人关注");
        }
    }

    @OnClick(R.id.attentionshop_iv)
    public void attentionShop(View v) {
        // Without a logged-in member no presenter call is made; the login dialog activity opens
        // instead.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            if (is_atte) {
                presenter.cancelAttention(sid);

            } else {
                presenter.attention(sid);
            }
        }
    }

    /**
     * Scans the promotion list for turntable and scratch-card entries, records whether each kind
     * exists and its code, then shows the matching buttons or the no-game label.
     */
    public void setGame() {
        if (shopinfo.getPromlottery() != null && shopinfo.getPromlottery().size() > 0) {
            for (int i = 0; i < shopinfo.getPromlottery().size(); i++) {
                // Only the categories "TURN" and "SCR" are recognised. For [SCR a, TURN b, TURN
                // c], pan_code becomes b, gua_code becomes a, and both buttons are shown.
                if (shopinfo.getPromlottery().get(i).getProm_cat().equals("TURN")) {
                    pan_flag = true;
                    if (pan_code == null) {
                        pan_code = shopinfo.getPromlottery().get(i).getProm_code();
                    }
                } else if (shopinfo.getPromlottery().get(i).getProm_cat().equals("SCR")) {
                    gua_flag = true;
                    if (gua_code == null)
                        gua_code = shopinfo.getPromlottery().get(i).getProm_code();
                }
            }
            if (pan_flag) {
                VISIBLE(pan);
            }
            if (gua_flag) {
                VISIBLE(gua);
            }
            // The no-game label appears when entries exist but none has either category, as well
            // as when the list is null or empty.
            if (!pan_flag && !gua_flag) {
                VISIBLE(nogame);
            }
        } else {
            VISIBLE(nogame);
        }
    }

    @OnClick(R.id.gua)
    public void goGuaClick(View v) {
        // The scratch activity receives three extras in this order: the promotion code, the shop's
        // sid and its nick.
        goTo(ScratchActivity.class, new Object[]{gua_code, shopinfo.getShopInfo().getSid(), shopinfo.getShopInfo().getNick()});

    }

    @OnClick(R.id.pan)
    public void goPanClick(View v) {
        // Same argument layout as the scratch card, but it passes the turntable promotion code.
        goTo(TurntableActivity.class, new Object[]{pan_code, shopinfo.getShopInfo().getSid(), shopinfo.getShopInfo().getNick()});
    }
}
