/*
 * Holds the shared SystemCodeListener that other handlers reach through getEventSink to report
 * message ids for a -1 status; its own handle ignores every packet.
 */
package com.game.handler.system;

import com.client.handler.PacketHandler;
import com.game.listener.system.SystemCodeListener;
import com.game.listener.system.SystemMarker;
import com.game.net.NetRequest;

public final class EventHub extends PacketHandler {
	private static EventHub instance = new EventHub();
	private SystemMarker jobSink;

	/**
	 * Must be set before any handler routes a -1 status, because those callers use it without a
	 * null check.
	 */
	private SystemCodeListener eventSink;

	public static EventHub getInstance() {
		return instance;
	}

	public final SystemCodeListener getEventSink() {
		return this.eventSink;
	}

	public final void setEventSink(SystemCodeListener eventSink) {
		this.eventSink = eventSink;
	}

	public final void setJobSink(SystemMarker sink) {
		this.jobSink = sink;
	}
	@Override
	public final void handle(NetRequest pkp) {
	}
}
