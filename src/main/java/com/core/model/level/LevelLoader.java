package com.core.model.level;

import com.app.model.racer.Racer;
import com.game.state.cache.TrackRewardCache;

/**
 * Loads the level record for an id from the level entries the track cache holds.
 */
public class LevelLoader
{
	public LevelInfo load(int id)
	{
		Racer entry = TrackRewardCache.getInstance().getById(id);
		if (entry == null)
		{
			return null;
		}
		LevelInfo level = new LevelInfo();
		level.id = id;
		level.levelId = id;
		level.raceLevel = entry.getRaceLevel();
		level.bestLaps = entry.getBestLap();
		level.currentTask = entry.getTask();
		return level;
	}
}
