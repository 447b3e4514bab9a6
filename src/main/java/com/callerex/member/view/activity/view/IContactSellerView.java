/*
 * Extends LoadDataView: an implementer gets a shop icon string, a ShopInfoResponse, an attention
 * boolean and a second-code string.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.response.ShopInfoResponse;

public interface IContactSellerView extends LoadDataView{

    void setShopIcon(String bizSmallImage);

    void setShopMsg(ShopInfoResponse body);

    void setAttention(boolean b);

    void setSecondCode(String string);
	
}
