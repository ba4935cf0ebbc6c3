// Stand-in for the chat server, on loopback: Java object streams, one TCP socket a client. A client
// writes a ProtoBasis.eCommand, then its request. JOIN records the user's connection and answers with
// the messages held for that user (an OffLineResp, after which they are forgotten); SEND_MSG pushes
// the message to its receiver (OnLineResp) when that user has joined, holds it otherwise, and answers
// the sender; LOGOUT forgets the user's connection. Run: ChatServerStub PORT
package stub;

import com.ralnevio.wanzhuanchangji.core.im.BaseMsgReq;
import com.ralnevio.wanzhuanchangji.core.im.CommonResp;
import com.ralnevio.wanzhuanchangji.core.im.OffLineResp;
import com.ralnevio.wanzhuanchangji.core.im.OnLineResp;
import com.ralnevio.wanzhuanchangji.core.im.ProtoBasis.eCommand;
import com.ralnevio.wanzhuanchangji.data.im.ChatMsgEntity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatServerStub implements AutoCloseable {

	private final ServerSocket server = new ServerSocket();
	private final Thread acceptor = new Thread(this::accept, "chat-server");
	private final List<Socket> clients = new ArrayList<>();
	private final Map<String, ObjectOutputStream> online = new HashMap<>();
	private final Map<String, List<ChatMsgEntity>> held = new HashMap<>();

	public ChatServerStub(int port) throws IOException {
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		acceptor.start();
	}

	public static void main(String[] args) throws IOException {
		new ChatServerStub(Integer.parseInt(args[0]));
		System.out.println("chat server stand-in on 127.0.0.1:" + args[0]);
	}

	private void accept() {
		try {
			while (true) {
				Socket client = server.accept();
				synchronized (this) {
					clients.add(client);
				}
				new Thread(() -> serve(client), "chat-client").start();
			}
		} catch (IOException closed) {
			// the stand-in was closed
		}
	}

	private void serve(Socket client) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(client.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(client.getInputStream());
			while (true) {
				eCommand command = (eCommand) in.readObject();
				BaseMsgReq req = (BaseMsgReq) in.readObject();
				synchronized (this) {
					handle(command, req, out);
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			synchronized (this) {
				final ObjectOutputStream gone = out;
				online.values().removeIf(o -> o == gone);
				clients.remove(client);
			}
		}
	}

	private void handle(eCommand command, BaseMsgReq req, ObjectOutputStream out) throws IOException {
		String user = req.getUserId();
		if (command == eCommand.JOIN) {
			online.put(user, out);
			OffLineResp resp = new OffLineResp();
			List<ChatMsgEntity> messages = held.remove(user);
			resp.setChatMessages(messages == null ? new ArrayList<ChatMsgEntity>() : messages);
			write(out, resp, command, user + " joined");
		} else if (command == eCommand.LOGOUT) {
			online.remove(user);
			write(out, new CommonResp(), command, user + " logged out");
		} else if (command == eCommand.SEND_MSG) {
			ChatMsgEntity msg = (ChatMsgEntity) req;
			ObjectOutputStream to = online.get(msg.getReceiverId());
			boolean delivered = false;
			if (to != null) {
				OnLineResp push = new OnLineResp();
				push.setChatMessage(msg);
				try {
					write(to, push, eCommand.ONLINE_MSG, "from " + user);
					delivered = true;
				} catch (IOException receiverGone) {
					// the receiver's socket died unnoticed: hold the message, keep the sender's connection
					online.remove(msg.getReceiverId());
				}
			}
			if (!delivered) {
				held.computeIfAbsent(msg.getReceiverId(), k -> new ArrayList<>()).add(msg);
			}
			write(out, new CommonResp(), command, delivered ? "delivered" : "held");
		}
	}

	private static void write(ObjectOutputStream out, CommonResp resp, eCommand command, String description) throws IOException {
		resp.setCommand(command);
		resp.setResultCode(0);
		resp.setDescription(description);
		out.writeObject(resp);
		out.reset();
		out.flush();
	}

	public synchronized int clients() {
		return clients.size();
	}

	/** Returns once the port is free again: a socket closed during accept() is let go by that thread. */
	@Override
	public void close() throws IOException, InterruptedException {
		server.close();
		acceptor.join();
		synchronized (this) {
			for (Socket client : clients) {
				client.close();
			}
		}
	}
}
