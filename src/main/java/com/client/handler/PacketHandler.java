package com.client.handler;

import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;

// Base class for the handlers of incoming messages.
public abstract class PacketHandler {
	/**
	 * Each subclass casts the request to its own message class, so a handler only works for the id
	 * it is registered under.
	 */
	public abstract void handle(NetRequest request)
			throws MissingInterfaceException;
}
