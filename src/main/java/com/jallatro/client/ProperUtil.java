package com.jallatro.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProperUtil {

	/**
	 * Reads the whole stream as text in the given charset.
	 */
	public static String changeInputStream(InputStream in, String charset) throws IOException {
		// Reads to the end of the stream and leaves the stream open for the caller. An unknown
		// charset name throws UnsupportedEncodingException, which is an IOException.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return new String(out.toByteArray(), charset);
	}
}
