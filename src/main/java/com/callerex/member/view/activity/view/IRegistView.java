/*
 * Extends LoadDataView: an SMS response goes to sendSmssuccee, and a boolean with the mobile
 * number goes to validPhone.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.response.SmsMessageResponse;

/**
 * 注册账号
 */
public interface IRegistView extends LoadDataView{
    public void sendSmssuccee(SmsMessageResponse messageBody);
    public void validPhone(boolean isRegiste,String mobile);
}
