package com.game.state;

import com.app.model.speed.Gallanter;

import java.util.ArrayList;
import java.util.List;

public final class StageConfig {

	private List items;
	private Gallanter settings;
	private double ratio;
	private List extras;

	private static StageConfig instance = null;

	public static StageConfig getInstance() {
		if (instance == null) {
			instance = new StageConfig();
		}

		return instance;
	}

	public StageConfig() {
		items = new ArrayList();
		settings = new Gallanter();
		ratio = 0.5;
		extras = new ArrayList();
	}

	public final void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public final void setSettings(Gallanter settings) {
		this.settings = settings;

		return;
	}

	/**
	 * Clears the old list unless it is the same list, then adopts the caller's list by reference, so later changes to either
	 * affect the other.
	 */
	public final void setItems(List items) {
		if (this.items != items) {
			this.items.clear();
		}
		this.items = items;

		return;
	}

	public final List getItems() {
		return items;
	}

	public final void setExtras(List extras) {
		this.extras = extras;

		return;
	}

	public final void clearItems() {
		items.clear();

		return;
	}

	public final Gallanter getSettings() {
		return settings;
	}

	public final double getRatio() {
		return ratio;
	}

	public final List getExtras() {
		return extras;
	}

}
