/*
 * Keeps one socket connection per process. start spawns a reader thread that connects, publishes
 * the output stream, then reads objects without end and posts each one to the service's handler.
 * When reading fails, the stream is cleared and running is reset, so a later start can reconnect.
 * Sends are queued on a single writer thread and dropped while no stream is open. The instance's
 * monitor guards running and out.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import android.content.Context;

import com.ralnevio.wanzhuanchangji.R;
import com.ralnevio.wanzhuanchangji.core.util.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one chat socket: Java object streams to the chat server named by the settings. Requests go
 * out as their command followed by the request; every response read goes to ChatService's handler.
 */
public class SocketManager {

	static final String TAG = SocketManager.class.getSimpleName();

	private static SocketManager instance;

	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	private ChatService service;
	private boolean running;
	private ObjectOutputStream out;

	public static synchronized SocketManager getInstance(Context context) {
		if (instance == null) {
			instance = new SocketManager();
		}
		// Each call rebinds the singleton to the given context, which must be a ChatService or the
		// cast throws; the last caller wins.
		instance.service = (ChatService) context;
		return instance;
	}

	/**
	 * Connects off the main thread; does nothing while a connection is open or being made.
	 */
	public synchronized void start() {
		if (running) {
			return;
		}
		running = true;
		final String host = service.getString(R.string.chat_server_host);
		final int port = service.getResources().getInteger(R.integer.chat_server_port);
		new Thread(() -> connect(host, port), TAG).start();
	}

	private void connect(String host, int port) {
		try (Socket socket = new Socket(host, port)) {
			ObjectOutputStream output = new ObjectOutputStream(socket.getOutputStream());
			// The ObjectInputStream constructor blocks until the peer's stream header arrives, so
			// this side's header is flushed first and neither end waits on the other.
			output.flush();
			ObjectInputStream input = new ObjectInputStream(socket.getInputStream());
			synchronized (this) {
				out = output;
			}
			Logger.info(TAG, "connected to " + host + ":" + port);
			while (true) {
				service.handler.obtainMessage(0, input.readObject()).sendToTarget();
			}
		} catch (IOException | ClassNotFoundException e) {
			Logger.info(TAG, "disconnected: " + e);
		} finally {
			synchronized (this) {
				out = null;
				running = false;
			}
		}
	}

	public synchronized boolean isConnected() {
		return out != null;
	}

	public void send(final ProtoBasis.eCommand command, final BaseMsgReq req) {
		writer.execute(() -> {
			synchronized (this) {
				if (out == null) {
					Logger.info(TAG, "not connected, dropped " + command);
					return;
				}
				try {
					out.writeObject(command);
					out.writeObject(req);
					// reset clears the stream's back-reference table, so a request sent again is
					// written in full and not as a reference to its earlier state.
					out.reset();
					out.flush();
				} catch (IOException e) {
					Logger.info(TAG, "send failed: " + e);
				}
			}
		});
	}
}
