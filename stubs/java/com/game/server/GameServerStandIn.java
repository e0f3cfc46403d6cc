package com.game.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's server, which can't be had here. It listens on loopback at the game's
 * port and answers the ids that the client sends online (NetRequest ids in AppContext's valid
 * list) in the reply format the client's parsers read: int length, int message id, payload
 * (big-endian ints, int-length UTF-8 strings). Parameters that the client DES-encodes (all but
 * versioncode, when its level asks for it) are decoded with the client's key. Each reply is built from the request's own
 * parameters and from what this server remembers of each player (sign-in days, PVP history,
 * redeemed codes). Point the client at it with the system property game.server.host=127.0.0.1.
 */
public final class GameServerStandIn implements HttpHandler {

	public static final int PORT = 1286;

	private static final int FIRST_USER_ID = 20000001;

	/** The win-streak rewards, one per win in a row (reward type, item, value): gold and diamonds. */
	private static final int[][] STREAK_REWARDS = { { 3, 0, 200 }, { 3, 0, 300 }, { 4, 0, 10 }, { 3, 0, 500 }, { 4, 0, 20 } };

	private final HttpServer server;

	/** Exchange codes on offer: code to {gift id, value}. Each player may redeem a code once. */
	private final Map<String, int[]> codes = new HashMap<String, int[]>();

	/** Switches (code to value) sent with the day's settings; switch 14 opens the event of eventDays and eventRule. */
	public final Map<Integer, Integer> switches = new HashMap<Integer, Integer>();
	public int eventDays;
	public String eventRule = "";

	/** Per device (mac): the player's state on the server. */
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** Per server user id, for the requests that carry only userId. */
	private final Map<Integer, Player> playersById = new HashMap<Integer, Player>();

	/** The message ids received, in order. */
	public final List<Integer> received = new ArrayList<Integer>();

	/** The decoded parameters of the last request of each message id. */
	public final Map<Integer, Map<String, String>> params = new HashMap<Integer, Map<String, String>>();

	private static final class Player {
		int userId;
		String lastSignDay;
		int continueNum;
		int totalNum;
		int point = 1000;
		int winCount;
		String lastLogin = "";
		final List<int[]> history = new ArrayList<int[]>();
		final List<String> redeemed = new ArrayList<String>();
	}

