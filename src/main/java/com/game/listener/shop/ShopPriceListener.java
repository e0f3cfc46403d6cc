/*
 * Callback taking an int, a string, five doubles, an int and a double.
 */
package com.game.listener.shop;

public interface ShopPriceListener {

	public void onShopPrice(int w1, String w2, double w3, double w4, double w5,
			double w6, double w7, int w8, double w9);

}
