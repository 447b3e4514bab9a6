/*
 * Shows the products of an order being confirmed: image, name, spec text, unit price and quantity.
 * Price and spec come from the first source that is present, checked in order: the chosen suite,
 * then the promotion, then the product's own price. The constructor keeps the list reference it
 * was given, and getListData hands that same reference back to callers.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.view.activity.view.IConfirmOrderView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * display goods in coming orders
 */
public class ConfirmOrderAdapter extends MirAdapter<DProduct> {
    /**
     * Holds the same list reference that the constructor passed to the superclass.
     */
    private List<DProduct> cmDatas;

    private IConfirmOrderView iv;

    public ConfirmOrderAdapter(Context context, List<DProduct> mDatas, int itemLayoutId, BitmapUtils bitmapUtils,
            IConfirmOrderView iv) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
        cmDatas = mDatas;
        this.iv = iv;
    }

    @Override
    public void convert(HolderEntity helper, DProduct item) {
        // This local ImageView named iv shadows the field of the same name for the rest of
        // convert.
        ImageView iv = helper.getView(R.id.iv);
        // Constant.IMAGE_SIZE_100 is appended to the image URL as a plain string suffix.
        bitmapUtils.display(iv, item.getImageurl() + Constant.IMAGE_SIZE_100);
        helper.setText(R.id.goodsname_tv, "" + item.getName());
        // Suite wins over promotion, and promotion wins over base price. A product with no suite
        // and no promotion shows an empty spec and its own price.
        if (item.getPsuite() != null) {
            helper.setText(R.id.package_tv, item.getPsuite().getDescript());// 设置规格
            helper.setText(R.id.price_tv, "￥" + CommonUtil.conversionDouble(item.getPsuite().getSale_price()));
        } else if (item.getProminfo() != null) {
            helper.setText(R.id.package_tv, "" + item.getProminfo().getProm_des());
            helper.setText(R.id.price_tv, "￥" + CommonUtil.conversionDouble(item.getProminfo().getProm_price()));
        } else {
            helper.setText(R.id.package_tv, "");
            helper.setText(R.id.price_tv, "￥" + CommonUtil.conversionDouble(item.getPrice()));
        }
        // Quantity is shown as X followed by the sale count, so a count of 2 reads X2.
        helper.setText(R.id.num_tv, "X" + item.getSale_num());
    }

    public List<DProduct> getListData() {
        return cmDatas;
    }
}
