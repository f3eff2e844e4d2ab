package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalnora.kefu.ui.LoginActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherWithNoSavedLoginReachesLogin() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
		AppDriver app = new AppDriver();
		app.launch(WelcomeActivity.class);
		app.follow(MainActivity.class);
		LoginActivity login = app.follow(LoginActivity.class);
		assertEquals("", ((EditText) login.findViewById(R.id.user_name)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
	}
}
