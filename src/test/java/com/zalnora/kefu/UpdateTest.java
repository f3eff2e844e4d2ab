/*
 * Covers the update download end to end, and its failure. The server offers version 2.0 of kefu
 * with a served file, and after login the app starts DownloadService and binds to it. The test
 * creates the service itself and hands its binder to the app's DownloadConnection. It then runs
 * the main looper until an activity is started, collecting the progress texts from the
 * notification. The second test aims the service at port 1 on the local host, expecting the
 * connection to fail, the notification to be removed and a failure toast.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.zalnora.kefu.service.DownloadService;
import com.zalnora.kefu.util.DownloadConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@Test
	public void updateReplyDownloadsWithProgressAndStartsInstaller() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			byte[] apk = new byte[20 * 1024];
			// A fixed seed gives the same 20 KiB on every run, later compared with the saved file.
			new Random(7).nextBytes(apk);
			chat.server.setUpdate("kefu", "2.0", chat.server.serveFile("/kefu2.apk", apk));
			ComponentName component = new ComponentName(chat.app, DownloadService.class);
			// Robolectric would connect at once with no binder; the system connects below, once the service runs.
			shadowOf(chat.app).declareComponentUnbindable(component);
			chat.login(new AppDriver());
			ChatFixture.waitFor("the download service", () -> started(chat) != null);

			Intent intent = started(chat);
			// startCommand(0, 1) passes no flags and start id 1; the binder from onBind is then
			// given to each bound DownloadConnection.
			DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
			IBinder binder = service.onBind(intent);
			for (ServiceConnection connection : shadowOf(chat.app).getBoundServiceConnections()) {
				if (connection instanceof DownloadConnection) {
					connection.onServiceConnected(component, binder);
				}
			}
			NotificationManager notices = (NotificationManager) chat.app.getSystemService(Context.NOTIFICATION_SERVICE);
			List<String> shown = new ArrayList<String>();
			Intent installer;
			ShadowLooper main = shadowOf(Looper.getMainLooper());
			long end = Instant.now().toEpochMilli() + 40000;
			// Each pass runs one main-looper task, or sleeps 10 ms when the looper is idle so the
			// download can go on. A notification text is recorded only when it differs from the
			// last one, so repeated updates of the same progress count once.
			while ((installer = shadowOf(chat.app).getNextStartedActivity()) == null) {
				Notification notice = shadowOf(notices).getNotification(0);
				if (notice != null && notice.contentView != null) {
					String text = ((TextView) notice.contentView.apply(chat.app, null).findViewById(R.id.tv_download_state)).getText().toString();
					if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) {
						shown.add(text);
					}
				}
				assertTrue("timed out waiting for the installer", Instant.now().toEpochMilli() < end);
				if (main.isIdle()) {
					Thread.sleep(10);
				} else {
					main.runOneTask();
				}
			}
			// Ten distinct texts are expected, starting with the title alone and ending at 90%.
			assertEquals(10, shown.size());
			assertEquals("正在下载kefu2.0", shown.get(0));
			assertEquals("正在下载kefu2.0(90%)", shown.get(9));
			// The progress notification is gone by the time the installer starts.
			assertEquals(0, shadowOf(notices).size());
			File file = new File(StorageConfig.downloadDir, "kefu2.apk");
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			assertEquals(Intent.ACTION_VIEW, installer.getAction());
			assertEquals("application/vnd.android.package-archive", installer.getType());
			assertEquals(file.getPath(), installer.getData().getPath());
		}
	}

	@Test
	public void failedDownloadTakesItsProgressAwayAndSaysSo() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, DownloadService.class).putExtra("download_url", "http://127.0.0.1:1/kefu2.apk")
				.putExtra("title", "kefu2.0");
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
		((DownloadService.DownloadBinder) service.onBind(intent)).startDownload();
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification appears at once and must be removed when the download fails.
		assertEquals(1, shadowOf(notices).size());
		ChatFixture.waitFor("the failure", () -> shadowOf(notices).size() == 0);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the first started service intent aimed at DownloadService, or null if there is none;
	 * UpdateRefusedTest uses it to show that no download began.
	 */
	static Intent started(ChatFixture chat) {
		for (Intent intent : shadowOf(chat.app).getAllStartedServices()) {
			if (new ComponentName(chat.app, DownloadService.class).equals(intent.getComponent())) {
				return intent;
			}
		}
		return null;
	}
}
