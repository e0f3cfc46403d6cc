/*
 * Stores per-track records in "moto2_track" as indexed trackId, maxStar and two flag keys with a
 * trackSize count, and loads them into ChallengeManager. addTrack appends at ChallengeManager's
 * current item count, so stored and list positions match only while both grow together, while
 * updateTrack looks the index up by id. It also holds an all-tracks-unlocked flag and the current
 * main plot and bounty match ids.
 */
package com.a.usercache;

import com.app.http.ThreadPool;
import com.app.model.racer.Standing;
import com.game.state.ChallengeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛道缓存数据信息，赛道信息
 */
public final class TrackCache extends PrefsStore {
	private static TrackCache instance = new TrackCache();

	private TrackCache() {
		super("moto2_track");
	}

	public static TrackCache getInstance() {
		return instance;
	}

	public final void addTrack(int trackId, int maxScore, boolean isFirst,
			boolean isFirstTrackReward) {
		int size = ChallengeManager.getInstance().getItems().size();
		putInt("trackId" + size, trackId);
		putInt("maxStar" + size, maxScore);
		putBoolean("isFirstTrackGift" + size, isFirst);
		putBoolean("isFirstReward" + size, isFirstTrackReward);
		int trackSize = getInt("trackSize");
		putInt("trackSize", trackSize + 1);
	}

	public final void loadTracks() {
		int size = getInt("trackSize");
		List<Standing> result = new ArrayList<Standing>();
		for (int i = 0; i < size; i++) {
			Standing t = new Standing();
			int trackId = getInt("trackId" + i);
			int maxScore = getInt("maxStar" + i);
			boolean isFirst = getBoolean("isFirstTrackGift" + i, false);
			boolean isFirstTrackReward = getBoolean("isFirstReward" + i, false);
			t.setRacerId(trackId);
			t.setPoints(maxScore);
			t.setBoosted(isFirst);
			t.setDoublePoints(isFirstTrackReward);
			result.add(t);
		}
		ChallengeManager.getInstance().setItems(result);
	}

	/**
	 * The best score is raised only when higher and at most 5: a stored 3 becomes 4 when given 4,
	 * and stays 3 when given 6. Each flag is written only when it differs.
	 */
	public final void updateTrack(int trackId, int maxScore, boolean isFirst,
			boolean isFirstTrackReward) {
		int index = ChallengeManager.getInstance().indexOfId(trackId);
		int star = getInt("maxStar" + index);
		if (star < maxScore) {
			if (maxScore <= 5) {
				putInt("maxStar" + index, maxScore);
			}
		}
		boolean isgfirst = getBoolean("isFirstTrackGift" + index, false);
		if (isgfirst != isFirst) {
			putBoolean("isFirstTrackGift" + index, isFirst);
		}

		boolean isgreward = getBoolean("isFirstReward" + index, false);
		if (isgreward != isFirstTrackReward) {
			putBoolean("isFirstReward" + index, isFirstTrackReward);
		}
	}

	/**
	 * 异步解锁赛道数据
	 */
	public final void scheduleUnlockPlots() {
		// Runs PlotUnlockTask off the calling thread, and that task stores 0 as the main plot id
		// when done.
		ThreadPool.execute(new PlotUnlockTask(TrackCache.this));
	}


	/**
	 * 更新解锁标记为已解锁
	 */
	public final void unlockAllTrack() {
		putBoolean("unlockAllTrack", true);
	}

	/**
	 * 读取解锁赛道数据，返回结果为 true或者 false
	 */
	public final boolean isAllTrackUnlocked() {
		return getBoolean("unlockAllTrack", false);
	}

	/**
	 * 主线剧情赛道id
	 */
	public final int getMainPlotId() {
		// Returns 1 only while nothing is stored; after PlotUnlockTask stores 0, this returns 0.
		return getInt("mainPlot_id", 1);
	}

	/**
	 * 挑战赛赛道id
	 */
	public final int getBountyMatchId() {
		return getInt("bountyMatch_id", 401);
	}

}
