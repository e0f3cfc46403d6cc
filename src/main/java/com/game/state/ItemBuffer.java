/*
 * Holds MailItem entries in one shared list. The loaded flag becomes true only through addItems
 * and returns to false on clearItems, while addItem appends without touching it.
 */
package com.game.state;

import com.app.model.mail.MailItem;

import java.util.ArrayList;
import java.util.List;

public final class ItemBuffer {

	private List items;
	private boolean loaded;

	private static ItemBuffer instance = null;

	public static ItemBuffer getInstance() {
		if (instance == null) {
			instance = new ItemBuffer();
		}

		return instance;
	}

	public ItemBuffer() {
		items = new ArrayList();
		loaded = false;
	}

	public void addItem(MailItem item) {
		items.add(item);
	}

	public void addItems(List otherItems) {
		items.addAll(otherItems);
		loaded = true;

		return;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List getItems() {
		return items;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void clearItems() {
		items.clear();
		loaded = false;

		return;
	}

}
