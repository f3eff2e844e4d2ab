/*
 * Runs once after the welcome delay. If the activity has not been collected, it starts
 * MainActivity with the boolean extra WELCOME set to true and finishes the welcome activity.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

final class WelcomeNavigator implements Runnable {
    /**
     * A weak reference lets the activity be collected while this runnable waits in the Handler
     * queue. A cleared reference makes run do nothing.
     */
    private final WeakReference activityRef;


    public WelcomeNavigator(final Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final void run() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            mainIntent.putExtra("WELCOME", true);
            activity.startActivity(mainIntent);
            activity.finish();
        }
    }
}
