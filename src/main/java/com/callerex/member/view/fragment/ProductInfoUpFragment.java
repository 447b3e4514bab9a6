/*
 * Fills the upper product detail section: image gallery, prices, flags, view count and shop
 * details, plus the collect toggle and the call and shop links. init reads the product and shop
 * ids from the host activity's intent and asks ProductInfoPresenter for the product and the shop.
 * The presenter answers through IProductInfoView callbacks; only the gallery, goods, shop,
 * collection-state and no-goods ones act here. The product from setGoodsInfo is kept in dp, which
 * the collect tap and setAttenImg/setUnAttenImg read and update, keeping the icon and the next
 * tap's choice in step.
 */
package com.callerex.member.view.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.ProductSuiteGetResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductInfoAdapter;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.ProductInfoPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.shop.ShopAddressMapActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.view.IProductInfoView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.ProductAdGallery;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class ProductInfoUpFragment extends FormBaseFragment implements IProductInfoView {

    @ViewInject(R.id.image_wall_gallery) 
    private ProductAdGallery<String> myAdGallery;
    @ViewInject(R.id.ovalLayout)  
    private LinearLayout ovalLayout;
    @ViewInject(R.id.newprice_tv)
    private TextView newprice_tv;
    @ViewInject(R.id.promprice_tv)
    private TextView promprice_tv;
    @ViewInject(R.id.views_tv) 
    private TextView views_tv;
    @ViewInject(R.id.stock_flag)  
    private TextView stock_flag;
    @ViewInject(R.id.showcase_flag)                                              
    private TextView showcase_flag;
    @ViewInject(R.id.num_flag) 
    private TextView num_flag;
    @ViewInject(R.id.shopname_tv)  
    private TextView shopname_tv;
    @ViewInject(R.id.address_tv) 
    private TextView address_tv;
    @ViewInject(R.id.distance_tv)  
    private TextView distance_tv;
    @ViewInject(R.id.notice_tv) 
    private TextView notice_tv;
    @ViewInject(R.id.name_tv)  
    private TextView name_tv;
    @ViewInject(R.id.description_tv) 
    private TextView description_tv;
    @ViewInject(R.id.attentionshop_iv)
    private ImageView attentionshop_iv;
    @ViewInject(R.id.prom_des)
    private TextView prom_des;
    @ViewInject(R.id.image_rl)
    @ViewTransform(height = 720)
    private RelativeLayout image_rl;
    @ViewInject(R.id.mobile_tv) 
    private TextView mobile_tv;
    /**
     * Phone number stored by setMobile for callPhone; it stays null until the shop reply arrives.
     */
    private String shopmoblie;
    
    private ProductInfoPresenter presenter = new ProductInfoPresenter(this);   
    private Long shop_id;
    private Long pid;
    
    /**
     * Last product from setGoodsInfo; null until then, so attentionClick ignores taps made before
     * it is set.
     */
    private DProduct dp;

    @Override
    protected void init() {
        // Extras are keyed "0" for the product and "1" for the shop, with -1 when an extra is
        // absent; the same ids are reused for the collection and shop-page actions.
        pid = getActivity().getIntent().getLongExtra("0", -1);
        shop_id = getActivity().getIntent().getLongExtra("1", -1);
        presenter.setGoodsInfo(pid, shop_id);
        presenter.getShopMobile(shop_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_productinfoup;
    }

    @Override
    public void onDestroy() {
        myAdGallery.clearAnimation();
        myAdGallery.stopTimer();
        super.onDestroy();
    }

    @Override
    public void clearLoadPage() {
        
    }

    @Override
    public void showErrorPage() {
        
    }
    
    @Override
    public void setAdGalleryImg(List<String> webPurls) {
        myAdGallery.start(getActivity(), webPurls, null, 0, ovalLayout, R.drawable.dot_unsel, R.drawable.dot_sel);
    }

    @Override
    public void setGoodsInfo(final DProduct obj) {
        // An exception from any getter ends the filling where it happens and is discarded, leaving
        // the remaining views as they were.
        try{
            dp = obj;
            name_tv.setText(obj.getName());
            description_tv.setText(obj.getSellPt());
            // Without a promotion the main price shows the list price. With one, the main price is
            // overwritten with the promotion price and the list price moves to the gray
            // struck-through secondary field: list 100 and promotion 80 show 80 large and 100
            // crossed out.
            newprice_tv.setText("￥" + CommonUtil.conversionDouble(obj.getPrice().doubleValue()));
            if(obj.getProminfo() !=null ){
                prom_des.setText(obj.getProminfo().getProm_des());
                newprice_tv.setText("￥" + CommonUtil.conversionDouble(obj.getProminfo().getProm_price().doubleValue()));
                VISIBLE(prom_des);
                VISIBLE(promprice_tv);
                promprice_tv.setText("￥" + CommonUtil.conversionDouble(obj.getPrice().doubleValue()));
                promprice_tv.setTextColor(getResources().getColor(R.color.gray4));
                promprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            }
            if(obj.isAttention()){
                attentionshop_iv.setImageResource(R.drawable.icon_iscoll);
            }else{
                attentionshop_iv.setImageResource(R.drawable.icon_nocoll);
            }
            
            // The number and stock flags are shown only when non-empty and are never hidden here,
            // so a later empty value leaves an earlier flag visible.
            if(obj.getNum_flag() != null && !obj.getNum_flag().equals("")){
                num_flag.setText(obj.getNum_flag());
                VISIBLE(num_flag);
            }
            
            if(obj.getStock_flag() != null && !obj.getStock_flag().equals("")){
                stock_flag.setText(obj.getStock_flag());
                VISIBLE(stock_flag);
            }
            // Unlike the flags above, the showcase label is hidden whenever has_showcase isn't 1.
            if(obj.getHas_showcase() == 1) {
                VISIBLE(showcase_flag);
            } else {
                GONE(showcase_flag);
            }
            // Concatenating with an empty string turns the count into text for setText.
            views_tv.setText("" + obj.getViews_num());
        }catch(Exception e){}
        
    }

    @OnClick(R.id.attentionshop_iv)
    public void attentionClick(View view) {
        // Logged-out users go to login. Otherwise, once dp is loaded, the tap removes the
        // collection if dp is collected, and adds it if not.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else if (dp != null) {
            if (dp.isAttention()) {
                presenter.delCollection(dp);
            } else {
                presenter.updateCollection(pid, shop_id);
            }
        }
    }
    
    @OnClick(R.id.mobile_tv)
    public void callPhone(View view) {
        IntentUtil.toPhoneApp(getActivity(),shopmoblie);
    }
    
    @OnClick(R.id.shopname_tv)
    public void goShop(View view) {
        goTo(ShopIndexActivity.class, shop_id);
    }
    
    @Override
    public void setList(ProductInfoAdapter productInfoAdapter) {}

    @Override
    public void noGoods() {
        // Shows a removed-from-sale notice and closes the host activity, since there is no product
        // to display.
        T("该商品已下架！");
        getActivity().finish();
    }

    @Override
    public void showDisCodeDialog(ResponseBase base) {
        
    }

    @Override
    public void hideMore(boolean flag) {
        
    }

    @Override
    public void doBuy(DProduct obj, int productNum) {
        
    }

    @Override
    public void openProductSuite(ProductSuiteGetResponse productSuiteGetResponse) {
        
    }

    @Override
    public void setAttenImg() {
        attentionshop_iv.setImageResource(R.drawable.icon_iscoll);
        // Keeps dp's flag matching the icon, so the next tap in attentionClick deletes after an
        // add and adds after a delete.
        dp.setAttention(true);
    }

    @Override
    public void setUnAttenImg() {
        attentionshop_iv.setImageResource(R.drawable.icon_nocoll);
        dp.setAttention(false);
    }

    @Override
    public void setMobile(final DShop shopInfo) {
        shopmoblie = shopInfo.getMobile();
        // The shop name and distance get fixed text prefixes; the address listener captures
        // shopInfo, so the map opens at this reply's coordinates.
        shopname_tv.setText("店铺名称：" + shopInfo.getNick());
        address_tv.setText(shopInfo.getAddress() + "");
        address_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTo(ShopAddressMapActivity.class,shopInfo.getLatitude(),shopInfo.getLongitude());
            }
        });
        distance_tv.setText("距离：" + CommonUtil.conversionDistance(Double.valueOf(shopInfo.getDistance())));
        notice_tv.setText(shopInfo		.getBulletin());
    }

    @Override
    public void doBuy(DProduct obj, int productNum, DialogPlus dialog) {
        
    }
}
