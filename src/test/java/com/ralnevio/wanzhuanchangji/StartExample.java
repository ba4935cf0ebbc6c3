package com.ralnevio.wanzhuanchangji;

import static com.ralnevio.wanzhuanchangji.core.im.ChatServiceTest.await;

import com.ralnevio.wanzhuanchangji.core.im.ChatService;
import com.ralnevio.wanzhuanchangji.core.im.SocketManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import stub.ChatServerStub;

/**
 * The start, left out of the test run: plays the host's part. Robolectric creates the application
 * from the manifest; this starts the chat stand-in, then ChatService, waits for its socket, prints
 * the app's log and destroys the service.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		int port = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.chat_server_port);
		try (ChatServerStub server = new ChatServerStub(port)) {
			ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
			await(() -> SocketManager.getInstance(service.get()).isConnected());
			System.out.println("ChatService started, socket connected to 127.0.0.1:" + port);
			service.destroy();
		}
	}
}
