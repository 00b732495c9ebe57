/*
 * Keeps one process-wide list of activities so they can all be finished together. getInstance
 * lazily creates the single instance under a lock, but the list methods themselves take no lock.
 */
package com.brarovia.smokefire;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ActivityStack {
    private static ActivityStack instance;
    private List activities;

    private ActivityStack() {
        this.activities = new LinkedList();
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    public final void addActivity(Activity activity) {
        this.activities.add(activity);
    }

    /**
     * Calls finish on each activity in the order added, but leaves every entry in the list;
     * entries leave it only through removeActivity.
     */
    public final void finishAll() {
        Iterator iterator = this.activities.iterator();

        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            activity.finish();
        }

    }

    /**
     * Removes only the first matching entry, so an activity added twice is still listed once
     * afterwards.
     */
    public final void removeActivity(Activity activity) {
        this.activities.remove(activity);
    }
}
