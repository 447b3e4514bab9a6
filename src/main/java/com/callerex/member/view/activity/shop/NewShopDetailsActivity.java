/*
 * Shows one shop's profile: name, fan and product counts, address, phone, owner, bulletin, logo, a
 * QR image and which promotion games it runs. ContactSellerPresenter loads the shop for the id set
 * in initView and calls back setShopMsg, setShopIcon, setSecondCode and setAttention. Clicks dial
 * the shown phone number, open a larger QR dialog, or follow and unfollow the shop. Following
 * requires a logged-in member; otherwise the login screen opens.
 */
package com.callerex.member.view.activity.shop;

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
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.IContactSellerView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.CircleImageView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_shop_detail)
public class NewShopDetailsActivity extends BaseActivity implements IContactSellerView{

    @ViewInject(R.id.mobile)
    private TextView mobile;

    @ViewInject(R.id.shopname_tv)
    private TextView shopname_tv;

    @ViewInject(R.id.fans_tv)
    private TextView fans_tv;


    @ViewInject(R.id.product_count)
    private TextView product_count;

    @ViewInject(R.id.shoplogo_iv)
    private CircleImageView shoplogo_iv;

    @ViewInject(R.id.address_tv)
    private TextView address_tv;

    @ViewInject(R.id.qrcode_iv)
    private ImageView qrcode_iv;

    @ViewInject(R.id.board_content_tv)
    private TextView board_content_tv;

    @ViewInject(R.id.owner_tv)
    private TextView owner_tv;

    @ViewInject(R.id.attentionshop_iv)
    private ImageView attentionshop_iv;

    @ViewInject(R.id.nogame)
    private TextView nogame;

    @ViewInject(R.id.pan)
    private TextView pan;

    @ViewInject(R.id.gua)
    private TextView gua;

    private ContactSellerPresenter presenter = new ContactSellerPresenter(this);

    /**
     * Fixed shop id used for loading, the QR dialog and follow or unfollow calls.
     */
    private Long sid;

    @Override
    protected void initView() {

        sid = 6000000003L;
        presenter.setData(sid);
        // The QR view is resized to 340 by 340 through ViewTransformUtil before the image arrives.
        ViewTransformUtil.layoutParams(qrcode_iv, qrcode_iv
                .getLayoutParams(), 340, 340);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    private ShopInfoResponse shopinfo;

    /**
     * Local fan count, seeded from setShopMsg and moved by one on each setAttention callback so
     * the label can change without a reload.
     */
    private int fans;
    private boolean is_atte;

    @Override
    public void setShopMsg(ShopInfoResponse shopInfoResponse) {
        // Kept so that showCode and setGame can read the shop later.
        shopinfo = shopInfoResponse;

        fans = shopInfoResponse.getShopInfo().getFans();

        shopname_tv.setText(shopInfoResponse.getShopInfo().getNick());
        fans_tv.setText(shopInfoResponse.getShopInfo().getFans() + "");
        product_count.setText(shopInfoResponse.getProductCount() + "");
        address_tv.setText(shopInfoResponse.getShopInfo().getAddress());
        mobile.setText(shopInfoResponse.getShopInfo().getMobile() + "");
        owner_tv.setText(shopInfoResponse.getShopInfo().getOwner());
        board_content_tv.setText(shopInfoResponse.getShopInfo().getBulletin());

        setGame();

    }

    @Override
    public void setShopIcon(String iconUrl) {
        bitmapUtils.display(shoplogo_iv, iconUrl);
    }

    @Override
    public void setSecondCode(String shopid) {
        // The QR content is the text "shopid" followed by the given id, drawn at 500 dp converted
        // to pixels.
        qrcode_iv.setImageBitmap(BitmapUtil.createImage("shopid" + shopid, ScreenUtil.dip2px(500)));
    }

    @Override
    public void setAttention(boolean is_attention) {


        // Remembered so the follow button knows whether to call cancelAttention or attention next.
        is_atte = is_attention;

        if (is_attention) {
            attentionshop_iv.setImageResource(R.drawable.icon_iscoll);
            // Prefix increment: the label shows the count after it is changed. For example, with
            // fans 12, a true callback shows 13.
            fans_tv.setText("粉丝数:" + ++fans);
        } else {
            attentionshop_iv.setImageResource(R.drawable.icon_nocoll);
            fans_tv.setText("粉丝数:" + --fans);
        }
    }

    @OnClick(R.id.qq)
    public void callClick(View v) {
        // Dials whatever text setShopMsg placed in the phone label, so before data loads it uses
        // the layout's initial text.
        IntentUtil.toPhoneApp(context, mobile.getText().toString());
    }

    @OnClick(R.id.qrcodeLin)
    public void showCode(View v) {
        // Does nothing until setShopMsg has run; before that, shopinfo is null.
        if (shopinfo == null) {
            return;
        }
        DialogUtil.showCancelmDialog(context,
                R.layout.dialog_second_code, shopinfo.getShopInfo().getNick(),
                shopinfo.getShopInfo().getAddress(), BitmapUtil.createImage("shopid"+sid, 360));
    }

    @OnClick(R.id.attentionShopLine)
    public void attentionShop(View v) {
        // Without a logged-in member the tap only opens the login screen; no follow request is
        // sent.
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
     * Flags and codes are never cleared, so if setShopMsg runs again, labels already shown stay
     * visible and the first codes found are kept.
     */
    private boolean gua_flag = false;

    private boolean pan_flag = false;

    private String gua_code = null;

    private String pan_code = null;


    /**
     * Scans the shop's promotion list and shows the wheel label for "TURN" entries and the scratch
     * label for "SCR" entries, keeping the first code of each kind. For example, [SCR a, TURN b,
     * SCR c] stores gua_code a and pan_code b and shows both labels. A missing or empty list, or
     * one with neither kind, shows the no-game label.
     */
    public void setGame(){

        if (null != shopinfo.getPromlottery() && shopinfo.getPromlottery().size()>0){
            for (int i = 0 ; i < shopinfo.getPromlottery().size(); i++){
                if (shopinfo.getPromlottery().get(i).getProm_cat().equals("TURN")){
                    pan_flag = true;
                    if (pan_code == null){
                        pan_code = shopinfo.getPromlottery().get(i).getProm_code();
                    }

                }else if (shopinfo.getPromlottery().get(i).getProm_cat().equals("SCR")){
                    gua_flag = true;
                    if (gua_code == null){
                        gua_code = shopinfo.getPromlottery().get(i).getProm_code();
                    }
                }
            }
            if (pan_flag){
                VISIBLE(pan);
            }
            if (gua_flag){
                VISIBLE(gua);
            }
            if (!pan_flag && !gua_flag){
                VISIBLE(nogame);
            }

        }else{
            VISIBLE(nogame);
        }

    }
}
