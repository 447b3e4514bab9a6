/*
 * Bundles the home page payload by nesting four separate responses: promotion ads, function
 * configuration, product recommendations and subject products. Each is read through its own getter
 * and is null until set.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBase;

/**
 * 首页接口
 * @ClassName HomeResponse
 *
 */
public class HomeResponse extends ResponseBase {

	private static final long serialVersionUID = 1L;

	private PromotionADGetResponse padr;
	private FunctionConfigResponse fcr;
	
	private ProductRecommendResponse prr;

	private SubjectProductReponse spr;
	
	
	

	public PromotionADGetResponse getPadr() {
		return padr;
	}

	public void setPadr(PromotionADGetResponse padr) {
		this.padr = padr;
	}

	public FunctionConfigResponse getFcr() {
		return fcr;
	}

	public void setFcr(FunctionConfigResponse fcr) {
		this.fcr = fcr;
	}

	public ProductRecommendResponse getPrr() {
		return prr;
	}

	public void setPrr(ProductRecommendResponse prr) {
		this.prr = prr;
	}

	/**
	 * A static accessor that returns the class's serial version value and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public SubjectProductReponse getSpr() {
		return spr;
	}

	public void setSpr(SubjectProductReponse spr) {
		this.spr = spr;
	}

}
