/*
 * Reacts to a car state change only by logging the status and text, then each car slot from
 * EquipmentManager; it changes no state.
 */
package com.client;

import com.app.callback.status.ErrorTextCallback;
import com.app.model.car.UserCar;
import com.game.state.EquipmentManager;

import java.util.Iterator;

final class CarStateListener implements ErrorTextCallback
{
	final GameManager manager;

	CarStateListener(GameManager localGameManager)
	{
		manager = localGameManager;
	}

	@Override
	public final void notifyErrorText(int stat, String errorStr)
	{
		System.out.println("------改变车的状态-------:" + stat + "----" + errorStr);
		Iterator localIterator = EquipmentManager.getInstance().getSlots()
				.iterator();
		while (localIterator.hasNext())
			System.out.println(((UserCar) localIterator.next()).toString());
	}
}
