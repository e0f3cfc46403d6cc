/*
 * Writes every field of a User into a UserPrefs store on its own thread, so a caller can start()
 * it and go on. Several keys differ from the field they hold: bonus goes under "component", win
 * streak under "isHavePeck", ranking under "chargeTimes". It ends by storing "isFirst" as false,
 * so later loads take the returning-player path.
 */
package com.a.usercache;

import com.app.model.User;

final class SaveUserThread extends Thread{

	final User user;
	final UserPrefs userPrefs;

	SaveUserThread(UserPrefs userPrefs, User user){
		this.userPrefs = userPrefs;
		this.user = user;
	}
	
	@Override
	public final void run() {
		userPrefs.putString("nickname", user.getNickname());
		userPrefs.putLong("gold", user.getGold());
		userPrefs.putInt("level", user.getLevel());
		userPrefs.putInt("diamond", user.getDiamond());
		userPrefs.putInt("component", user.getBonus());
		// The running total is seeded from the current balance, so the two start equal.
		userPrefs.putInt("totalDiamond", user.getDiamond());
		userPrefs.putInt("experience", user.getExperience());
		userPrefs.putInt("avatarImg", user.getAvatarImg());
		userPrefs.putInt("strength", user.getStrength());
		// Seconds since the epoch, not milliseconds.
		userPrefs.putLong("addStrengthTime", System.currentTimeMillis() / 1000);
        userPrefs.putInt("isHavePeck", user.getWinStreak());
		userPrefs.putBoolean("isOpenAllTrack", user.isTutorialDone());
		userPrefs.putInt("chargeTimes", user.getRanking());
		userPrefs.putBoolean("isFirst", false);
		userPrefs.setNewVersion();
		userPrefs.putBoolean("giftPeck", false);

	}
}
