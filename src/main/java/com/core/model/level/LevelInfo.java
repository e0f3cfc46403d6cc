/*
 * Carries one level's settings as public fields with plain getters; LevelLoader fills it from a
 * track's Racer, and GameActivity shares the same object under several static names. getTaskId and
 * getOfferType read through currentTask rather than from stored fields.
 */
package com.core.model.level;

import com.app.model.task.Task;

/**
 * One level (stage) of the career: its track, goal and limits.
 */
public class LevelInfo
{
	/**
	 * LevelLoader puts the same track id into id, levelId and trackId.
	 */
	public int id;
	/**
	 * One-based place of the track in the track list as LevelLoader sets it, so the third track
	 * gives 3; levelNumber holds the same value.
	 */
	public int level;
	public int levelId;
	public int levelNumber;
	public int trackId;
	public int modeIndex;
	public int targetType;
	public int targetRank;
	public int timeLimit;
	public int hunterLimit;
	public int battleCount;
	/**
	 * Boxed, so it stays null until set; LevelLoader always sets it from the track's accel value.
	 */
	public Integer stripCount;
	public int slotIndex;
	public float speedFactor;
	public int bestLaps;
	public int maxHp;
	public int bossMode;
	public int raceLevel;
	public Task currentTask;
	public float startPos;
	public float length;

	public int getId()
	{
		return this.id;
	}

	public int getLevel()
	{
		return this.level;
	}

	public int getLevelId()
	{
		return this.levelId;
	}

	public int getLevelNumber()
	{
		return this.levelNumber;
	}

	public int getTrackId()
	{
		return this.trackId;
	}

	public int getModeIndex()
	{
		return this.modeIndex;
	}

	public int getTargetType()
	{
		return this.targetType;
	}

	public int getTargetRank()
	{
		return this.targetRank;
	}

	public int getTimeLimit()
	{
		return this.timeLimit;
	}

	public int getHunterLimit()
	{
		return this.hunterLimit;
	}

	public int getBattleCount()
	{
		return this.battleCount;
	}

	public Integer getStripCount()
	{
		return this.stripCount;
	}

	public int getSlotIndex()
	{
		return this.slotIndex;
	}

	public float getSpeedFactor()
	{
		return this.speedFactor;
	}

	public int getBestLaps()
	{
		return this.bestLaps;
	}

	public int getMaxHp()
	{
		return this.maxHp;
	}

	public int getBossMode()
	{
		return this.bossMode;
	}

	public int getRaceLevel()
	{
		return this.raceLevel;
	}

	public Task getCurrentTask()
	{
		return this.currentTask;
	}

	// the level's task and the offer that goes with it, as the race reads them from its progress
	public int getTaskId()
	{
		// Both this and getOfferType throw NullPointerException when currentTask is null.
		return this.currentTask.getId();
	}

	public int getOfferType()
	{
		return this.currentTask.getRewardType();
	}

	public float getStartPos()
	{
		return this.startPos;
	}

	public float getLength()
	{
		return this.length;
	}
}
