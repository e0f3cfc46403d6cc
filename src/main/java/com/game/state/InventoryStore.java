/*
 * Tracks how many of each prop the user holds, as UserProps records kept in a list and in a map
 * keyed by propsId. readEntries and setEntries replace the whole set. addCount changes a single
 * count in place or appends a new record, so the list and the map refer to the same record
 * objects. A single lazily created instance is reached through getInstance.
 */
package com.game.state;

import com.game.io.ByteReader;
import com.app.model.props.UserProps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 道具库存管理 - 管理用户持有的道具数量
 */
public final class InventoryStore {

	private List entries;
	private Map entriesById;

	private static InventoryStore instance = null;

	public static InventoryStore getInstance() {
		if (instance == null) {
			instance = new InventoryStore();
		}

		return instance;
	}

	public InventoryStore() {
		entries = new ArrayList();
		entriesById = new HashMap();
	}

	/**
	 * 根据道具ID获取道具记录
	 */
	public final UserProps getEntry(int propsId) {
		return (UserProps) entriesById.get(propsId);
	}

	/**
	 * 增加指定道具的数量
	 */
	public final void addCount(int propsId, int num) {
		// A negative num lowers the count, and an unknown id starts at num; for example,
		// addCount(7, 3) on an empty store gives count 3.
		if (entriesById.containsKey(propsId)) {
			UserProps props = (UserProps) entriesById.get(propsId);
			props.setNum(props.getNum() + num);
		} else {
			UserProps newProps = new UserProps();
			newProps.setPropsId(propsId);
			newProps.setNum(num);

			entries.add(newProps);
			entriesById.put(propsId, newProps);
		}

		return;
	}

	/**
	 * 从字节读取器读取道具列表
	 */
	public final void readEntries(ByteReader reader) {
		// entriesById is cleared here and in setEntries, so props missing from the new data
		// drop their old mapping.
		entries.clear();
		entriesById.clear();

		// The data is an int count followed by that many records, each read by UserProps.read.
		int count = reader.readInt();

		for (int i = 0; i < count; i++) {
			UserProps props = new UserProps();
			props.read(reader);
			entries.add(props);

			entriesById.put(props.getPropsId(), props);
		}

		return;
	}

	/**
	 * 设置道具列表
	 */
	public final void setEntries(List list) {
		entries.clear();
		entriesById.clear();
		entries.addAll(list);

		for (int i = 0; i < list.size(); i++) {
			UserProps props = (UserProps) list.get(i);
			entriesById.put(props.getPropsId(), props);
		}

		return;
	}

	/**
	 * 获取指定道具的数量
	 */
	public final int getCount(int propsId) {
		UserProps props = (UserProps) entriesById.get(propsId);
		// Unknown ids report 0.
		return props != null ? props.getNum() : 0;
	}

	/**
	 * 获取所有道具列表
	 */
	public final List getEntries() {
		return entries;
	}

}
