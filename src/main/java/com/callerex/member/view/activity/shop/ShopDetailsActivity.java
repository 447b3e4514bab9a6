/*
 * Shop details page: name, fans, product count, address, phone, owner, bulletin, a QR code, a
 * follow toggle and entry points to two lottery games. initView reads the shop id from extra "0"
 * and hands it to ContactSellerPresenter, which reports back through the IContactSellerView
 * methods below. setShopMsg stores the response and runs setGame, which picks the game codes that
 * the game click handlers later send on. setAttention keeps is_atte and the fans counter in step.
 * The QR and game handlers read shopinfo, which only setShopMsg fills.
 */
package com.callerex.member.view.activity.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.response.ShopInfoResponse;
import com.callerex.member.R;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.ContactSellerPresenter;
import com.callerex.member.util.BitmapUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ImageTools;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.luckdraw.ScratchActivity;
import com.callerex.member.view.activity.luckdraw.TurntableActivity;
import com.callerex.member.view.activity.view.IContactSellerView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.CircleImageView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_shop_detail)
public class ShopDetailsActivity extends BaseActivity implements IContactSellerView {
    @ViewInject(R.id.shoplogo_iv)
    private CircleImageView shoplogo_iv;
    @ViewInject(R.id.shopname_tv)
    private TextView shopname_tv;
    @ViewInject(R.id.fans_tv)
    private TextView fans_tv;
    @ViewInject(R.id.qrcode_iv)
    private ImageView qrcode_iv;
    @ViewInject(R.id.address_tv)
    private TextView address_tv;
    @ViewInject(R.id.mobile)
    private TextView mobile;
    @ViewInject(R.id.owner_tv)
    private TextView owner_tv;
    @ViewInject(R.id.board_content_tv)
    private TextView board_content_tv;
    @ViewInject(R.id.address_ll)
    private LinearLayout address_ll;
    @ViewInject(R.id.product_count)
    private TextView product_count;
    @ViewInject(R.id.pan)
    private View pan;
    @ViewInject(R.id.gua)
    private View gua;
    @ViewInject(R.id.nogame)
    private TextView nogame;
    @ViewInject(R.id.attentionshop_iv)
    private ImageView attentionshop_iv;

    private ContactSellerPresenter presenter = new ContactSellerPresenter(this);

    private Long sid;
    // 刮刮卡标记
    private boolean gua_flag = false;
    // 幸运大转盘标记
    private boolean pan_flag = false;
    /**
     * Both codes start as null, and only the first entry found for each category sets them.
     */
    private String gua_code = null, pan_code = null;
    private ShopInfoResponse shopinfo;
    /**
     * A local copy of the fans count. setAttention moves it by one per call, so the label changes
     * without reloading the shop.
     */
    private int fans;
    /**
     * The follow state reported by the presenter. It decides whether the attention click follows
     * or unfollows.
     */
    private boolean is_atte;

    @Override
    protected void initView() {
        // Falls back to 1 when extra "0" is absent.
        sid = getIntent().getLongExtra("0", 1L);
        presenter.setData(sid);

        ViewTransformUtil.layoutParams(qrcode_iv, qrcode_iv.getLayoutParams(), 340, 340);
        ViewTransformUtil.layoutParams(shoplogo_iv, shoplogo_iv.getLayoutParams(), 100, 100);
    }

    @Override
    protected void initListener() {
        setBack();
    }


