/*
 * Loads the prize grid for the points shop and hands it to the view. setGridData requests prizes
 * for categories 1 to 4 through the shared business singleton and, on a successful reply, wraps
 * the full list in the same adapter and grid layout the points screen uses.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.PlatformPrizeRequest;
import com.taltavel.api.response.PlatformPrizeResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.PlayIntegralAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IPointShopView;
import com.callerex.member.widget.SimpleHUD;

public class PointShopPresenter {
    private IHwcBizMain iHwcBizMainImpl;
    private IPointShopView view;
    /**
     * Public and replaced on each successful load; it stays null until then.
     */
    public PlayIntegralAdapter adapter;

    public PointShopPresenter(IPointShopView view) {
        this.view = view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void setGridData() {
        PlatformPrizeRequest ppr = new PlatformPrizeRequest();
        ppr.setCids(new Long[]{1L,2L,3L,4L});
        ppr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getPlatformPrizes(ppr, view.getContext(), new IResult<PlatformPrizeResponse>() {
            @Override
            public void result(PlatformPrizeResponse obj, Code code) {

                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // Unlike the points screen, which keeps nine prizes, every returned
                            // entity is placed in the grid.
                            adapter = new PlayIntegralAdapter(view.getContext(), obj.getEntities(), R.layout.item_play_intrgral_grid, null);
                            view.setGridAdapter(adapter);
                        }
                        // A reply whose body reports failure leaves the grid unchanged and shows
                        // nothing.
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                }
            }
        });
    }


}
