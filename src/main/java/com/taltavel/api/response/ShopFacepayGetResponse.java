/*
 * Carries a single ShopFacepay through ResponseBaseEntity, with no fields of its own.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBaseEntity;
import com.taltavel.api.base.ShopFacepay;

public class ShopFacepayGetResponse extends
		ResponseBaseEntity<ShopFacepay> {

}
