package com.zalnora.kefu;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * @Title: ActivityStack.java
 * @Description: manage the activities
 */
@SuppressWarnings("rawtypes")
public final class ActivityStack {

    /**
     * const value: singleton object
     */
    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        if (activityStack == null)
            activityStack = new Stack();
        return instance;
    }

    /**
     * the activity stack
     */
    private static Stack activityStack;

    /**
     * add the activity into stack
     */
    public static void push(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * finish the first activity of the specified class
     *
     * @param cls The specified class
     */
    public static void finishActivitiesOfClass(Class cls) {
        for (Object activity : activityStack) {
            if (((Activity) activity).getClass().equals(cls)) {
                finishActivity((Activity) activity);
                break;
            }
        }
    }

    /**
     * get current activity
     *
     * @return current activity
     */
    public static Activity currentActivity() {
        Activity activity = null;
        if (activityStack.size() > 0) {
            activity = (Activity) activityStack.lastElement();
        }
        return activity;
    }

    /**
     * find the first activity of the specified class
     *
     * @param cls The specified class
     * @return The object of Activity, or null
     */
    public static Activity findActivity(Class<?> cls) {
        if ((activityStack != null) && (activityStack.size() > 0)) {
            Iterator iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * finish the specified activity
     */
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * finish current activity
     */
    public static void finishTopActivity() {
        Activity activity = (Activity) activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * finish all the activities
     */
    public static void finishAllActivities() {
				/*
				 * the size of stack will decrease
				 */
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) != null) {
                finishActivity((Activity) activityStack.get(i));
            }
        }
        activityStack.clear();
    }

}
