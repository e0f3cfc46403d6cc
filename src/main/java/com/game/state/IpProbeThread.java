/*
 * Runs the owner's ServerAddress.probeIp on a separate thread.
 */
package com.game.state;

final class IpProbeThread extends Thread {

	final ServerAddress owner;

	IpProbeThread(ServerAddress obj) {
		super();
		owner = obj;
	}

	@Override
	public final void run() {
		owner.probeIp();
	}

}
