/*
 * Singleton handler for ad-settings packets. When the settings are enabled, the ad data's type
 * picks the callback: 0 goes to the added callback and 1 to the removed callback, each set by its
 * own setter. Disabled settings and other types are dropped without error.
 */
package com.client.handler.task;

import com.app.callback.item.TaskAddedCallback;
import com.app.callback.item.TaskRemovedCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.AdData;
import com.game.net.NetRequest;
import com.app.net.ad.AdSettings;

public final class StatusHandler extends PacketHandler {
	private static StatusHandler instance = new StatusHandler();
	private TaskAddedCallback firstListener;
	private TaskRemovedCallback secondListener;

	public static StatusHandler getInstance() {
		return instance;
	}

	public final void setFirstListener(TaskAddedCallback firstListener) {
		this.firstListener = firstListener;
	}

	public final void setSecondListener(TaskRemovedCallback secondListener) {
		this.secondListener = secondListener;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		AdSettings settings = (AdSettings) request;
		// The listener checks sit inside the branches, so a missing callback throws only when a
		// packet of its type arrives. For example, a type 1 packet with only the first listener
		// set throws.
		if (settings.isEnabled()) {
			AdData adData = settings.getAdList();
			int type = adData.getType();
			if (type == 0) {
				if (firstListener == null) {
					throw new MissingInterfaceException(TaskAddedCallback.class);
				} else {
					firstListener.notifyTaskAdded(adData);
				}
			} else if (type == 1) {
				if (secondListener == null) {
					throw new MissingInterfaceException(TaskRemovedCallback.class);
				} else {
					secondListener.notifyTaskRemoved(settings.getAdList());
				}
			}
		}
	}
}
