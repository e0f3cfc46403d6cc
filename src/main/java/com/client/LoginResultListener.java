/*
 * Handles the server's login result. Status 0 only logs the message. Any other status posts
 * message 10, logs each car slot, marks GameActivity as logged in, and hands the user, car slots,
 * challenge items and inventory entries to SaveDataManager.
 */
package com.client;

import com.game.listener.system.SystemTextListener;
import com.app.model.User;
import com.app.model.car.UserCar;
import com.game.state.ChallengeManager;
import com.game.state.EquipmentManager;
import com.game.state.InventoryStore;
import com.jallatro.race.GameActivity;
import com.jallatro.storage.SaveDataManager;

import java.util.Iterator;
import java.util.List;

final class LoginResultListener implements SystemTextListener {

	final GameManager manager;

	LoginResultListener(GameManager localGameManager) {
		manager = localGameManager;
	}

	@Override
	public final void onSystemText(int stats, String msg) {
		if (stats != 0) {
			// A non-zero status requires a user to be set already, because user.toString() throws
			// otherwise.
			User user = GameManager.session.getUser();
			System.out.println("login_success_byserver");
			System.out.println(user.toString());
			GameActivity.handler.sendEmptyMessage(10);

			List list = EquipmentManager.getInstance().getSlots();
			Iterator localIterator1 = list.iterator();
			while (localIterator1.hasNext()) {
				UserCar userCar = (UserCar) localIterator1.next();
				System.out.println("userCar.toString()" + userCar.toString());
			}

			List list1 = ChallengeManager.getInstance().getItems();
			List list2 = InventoryStore.getInstance().getEntries();
			GameActivity.loggedIn = true;
			SaveDataManager.getInstance().setCallback(user);
			SaveDataManager.getInstance().setInitialData(list, list1, list2);
		} else {
			System.out.println("---" + msg);
		}
	}
}
