/*
 * Handles its packet by printing a fixed message to standard output; the packet's contents are not
 * read.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.net.NetRequest;

public final class ExitHandler extends PacketHandler {
	private static ExitHandler instance = new ExitHandler();

	public static ExitHandler getInstance() {
		return instance;
	}
	@Override
	public final void handle(NetRequest ctx) {
		System.out.println("退出成功");
	}
}
