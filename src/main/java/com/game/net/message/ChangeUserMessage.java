/*
 * Sends a user-profile update with userId, nickName, imgId and phone as map entries, and decodes a
 * reply of a type byte and a remark string, followed by one field that depends on the type.
 * Callers fill the request through the setters and read the outcome through the getters after
 * handleResponse has run.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ChangeUserMessage extends NetRequest {

	private int userId;
	private byte type;
	private String remark;

	/** 1 nickName */
	private String nickName;
	/** 2 imgId */
	private int imgId;
	private String phone;

	public ChangeUserMessage() {
		super(5);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		type = byteReader.readByte();
		remark = byteReader.readString();
		// Type 1 carries a new nickname string and type 2 an image id stored from a single byte;
		// other types end after the remark, leaving both fields as they were before the call.
		if (type == 1)
			nickName = byteReader.readString();
		else if (type == 2)
			imgId = byteReader.readByte();
	}

	@Override
	public final void fillParams(Map map) {
		System.err.println("----------改名字：" + nickName);
		map.put("userId", userId + "");
		map.put("nickName", nickName);
		// Ints are sent as strings, so an unset imgId goes out as "0".
		map.put("imgId", imgId + "");
		map.put("phone", phone);
	}

	public final void setType(byte type) {
		this.type = type;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final int getImgId() {
		return imgId;
	}

	public final byte getType() {
		return type;
	}

	public final String getNickName() {
		return nickName;
	}

	public final String getRemark() {
		return remark;
	}

}
