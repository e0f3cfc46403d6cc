/*
 * Sends a login type and the public mark string, and on state 1 decodes a batch of nested messages
 * in one reply. Each entry is an int message id followed by that message's body. The body is
 * parsed by a new request from the matching MessageType and then passed to its handler.
 */
package com.game.net.message;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.game.io.ByteReader;
import com.game.net.MessageType;
import com.game.net.NetRequest;

import java.util.Map;

public class MarkRequest extends NetRequest {

	private byte state;
	private byte loginType;
	public String mark;

	public MarkRequest() {
		super(80);
	}

	@Override
	public final void handleResponse(ByteReader byteReader) {
		state = byteReader.readByte();
		if (state == 1) {
			int num = byteReader.readInt();
			for (int i = 0; i < num; i++) {
				//找到所有消息号的解析对象
				int id = byteReader.readInt();
				MessageType item = AppContext.getInstance().getItemById(id);
				if (item == null) {
					System.out.println("接收消息号 ：" + id + " ,找不到组织！");
					// An unknown id ends decoding, because the length of its body is unknown and
					// the later entries cannot be located.
					return;
				}
				NetRequest str = item.newRequest();
				//实例化消息对象 解析
				str.handleResponse(byteReader);
				try {
					item.getHandler().handle(str);
				} catch (MissingInterfaceException e) {
					// A missing handler is printed, and the loop goes on with the next entry.
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("loginType", loginType + "");
		map.put("mark", mark);
	}

}
