/*
 * Keeps speed records newest first by inserting each one at index 0.
 */
package com.game.state;

import com.app.model.speed.SpeedRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近游戏历史记录 - 新记录插在最前
 */
public final class RecentHistory {

	private List history;

	private static RecentHistory instance = null;

	public static RecentHistory getInstance() {
		if (instance == null) {
			instance = new RecentHistory();
		}

		return instance;
	}

	public RecentHistory() {
		history = new ArrayList();
	}

	/**
	 * 添加记录到队列前面（保持最近的在前）
	 */
	public final void addRecord(SpeedRecord record) {
		history.add(0, record);

		return;
	}

	/**
	 * 设置历史记录列表
	 */
	public final void setHistory(List list) {
		history.clear();
		history.addAll(list);

		return;
	}

	/**
	 * 获取最近的3条记录
	 */
	public final List getRecentHistory() {
		if (history.size() > 3) {
			// Replaces the field with a subList view of the first three records, so older records
			// are dropped from then on, and later adds and clears act through that view.
			history = history.subList(0, 3);
		}

		return history;
	}

	/**
	 * 清空历史记录
	 */
	public final void clearHistory() {
		history.clear();

		return;
	}

}
