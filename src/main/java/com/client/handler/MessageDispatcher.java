package com.client.handler;

import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

public final class MessageDispatcher {
	private static MessageDispatcher INSTANCE = null;

	// message id -> message type
	private Map handlers;

	public MessageDispatcher() {
		handlers = new HashMap();
	}

	/**
	 * Lazily created without locking; two threads calling this first could each build a separate
	 * instance.
	 */
	public static MessageDispatcher getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MessageDispatcher();
		}

		return INSTANCE;
	}

	/**
	 * Passes the request to the handler registered for its message id.
	 * 
	 * @param request
	 *            the incoming message
	 */
	public final void dispatch(NetRequest request) {
		int id = request.getMessageId();
		// The id is autoboxed to Integer, matching the keys put by registerAll; nothing is found
		// until registerAll has run.
		MessageType handle = (MessageType) handlers.get(id);
		if (handle != null) {
			PacketHandler ph = handle.getHandler();
			try {
				ph.handle(request);
			} catch (MissingInterfaceException e) {
				// A handler failure is printed and swallowed, so one bad message never stops later
				// dispatches.
				e.printStackTrace();
			}
		} else {
			System.err.println("消息号出错！！！！！！" + id);
		}
	}

	// Registers every message type under its id.
	public final void registerAll() {
		for (MessageType type : MessageType.values()) {
			// Ids must be unique across MessageType; a duplicate id silently replaces the earlier
			// entry.
			handlers.put(type.getId(), type);
		}
	}
}
