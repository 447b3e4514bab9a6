/*
 * Reply holding a list of PlatformPromLottery records under promlottery; the getter exposes that
 * same list, null unless something fills it.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class PlatformPromLotteryDrawGetResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<PlatformPromLottery> promlottery;

    public List<PlatformPromLottery> getPromlottery() {
        return promlottery;
    }
}
