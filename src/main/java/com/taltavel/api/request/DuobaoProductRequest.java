/*
 * Query for Duobao products, built on RequestBaseEntity with a DuobaoProduct payload plus listing
 * options. By default the listing is not platform-wide, sorts by times_used in descending order,
 * has hiddenInfo on and applies no image-category filter. Any setter replaces the matching
 * default.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.base.RequestBaseEntity;

/**
 * 获取夺宝活动请求
 */
public class DuobaoProductRequest extends RequestBaseEntity<DuobaoProduct> {

	
	//是否平台活动
	private Boolean platfrom=false;

	
	//排序字段
	private String product_order_by="times_used";
	
	//排序类型："asc", "desc"
	private String product_order_by_method="desc";

	//是否免密隐藏商品名称
	private Boolean hiddenInfo=true;
	
	//夺宝商品分类
	private String imgcat=null;
	

	public Boolean getPlatfrom() {
		return platfrom;
	}

	public void setPlatfrom(Boolean platfrom) {
		this.platfrom = platfrom;
	}

	public String getProduct_order_by() {
		return product_order_by;
	}

	public void setProduct_order_by(String product_order_by) {
		this.product_order_by = product_order_by;
	}

	public String getProduct_order_by_method() {
		return product_order_by_method;
	}

	public void setProduct_order_by_method(String product_order_by_method) {
		this.product_order_by_method = product_order_by_method;
	}

	/**
	 * hiddenInfo and platfrom are Boolean objects, so a setter can make them null even though both
	 * start with a value.
	 */
	public Boolean getHiddenInfo() {
		return hiddenInfo;
	}

	public void setHiddenInfo(Boolean hiddenInfo) {
		this.hiddenInfo = hiddenInfo;
	}

	public String getImgcat() {
		return imgcat;
	}

	public void setImgcat(String imgcat) {
		this.imgcat = imgcat;
	}
	
	
}
