package com.game.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.client.AppContext;
import com.game.handler.system.ValueHandler;
import com.game.io.ByteReader;
import com.game.listener.system.SystemInfoListener;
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
		ValueHandler.getInstance().setListener(new SystemInfoListener() {
			public void onSystemInfo(int id, String content) {
				got[0] = id;
				got[1] = content;
			}
		});
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(79);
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
}
