/*
 * Forms one node of a reply tree. Each node keeps its direct children in a list and indexes those
 * same children by id in a map. load reads a node's fields and then its children recursively.
 * removeItem, attachToParent and clear walk the tree depth first. GroupTheme holds the roots and
 * calls into these methods.
 */
package com.app.model;

import com.game.io.ByteReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ThemeItem {
	private int id;
	private int userId;
	private String nickName;
	private int parentId;
	private int themeId;
	private String content;
	private String publishTime;
	private List themeItems = new ArrayList();
	private Map itemMap = new HashMap();

	public final int getId() {
		return id;
	}

	public final void load(ByteReader bis) {
		this.id = bis.readInt();
		this.userId = bis.readInt();
		this.nickName = bis.readString();
		this.parentId = bis.readInt();
		this.themeId = bis.readInt();
		this.content = bis.readString();
		this.publishTime = bis.readString();
		// Counts only direct children, and each child's load reads its own subtree, so the stream
		// is in pre-order. For example, num 2, where the first child has one grandchild, is laid
		// out as child A, 1, grandchild, 0, child B, 0.
		int num = bis.readInt();
		for (int i = 0; i < num; i++) {
			ThemeItem item = new ThemeItem();
			item.load(bis);
			themeItems.add(item);
			itemMap.put(item.getId(), item);
		}

	}

	/**
	 * Checks this node's direct children by id before descending. It returns true at the first
	 * match at any depth, and false when no node in the subtree has that id.
	 */
	public final boolean removeItem(int id) {
		if (itemMap.containsKey(id)) {
			ThemeItem tmpItem = (ThemeItem) itemMap.remove(id);
			// The removed child's whole subtree is emptied as well.
			tmpItem.clear();
			return true;
		} else {
			Iterator it = themeItems.iterator();
			while (it.hasNext()) {
				ThemeItem tmpItem = (ThemeItem) it.next();
				if (tmpItem.removeItem(id)) {
					return true;
				}
			}
		}
		return false;
	}

	public final void addChild(ThemeItem item) {
		themeItems.add(item);
		itemMap.put(item.id, item);
	}

	public final int getParentId() {
		return parentId;
	}

	/**
	 * Looks for the item's parent among this node's direct children and then in deeper levels. The
	 * node the search starts from is never itself the match; GroupTheme covers top-level parents
	 * through its own map.
	 */
	public final boolean attachToParent(ThemeItem item) {
		int parentId = item.parentId;
		if (itemMap.containsKey(parentId)) {
			ThemeItem tItem = (ThemeItem) itemMap.get(parentId);
			tItem.themeItems.add(item);
			tItem.itemMap.put(item.id, item);
			return true;
		}
		Iterator it = themeItems.iterator();
		while (it.hasNext()) {
			ThemeItem tmpItem = (ThemeItem) it.next();
			if (tmpItem.attachToParent(item)) {
				return true;
			}
		}
		return false;
	}

	public final int getThemeId() {
		return themeId;
	}
	/**
	 * Children are emptied recursively before this node's list and map are cleared.
	 */
	public final void clear(){
		Iterator it = themeItems.iterator();
		while(it.hasNext()){
			ThemeItem item = (ThemeItem)it.next();
			item.clear();
		}
		themeItems.clear();
		itemMap.clear();
	}

	@Override
	public final String toString() {
		return "ThemeItem [id=" + id + ", userId=" + userId + ", nickName="
				+ nickName + ", parentId=" + parentId + ", themeId=" + themeId
				+ ", content=" + content + ", publishTime=" + publishTime
				+ ", themeItems=" + themeItems + ", itemMap=" + itemMap + "]";
	}
}
