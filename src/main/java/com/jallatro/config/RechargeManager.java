/*
 * Converts a diamond amount into in-game rewards through GameManager: purchase and rechargeBonus
 * deduct the given number of diamonds, then credit components and/or gold from fixed tables.
 * refillCoins always uses the 3600 rate.
 */
package com.jallatro.config;

import com.client.GameManager;

public final class RechargeManager {
	
	private static RechargeManager	instance;
	
	public static RechargeManager getInstance(){
		if(instance == null){
			instance = new RechargeManager();
		}
		return instance;
	}
	
	/**
	 * buttonIndex is both the diamond cost and the table key. For example, 2000 deducts 2000
	 * diamonds and adds 105 components and 220000 gold, while 3600 adds 390 components and no
	 * gold. A value not in the table still deducts diamonds but adds nothing.
	 */
	public static void purchase(int buttonIndex){
		int cs = 0;
		int coins = 0;
		if(buttonIndex == 3600) {
			cs = 390;
		} else if(buttonIndex == 2000) {
			cs = 105;
			coins = 220000;
		} else if(buttonIndex == 5000) {
			cs = 560;
		} else if(buttonIndex == 10000) {
			cs = 680;
			coins = 1100000;
		} else if(buttonIndex == 1000) {
			cs = 105;
		} else if(buttonIndex == 500) {
			cs = 20;
			coins = 50000;
		} else if(buttonIndex == 200){
			cs = 10;
			coins = 18000;
		}
		
		GameManager.getInstance().addDiamond(-buttonIndex);
		GameManager.getInstance().addComponent(cs);
		GameManager.getInstance().addGold(coins);
	}
	
	public int amount3600 = 390000;
	public int amount5000 = 550000;
	public int amount10000 = 1150000;
	public int amount20000 = 2350000;

	public int amount2000 = 210000;
	public int amount1000 = 105000;
	public int amount200  =  21000;
	public int amount100  =  10000;
	
	public int coins105 = 105;
	public int coins210 = 210;
	public int coins390 = 390;
	public int coins560 = 560;
	public int coins1500 = 1500;
	public int coins3200 = 3200;
	/**
	 * Looks up gold for the amount, e.g. 10000 gives 1150000. VIP players get 1.2 times that,
	 * truncated to int, so 1380000. Unknown amounts deduct diamonds and add 0 gold.
	 */
	public final void rechargeBonus(int buttonIndex){
		int coins = 0;
		if(buttonIndex == 100){
			coins = amount100;
		} else if(buttonIndex == 200) {
			coins = amount200;
		} else if(buttonIndex == 1000) {
			coins = amount1000;
		} else if(buttonIndex == 2000) {
			coins = amount2000;
		} else if(buttonIndex == 3600) {
			coins = amount3600;
		} else if(buttonIndex == 5000) {
			coins = amount5000;
		} else if(buttonIndex == 10000) {
			coins = amount10000;
		} else if(buttonIndex == 20000){
			coins = amount20000;
		}
		
		GameManager.getInstance().addDiamond(-buttonIndex);
		if(GameManager.getInstance().getVip()){
			GameManager.getInstance().addGold((int) (coins * 1.2));
		} else {
			GameManager.getInstance().addGold(coins);
		}
	}
	
	/**
	 * buttonIndex is not read: each call deducts 3600 diamonds and adds coins390 (390) components.
	 */
	public final void refillCoins(int buttonIndex){
		int coins = this.coins390;
		GameManager.getInstance().addDiamond(-3600);
		GameManager.getInstance().addComponent(coins);
	}
}
