/*
 * Shows a cart item's checked or unchecked mark by swapping the ImageView's drawable.
 */
package com.callerex.member.util;

import android.widget.ImageView;

import com.callerex.member.R;

/**
 * 购物车选择状态
 */
public class ShoppingCartBiz {

    public static void checkItem(boolean isChecked, ImageView iv) {
        iv.setImageResource(isChecked ? R.drawable.rb_checkd : R.drawable.rb_no_checkd);
    }
}
