/*
 * Runs the same login completion as LoginResultListener but without a status check. It first
 * stores the server flag in GameActivity.systemFlag, and it also logs each inventory entry and
 * challenge item.
 */
package com.client;

import com.game.listener.system.SystemFlagListener;
import com.app.model.User;
import com.app.model.car.UserCar;
import com.app.model.props.UserProps;
import com.app.model.racer.Standing;
import com.game.state.ChallengeManager;
import com.game.state.EquipmentManager;
import com.game.state.InventoryStore;
import com.jallatro.race.GameActivity;
import com.jallatro.storage.SaveDataManager;

import java.util.Iterator;
import java.util.List;

final class LoginSuccessListener implements SystemFlagListener
{
	final GameManager manager;

	LoginSuccessListener(GameManager localGameManager)
	{
		manager = localGameManager;
	}

	@Override
	public final void onSystemFlag(boolean flag)
	{
		GameActivity.systemFlag = flag;
		// Requires a user to be set, because user.toString() below throws otherwise.
		User user = GameManager.session.getUser();
		System.out.println("login_success_byserver");
		System.out.println(user.toString());
		GameActivity.handler.sendEmptyMessage(10);

		List enterpriseList = EquipmentManager.getInstance().getSlots();
		Iterator localIterator1 = enterpriseList.iterator();
		while (localIterator1.hasNext()) {
			UserCar userCar = (UserCar) localIterator1.next();
			System.out.println("userCar.toString()" + userCar.toString());
		}
		
		List taskList = ChallengeManager.getInstance().getItems();
		List prostList = InventoryStore.getInstance().getEntries();
		// Entries are cast to UserProps and challenge items to Standing, so any other type throws
		// ClassCastException during this logging, before loggedIn is set.
		Iterator localIterator2 = prostList.iterator();
		while (localIterator2.hasNext()) {
			UserProps props = (UserProps) localIterator2.next();
			System.out.println("props.toString()" + props.toString());
		}
		Iterator localIterator3 = ChallengeManager.getInstance().getItems()
				.iterator();
		while (localIterator3.hasNext())
			System.out.println(((Standing) localIterator3.next()).toString());
		GameActivity.loggedIn = true;
		SaveDataManager.getInstance().setCallback(user);
		SaveDataManager.getInstance().setInitialData(enterpriseList, taskList,
				prostList);
	}
}
