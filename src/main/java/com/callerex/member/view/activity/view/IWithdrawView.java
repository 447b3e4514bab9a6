/*
 * Contract for a withdrawal page that lists accounts, shows a default one, and is told when
 * adding, withdrawing or deleting succeeds; deletion reports the id and index.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.UserWithdrawAccnt;

import java.util.List;

public interface IWithdrawView extends LoadDataView {
	/**
	 * 展示账号列表
	 */
	void showAccounts(List<UserWithdrawAccnt> list);

	/**
	 * 展示默认账号
	 */
	void showDefault(UserWithdrawAccnt userWithdrawAccnt);

	/**
	 * 添加账号成功
	 */
	void addAccountSuccess();

	/**
	 * 提现成功
	 */
	void withdrawSuccess();

	void delAccSuccess(Long id, int index);
}
