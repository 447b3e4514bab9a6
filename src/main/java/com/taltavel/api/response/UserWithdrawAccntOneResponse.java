/*
 * Fixes the single-entity response to UserWithdrawAccnt, adding no members.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.ResponseBaseEntity;
import com.taltavel.api.base.UserWithdrawAccnt;

public class UserWithdrawAccntOneResponse extends ResponseBaseEntity<UserWithdrawAccnt> {
}
