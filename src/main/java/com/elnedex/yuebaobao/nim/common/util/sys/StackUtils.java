/*
 * Checks, through the ActivityManager's running task list, whether an activity sits in a task that
 * another of the app's screens began.
 */
package com.elnedex.yuebaobao.nim.common.util.sys;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class StackUtils {

    /**
     * True when the activity was put on top of a task that already held other screens of the app
     * (the app was brought back rather than started).
     */
    public static boolean isTaskResumed(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the top task, which is taken to be the one holding this activity.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        ComponentName base = task.baseActivity;
        // For example, a task begun by the main screen that now shows this activity has two
        // activities and another base, so the answer is true. A task begun by this activity gives
        // false.
        return task.numActivities > 1 && base != null
                && !base.getClassName().equals(activity.getClass().getName());
    }
}
