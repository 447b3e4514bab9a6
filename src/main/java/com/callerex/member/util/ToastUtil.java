/*
 * Keeps one static Toast for the whole app. show hides the current toast by reflection on Toast's
 * mTN field and its hide method. It then reuses the toast when its view's context matches the
 * given one, and makes a new toast otherwise.
 */
package com.callerex.member.util;

import android.content.Context;
import android.widget.Toast;

import com.callerex.member.application.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToastUtil {
    private static Toast toast = null;

    // 为了实现每次使用toast的时候都是同一个，所以直接定义成全局变量，并且将其初始化为null

    public synchronized static void show(Object text) {
        show(App.mContext, text);
    }

    // 显示toast，先隐藏上一个
    public synchronized static void show(Context mContext, Object text) {
        boolean isnull=false;
        if (toast == null)
            isnull = true;
        else {
            try {
                Field field = Toast.class.getDeclaredField("mTN");
                field.setAccessible(true);
                Object obj = field.get(toast);
                Method method = obj.getClass().getMethod("hide");
                method.setAccessible(true);
                // If the reflective hide fails, the error is printed and the toast is still reused
                // or replaced as usual.
                method.invoke(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (toast.getView().getContext() != mContext)// 切换当前显示的包
                isnull = true;
        }
        if (isnull)
            // 如果还没有创建 或者 切换到另外一个显示位置
            toast = Toast.makeText(mContext, text + "", Toast.LENGTH_SHORT);
        else
            toast.setText(text + "");
        toast.show();
    }

}
