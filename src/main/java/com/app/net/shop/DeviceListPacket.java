/*
 * Requests a device item list. A flag-1 reply carries a num byte and a byte count of Gift items,
 * each loaded from the stream; any other flag ends the reply.
 */
package com.app.net.shop;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 物品信息[装备商人]
 * 
 */
public class DeviceListPacket extends NetRequest {

	private byte flag;

	private int num;

	private List devices = new ArrayList();

	private String mac;

	public DeviceListPacket() {
		super(0x14);
	}

	@Override
	public final void handleResponse(ByteReader bytereader) {
		flag = bytereader.readByte();
		if (flag == 1) {
			// num is read as a byte widened to int and replaces the value sent in fillParams, so a
			// resend carries the server's number.
			num = bytereader.readByte();
			byte byte1 = bytereader.readByte();
			for (int j = 0; j < byte1; j++) {
				Gift item = new Gift();
				item.load(bytereader);
				devices.add(item);
			}

		}
	}

	@Override
	public final void fillParams(Map map) {
		map.put("num", num);
		map.put("mac", mac);
	}

	public final byte getFlag() {
		return flag;
	}

	public final int getNum() {
		return num;
	}

	public final List getDevices() {
		return devices;
	}

}
