package com.core.model.level;

import com.app.model.racer.Racer;
import com.game.state.cache.TrackRewardCache;

/**
 * Gets the level record for a track id: the Racer that the track list (TrackRewardCache) holds
 * under that id, read into a LevelInfo with the meanings of SaveDataManager's trackKeys.
 */
public final class LevelLoader
{
	public LevelInfo load(int id)
	{
		Racer track = TrackRewardCache.getInstance().getById(id);
		// A track id missing from TrackRewardCache gives null, not an empty record.
		if (track == null)
			return null;
		LevelInfo level = new LevelInfo();
		level.id = level.levelId = level.trackId = track.getRacerId();
		// The level is the 1-based position in the track list: the third track gets level 3.
		level.levelNumber = level.level = TrackRewardCache.getInstance().getItems().indexOf(track) + 1;
		level.targetRank = track.getSpeedLevel();
		level.startPos = track.getHandling();
		level.bestLaps = track.getTopSpeed();
		level.stripCount = Integer.valueOf(track.getAccel());
		level.modeIndex = level.raceLevel = track.getRaceLevel();
		level.maxHp = track.getBoost();
		level.timeLimit = track.getSlotCount();
		level.hunterLimit = track.getRankIndex();
		level.currentTask = track.getTask();
		return level;
	}
}
