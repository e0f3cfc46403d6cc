/*
 * Loads Task configuration through ConfigLoader, indexes it by id and by task type, and serves
 * fixed and random picks from those indexes. load must run first, because until it has,
 * getItemById returns null and getItemsOfType returns null. One lazily created instance is shared
 * via getInstance.
 */
package com.game.state;

import com.app.model.task.Task;
import com.game.reward.ConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 物品目录管理类 - 管理游戏中的物品配置和随机抽取
 */
public final class ItemCatalog {

	private List items;
	private Map itemsByType;
	private Map itemsById;

	private static ItemCatalog instance = null;

	public static ItemCatalog getInstance() {
		if (instance == null) {
			instance = new ItemCatalog();
		}

		return instance;
	}

	public ItemCatalog() {
		items = new ArrayList();
		itemsByType = new HashMap();
		itemsById = new HashMap();
	}

	/**
	 * 根据ID获取物品
	 */
	public final Task getItemById(int id) {
		return itemsById.containsKey(id) ? (Task) itemsById.get(id) : null;
	}

	/**
	 * 获取指定类型的物品列表
	 */
	public final List getItemsOfType(int type) {
		// Returns null rather than an empty list when no task has the type.
		return itemsByType.containsKey(type) ? (List) itemsByType.get(type) : null;
	}

	/**
	 * 从配置系统加载物品
	 */
	public final void load() {
		items.clear();

		List tasks = ConfigLoader.loadTasks();
		items.addAll(tasks);

		// 按ID建立索引
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			Task task = (Task) iter.next();
			int id = task.getId();
			itemsById.put(id, task);
		}

		// 按类型分组
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			Task task = (Task) iter.next();
			int type = task.getTaskType();

			List typeList = (List) itemsByType.get(type);
			if (typeList == null) {
				typeList = new ArrayList();
				itemsByType.put(type, typeList);
			}
			typeList.add(task);
		}

		return;
	}

	/**
	 * 取ID为1和2的物品，再加上ID在3到6之间随机的一个
	 */
	public final List pickCards() {
		List cards = new ArrayList();

		Task card1 = getItemById(1);
		Task card2 = getItemById(2);

		// nextInt(4) yields 0 to 3, so the third card has id 3, 4, 5 or 6, and any missing id puts
		// null in the list.
		int randomIndex = new Random().nextInt(4);
		Task card3 = getItemById(randomIndex + 3);

		cards.add(card1);
		cards.add(card2);
		cards.add(card3);

		return cards;
	}

	/**
	 * 从类型 2 中随机抽取两个不同位置的物品
	 */
	public final List pickPair() {
		List pair = new ArrayList();

		List typeItems = getItemsOfType(2);

		int index1 = 0;
		int index2 = 0;

		// 物品多于一个时保证两张卡片不同
		while (index1 == index2 && typeItems.size() > 1) {
			index1 = new Random().nextInt(typeItems.size());
			index2 = new Random().nextInt(typeItems.size());
		}

		Task task1 = (Task) typeItems.get(index1);
		Task task2 = (Task) typeItems.get(index2);

		pair.add(task1);
		pair.add(task2);

		return pair;
	}

}
