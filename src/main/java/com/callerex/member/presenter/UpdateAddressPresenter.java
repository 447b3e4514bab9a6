/*
 * Backs an edit-address screen with three server calls. findAddressById loads one address into the
 * view. updatelAddress saves edited fields, and delAddress removes the address. The two write
 * calls close the screen only when the server reports success, and otherwise show the server's
 * message so the user can retry. Every callback treats TIME_OUT and other non-OK codes the same
 * way: timeout message or code-name HUD.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.Address;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.UserAddressDeltRequest;
import com.taltavel.api.request.UserAddressGetRequest;
import com.taltavel.api.request.UserAddressUpdateRequest;
import com.taltavel.api.response.UserAddressGetOneResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.view.IUpdateAddressView;
import com.callerex.member.widget.SimpleHUD;

public class UpdateAddressPresenter
{
    private IUpdateAddressView view;
    private IHwcBizMain iHwcBizMainImpl;

    public UpdateAddressPresenter(IUpdateAddressView view)
    {
        this.view = view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void findAddressById(long id)
    {
        // The lookup is keyed by both the member's user id and the address id.
        UserAddressGetRequest request = new UserAddressGetRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setId(id);
        request.setImei(Constant.IMEI);
        iHwcBizMainImpl.findAddressById(request, view.getContext(), new IResult<UserAddressGetOneResponse>()
        {
            @Override
            public void result(UserAddressGetOneResponse obj, Code code)
            {
                switch (code)
                {
                    case OK:
                        // OK only means a reply arrived, so the business result is still checked
                        // with isSuccess.
                        if (obj.isSuccess())
                        {
                            view.setAddressData(obj.getAddress());
                        } else
                        {
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });
    }


    public void updatelAddress(long id, String name, String address, String phone, boolean flag)
    {
        UserAddressUpdateRequest request = new UserAddressUpdateRequest();
        // The address fields travel inside a nested Address object. The member id is set on the
        // request itself.
        Address ar = new Address();
        request.setUser_id_by(Member.getInstance().getUser_id());
        ar.setId(id);
        ar.setReceiver_name(name);
        ar.setReceiver_address(address);
        ar.setReceiver_phone(phone);
        // The single phone argument fills both the phone and mobile fields, so the two always
        // match after an edit.
        ar.setReceiver_mobile(phone);
        // The default flag is sent as the string "T" or "F", not as a boolean.
        if (flag)
        {
            ar.setIsdefault("T");
        } else
        {
            ar.setIsdefault("F");
        }
        request.setAddress(ar);
        request.setImei(Constant.IMEI);
        iHwcBizMainImpl.updatelAddress(request, view.getContext(), new IResult<ResponseBase>()
        {
            @Override
            public void result(ResponseBase obj, Code code)
            {
                switch (code)
                {
                    case OK:
                        if (obj.isSuccess())
                        {
                            // The toast is shown before finishActivity so the confirmation still
                            // appears while the screen closes.
                            ToastUtil.show("修改成功");
                            view.finishActivity();
                        } else
                        {
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });
    }


    public void delAddress(long id)
    {
        UserAddressDeltRequest request = new UserAddressDeltRequest();
        // This request carries only the address id and IMEI. Unlike the other two requests, no
        // member id is set.
        request.setId(id);
        request.setImei(Constant.IMEI);
        iHwcBizMainImpl.delAddress(request, view.getContext(), new IResult<ResponseBase>()
        {
            @Override
            public void result(ResponseBase obj, Code code)
            {
                switch (code)
                {
                    case OK:
                        if (obj.isSuccess())
                        {
                            ToastUtil.show("删除成功");
                            // As with an update, the screen closes only after a confirmed delete,
                            // so a failed delete leaves the user on the page.
                            view.finishActivity();
                        } else
                        {
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
