/*
 * Extends LoadDataView: its calls take a name and password pair, a name alone, a ResponseBase
 * through doRegist, or nothing.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.ResponseBase;

/**
 * 正常登陆
 */
public interface ILoginView extends LoadDataView {
    void clearEditText();

    void loginSuccess();

    void setUserinfo(String name, String pwd);

    void reset(String name);

    void doRegist(ResponseBase body);
}
