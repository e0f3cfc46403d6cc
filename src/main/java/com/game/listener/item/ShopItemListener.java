/*
 * Callback receiving a type, name, level, subtype, three more ints and a BoxGift.
 */
package com.game.listener.item;

import com.app.model.gift.BoxGift;

public interface ShopItemListener {

	public void onShopItem(int type, String name, int level, int subType,
			int one, int ten, int count, BoxGift itemId);
}
