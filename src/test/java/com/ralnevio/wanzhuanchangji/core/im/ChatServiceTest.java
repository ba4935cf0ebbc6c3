/*
 * Robolectric tests that run ChatService against ChatServerStub on the configured chat port,
 * reaching it only through broadcasts. Join, logout and send intents go out, and each CommonResp
 * the service rebroadcasts is queued in received. Setup starts the server, registers the collector
 * and waits for the socket. Teardown closes the server and waits for the disconnect. Helpers cache
 * a LoginBean before each request, because requests are stamped with the cached user.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralnevio.wanzhuanchangji.R;
import com.ralnevio.wanzhuanchangji.base.BaseApplication;
import com.ralnevio.wanzhuanchangji.data.LoginBean;
import com.ralnevio.wanzhuanchangji.data.im.ChatMsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.ChatServerStub;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	private static final String SEND = "com.ralnevio.wanzhuanchangji.SOCKET_SEND_MSG";

	private final Application app = RuntimeEnvironment.getApplication();
	private final int port = app.getResources().getInteger(R.integer.chat_server_port);
	private final List<CommonResp> received = new ArrayList<>();
	private ChatServerStub server;
	private ServiceController<ChatService> controller;

	@Before
	public void startServiceAgainstTheStandIn() throws Exception {
		server = new ChatServerStub(port);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add((CommonResp) intent.getSerializableExtra(MessageHandler.EXTRA_RESP));
			}
		}, new IntentFilter(MessageHandler.ACTION_RECEIVE_MSG));
		controller = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
		// The connection is made on its own thread, so the socket is not yet open when
		// startCommand returns; setup polls until it is.
		await(() -> controller.get().socketManager.isConnected());
	}

	@After
	public void stopTheStandIn() throws Exception {
		server.close();
		// SocketManager is a process-wide singleton whose start returns early while running is
		// set; waiting for the disconnect here lets the next test open a fresh connection.
		await(() -> !controller.get().socketManager.isConnected());
	}

	/**
	 * Polls up to 500 times, sleeping 10 ms each round (about five seconds in all). Each round
	 * idles the main looper, so MessageHandler's posted messages and their broadcasts get
	 * delivered. Fails if the condition is still false at the end.
	 */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private CommonResp next() throws InterruptedException {
		await(() -> !received.isEmpty());
		// Responses are taken in the order they arrived.
		return received.remove(0);
	}

	private void login(String id) {
		LoginBean user = new LoginBean();
		user.id = id;
		BaseApplication.getInstance().getCache(app).putObject("APP_USER_KEY", user);
	}

	private List<ChatMsgEntity> join(String id) throws InterruptedException {
		login(id);
		app.sendBroadcast(new Intent("com.ralnevio.wanzhuanchangji.SOCKET_SEND_MSG_JOIN"));
		// The first response after a join is read as an OffLineResp that carries the messages held
		// for that user.
		return ((OffLineResp) next()).getChatMessages();
	}

	private CommonResp send(String from, String to, String text) throws InterruptedException {
		login(from);
		app.sendBroadcast(new Intent(SEND).putExtra(MsgReceiver.EXTRA_MSG, new ChatMsgEntity(to, text)));
		return next();
	}

	@Test
	public void lifecycle() throws Exception {
		ChatService service = controller.get();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
		assertNotNull(shadowOf(notifications).getNotification(1));
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(SEND)));

		// A second start command must not open another connection: start returns while running, so
		// the server should still count one client.
		controller.startCommand(0, 2);
		Thread.sleep(300);
		assertEquals(1, server.clients());
		ChatBinder binder = (ChatBinder) service.onBind(new Intent());
		assertSame(service, binder.getService());

		// Destroying should remove notification 1, unregister the send receiver and leave the
		// destroy broadcast as the last one sent.
		controller.destroy();
		assertNull(shadowOf(notifications).getNotification(1));
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(SEND)));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("com.ralnevio.wanzhuanchangji.service.destory", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void joinBringsBackTheMessagesHeldForTheUser() throws Exception {
		assertTrue(join("11").isEmpty());
		// User 13 has not joined, so the message is held, not delivered, and the sender's answer
		// says held.
		assertEquals("held", send("11", "13", "在吗").getDescription());
		List<ChatMsgEntity> held = join("13");
		assertEquals(1, held.size());
		// The held message carries sender 11 because the request was stamped while 11 was the
		// cached user.
		assertEquals("11", held.get(0).getUserId());
		assertEquals("在吗", held.get(0).getContent());
		// The first join hands over the held messages and clears them, so a second join gets none.
		assertTrue(join("13").isEmpty());
	}

	@Test
	public void sendPushesToAJoinedUserAndAnswersTheSender() throws Exception {
		join("21");
		// With 21 joined, a message from 22 is expected to reach 21 as an ONLINE_MSG push first,
		// with the sender's answer after it; both arrive over this one socket.
		OnLineResp push = (OnLineResp) send("22", "21", "你好");
		assertEquals(ProtoBasis.eCommand.ONLINE_MSG, push.getCommand());
		assertEquals("22", push.getChatMessage().getUserId());
		assertEquals("你好", push.getChatMessage().getContent());
		CommonResp answer = next();
		assertEquals(ProtoBasis.eCommand.SEND_MSG, answer.getCommand());
		assertEquals("delivered", answer.getDescription());
	}

	@Test
	public void afterLogoutMessagesAreHeld() throws Exception {
		join("31");
		app.sendBroadcast(new Intent("com.ralnevio.wanzhuanchangji.merchant.SOCKET_SEND_MSG_LOGOUT"));
		// Logout is answered with a LOGOUT response. After that, 31 counts as offline, so the next
		// message is held until 31 joins again.
		assertEquals(ProtoBasis.eCommand.LOGOUT, next().getCommand());
		assertEquals("held", send("32", "31", "晚安").getDescription());
		assertEquals("晚安", join("31").get(0).getContent());
	}

	@Test
	public void networkUpReconnectsADroppedSocket() throws Exception {
		server.close();
		await(() -> !controller.get().socketManager.isConnected());
		server = new ChatServerStub(port);
		// A broadcast with EXTRA_NO_CONNECTIVITY set to true must not reconnect; the plain action
		// sent afterwards must.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(controller.get().socketManager.isConnected());
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> controller.get().socketManager.isConnected());
		// A join that succeeds shows the new socket works end to end.
		assertTrue(join("41").isEmpty());
	}
}
