package com.game.ui;

import com.jallatro.race.GameActivity;

/**
 * 加载提示：shows the loading dialog with a tip (DialogMessageHandler message 0, as LoginPollTask
 * does).
 */
public final class ProgressTips {
	private static ProgressTips instance = null;

	public static ProgressTips getInstance() {
		// Created on first use without a lock. It holds no state, so a second instance would act
		// the same.
		if (instance == null) {
			instance = new ProgressTips();
		}
		return instance;
	}

	public final void show() {
		GameActivity.dialogHandler.sendEmptyMessage(0);
	}
}
