package com.callerex.member.bean;

/**
 * 团队返利明细（TeamRebateActivity中按类型分组）
 */
public class WalletBean {
}
