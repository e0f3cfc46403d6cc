package com.client.handler;

import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;

/**
 * Base for packet handlers; each one casts the request to its own type and throws when no callback
 * is set.
 */
public abstract class PacketHandler {
	public abstract void handle(NetRequest request) throws MissingInterfaceException;
}
