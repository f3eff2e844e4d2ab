/*
 * Shows the welcome layout. Unless LoginUtils.redirectIfNeeded returns true, it posts
 * WelcomeNavigator to run 20 ms later; otherwise the activity finishes at once.
 */
package com.zalnora.kefu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.zalnora.kefu.R;
import com.zalnora.kefu.util.LoginUtils;

/**
 * Shows the welcome screen, then opens the main screen.
 */
public class WelcomeActivity extends Activity {

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * so the navigator runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable welcomeRunnable = new WelcomeNavigator(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);

        if (!LoginUtils.redirectIfNeeded(this))  {

           handler.postDelayed(welcomeRunnable, 20);

        } else {

           finish();
        }

    }


}
