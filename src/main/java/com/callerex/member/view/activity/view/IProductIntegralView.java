/*
 * Extends LoadDataView: a string list for the gallery, one PlatformPrize, and a no-argument
 * checkSuccess call.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.PlatformPrize;

import java.util.List;

public interface IProductIntegralView extends LoadDataView
{
    public void setAdGalleryImg(List<String> in);
    public void setGoodsData(PlatformPrize item);
    public void checkSuccess();
}
