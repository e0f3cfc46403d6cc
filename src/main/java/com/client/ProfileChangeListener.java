/*
 * Handles a profile-change notice: it logs the text, hides the loading dialog and then branches on
 * the notice type to update the UI.
 */
package com.client;

import com.game.listener.system.SystemNoticeListener;
import com.jallatro.race.GameActivity;

final class ProfileChangeListener implements SystemNoticeListener {
	final GameManager owner;

	ProfileChangeListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onSystemNotice(int type, String text) {
		System.out.println("修改昵称或者是头像id-----:" + text);
		GameActivity.loadingDialog.hide();
		// Type 1 marks a nickname change and posts message 7. Type 2 refreshes the profile. Any
		// other type stores the text as the nickname and posts UI message 11.
		if (type == 1) {
			System.out.println("改变成---");
			System.out.println(GameManager.getProfile().getNickname());
			GameActivity.messageHandler.sendEmptyMessage(7);
		} else if (type == 2) {
			GameActivity.loadingDialog.hide();
			GameActivity.refreshProfile();
			System.out.println("--头像id--" + GameManager.getProfile().getAvatarImg());
		} else {
			GameActivity.nickName = text;
			GameActivity.uiHandler.sendEmptyMessage(11);
		}
	}
}
