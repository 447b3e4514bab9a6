/*
 * Fixes the generic list response to UserWithdrawAccnt elements, adding no members.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.UserWithdrawAccnt;

public class UserWithdrawAccntListResponse extends ResponseBaseList<UserWithdrawAccnt> {
}
