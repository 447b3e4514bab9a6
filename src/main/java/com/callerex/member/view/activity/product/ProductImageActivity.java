/*
 * Lists a product's magazine images. The product id and shop id come from extras "0" and "1" (-1
 * when absent) and go to ProductImagePresenter, which returns a MagazineAdapter through setList
 * for the ListView. The loading and error callbacks do nothing.
 */
package com.callerex.member.view.activity.product;

import android.widget.ListView;

import com.callerex.member.R;
import com.callerex.member.adapter.MagazineAdapter;
import com.callerex.member.presenter.ProductImagePresenter;
import com.callerex.member.view.activity.view.IProductImageView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_product_img)
public class ProductImageActivity extends BaseActivity implements
        IProductImageView {

    private ProductImagePresenter presenter = new ProductImagePresenter(this);
    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.listview)
    private ListView listview;
    // pid shop_id
    private Long pid;
    private Long shop_id;

    @Override
    protected void initView() {
        header.setTitle("商品杂志图");
        // 获取pid  shop_id
        pid = getIntent().getLongExtra("0", -1L);
        shop_id = getIntent().getLongExtra("1",-1L);
        // 通过pid  shop_id  获取数据展示
        presenter.getData(pid, shop_id);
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
    public void setList(MagazineAdapter adapter) {
        // Called by the presenter once the data has been fetched.
        listview.setAdapter(adapter);
    }

}
