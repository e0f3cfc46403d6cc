/*
 * Turns a car purchase result into UI work. Status 1 refreshes the car list, statuses 0, 2, 3 and
 * 4 post messages 6, 0, 2 and 3 to GameActivity.handler, any other status posts nothing, and the
 * loading dialog is dismissed every time.
 */
package com.client;

import com.app.callback.status.CodeTextCallback;
import com.jallatro.race.GameActivity;
import com.jallatro.ui.LoadingDialog;

final class CarBuyListener implements CodeTextCallback
{
	final GameManager manager;

	CarBuyListener(GameManager localGameManager)
	{
		manager = localGameManager;
	}

	@Override
	public final void notifyCodeText(int stat, String msg)
	{
		if (stat == 1) {
			GameActivity.refreshCars();
		} else if (stat == 0)
			GameActivity.handler.sendEmptyMessage(6);
		else if (stat == 2)
			GameActivity.handler.sendEmptyMessage(0);
		else if (stat == 3)
			GameActivity.handler.sendEmptyMessage(2);
		else if (stat == 4)
			GameActivity.handler.sendEmptyMessage(3);
		System.out.println("----买赛车--stat------:" + stat + "---msg----:" + msg);
		LoadingDialog.dismissLoading();
	}
}
