/*
 * Backs a profile-edit screen. getPayWay loads the pay-type choices, and its callback always
 * chains into getMember, which fills the form with the member's current data. update sends the
 * edited profile. On success it also writes the new nick and avatar into the local Member
 * singleton. Each call stamps the request with the device IMEI, and the member calls also add the
 * user id. Timeouts and other non-OK codes are reported the same way in every callback.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.RequestBase;
import com.taltavel.api.request.UserInfoRequest;
import com.taltavel.api.response.MemberUpdateResponse;
import com.taltavel.api.response.PayTypeResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IUpdateInfoView;
import com.callerex.member.widget.SimpleHUD;

import java.util.HashMap;
import java.util.Map;

public class UpdateInfoPresenter
{
    private IUpdateInfoView updateInfoView;
    private IHwcBizMain iHwcBizMainImpl;
    public UpdateInfoPresenter(IUpdateInfoView updateInfoView)
    {
        this.updateInfoView = updateInfoView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getMember()
    {
        RequestBase request = new RequestBase();
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setImei(Constant.IMEI);
        // A null message is passed, so the dialog opens with whatever the view shows when no text
        // is given. It is dismissed first thing in the callback.
        updateInfoView.showProgressDialog(null);
        iHwcBizMainImpl.searchMemberInfo(request, updateInfoView.getContext(), new IResult<MemberUpdateResponse>()
        {
            @Override
            public void result(MemberUpdateResponse obj, Code code)
            {
                updateInfoView.dismissProgressDialog();
                switch (code)
                {
                    case OK:
                        // OK only means a reply came back, so isSuccess decides between filling
                        // the form and showing the server's message.
                        if(obj.isSuccess())
                        {
                            updateInfoView.setData(obj.getUserInfo());
                        }else{
                            SimpleHUD.showErrorMessage(updateInfoView.getContext(),obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(updateInfoView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(updateInfoView.getContext(), code + "");
                        break;
                }
            }
        });
    }


    /**
     * Nick, avatar and sex are always sent. The other text fields are sent only when non-empty, so
     * an empty field leaves that request field unset.
     */
    public void update(final String nick, final String imgUrl, String realname, String birthday, String sex, String email, String phone, String ident, String address, String pay_type)
    {

        UserInfoRequest request = new UserInfoRequest();
        request.setNick(nick);
        request.setAvatar(imgUrl);
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setImei(Constant.IMEI);
        // realname, birthday, email, phone, ident and address must be non-null, because equals is
        // called on each of them.
        if (!realname.equals(""))
            request.setReal_name(realname);
        if (!birthday.equals(""))
            request.setBirthday(birthday);
        request.setSex(sex);
        if (!email.equals(""))
            request.setEmail(email);
        if (!phone.equals(""))
            request.setPhone(phone);
        if (!ident.equals(""))
            request.setIdent(ident);
        if (!address.equals(""))
            request.setAddress(address);
        // The comparison is reversed here, so a null pay_type passes the check and is set as null.
        if (!"".equals(pay_type))
            request.setPay_type(pay_type);
        updateInfoView.showProgressDialog(null);
        iHwcBizMainImpl.updateUserInfo(request, updateInfoView.getContext(), new IResult<MemberUpdateResponse>()
        {
            @Override
            public void result(MemberUpdateResponse obj, Code code)
            {
                updateInfoView.dismissProgressDialog();
                switch (code)
                {
                    case OK:
                        if(obj.isSuccess())
                        {
                            SimpleHUD.showSuccessMessage(updateInfoView.getContext(),"修改成功");
                            // The local cache is updated only after the server confirms, so later
                            // reads of Member return the new nick and avatar without another
                            // fetch.
                            Member.getInstance().setAvatar(imgUrl);
                            Member.getInstance().setNick(nick);
                            updateInfoView.updataSuccess();
                        }else{
                            SimpleHUD.showErrorMessage(updateInfoView.getContext(),obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(updateInfoView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(updateInfoView.getContext(), code + "");
                        break;
                }
            }
        });

    }

    public void getPayWay()
    {
        RequestBase request = new RequestBase();
        Map<String, String> map = new HashMap<String, String>();
        // The single param cat=paytype picks which base-code category the server returns.
        map.put("cat", "paytype");
        request.setParams(map);
        iHwcBizMainImpl.getBasecodeWithCat(request, updateInfoView.getContext(), new IResult<PayTypeResponse>()
        {
            @Override
            public void result(PayTypeResponse obj, Code code)
            {
                // getMember runs before the switch, so the member data loads even when the
                // pay-type request times out or fails. The form's data request goes out before
                // setRadio runs.
                getMember();
                switch (code) {
                    case OK:
                        updateInfoView.setRadio(obj);
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(updateInfoView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(updateInfoView.getContext(), code + "");
                        break;
                }

            }
        });
    }
}
