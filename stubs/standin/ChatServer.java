/*
 * Stand-in for the chat server, which cannot be had: a small working server that speaks the app's
 * protocol (16-byte big-endian header, protobuf bodies of src/main/proto/kefu.proto) on a port of
 * this machine, and serves update files and avatars over HTTP. The visitor side is driven through
 * its Java API, or by commands on standard input when run by hand (see main).
 */
package standin;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.sun.net.httpserver.HttpServer;
import com.zalnora.kefu.util.ByteUtils;
import com.zalnora.kefu.util.CipherUtils;
import com.zalnora.kefu.util.DigestUtils;
import com.zalnora.kefu.util.PacketBuilder;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatServer {

	/** The key the app's LoginManager encrypts with. */
	private static final String AUTH_KEY = "YOUR_KEY";

	/** An agent's account and the details the server answers a login with. */
	public static final class Account {
		public final String username, password, siteId, company, workId, nickname, phone, url, address;

		public Account(String username, String password, String siteId, String company, String workId,
				String nickname, String phone, String url, String address) {
			this.username = username;
			this.password = password;
			this.siteId = siteId;
			this.company = company;
			this.workId = workId;
			this.nickname = nickname;
			this.phone = phone;
			this.url = url;
			this.address = address;
		}
	}

	/** A visitor with the fields the app stores. */
	public static final class Visitor {
		public String id, siteId = "1", pageId = "", ip = "", os = "", browser = "", referer = "",
				searchReferer = "", area = "", name = "", phone = "", imageUrl = "", sessionId = "",
				courseName = "";
		public int regType;

		public Visitor(String id) {
			this.id = id;
		}
	}

	/** A packet the app sent: its header fields and the whole frame. */
	public static final class Frame {
		public final int command, sequence, status;
		public final byte[] data;

		Frame(byte[] data) {
			this.data = data;
			this.command = intAt(data, 4);
			this.sequence = intAt(data, 8);
			this.status = intAt(data, 12);
		}
	}

	/** What an agent sent to a visitor. */
	public static final class Reply {
		public final String cusId, text, token;
		public final int flag;

		Reply(String cusId, String text, String token, int flag) {
			this.cusId = cusId;
			this.text = text;
			this.token = token;
			this.flag = flag;
		}
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, Descriptors.Descriptor> types = new HashMap<String, Descriptors.Descriptor>();
	private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
	private final Map<String, Connection> loggedIn = new ConcurrentHashMap<String, Connection>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	public final List<Frame> received = new CopyOnWriteArrayList<Frame>();
	public final List<Reply> replies = new CopyOnWriteArrayList<Reply>();
	private final ServerSocket serverSocket;
	private final HttpServer httpServer;
	private int sequence = 1000;
	private String[] update;

	public ChatServer(int port, int httpPort, Account... accounts) throws IOException {
		for (Account account : accounts) {
			this.accounts.put(account.username, account);
		}
		try (InputStream in = ChatServer.class.getResourceAsStream("/kefu.desc")) {
			DescriptorProtos.FileDescriptorSet set = DescriptorProtos.FileDescriptorSet.parseFrom(in);
			Descriptors.FileDescriptor file = Descriptors.FileDescriptor.buildFrom(set.getFile(0), new Descriptors.FileDescriptor[0]);
			for (Descriptors.Descriptor type : file.getMessageTypes()) {
				types.put(type.getName(), type);
				for (Descriptors.Descriptor nested : type.getNestedTypes()) {
					types.put(nested.getName(), nested);
				}
			}
		} catch (Descriptors.DescriptorValidationException e) {
			throw new IOException(e);
		}
		InetAddress local = InetAddress.getLoopbackAddress();
		serverSocket = new ServerSocket(port, 50, local);
		httpServer = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
		httpServer.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		httpServer.start();
		Thread acceptor = new Thread(this::acceptLoop, "standin-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Serves content over HTTP at path and returns its address. */
	public String serveFile(String path, byte[] content) {
		files.put(path, content);
		return "http://127.0.0.1:" + httpServer.getAddress().getPort() + path;
	}

	/** The update that status requests are answered with; a null url means none. */
	public void setUpdate(String appName, String version, String url) {
		update = new String[] { appName, version, url };
	}

	public boolean isLoggedIn(String workId) {
		return loggedIn.containsKey(workId);
	}

	/** Frames the app sent with this command. */
	public List<Frame> received(int command) {
		List<Frame> list = new ArrayList<Frame>();
		for (Frame frame : received) {
			if (frame.command == command) {
				list.add(frame);
			}
		}
		return list;
	}

	/** What the agent sent to this visitor, in order. */
	public List<String> repliesTo(String cusId) {
		List<String> list = new ArrayList<String>();
		for (Reply reply : replies) {
			if (reply.cusId.equals(cusId)) {
				list.add(reply.text);
			}
		}
		return list;
	}

	/** Closes every connection, as a server going away does. */
	public void dropConnections() throws IOException {
		for (Connection connection : connections) {
			connection.socket.close();
		}
	}

	public void stop() throws IOException {
		serverSocket.close();
		httpServer.stop(0);
		dropConnections();
	}

	public static String token(String cusId, String workId) {
		return DigestUtils.digest(cusId + "_" + workId);
	}

	// ---- the visitor side ----

	/** A web visitor's message (8193); returns its sequence number, which the app acknowledges. */
	public int visitorSays(String workId, Visitor visitor, String text) throws IOException {
		DynamicMessage.Builder message = builder("VisitorMessage", "siteid", Integer.parseInt(visitor.siteId),
				"pageid", visitor.pageId, "workid", workId, "cusid", visitor.id, "cusmessage", text,
				"messtype", "1", "messtime", String.valueOf(System.currentTimeMillis() / 1000),
				"cusip", visitor.ip, "cusos", visitor.os, "cusbrowser", visitor.browser, "useragent", "",
				"referer", visitor.referer, "seqno", String.valueOf(sequence), "cusarea", visitor.area,
				"cusname", visitor.name, "sex", "0", "mobilephone", visitor.phone, "imageurl", visitor.imageUrl,
				"reg_type", String.valueOf(visitor.regType), "sessionid", visitor.sessionId, "appid", "",
				"kechengname", visitor.courseName);
		if (visitor.searchReferer.length() > 0) {
			add(message, "senginreferer", builder("SenginReferer", "url", visitor.searchReferer).build());
		}
		byte[] body = message.build().toByteArray();
		byte[] packet = new byte[84 + body.length];
		int seq = nextSequence();
		put(packet, PacketBuilder.buildHeader(packet.length, 8193, seq, 0), 0);
		String token = token(visitor.id, workId);
		put(packet, token.getBytes(StandardCharsets.US_ASCII), 16);
		put(packet, DigestUtils.digest(token + seq).getBytes(StandardCharsets.US_ASCII), 48);
		put(packet, ByteUtils.intToBytes(body.length), 80);
		put(packet, body, 84);
		agent(workId).send(packet);
		return seq;
	}

	/** A chat message on channel 264 from visitor cusId (a number). */
	public void chatMessage(String workId, int cusId, String remarkName, String text) throws IOException {
		byte[] body = builder("ChatMessage", "cusid", cusId, "workid", workId, "message", text,
				"time", System.currentTimeMillis() / 1000, "remarkname", remarkName, "imageurl", "", "phone", "",
				"siteid", agentAccount(workId).siteId, "seqno", String.valueOf(sequence)).build().toByteArray();
		byte[] packet = new byte[56 + body.length];
		put(packet, PacketBuilder.buildHeader(packet.length, 264, nextSequence(), 0), 0);
		put(packet, DigestUtils.digest(workId).getBytes(StandardCharsets.US_ASCII), 16);
		put(packet, ByteUtils.intToBytes(cusId), 48);
		put(packet, ByteUtils.intToBytes(body.length), 52);
		put(packet, body, 56);
		agent(workId).send(packet);
	}

	/** Messages visitors left (8196). */
	public void leaveMessages(String workId, Visitor[] visitors, String[] texts) throws IOException {
		DynamicMessage.Builder response = builder("ChatResponse", "code", 200);
		for (int i = 0; i < visitors.length; i++) {
			Visitor v = visitors[i];
			add(response, "data", builder("LeaveMessage", "cusname", v.name, "cusphone", v.phone, "siteid", v.siteId,
					"pageid", v.pageId, "workid", workId, "cusid", v.id, "cusmessage", texts[i], "messtype", 1,
					"messtime", System.currentTimeMillis() / 1000, "cusip", v.ip, "cusos", v.os, "cusbrowser", v.browser,
					"useragent", "", "referer", v.referer, "senginreferer", v.searchReferer, "seqno", String.valueOf(sequence),
					"cusarea", v.area, "sex", 0, "imageurl", v.imageUrl, "reg_type", v.regType,
					"kechengname", v.courseName).build());
		}
		sendBody(workId, 8196, 200, response.build().toByteArray());
	}

	/** A list of messages left on channel 264 (278). */
	public void replyList(String workId, Visitor[] visitors, String[] texts) throws IOException {
		DynamicMessage.Builder response = builder("ReplyMessage", "code", 200);
		for (int i = 0; i < visitors.length; i++) {
			Visitor v = visitors[i];
			add(response, "data", builder("ChatRecord", "workid", workId, "uid", v.id, "siteid", v.siteId,
					"username", v.name, "userphone", v.phone, "usermessage", texts[i],
					"messtime", System.currentTimeMillis() / 1000, "imageurl", v.imageUrl,
					"seqno", String.valueOf(sequence), "userarea", v.area, "userip", v.ip).build());
		}
		sendBody(workId, 278, 200, response.build().toByteArray());
	}

	/** A failed reply of this command: the status and an error text. */
	public void error(String workId, int command, int status, String text) throws IOException {
		sendBody(workId, command, status, builder("ErrorResponse", "message", text).build().toByteArray());
	}

	/** A visitor went offline (16385, the token after the header's 48 bytes). */
	public void visitorOffline(String workId, String cusId) throws IOException {
		byte[] packet = new byte[80];
		put(packet, PacketBuilder.buildHeader(80, 16385, nextSequence(), 1), 0);
		put(packet, token(cusId, workId).getBytes(StandardCharsets.US_ASCII), 48);
		agent(workId).send(packet);
	}

	/** A customer went offline (32773, status 2004, the token after the header). */
	public void customerOffline(String workId, String cusId) throws IOException {
		byte[] packet = new byte[48];
		put(packet, PacketBuilder.buildHeader(48, 32773, nextSequence(), 2004), 0);
		put(packet, token(cusId, workId).getBytes(StandardCharsets.US_ASCII), 16);
		agent(workId).send(packet);
	}

	/** The customer of the open chat went offline (32770, status 2004). */
	public void openChatOffline(String workId) throws IOException {
		agent(workId).send(PacketBuilder.buildHeader(16, 32770, nextSequence(), 2004));
	}

	// ---- protocol ----

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Connection connection = new Connection(serverSocket.accept());
				connections.add(connection);
				Thread reader = new Thread(connection, "standin-connection");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private final class Connection implements Runnable {
		final Socket socket;
		Account account;

		Connection(Socket socket) {
			this.socket = socket;
		}

		synchronized void send(byte[] packet) throws IOException {
			OutputStream out = socket.getOutputStream();
			out.write(packet);
			out.flush();
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int total = in.readInt();
					byte[] data = new byte[total];
					put(data, ByteUtils.intToBytes(total), 0);
					in.readFully(data, 4, total - 4);
					Frame frame = new Frame(data);
					received.add(frame);
					handle(this, frame);
				}
			} catch (Exception e) {
				// the connection closed
			} finally {
				connections.remove(this);
				if (account != null) {
					loggedIn.remove(account.workId, this);
				}
			}
		}
	}

	private void handle(Connection connection, Frame frame) throws Exception {
		byte[] data = frame.data;
		switch (frame.command) {
		case 4097: // heartbeat; 2006 tells a connection that is not logged in to connect again
			connection.send(PacketBuilder.buildHeader(16, 36865, frame.sequence, connection.account != null ? 0 : 2006));
			break;
		case 4101: // logout
			if (connection.account != null) {
				loggedIn.remove(connection.account.workId, connection);
				connection.account = null;
			}
			break;
		case 4103:
			login(connection, frame.sequence, parse("LoginBody", data, 16));
			break;
		case 4099: {
			DynamicMessage.Builder response = builder("UpdateResponse", "code", 200);
			if (update != null && update[2] != null) {
				response = builder("UpdateResponse", "code", 200, "appname", update[0], "version", update[1],
						"downloadurl", update[2]);
			}
			connection.send(withBody(36867, frame.sequence, 200, response.build().toByteArray()));
			break;
		}
		case 8194: {
			DynamicMessage seat = parse("SeatBody", data, 48);
			replies.add(new Reply(text(seat, "cusid"), text(seat, "seatmessage"),
					new String(data, 16, 32, StandardCharsets.US_ASCII), frame.status));
			break;
		}
		case 0x0110: {
			DynamicMessage packet = parse("PacketBody", data, 52);
			replies.add(new Reply(String.valueOf(packet.getField(field(packet, "cusid"))), text(packet, "message"),
					new String(data, 16, 32, StandardCharsets.US_ASCII), frame.status));
			break;
		}
		default: // 8197 open sessions and 32769 acknowledgements are only recorded
			break;
		}
	}

	private void login(Connection connection, int seq, DynamicMessage request) throws Exception {
		String user = CipherUtils.decrypt(text(request, "username"), AUTH_KEY);
		String deviceId = CipherUtils.decrypt(text(request, "deviceid"), AUTH_KEY);
		Account account = accounts.get(user);
		boolean ok = false;
		if (account != null) {
			String expected = DigestUtils.digest(String.format("GT_%s-15%sK+%sSP",
					DigestUtils.digest(user), DigestUtils.digest(account.password), deviceId));
			ok = expected.equals(CipherUtils.decrypt(text(request, "password"), AUTH_KEY));
		}
		if (!ok) {
			connection.send(withBody(36871, seq, 401,
					builder("ErrorResponse", "message", "用户名或密码错误").build().toByteArray()));
			return;
		}
		Connection older = loggedIn.put(account.workId, connection);
		if (older != null && older != connection) {
			older.account = null;
			older.send(PacketBuilder.buildHeader(16, 4101, nextSequence(), 0));
		}
		connection.account = account;
		byte[] body = builder("LoginResponse", "status", 200, "siteid", encrypt(account.siteId),
				"comname", encrypt(account.company), "appid", encrypt("1"), "workid", encrypt(account.workId),
				"nickname", encrypt(account.nickname), "servertime", encrypt(String.valueOf(System.currentTimeMillis() / 1000)),
				"comphone", encrypt(account.phone), "comurl", encrypt(account.url),
				"comaddress", encrypt(account.address)).build().toByteArray();
		connection.send(withBody(36871, seq, 200, body));
	}

	private static String encrypt(String text) throws Exception {
		return text.length() == 0 ? "" : CipherUtils.encrypt(text, AUTH_KEY).toUpperCase();
	}

	private Connection agent(String workId) throws IOException {
		Connection connection = loggedIn.get(workId);
		if (connection == null) {
			throw new IOException("agent " + workId + " is not logged in");
		}
		return connection;
	}

	private Account agentAccount(String workId) throws IOException {
		return agent(workId).account;
	}

	private void sendBody(String workId, int command, int status, byte[] body) throws IOException {
		agent(workId).send(withBody(command, nextSequence(), status, body));
	}

	/** Header, the body length at 16 and the body from 20. */
	private static byte[] withBody(int command, int seq, int status, byte[] body) {
		byte[] packet = new byte[20 + body.length];
		put(packet, PacketBuilder.buildHeader(packet.length, command, seq, status), 0);
		put(packet, ByteUtils.intToBytes(body.length), 16);
		put(packet, body, 20);
		return packet;
	}

	/** The body whose length stands at offset, the body right after it. */
	private DynamicMessage parse(String type, byte[] data, int offset) throws IOException {
		int length = intAt(data, offset);
		return DynamicMessage.parseFrom(types.get(type), Arrays.copyOfRange(data, offset + 4, offset + 4 + length));
	}

	private DynamicMessage.Builder builder(String type, Object... fields) {
		Descriptors.Descriptor descriptor = types.get(type);
		DynamicMessage.Builder builder = DynamicMessage.newBuilder(descriptor);
		for (int i = 0; i < fields.length; i += 2) {
			builder.setField(descriptor.findFieldByName((String) fields[i]), fields[i + 1]);
		}
		return builder;
	}

	private static void add(DynamicMessage.Builder builder, String field, DynamicMessage value) {
		builder.addRepeatedField(builder.getDescriptorForType().findFieldByName(field), value);
	}

	private static Descriptors.FieldDescriptor field(DynamicMessage message, String name) {
		return message.getDescriptorForType().findFieldByName(name);
	}

	private static String text(DynamicMessage message, String name) {
		return (String) message.getField(field(message, name));
	}

	private synchronized int nextSequence() {
		return ++sequence;
	}

	private static int intAt(byte[] data, int offset) {
		return ByteUtils.bytesToInt(Arrays.copyOfRange(data, offset, offset + 4));
	}

	private static void put(byte[] packet, byte[] part, int offset) {
		System.arraycopy(part, 0, packet, offset, part.length);
	}

	/**
	 * By hand: ChatServer port httpPort user:password:siteid:company:workid:nickname:phone:url:address ...
	 * then, on standard input: "say workid cusid text", "chat workid cusid text",
	 * "offline workid cusid", "leave workid cusid text".
	 */
	public static void main(String[] args) throws Exception {
		List<Account> list = new ArrayList<Account>();
		for (int i = 2; i < args.length; i++) {
			String[] a = Arrays.copyOf(args[i].split(":", -1), 9);
			for (int j = 0; j < a.length; j++) {
				a[j] = a[j] == null ? "" : a[j];
			}
			list.add(new Account(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8]));
		}
		ChatServer server = new ChatServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), list.toArray(new Account[0]));
		System.out.println("listening on " + server.getPort());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] p = line.trim().split("\\s+", 4);
			try {
				if (p[0].equals("say")) {
					server.visitorSays(p[1], new Visitor(p[2]), p[3]);
				} else if (p[0].equals("chat")) {
					server.chatMessage(p[1], Integer.parseInt(p[2]), "访客" + p[2], p[3]);
				} else if (p[0].equals("offline")) {
					server.visitorOffline(p[1], p[2]);
				} else if (p[0].equals("leave")) {
					server.leaveMessages(p[1], new Visitor[] { new Visitor(p[2]) }, new String[] { p[3] });
				}
				for (Reply reply : server.replies) {
					System.out.println("agent -> " + reply.cusId + ": " + reply.text);
				}
				server.replies.clear();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}
}
