/*
 * Robolectric tests of ShareHelper's share dialogs and of the share report. A real BaseActivity is
 * set up, AppServerStub listens on the port taken from the app server URL, and user 7 is cached so
 * reports carry a uid. OnekeyShare.shown exposes the last dialog shown. Its complete, cancel and
 * fail calls drive the flow, and the results are read from toasts.
 */
package com.ralnevio.wanzhuanchangji.utils;

import static com.ralnevio.wanzhuanchangji.core.im.ChatServiceTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.ralnevio.wanzhuanchangji.R;
import com.ralnevio.wanzhuanchangji.base.BaseActivity;
import com.ralnevio.wanzhuanchangji.base.BaseApplication;
import com.ralnevio.wanzhuanchangji.data.LoginBean;
import com.ralnevio.wanzhuanchangji.data.helper.NetStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stub.AppServerStub;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

	/**
	 * Built when the field is initialised, so each test instance gets a fresh activity.
	 */
	private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
	private final String logo = activity.getString(R.string.app_logo_url);
	private AppServerStub server;

	@Before
	public void startTheStandIn() throws Exception {
		// The server listens where R.string.app_server_url points, so CommonRequestHelper.share
		// reaches it.
		server = new AppServerStub(Uri.parse(activity.getString(R.string.app_server_url)).getPort());
		LoginBean user = new LoginBean();
		user.id = "7";
		BaseApplication.getInstance().getCache(activity).putObject("APP_USER_KEY", user);
	}

	@After
	public void stopTheStandIn() {
		server.close();
	}

	private OnekeyShare share(String contentId, String imageUrl) {
		ShareHelper.getInstance().shareWithImageUrl(activity, "标题", "正文", imageUrl, 1, contentId, "", "http://page.example/1");
		return OnekeyShare.shown;
	}

	private OnekeyShare shareList(String contentId, String... images) {
		ShareHelper.getInstance().shareWithImageList(activity, "标题", "正文", Arrays.asList(images), 1, contentId, "", "http://page.example/1");
		return OnekeyShare.shown;
	}

	private String toast(int count) throws InterruptedException {
		// Report toasts appear only after the network thread gets its reply, so this waits on the
		// toast count, which keeps rising across a test.
		await(() -> ShadowToast.shownToastCount() >= count);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void shareWithOneImageShowsTheContentOrTheLogo() {
		OnekeyShare shown = share("c1", "http://img.example/a.png");
		assertEquals("标题", shown.title);
		assertEquals("正文", shown.text);
		assertEquals("http://page.example/1", shown.url);
		assertEquals("http://img.example/a.png", shown.imageUrl);
		// A null image falls back to the logo URL from resources.
		assertEquals(logo, share("c1", null).imageUrl);
	}

	@Test
	public void shareWithImageListSharesTheFirstOrTheLogo() {
		assertEquals("http://img.example/1.png", shareList("c1", "http://img.example/1.png", "http://img.example/2.png").imageUrl);
		assertEquals(logo, shareList("c1").imageUrl);
	}

	@Test
	public void completedShareIsReportedAndRewardedOnce() throws Exception {
		// User 7's first share of c2 earns 5 points and 10 experience, and the toast shows both
		// amounts.
		share("c2", null).complete("QQ");
		assertEquals("分享成功,获得5积分,获得10经验", toast(1));
		// A repeat share of c2, even from another platform, earns nothing, so the toast shows no
		// amounts.
		shareList("c2").complete("SinaWeibo");
		assertEquals("分享成功", toast(2));
		// A WechatFavorite completion is expected to raise no toast: after waiting and idling the
		// looper, the count stays at 2.
		share("c3", null).complete("WechatFavorite");
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void refusedOrFailedReportShowsWhy() throws Exception {
		// An empty content id makes the server answer status 400, and the toast shows its msg.
		share("", null).complete("QQ");
		assertEquals("缺少用户或内容", toast(1));
		server.close();
		shareList("c4").complete("QQ");
		// With the server closed, the connection fails and the toast carries the exception text
		// stored in NetStatus.object.
		assertTrue(toast(2).contains("ConnectException"));
	}

	@Test
	public void successReplyThatIsNotJsonStillSaysShared() {
		NetStatus status = new NetStatus();
		status.info = "500";
		status.json = "<html>ok</html>";
		// Feeding the handler status 500 with text that isn't JSON still toasts plain success.
		new ShareMessageHandler(ShareHelper.getInstance()).handleMessage(Message.obtain(null, 1, status));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledOrFailedShareSaysSo() throws Exception {
		share("c5", null).cancel("QQ");
		assertEquals("取消分享！", toast(1));
		// A failed share toasts a failure message, distinct from the one for a cancel.
		shareList("c5").fail("QQ", new RuntimeException());
		assertEquals("分享失败", toast(2));
	}
}
