/*
 * Shows the result of a code redemption. On status 1 the prize text becomes the notice and message
 * 9 goes to exchangeHandler; otherwise the error text becomes the notice. Then the dialog closes
 * and message 11 is posted.
 */
package com.client;

import com.app.callback.triple.TripleCallback;
import com.jallatro.race.GameActivity;
import com.jallatro.ui.LoadingDialog;

final class ExchangeCodeListener implements TripleCallback
{
	final GameManager manager;

	ExchangeCodeListener(GameManager localGameManager)
	{
		manager = localGameManager;
	}

	@Override
	public final void notifyTriple(int stat, String errorMsg, String prize)
	{
		System.out.println("----兑换码----:" + stat + "---msg----" + errorMsg
				+ "-----奖品描述----" + prize);

		if (stat == 1)
		{
			GameActivity.noticeText = prize;
			GameActivity.exchangeHandler.sendEmptyMessage(9);
		} else
		{
			GameActivity.noticeText = errorMsg;
		}
		LoadingDialog.dismissLoading();
		GameActivity.handler.sendEmptyMessage(11);
	}
}
