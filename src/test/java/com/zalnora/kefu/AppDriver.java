package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the system's part for the app under test: starts the screens the app asks for and runs
 * the main thread's queue.
 */
public class AppDriver {
	Activity current;

	public <T extends Activity> T launch(Class<T> type) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), type);
		return start(type, intent);
	}

	public <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		current = activity;
		idle(50);
		return activity;
	}

	/** Starts the screen the app last asked for, which must be of this type. */
	public <T extends Activity> T follow(Class<T> type) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// older requests are superseded
		}
		assertNotNull("no screen was started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
