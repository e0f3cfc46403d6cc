/*
 * Forwards each state change to GameActivity.updateState with mode 1; for type 7 it also saves the
 * car slots.
 */
package com.client;

import com.game.listener.system.SystemStateListener;
import com.game.state.EquipmentManager;
import com.jallatro.race.GameActivity;
import com.jallatro.storage.ProfileInitializer;

final class StateChangeListener implements SystemStateListener {
	final GameManager manager;

	StateChangeListener(GameManager localGameManager) {
		manager = localGameManager;
	}

	@Override
	public final void onSystemState(int ntype, boolean isSuccess) {
		GameActivity.updateState(ntype, isSuccess, 1);
		if (ntype == 7)
			try {
				ProfileInitializer.getInstance().saveSlots(
						EquipmentManager.getInstance().getSlots());
			} catch (Exception localException) {
			}
	}
}
