/*
 * Binds DProduct entries into home-page product cells: a thumbnail, the name with its selling
 * point, the current price (plus a struck-through regular price during a promotion), distance and
 * view count. The adapter builds its own BitmapUtils from the context, and convert reconfigures
 * that loader on every bind before loading the image. The BitmapUtils passed to the constructor
 * only goes on to the superclass.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 首页商品 适配器  
 */
public class MainProductsAdapter extends MirAdapter<DProduct> {

	/**
	 * Loader that convert uses; it is built in the constructor, not taken from the argument.
	 */
	private BitmapUtils utils;

	public MainProductsAdapter(Context context, List<DProduct> mDatas,
			int itemLayoutId, BitmapUtils utils) {
		super(context, mDatas, itemLayoutId, utils);
		// Uses the inherited mContext, so it has to run after super; from here on, this field
		// hides the loader that was handed in.
		this.utils = new BitmapUtils(mContext);
	}

	/**
	 * Binds one home-page product cell. The price, distance and view count are cleared first, so a
	 * failing step leaves them empty; any exception is only printed, and the name and image after
	 * it keep what a recycled row showed before.
	 */
	@Override
	public void convert(HolderEntity helper, DProduct item) {
		// Loading and failure both show the same placeholder, and bitmaps are decoded at most
		// 300x300 in ARGB_8888; these settings are reapplied on every bind.
		utils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		utils.configDefaultLoadingImage(R.drawable.icon_defultbg);
		utils.configDefaultLoadFailedImage(R.drawable.icon_defultbg);
		utils.configDefaultBitmapMaxSize(300, 300);
		View groupView = helper.getView(R.id.prolist_rl);
		// 设置layout属性
		ViewTransformUtil.layoutParams(groupView, groupView.getLayoutParams(),
				340, ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView iv = helper.getView(R.id.pro_iv);
		// prom_price starts hidden, so if a later step throws, a recycled row shows no stale
		// struck-out price.
		helper.getView(R.id.prom_price).setVisibility(View.INVISIBLE);
		helper.setText(R.id.price_tv, "");
		helper.setText(R.id.distance, "");
		helper.setText(R.id.views_tv, "");
		try {
			// The image URL is imageurl with Constant.IMAGE_SIZE_340 appended, matching the
			// 340-wide cell set just above.
			utils.display(iv, item.getImageurl() + Constant.IMAGE_SIZE_340);
			ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 340, 340);
			// A non-empty selling point is appended after two spaces with its newlines removed;
			// only the else branch strips newlines from the name itself.
			if (item.getSellPt() != null&&!item.getSellPt().equals("")) {
				helper.setText(R.id.name_tv, item.getName() + "  "
						+ item.getSellPt().replace("\n", ""));
			} else {
				helper.setText(R.id.name_tv, ""+item.getName().replace("\n", ""));
			}
			
			TextView t = helper.getView(R.id.price_tv);
			TextView newprice = helper.getView(R.id.prom_price);
			// With a promotion, prom_price holds the regular price struck through and price_tv the
			// promotional one; price 10 with prom_price 8 gives a struck "￥"+conversionDouble(10)
			// beside "￥"+conversionDouble(8).
			if (item.getProminfo() != null) {
				newprice.setText("￥"
						+ CommonUtil.conversionDouble(item.getPrice()));
				newprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
						| Paint.ANTI_ALIAS_FLAG);
				helper.setText(R.id.price_tv, "￥"
						+ CommonUtil.conversionDouble(item
								.getProminfo().getProm_price()));
				newprice.setVisibility(View.VISIBLE);
			} else {
				newprice.setVisibility(View.INVISIBLE);
				t.setText("￥"
						+ CommonUtil.conversionDouble(item.getPrice()));
				// setFlags replaces the whole flag set, so the current price keeps only
				// anti-aliasing.
				t.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			}
			helper.setText(R.id.distance, CommonUtil.conversionDistance(item.getDistance()));
			helper.setText(R.id.views_tv,
					String.valueOf(item.getViews_num()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
