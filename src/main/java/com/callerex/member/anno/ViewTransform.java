/*
 * Marks a view field for MirUtil to resize, holding the design width and height to apply; 0 leaves
 * that axis as it is.
 */
package com.callerex.member.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 按设计图尺寸（宽720）缩放注入的控件，由MirUtil.init处理；0表示该方向保持布局中的大小
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewTransform {
    int width() default 0;

    int height() default 0;
}
