/*
 * Checks the app's first start with nothing saved, and the reopening of a database marked with an
 * older schema version. From WelcomeActivity the app goes through MainActivity to LoginActivity,
 * whose fields are empty. A quick reply written straight into the cyy table must survive
 * reopenDatabase after the stored version is set to 11.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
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

	@Test
	public void databaseOfAnOlderVersionOpensWithItsData() {
		ContentValues reply = new ContentValues();
		reply.put("cyy_content", "明天见");
		AppContext.getDatabase().database.insert("cyy", null, reply);
		AppContext.getDatabase().database.setVersion(11);
		AppContext.reopenDatabase();
		// 16 is the 15 stock replies plus the row inserted above.
		assertEquals(16, AppContext.getDatabase().getQuickReplies().size());
	}
}
