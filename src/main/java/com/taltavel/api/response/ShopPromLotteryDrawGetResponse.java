/*
 * Reply holding one ShopPromLottery under prom, unlike the platform variant, which holds a list.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShopPromLottery;

public class ShopPromLotteryDrawGetResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private ShopPromLottery prom;

    public ShopPromLottery getProm() {
        return prom;
    }
}