    @Override
    public void clearLoadPage() {
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setShopMsg(final ShopInfoResponse response) {
        shopinfo = response;
        // Seeded from the response, so later setAttention calls adjust the server's count.
        fans = response.getShopInfo().getFans();
        shopname_tv.setText(response.getShopInfo().getNick());
        fans_tv.setText("粉丝数:" + response.getShopInfo().getFans());
        product_count.setText(response.getProductCount() + "");
        address_tv.setText(response.getShopInfo().getAddress());
        address_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude and longitude become extras "0" and "1" of the map screen, which parses
                // them as doubles.
                goTo(ShopAddressMapActivity.class, response.getShopInfo().getLatitude(), response.getShopInfo().getLongitude());
            }
        });
        // Concatenating with "" turns the value into text, and callClick later dials whatever is
        // shown here.
        mobile.setText(response.getShopInfo().getMobile() + "");
        owner_tv.setText(response.getShopInfo().getOwner());
        board_content_tv.setText(response.getShopInfo().getBulletin());

        // Must follow the shopinfo assignment above, because setGame reads it.
        setGame();
    }

    @Override
    public void setShopIcon(String imageUrl) {
        bitmapUtils.display(shoplogo_iv, imageUrl);
    }


    @Override
    public void setSecondCode(String shopid) {
        // The QR content is the text "shopid" followed by the id (for example, id 42 gives
        // "shopid42"), drawn at 500dp converted to pixels.
        Bitmap createImage = BitmapUtil.createImage("shopid" + shopid, ScreenUtil.dip2px(500));
        //参数一 为需要生成二维码的字符串 , 参数2要跟控件大小一样
        Bitmap smallBitmap = ImageTools.createBitmapBySize(createImage, ScreenUtil.dip2px(500), ScreenUtil.dip2px(500));
        qrcode_iv.setImageBitmap(smallBitmap);
    }

    @Override
    public void setAttention(boolean is_attention) {
        is_atte = is_attention;
        // Each call moves the count by one: a follow adds one and an unfollow subtracts one. For
        // example, 10 fans and a follow result shows 11.
        if (is_attention){
            attentionshop_iv.setImageResource(R.drawable.icon_iscoll);
            fans_tv.setText("粉丝数:" + ++fans);
        }else {
            attentionshop_iv.setImageResource(R.drawable.icon_nocoll);
            fans_tv.setText("粉丝数:" + --fans);
        }
    }

    @OnClick(R.id.btn_call)
    public void callClick(View view){
        // Dials the number currently shown in the mobile view.
        IntentUtil.toPhoneApp(context, mobile.getText().toString());

    }

    @OnClick(R.id.code)
    public void showCode(View view){
        // Does nothing until setShopMsg has run; before that, shopinfo is null.
        if (shopinfo == null) {
            return;
        }
        // Encodes the same "shopid"-plus-id text as setSecondCode, but at size 360 instead of
        // 500dp.
        DialogUtil.showCancelmDialog(context, R.layout.dialog_second_code, shopinfo.getShopInfo().getNick(), shopinfo.getShopInfo().getAddress(), BitmapUtil.createImage("shopid" + sid, 360));
    }

    @OnClick(R.id.attention)
    public void attentionShop(View view){
        // When Member.isNull reports no member, the login dialog opens instead of calling the
        // presenter.
        if (Member.isNull()){
            goTo(DialogLoginActivity.class);
        }else {
            if (is_atte){
                // 取消关注
                presenter.cancelAttention(sid);
            }else {
                // 关注
                presenter.attention(sid);
            }
        }
    }

    @OnClick(R.id.gua)
    public void goGuaClick(View view){
        // Sends the first SCR code found along with the shop's sid and nick. shopinfo must already
        // be set by setShopMsg, and gua_code stays null if there is no SCR entry.
        goTo(ScratchActivity.class, gua_code, shopinfo.getShopInfo().getSid(), shopinfo.getShopInfo().getNick());
    }

    @OnClick(R.id.pan)
    public void goPanClick(View view){
        // The same as the scratch handler, but with the first TURN code.
        goTo(TurntableActivity.class, pan_code, shopinfo.getShopInfo().getSid(), shopinfo.getShopInfo().getNick());
    }

    @OnClick(R.id.all_goods)
    public void goAllGoods(View view){
        // Passes the shop id, -1 and an empty keyword, in the same order the search screen uses.
        goTo(AllGoodsActivity.class, sid, -1, "");
    }

    /** 设置刮刮卡和幸运大转盘*/
    public void setGame(){
        // 界面显示
        if (shopinfo.getPromlottery() != null && shopinfo.getPromlottery().size() > 0){
            // Checks every promotion entry: TURN entries set the wheel flag and SCR entries set
            // the scratch flag. For example, [SCR a, TURN b, TURN c] gives gua_code a and pan_code
            // b.
            for (int i = 0; i < shopinfo.getPromlottery().size(); i++) {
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
            // Views are only made visible here, never hidden; a list holding only other categories
            // shows the no-game text.
            if (pan_flag) {
                VISIBLE(pan);
            }
            if (gua_flag) {
                VISIBLE(gua);
            }
            if (!pan_flag && !gua_flag) {
                VISIBLE(nogame);
            }
        } else {
            // A null or empty promotion list shows only the no-game text.
            VISIBLE(nogame);
        }
    }
}
