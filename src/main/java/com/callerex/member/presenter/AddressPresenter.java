/*
 * Loads the current member's saved addresses through the IHwcBizMain instance and hands the result
 * to an IAddressView. A non-empty result arrives wrapped in a new AddressListAdapter, and an empty
 * one arrives as a no-address signal.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.UserAddressGetRequest;
import com.taltavel.api.response.UserAddressGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.AddressListAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IAddressView;
import com.callerex.member.widget.SimpleHUD;

public class AddressPresenter {
    private IAddressView view;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Replaced with a fresh adapter on each successful non-empty load, and left as it was when the
     * list comes back empty or null.
     */
    public AddressListAdapter adapter;

    public AddressPresenter(IAddressView view) {
        this.view = view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getUserAddress() {
        UserAddressGetRequest uagr = new UserAddressGetRequest();
        uagr.setUser_id_by(Member.getInstance().getUser_id());
        uagr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getUserAddress(uagr, view.getContext(), new IResult<UserAddressGetResponse>() {
            @Override
            public void result(UserAddressGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // A non-empty list builds the adapter with the item_address layout and an
                        // empty list calls hasNoAddress. A null list matches neither branch, so in
                        // that case the view receives no call at all.
                        if (obj.getList() != null && obj.getList().size() > 0) {
                            adapter = new AddressListAdapter(view.getContext(), obj.getList(), R.layout.item_address, null);
                            view.setList(adapter);
                        } else  if (obj.getList() != null && obj.getList().size() == 0){
                            view.hasNoAddress();
                        }

                        break;
                    case TIME_OUT:
                        // Time-outs and other codes leave the current adapter and the view's list
                        // untouched and only show a message.
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), "" + code);
                        break;
                }
            }
        });
    }

    public void delAddress() {

    }
}
