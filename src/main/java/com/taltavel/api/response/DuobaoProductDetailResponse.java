/*
 * Returns one DuobaoProduct through ResponseBaseEntity, plus the calling user's own view of it:
 * their latest order, whether they won or joined, and the delivery details filled in after a win.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.base.OrderDelivery;
import com.taltavel.api.base.ResponseBaseEntity;

public class DuobaoProductDetailResponse extends ResponseBaseEntity<DuobaoProduct> {

	/**
	 * 当前用户的最新夺宝订单，如果没有登录或者没有购买则为空
	 */
	private DuobaoOrder order;
	/**
	 * 当前用户是否中了一等奖
	 */
	private Boolean hasWin = false;
	/**
	 * 当前用户是否参与了中奖规则的一些幸运号码，true：参与了，false：没有参与，或者是没有中的了
	 */
	private Boolean hasJoin = false;
	
	/**
	 * 中奖后填写的物流信息
	 */
	private OrderDelivery delivery;	

	public DuobaoOrder getOrder() {
		return order;
	}

	public void setOrder(DuobaoOrder order) {
		this.order = order;
	}

	/**
	 * hasWin and hasJoin are boxed but start false, so they read null only if a caller passes null
	 * to a setter.
	 */
	public Boolean getHasWin() {
		return hasWin;
	}

	public void setHasWin(Boolean hasWin) {
		this.hasWin = hasWin;
	}

	public Boolean getHasJoin() {
		return hasJoin;
	}

	public void setHasJoin(Boolean hasJoin) {
		this.hasJoin = hasJoin;
	}

	public OrderDelivery getDelivery() {
		return delivery;
	}

	public void setDelivery(OrderDelivery delivery) {
		this.delivery = delivery;
	}
	
	
}
