/*
 * Input for creating or changing a salesperson invitation code. It has the same properties as a
 * Shop_saler_inv_code row except userid, sid and created. The expiry here is a java.util.Date, so
 * copying it into that row means formatting it into the string the row keeps.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBase;

import java.util.Date;

/**
 * 生成邀请码request
 */
public class InvitationCodeRequest  extends RequestBase {
	private String invitation_code;
	
	private Long id;
	private Long pid;
	private String invitation_name;
	private String invitation_mobile;
	private String status;
	private Date invitation_expire;
	
	
	public String getInvitation_code() {
		return invitation_code;
	}

	public void setInvitation_code(String invitation_code) {
		this.invitation_code = invitation_code;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this
	 * request's expiry.
	 */
	public Date getInvitation_expire() {
		return invitation_expire;
	}

	public void setInvitation_expire(Date invitation_expire) {
		this.invitation_expire = invitation_expire;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public String getInvitation_name() {
		return invitation_name;
	}

	public void setInvitation_name(String invitation_name) {
		this.invitation_name = invitation_name;
	}

	public String getInvitation_mobile() {
		return invitation_mobile;
	}

	public void setInvitation_mobile(String invitation_mobile) {
		this.invitation_mobile = invitation_mobile;
	}
	
}
