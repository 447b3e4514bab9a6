/*
 * Lists followed products with image, name and original price. When a promotion exists, it also
 * shows the promotional price and strikes through the original. Tapping a row's delete icon opens
 * a confirm dialog. Only the confirming button passes the product and its bound position to the
 * Callback set through registerCallback, which does the removal; the adapter itself never changes
 * its data.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class FollowProductAdapter extends MirAdapter<DProduct> {

	public FollowProductAdapter(Context context,
			List<DProduct> mDatas, int itemLayoutId, BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, final DProduct item) {
		// The position is captured as a final local so the click listener reports the position
		// this row had when it was bound.
		final int positon=helper.getPosition();
		 ImageView iv=helper.getView(R.id.pic_iv);
		ViewTransformUtil.layoutParams(iv,
				iv.getLayoutParams(), 220, 220);
		bitmapUtils.display(iv,	item.getImageurl()+
					Constant.IMAGE_SIZE_240	);
		helper.setText(R.id.name_tv, item.getName());
		// The original price is concatenated raw, while the promotional price goes through
		// CommonUtil.conversionDouble.
		helper.setText(R.id.former_tv, "￥" + item.getPrice());
		TextView tv = (TextView) helper.getView(R.id.former_tv);
		if (item.getProminfo() != null) {
			helper.setText(R.id.newprice_tv, "￥"
					+ CommonUtil.conversionDouble(item.getProminfo().getProm_price()));
			// setFlags replaces all paint flags. Both branches therefore include ANTI_ALIAS_FLAG,
			// and the else branch drops the strike-through.
			tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);
		} else {
			helper.setText(R.id.newprice_tv, "");
			tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		}
		ImageView img = (ImageView) helper.getView(R.id.delete_iv);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.showRabbitCustomDialog(mContext,	"确定要取消关注该商品吗？", "取消", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Any button other than 2 only dismisses the dialog.
						switch (which) {
						// 2 表示点击了“确定”
						case 2:
							// A callback must be registered before the user confirms, or this call
							// hits a null reference.
							callback.delGoods(item,positon);
							break;
						default:
							break;
						}
						dialog.dismiss();
					}
				});
			}
		});
	}
	/**
	 * Set by registerCallback; a later call replaces the earlier callback.
	 */
	private Callback callback;
    
    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public static interface Callback {
        /**
         * Receives the product to unfollow and the list position it was bound at.
         */
        void delGoods(DProduct product,int pos);
    }
}
