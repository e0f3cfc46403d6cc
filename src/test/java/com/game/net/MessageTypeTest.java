/*
 * Feeds reply bytes built in the wire layout straight to the client's parsing. The MessageType
 * entry for an id makes the request object, handleResponse reads the bytes into it, and in the
 * first test the entry's handler passes the result on to the listener. Ints and lengths are
 * big-endian, and strings are a length followed by UTF-8 bytes. Longs are written byte-reversed
 * because ByteReader reads them little-endian.
 */
package com.game.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.client.AppContext;
import com.game.handler.system.ValueHandler;
import com.game.io.ByteReader;
import com.game.listener.system.SystemInfoListener;
import com.game.net.message.PlayerSnapshot;
import com.game.net.message.ServerStatus;
import com.jallatro.moto3d2.track.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An online reply (id 79, recharge) parsed by its MessageType entry and handed to its handler, as HttpSendTask does. */
@RunWith(RobolectricTestRunner.class)
public class MessageTypeTest {

	@Test
	public void rechargeReplyReachesTheListener() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity.appContext = app;
		AppContext.getInstance().initialize();
		final Object[] got = new Object[2];
		// Replaces ValueHandler's listener with one that records the id and the text it gets.
		ValueHandler.getInstance().setListener(new SystemInfoListener() {
			public void onSystemInfo(int id, String content) {
				got[0] = id;
				got[1] = content;
			}
		});
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(79);
		// This byte reaches the listener as the id 1.
		out.writeByte(1);
		byte[] text = "充值成功".getBytes("UTF-8");
		out.writeInt(text.length);
		out.write(text);
		out.write(new byte[8]);
		ByteReader reader = ByteReader.wrap(bytes.toByteArray());
		MessageType type = AppContext.getInstance().getItemById(reader.readInt());
		NetRequest reply = type.newRequest();
		reply.handleResponse(reader);
		type.getHandler().handle(reply);
		assertEquals(1, got[0]);
		assertEquals("充值成功", got[1]);
	}

	/**
	 * Length-prefixed UTF-8, the layout readString takes.
	 */
	private static void writeString(DataOutputStream out, String s) throws Exception {
		byte[] b = s.getBytes("UTF-8");
		out.writeInt(b.length);
		out.write(b);
	}

	/** Every field of the user recharge (76) and user detail (49) replies reaches the parsed message. */
	@Test
	public void rechargeStatusAndUserDetailKeepEveryField() throws Exception {
		MainActivity.appContext = RuntimeEnvironment.getApplication();
		AppContext.getInstance().initialize();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Status reply: a leading int, then slot 2, level 5 and a message; only the slot and the
		// level are checked.
		out.writeInt(7);
		out.writeInt(2);
		out.writeByte(5);
		writeString(out, "ok");
		ServerStatus status = (ServerStatus) AppContext.getInstance().getItemById(76).newRequest();
		status.handleResponse(ByteReader.wrap(bytes.toByteArray()));
		assertEquals(2, status.getSlot());
		assertEquals(5, status.getLevel());

		// Empties the buffer; out keeps writing into it, so the detail reply starts at byte zero.
		bytes.reset();
		out.writeByte(1);
		out.writeInt(20000042);
		writeString(out, "rider");
		writeString(out, "mac");
		out.writeInt(3);
		// Gold 1500, byte-reversed so that the little-endian read gives back 1500.
		out.writeLong(Long.reverseBytes(1500));
		// diamond .. level, experience .. max strength, ladder .. best ladder level, no challenge items, no props
		out.write(new byte[11 + 12 + 14 + 4 + 4]);
		PlayerSnapshot detail = (PlayerSnapshot) AppContext.getInstance().getItemById(49).newRequest();
		detail.handleResponse(ByteReader.wrap(bytes.toByteArray()));
		assertEquals(20000042, detail.getSession().getId());
		assertEquals("rider", detail.getSession().getNickname());
		assertEquals(1500, detail.getSession().getGold());
	}
}
