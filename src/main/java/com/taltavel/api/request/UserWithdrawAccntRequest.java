/*
 * Wraps a single UserWithdrawAccnt entity through RequestBaseEntity and adds no fields of its own.
 */
package com.taltavel.api.request;

import com.taltavel.api.base.RequestBaseEntity;
import com.taltavel.api.base.UserWithdrawAccnt;

public class UserWithdrawAccntRequest  extends RequestBaseEntity<UserWithdrawAccnt> {
  
	
	 
}
