/*
 * After login, the app's first 4099 message reaches the server, which answers 36867 with error 500
 * and a text. The app must show that text as a toast and start no DownloadService.
 */
package com.zalnora.kefu;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateRefusedTest {

	@Test
	public void replyWithoutUrlStartsNothingAndErrorShowsItsText() throws Exception {
		try (ChatFixture chat = new ChatFixture()) {
			chat.login(new AppDriver());
			ChatFixture.waitFor("the update request", () -> chat.server.received(4099).size() == 1);
			chat.server.error(ChatFixture.WORK_ID, 36867, 500, "升级服务暂不可用");
			ChatFixture.waitFor("the error", () -> "升级服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(UpdateTest.started(chat));
		}
	}
}
