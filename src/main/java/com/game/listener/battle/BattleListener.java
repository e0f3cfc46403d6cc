/*
 * Callback contract with one method taking a string, an int, a string, a raw list and an int.
 */
package com.game.listener.battle;

import java.util.List;

public interface BattleListener {

	public void onBattleResult(String w1, int w2, String w3, List w4, int w5);

}
