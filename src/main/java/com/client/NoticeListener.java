/*
 * Shows a server notice: the text goes into GameActivity.noticeText before message 11 is posted,
 * so the handler reads it, and then the loading dialog closes.
 */
package com.client;

import com.game.listener.system.SystemIdListener;
import com.jallatro.race.GameActivity;
import com.jallatro.ui.LoadingDialog;

final class NoticeListener implements SystemIdListener
{
	final GameManager manager;

	NoticeListener(GameManager localGameManager)
	{
		manager = localGameManager;
	}

	@Override
	public final void onSystemId(int id, String num)
	{
		GameActivity.noticeText = num;
		GameActivity.handler.sendEmptyMessage(11);
		LoadingDialog.dismissLoading();
		System.out.println("---提示：   " + id + ":" + num);
	}
}
