/*
 * Tracks live BaseActivity instances in a static list in creation order, so code can reach the top
 * activity or finish several at once. finish only asks an activity to close; it stays in the list
 * until removeActivity is called for it.
 */
package com.callerex.member.util;

import android.app.Activity;

import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建的Activity栈（BaseActivity在onCreate加入、onDestroy移除），最后一个为栈顶
 */
public class UtilActivity {

    /**
     * The static list holds strong references, so each activity must be removed or it stays in
     * memory after it closes.
     */
    private static final List<BaseActivity> activities = new ArrayList<BaseActivity>();

    public static void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        // Removing an activity that is not in the list does nothing.
        activities.remove(activity);
    }

    /**
     * 当前（栈顶）Activity，没有时为null
     */
    public static Activity getUp() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭栈顶的num个Activity
     */
    public static void finishNum(int num) {
        // Walks down from the top. Example: with 4 activities and num 2, indexes 3 and 2 are
        // finished; a num larger than the list stops at index 0, and num 0 finishes none.
        for (int i = activities.size() - 1; i >= 0 && num > 0; i--, num--) {
            activities.get(i).finish();
        }
    }

    /**
     * 关闭除主界面以外的所有Activity，回到主界面
     */
    public static void toMainActivity() {
        // Iterates over a copy so the loop stays valid even if an activity leaves the list while
        // it runs.
        for (BaseActivity activity : new ArrayList<BaseActivity>(activities)) {
            // Every MainActivity instance is kept, even when there is more than one.
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity，退出程序
     */
    public static void finishAll() {
        for (BaseActivity activity : new ArrayList<BaseActivity>(activities)) {
            activity.finish();
        }
    }
}
