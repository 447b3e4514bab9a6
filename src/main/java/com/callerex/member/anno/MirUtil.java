/*
 * Adjusts annotated views after they have been injected. The helper walks the target's class
 * chain, reads each field marked @ViewTransform and passes its size to
 * ViewTransformUtil.layoutParams, then restores the axes left at 0. Both init overloads have to
 * run after injection, or the fields are still null and get skipped.
 */
package com.callerex.member.anno;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.base.FormBaseFragment;

import java.lang.reflect.Field;

/**
 * 在ViewUtils.inject之后，按@ViewTransform缩放已注入的控件
 */
public class MirUtil {

    public static void init(BaseActivity activity) {
        transform(activity, BaseActivity.class);
    }

    public static void init(FormBaseFragment fragment, LayoutInflater inflater, View root) {
        transform(fragment, FormBaseFragment.class);
    }

    /**
     * Walks from the runtime class up to base, stopping before it, so fields declared in base or
     * its superclasses are not handled; the null check ends the walk if base is not in the chain.
     */
    private static void transform(Object target, Class<?> base) {
        for (Class<?> c = target.getClass(); c != base && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewTransform vt = field.getAnnotation(ViewTransform.class);
                if (vt == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // A field that is annotated but not a View makes this cast throw
                    // ClassCastException, which is not caught.
                    View view = (View) field.get(target);
                    // Views not yet injected or not yet given layout params are skipped.
                    if (view == null || view.getLayoutParams() == null) {
                        continue;
                    }
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Saved so that an axis whose annotation is 0 can be put back after
                    // layoutParams runs. Example: width=144 on a view whose height is WRAP_CONTENT
                    // passes 144 and -2, and the height is then reset to -2.
                    int width = lp.width;
                    int height = lp.height;
                    ViewTransformUtil.layoutParams(view, lp, vt.width() == 0 ? width : vt.width(),
                            vt.height() == 0 ? height : vt.height());
                    if (vt.width() == 0) {
                        lp.width = width;
                    }
                    if (vt.height() == 0) {
                        lp.height = height;
                    }
                } catch (IllegalAccessException e) {
                    // The failure is logged and the loop moves on to the next field.
                    e.printStackTrace();
                }
            }
        }
    }
}
