/*
 * Binds a DProduct into a grid cell showing the picture, the name with its selling point, the
 * current and promotional price, optional quantity and stock tags, and the view count. Pictures go
 * through this adapter's own BitmapUtils, built in the constructor and configured on every bind,
 * not through the inherited bitmapUtils.
 */
package com.callerex.member.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ProductGridAdapter extends MirAdapter<DProduct> {

	private BitmapUtils utils;

	public ProductGridAdapter(Context mContext, List<DProduct> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);

		// Separate loader for product pictures. Its defaults (ARGB_8888, placeholder and failure
		// image, 340 by 340 maximum size) are set on this instance only.
		utils = new BitmapUtils(this.mContext);

	}

	@SuppressLint("InlinedApi")
	@Override
	public void convert(HolderEntity helper, DProduct item) {
		utils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		utils.configDefaultLoadingImage(R.drawable.icon_defultbg);
		utils.configDefaultLoadFailedImage(R.drawable.icon_defultbg);
		utils.configDefaultBitmapMaxSize(340, 340);

		ImageView iv = (ImageView) helper.getView(R.id.pro_iv);
		utils.display(iv, item.getImageurl());

		View prolist_rl = helper.getView(R.id.prolist_rl);

		// The cell is 340 wide with -2 passed as its height, and the picture is 340 by 340, which
		// matches the loader's maximum size.
		ViewTransformUtil.layoutParams(prolist_rl,
				prolist_rl.getLayoutParams(), 340, -2);

		ViewTransformUtil.layoutParams(iv,
				iv.getLayoutParams(), 340, 340);

		// With a selling point, the name and the point are joined by two spaces and the point's
		// newlines are removed. Otherwise only the name is shown, with its newlines removed, so
		// the name must then be non-null.
		if (item.getSellPt() != null && !item.getSellPt().equals("")) {
			helper.setText(R.id.name_tv, item.getName() + "  "
					+ item.getSellPt().replace("\n", ""));
		} else {
			helper.setText(R.id.name_tv, "" + item.getName().replace("\n", ""));
		}

		TextView t = (TextView) helper.getView(R.id.price_tv);
		TextView newprice = (TextView) helper.getView(R.id.prom_price);

		// With promotion info, the prom_price view shows the regular price struck through and
		// price_tv shows the promotional price. Without it, prom_price is hidden but keeps its
		// space, and price_tv's paint flags are reset to anti-aliasing only.
		if (item.getProminfo() != null) {
			newprice.setText("￥"
					+ CommonUtil.conversionDouble(item.getPrice()));
			newprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);
			helper.setText(R.id.price_tv,
					"￥"
							+ CommonUtil.conversionDouble(item.getProminfo()
									.getProm_price()));
			newprice.setVisibility(View.VISIBLE);
		} else {
			newprice.setVisibility(View.INVISIBLE);
			t.setText("￥" + CommonUtil.conversionDouble(item.getPrice()));
			t.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		}

		TextView num_flag = (TextView) helper.getView(R.id.num_flag);
		TextView stock_flag = (TextView) helper.getView(R.id.stock_flag);
		// Each tag is shown only for non-null, non-empty text. Otherwise it is made INVISIBLE and
		// still takes up its space.
		if (item.getNum_flag() != null && !item.getNum_flag().equals("")) {

			num_flag.setText(item.getNum_flag());
			num_flag.setVisibility(View.VISIBLE);
		} else {
			num_flag.setVisibility(View.INVISIBLE);
		}

		if (item.getStock_flag() != null && !item.getStock_flag().equals("")) {
			stock_flag.setText(item.getStock_flag());
			stock_flag.setVisibility(View.VISIBLE);
		} else {
			stock_flag.setVisibility(View.INVISIBLE);
		}

		helper.setText(R.id.views_tv, String.valueOf(item.getViews_num()));

	}

}