	public GameServerStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/GameServer/client/index.jsp", this);
		server.createContext("/GameServer/systemServlet", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				send(exchange, "127.0.0.1\n".getBytes("UTF-8"));
			}
		});
		server.start();
	}

	/** Offers an exchange code granting the gift id (3 gold, 4 diamonds, 6 parts, 9 props) with a value. */
	public void addCode(String code, int giftId, int value) {
		codes.put(code, new int[] { giftId, value });
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestBody());
		int mid = Integer.parseInt(params.get("mid"));
		synchronized (this) {
			this.params.put(mid, params);
			received.add(mid);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(body);
			out.writeInt(mid);
			answer(mid, params, out);
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			DataOutputStream head = new DataOutputStream(reply);
			head.writeInt(body.size());
			body.writeTo(reply);
			send(exchange, reply.toByteArray());
		}
	}

	private void answer(int mid, Map<String, String> p, DataOutputStream out) throws IOException {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Player player = player(p);
		switch (mid) {
		case 3: // heartbeat: a push batch, with nothing queued for the player
			out.writeByte(1);
			out.writeInt(0);
			break;
		case 57: { // daily sign-in: enabled means the player has signed in today already
			boolean signed = today.equals(player.lastSignDay);
			if (!signed) {
				String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
				player.continueNum = yesterday.equals(player.lastSignDay) ? player.continueNum + 1 : 1;
				player.totalNum++;
				player.lastSignDay = today;
			}
			out.writeInt(intParam(p, "gameId"));
			out.writeInt(player.continueNum);
			out.writeInt(player.totalNum);
			out.writeBoolean(signed);
			break;
		}
		case 62: { // exchange code
			String code = p.get("code") == null ? "" : p.get("code").trim();
			int[] gift = codes.get(code);
			if (gift == null) {
				out.writeByte(0);
				writeString(out, "兑换码无效");
			} else if (player.redeemed.contains(code)) {
				out.writeByte(2);
				writeString(out, "兑换码已使用");
			} else {
				player.redeemed.add(code);
				out.writeByte(1);
				writeString(out, code);
				out.writeByte(1);
				out.writeByte(gift[0]);
				out.writeInt(gift[1]);
				out.writeByte(gift[0] == 9 ? 4 : 0); // type: for props, 4 gives every prop slot
				out.writeByte(0);
				writeString(out, "兑换成功");
			}
			break;
		}
		case 94: // PVP login: the server id, the player's standing and history
			player.lastLogin = today;
			out.writeInt(player.userId);
			out.writeInt(player.history.size());
			out.writeInt(0);
			out.writeInt(player.winCount);
			out.writeInt(player.history.size());
			for (int[] h : player.history) {
				writeRecord(out, h);
			}
			out.writeBoolean(false);
			out.writeByte(STREAK_REWARDS.length);
			for (int[] r : STREAK_REWARDS) {
				out.writeByte(r[0]);
				out.writeByte(r[1]);
				out.writeInt(r[2]);
			}
			break;
		case 95: { // hero race start: a rival a little faster than the player's own car
			double speed = doubleParam(p, "myRealSpeed");
			double accel = doubleParam(p, "myAccel");
			int streak = intParam(p, "streak");
			out.writeByte(1);
			out.writeInt(player.userId + 1);
			out.writeByte(streak % 11);
			writeString(out, String.valueOf(accel * (1 + streak * 0.01)));
			writeString(out, String.valueOf(speed * (1 + streak * 0.01)));
			writeString(out, "1.0");
			out.writeInt(100 + streak * 10);
			writeString(out, String.valueOf(0.1 * (1 + streak)));
			break;
		}
		case 96: // hero race finish: settled in the mode asked for
			player.winCount = intParam(p, "streak");
			out.writeByte(1);
			out.writeByte(intParam(p, "mode"));
			break;
		case 97: // speed challenge start: a rival drawn near the player's points
			out.writeByte(1);
			out.writeInt(player.userId + 1);
			out.writeInt(player.point + 50);
			out.writeByte(player.point / 100 % 11);
			out.writeByte(1);
			writeString(out, "rival" + (player.point + 50));
			writeString(out, "1.0");
			break;
		case 98: { // speed challenge finish: points move by the result
			int mode = intParam(p, "mode");
			int win = intParam(p, "isWin");
			out.writeByte(1);
			out.writeByte(mode);
			if (mode == 1) {
				int rivalPoint = player.point + 50;
				player.point += win == 1 ? 30 : -30;
				int[] record = { player.point, rivalPoint, win, 0, 100 };
				player.history.add(record);
				if (win == 1) {
					player.winCount++;
				}
				writeRecord(out, record);
			}
			break;
		}
		case 100: { // switches; mode 1 also carries the day's settings
			int mode = intParam(p, "mode");
			out.writeByte(mode);
			out.writeByte(player.totalNum);
			out.writeShort(1);
			out.writeBoolean(true);
			if (mode == 1) {
				writeString(out, today);
				out.writeByte(switches.size());
				for (Map.Entry<Integer, Integer> e : switches.entrySet()) {
					out.writeInt(e.getKey());
					out.writeByte(e.getValue());
				}
				out.writeByte(2);
				out.writeByte(0);
				out.writeByte(2);
				out.writeInt(0);
				out.writeByte(0);
				out.writeByte(0);
				out.writeShort(0);
				out.writeBoolean(false);
				out.writeInt(eventDays);
				writeString(out, eventRule);
				out.writeByte(0);
				out.writeByte(0);
			}
			break;
		}
		case 110: { // phone binding: a mainland mobile number of 11 digits
			String phone = p.get("phone") == null ? "" : p.get("phone");
			writeString(out, phone.matches("1\\d{10}") ? "绑定成功" : "手机号码有误");
			break;
		}
		case 111: { // flip-card activity profile
			String last = player.lastLogin;
			player.lastLogin = today;
			out.writeInt(player.userId);
			out.writeInt(player.totalNum);
			out.writeInt(intParam(p, "userLevel"));
			writeString(out, String.valueOf(p.get("channelId")));
			writeString(out, last);
			out.writeInt(0);
			writeString(out, "");
			break;
		}
		default: // 15 logout, logs 58/86, 93, 112: acknowledged with an empty body
			break;
		}
	}

	private Player player(Map<String, String> p) {
		Player player = null;
		int userId = intParam(p, "userId");
		if (playersById.containsKey(userId)) {
			player = playersById.get(userId);
		}
		String mac = p.get("mac");
		if (player == null && mac != null) {
			player = players.get(mac);
		}
		if (player == null) {
			player = new Player();
			player.userId = FIRST_USER_ID + playersById.size();
			playersById.put(player.userId, player);
		}
		if (mac != null) {
			players.put(mac, player);
		}
		return player;
	}

	private static void writeRecord(DataOutputStream out, int[] h) throws IOException {
		out.writeInt(h[0]);
		out.writeInt(h[1]);
		out.writeByte(h[2]);
		writeString(out, "rival" + h[1]);
		out.writeByte(h[3]);
		out.writeByte(h[4]);
	}

	private static void writeString(DataOutputStream out, String s) throws IOException {
		byte[] b = s.getBytes("UTF-8");
		out.writeInt(b.length);
		out.write(b);
	}

	private static int intParam(Map<String, String> p, String name) {
		try {
			return Integer.parseInt(p.get(name));
		} catch (Exception e) {
			return 0;
		}
	}

	private static double doubleParam(Map<String, String> p, String name) {
		try {
			return Double.parseDouble(p.get(name));
		} catch (Exception e) {
			return 0;
		}
	}

	private static Map<String, String> parse(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : b.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(decode(URLDecoder.decode(pair.substring(0, eq), "UTF-8")), decode(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
			}
		}
		return params;
	}

	/** The client's parameter encoding (com.app.crypto.ParamEncoder): DES, bytes as ISO-8859-1; plain text stays. */
	private static String decode(String value) {
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("YOUR_KEY".getBytes())));
			return new String(cipher.doFinal(value.getBytes("ISO8859-1")), "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	private static void send(HttpExchange exchange, byte[] data) throws IOException {
		// One request per connection, so a client's pooled connection never outlives a stopped server.
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(200, data.length);
		OutputStream os = exchange.getResponseBody();
		os.write(data);
		os.close();
	}
}
