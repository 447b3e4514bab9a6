/*
 * Callback pair for a shopping cart: one method reports the select-all state, the other reports
 * updated cart strings.
 */
package com.callerex.member.util;

public interface OnShoppingCartChangeListener {  
    //选中状态变化   
    public void onSelectItem(boolean isSelectAll);  
      
    //更新  
    public void onDataChange(String shoppingCartNum, String isHaveShop);  
  
  
}
