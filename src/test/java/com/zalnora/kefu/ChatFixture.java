package com.zalnora.kefu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnora.kefu.service.BroadcastAlarmReceiver;
import com.zalnora.kefu.service.KeepliveService;
import com.zalnora.kefu.service.KeepliveUtils;
import com.zalnora.kefu.ui.ChatActivity;
import com.zalnora.kefu.ui.LoginActivity;
import com.zalnora.kefu.ui.MainActivity;
import com.zalnora.kefu.ui.fragment.SessionListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Instant;
import java.util.function.BooleanSupplier;

import standin.ChatServer;

/**
 * The stand-in chat server, the app pointed at it, and KeepliveService started and bound the way
 * the system does it.
 */
public class ChatFixture implements AutoCloseable {
	public static final String WORK_ID = "8001";
	public final ChatServer server;
	public final Application app = RuntimeEnvironment.getApplication();

	public ChatFixture() throws Exception {
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		// the media stack's part for the alert sound
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
		server = new ChatServer(0, 0, new ChatServer.Account("agent", "secret", "1", "某某学校", WORK_ID, "小王",
				"010-12345678", "http://school.example", "北京"));
		AppConfig.HOST = "127.0.0.1";
		AppConfig.dev_PORT = server.getPort();
		Intent intent = new Intent(app, KeepliveService.class);
		KeepliveService service = Robolectric.buildService(KeepliveService.class, intent).create().startCommand(0, 1).get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, KeepliveService.class), service.onBind(intent));
		// The app bound before the service ran; the alarm it sets finds that and binds again.
		app.sendBroadcast(new Intent(app, BroadcastAlarmReceiver.class));
		waitFor("the connection to the server", KeepliveUtils::isConnected);
	}

	/** Logs in as the server's agent from the login screen; returns the main screen it opens. */
	public MainActivity login(AppDriver driver) {
		LoginActivity login = driver.start(LoginActivity.class, new Intent(app, LoginActivity.class));
		((EditText) login.findViewById(R.id.user_name)).setText("agent");
		((EditText) login.findViewById(R.id.password)).setText("secret");
		login.findViewById(R.id.btn_login).performClick();
		waitFor("the login", login::isFinishing);
		return driver.follow(MainActivity.class);
	}

	/** Visitor v1 says 你好; its session is opened from the main screen. Returns the chat screen. */
	public ChatActivity openVisitorChat(AppDriver driver, MainActivity main) throws Exception {
		server.visitorSays(WORK_ID, new ChatServer.Visitor("v1"), "你好");
		ListView sessions = Rows.shown(main, SessionListFragment.class);
		waitFor("the session", () -> sessions.getAdapter().getCount() == 1);
		Rows.click(sessions, 0);
		return driver.follow(ChatActivity.class);
	}

	/** Runs the main thread's queue until the condition holds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = Instant.now().toEpochMilli() + 40000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (Instant.now().toEpochMilli() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	public void close() throws Exception {
		KeepliveUtils.sendShutdown(app);
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}
}
