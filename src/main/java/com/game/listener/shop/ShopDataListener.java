/*
 * One-method callback handed a single ListPage argument.
 */
package com.game.listener.shop;

import com.app.model.page.ListPage;

public interface ShopDataListener {
	
	public void onShopData(ListPage listPage);

}
