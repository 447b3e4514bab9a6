package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Product picture banner of the product and lottery screens; same as MyAdGallery.
 */
public class ProductAdGallery<T> extends MyAdGallery<T> {

    public ProductAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
