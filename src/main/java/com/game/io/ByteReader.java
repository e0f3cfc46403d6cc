/*
 * Reads fixed-width numbers, single bytes, booleans and length-prefixed UTF-8 strings from a
 * wrapped array through one cursor that only moves forward. Each numeric, byte or boolean read
 * copies from index and then advances through changeBuf, which may enlarge the array. readString
 * moves index itself. getLength reports the array's current size, including any growth, not how
 * much has been read.
 */
package com.game.io;

import java.io.UnsupportedEncodingException;

public final class ByteReader {
	private byte[] buffer = null;
	
	private int step = 1024;
	
	private int index = 0;

	private ByteReader(byte[] source){
		this.buffer = source;
	}
	
	public static ByteReader wrap(byte[] source){
		return new ByteReader(source);
	}
	
	/**
	 * Advances the cursor. Once it comes within 8 bytes of the end, the buffer grows by step and
	 * its bytes are copied across.
	 */
	private void changeBuf(int length){
		this.index += length;
		if(this.index >= this.buffer.length - 8){
			int bufLength = this.buffer.length + this.step;
			byte[] buf = new byte[bufLength];
			System.arraycopy(this.buffer, 0, buf, 0, this.buffer.length);
			this.buffer = buf; 
		}
	}
	
	public final int readInt(){
		byte[] ns = new byte[4];
		System.arraycopy(this.buffer, this.index, ns, 0, ns.length);
		this.changeBuf(4);
		// Big-endian: bytes 00 00 01 02 give 258.
		return (ns[0] & 0xff) << 24 | (ns[1] & 0xff) << 16 | (ns[2] & 0xff) << 8 | (ns[3] & 0xff);
	}
	
	public final short readShort(){
		byte[] ns = new byte[2];
		System.arraycopy(this.buffer, this.index, ns, 0, ns.length);
		this.changeBuf(2);
		// Big-endian, and the cast keeps the sign: bytes FF FE give -2.
		return (short)((ns[0] & 0xff) << 8 | (ns[1] & 0xff));
	}
	
	public final long readLong(){
		byte[] ns = new byte[8];
		System.arraycopy(this.buffer, this.index, ns, 0, ns.length);
		this.changeBuf(8);
		// Byte 0 is the lowest: 01 followed by seven 00 bytes gives 1.
		return (ns[0] & 0xff) | (long)(ns[1] & 0xff) << 8 | (long)(ns[2] & 0xff) << 16 | (long)(ns[3] & 0xff) << 24
				| (long)(ns[4] & 0xff) << 32 | (long)(ns[5] & 0xff) << 40 | (long)(ns[6] & 0xff) << 48 | (long)(ns[7] & 0xff) << 56;
	}
	
	public final String readString(){
		// A four-byte big-endian length comes before the string bytes; a zero length yields an
		// empty string.
		int length = readInt();
		byte[] ns = new byte[length];
		System.arraycopy(this.buffer, this.index, ns, 0, length);
		this.index += length;
		String result = "";
		try {
			result = new String(ns, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public final byte readByte(){
		byte result = this.buffer[this.index];
		this.changeBuf(1);
		return result;
	}
	
	public final int getLength(){
		return this.buffer.length;
	}
	
	public final boolean readBoolean(){
		byte result = this.buffer[this.index];
		this.changeBuf(1);
		// Any nonzero byte reads as true.
		return result == 0 ? false : true ;
	}
	
	public final void reset(){
		// With the buffer gone, any later read throws NullPointerException; call wrap again for
		// new data.
		this.buffer = null;
		this.step = 1024;
		this.index = 0;
	}
}
