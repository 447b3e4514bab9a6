/*
 * Reply carrying a list of Advert entries; getAdverts returns the held list directly, null when it
 * was never filled.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Advert;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class PromotionADGetResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<Advert> adverts;

    public List<Advert> getAdverts() {
        return adverts;
    }
}
