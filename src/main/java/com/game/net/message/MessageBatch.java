/*
 * Requests pending messages for a user and login type, then dispatches each nested message in the
 * reply. It reads an id, looks up its MessageType in AppContext, parses the body with a new
 * request and passes that request to the handler. Type 1 carries the batch and type 3 an error
 * string.
 */
package com.game.net.message;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.game.io.ByteReader;
import com.game.net.MessageType;
import com.game.net.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageBatch extends NetRequest {

	private byte type;
	public List entries = new ArrayList();
	public String userId;
	private byte loginType;
	/** 3错误*/
	private String errorMessage;
	public MessageBatch() {
		super(3);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		type = byteReader.readByte();
		if (type == 1) {
			int num = byteReader.readInt();
			for (int i = 0; i < num; i++) {
				//找到所有消息号的解析对象
				int id = byteReader.readInt();
				MessageType item = AppContext.getInstance().getItemById(id);
				if (item == null) {
					System.out.println("接收消息号 ：" + id + " ,找不到组织！");
					// Decoding stops at the first unknown id; entries already handled keep their
					// effects.
					return;
				}
				NetRequest str = item.newRequest();
				//实例化消息对象 解析
				str.handleResponse(byteReader);
				try {
					item.getHandler().handle(str);
				} catch (MissingInterfaceException e) {
					e.printStackTrace();
				}
			}
		} else if (type == 3) {
			errorMessage = byteReader.readString();
		}
	}

	@Override
	public final void fillParams(Map map) {
		// The values are put as a boxed Byte and the String user id, not converted to strings.
		map.put("loginType", loginType);
		map.put("userId", userId);
	}
	
	public final void setLoginType(byte loginType) {
		this.loginType = loginType;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}

}
