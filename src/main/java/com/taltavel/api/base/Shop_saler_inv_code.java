/*
 * Maps one row of the salesperson invitation-code table: ids, the salesperson's name and mobile,
 * the code, its expiry, userid, sid, status and creation time, all behind plain getters and
 * setters. The *_FIELD constants give a column name for every property, and each one spells
 * exactly the same as the field it matches.
 */
package com.taltavel.api.base;

import java.io.Serializable;

/**
 * 销售员邀请码
 */
public class Shop_saler_inv_code extends EntityBase implements Serializable,
		Cloneable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable for as long as this
	 * value stays the same.
	 */
	private static final long serialVersionUID = 1L;
	// Constants for column names
	public static final String TABLE_NAME = "shop_saler_inv_code";

	/**
	 * Each constant equals the name of a field in this class, so code can refer to a column
	 * without writing the string out again.
	 */
	public static final String USERID_FIELD = "userid";
	public static final String SID_FIELD = "sid";
	public static final String ID_FIELD = "id";
	public static final String STATUS_FIELD = "status";
	public static final String INVITATION_EXPIRE_FIELD = "invitation_expire";
	public static final String PID_FIELD = "pid";
	public static final String INVITATION_NAME_FIELD = "invitation_name";
	public static final String INVITATION_CODE_FIELD = "invitation_code";
	public static final String INVITATION_MOBILE_FIELD= "invitation_mobile";
	public static final String CREATED_FIELD = "created";
	

	/**
	 * 获取表名
	 */
	@Override
	public String getTablename() {
		return null;
	}

	/**
	 * id, pid, userid and sid are boxed Longs, so each one reads null, not 0, until it is set.
	 */
	private Long id;

	private Long pid;
	// 销售员名称
	private String invitation_name;
	// 销售员电话号码
	private String invitation_mobile;
	// 邀请码
	private String invitation_code;

	/**
	 * invitation_expire and created are held as strings, while InvitationCodeRequest carries the
	 * expiry as a java.util.Date. Moving an expiry between the two needs formatting or parsing.
	 */
	private String invitation_expire;

	private Long userid;

	private Long sid;
	
	private String status;
	
	private String created;
	
	public String getInvitation_code() {
		return invitation_code;
	}

	public void setInvitation_code(String invitation_code) {
		this.invitation_code = invitation_code;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getSid() {
		return sid;
	}

	public void setSid(Long sid) {
		this.sid = sid;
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

	public String getInvitation_expire() {
		return invitation_expire;
	}

	public void setInvitation_expire(String invitation_expire) {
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

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
