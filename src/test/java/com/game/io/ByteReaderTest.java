package com.game.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteReaderTest {

	/** A reply as the server sends it: message id, a string, a little-endian long, then a padded tail. */
	@Test
	public void readsAReplyInWireOrder() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// DataOutputStream writes ints and lengths big-endian. Only the long is sent
		// little-endian, hence reverseBytes.
		out.writeInt(70);
		byte[] name = "赛道".getBytes("UTF-8");
		out.writeInt(name.length);
		out.write(name);
		out.writeLong(Long.reverseBytes(1234567890123L));
		// 16 bytes of padding after the long, left unread.
		out.write(new byte[16]);
		ByteReader reader = ByteReader.wrap(bytes.toByteArray());
		assertEquals(70, reader.readInt());
		assertEquals("赛道", reader.readString());
		assertEquals(1234567890123L, reader.readLong());
	}

	/** The reader grows its buffer near the end; the unread tail must survive the growth. */
	@Test
	public void keepsTheUnreadTailWhenTheBufferGrows() {
		// 12 bytes hold three big-endian ints, 1, 2 and 3. Reading up to the last byte exercises
		// the growth near the end.
		ByteReader reader = ByteReader.wrap(new byte[] { 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3 });
		assertEquals(1, reader.readInt());
		assertEquals(2, reader.readInt());
		assertEquals(3, reader.readInt());
	}
}
