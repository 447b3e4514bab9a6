/*
 * Shows a grid of products for a key passed in the intent. initView reads the key and the title
 * from extras "0" and "1" and hands the key to HotProductListPresenter, which supplies the grid's
 * adapter back through setGrid. Item clicks read the product from presenter.adapter, and the cart
 * icon reflects Constant.shopcareNum each time the screen resumes.
 */
package com.callerex.member.view.activity.product;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.callerex.member.R;
import com.callerex.member.adapter.MainProductsAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.HotProductListPresenter;
import com.callerex.member.util.ImageTools;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.shop.ShopCarActivity;
import com.callerex.member.view.activity.view.IHotProductListView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

@ContentView(R.layout.activity_hotproduct_list)
public class HotProductListActivity extends BaseActivity implements IHotProductListView {

    @ViewInject(R.id.header)
    private LXHeadView header;

    @ViewInject(R.id.gridview)
    private GridView gridview;

    @ViewInject(R.id.shopcar_iv)
    private ImageView shopcar_iv;

    @ViewInject(R.id.rt1)
    private RadioButton rt1;


    private String key;
    private String title;

    /**
     * Created together with this view at construction, before initView calls setData; the grid
     * click handler reads presenter.adapter.
     */
    private HotProductListPresenter presenter = new HotProductListPresenter(this);

    @Override
    protected void initView() {
        key = getIntent().getStringExtra("0");
        title = getIntent().getStringExtra("1");
        // rt1 is checked on entry; no other button in its group is referenced here.
        rt1.setChecked(true);
        header.setTitle(title);
        presenter.setData(key);
        setCarNum();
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
    public void setGrid(MainProductsAdapter adapter) {
        gridview.setAdapter(adapter);
    }


    @OnItemClick(R.id.gridview)
    public void onGridItemClick(AdapterView<?> parent, View view, int position, long id){
        // Opens the product detail with the pid, shop id and name taken from the presenter's
        // adapter at the clicked position.
        goTo(NewProductInfoActivity.class ,presenter.adapter.getItem(position).getPid(),
                presenter.adapter.getItem(position).getShop_id(),
                presenter.adapter.getItem(position).getName());
    }

    @OnClick(R.id.shopcar_rl)
    public void goShopCar(View v){
        // Without a logged-in member, the login dialog activity opens instead of the cart.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else {
            goTo(ShopCarActivity.class);
        }
    }

    public void setCarNum() {
        // A null or zero count shows the plain icon; any other count draws the icon through
        // ImageTools.picText with empty text.
        if(Constant.shopcareNum!=null&&Constant.shopcareNum!=0){
            Bitmap bitdow = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_gouwuche);
            shopcar_iv.setImageBitmap(ImageTools.picText(bitdow, "",0.32,2));
        }else {
            shopcar_iv.setImageResource(R.drawable.icon_gouwuche);
        }
    }
    @Override
    public void onResume() {
        // Refreshed on every resume so that cart changes made on the cart or detail screens show
        // when the user returns.
        setCarNum();
        super.onResume();
    }
}
