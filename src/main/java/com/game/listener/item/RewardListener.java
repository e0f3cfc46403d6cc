/*
 * Callback receiving an int type, three doubles, an int level, a name and a LadderChallenge.
 */
package com.game.listener.item;

import com.app.model.ladder.LadderChallenge;

public interface RewardListener {

	public void onReward(int type, double amount, double multiplier,
			double bonus, int level, String name, LadderChallenge itemId);
}
