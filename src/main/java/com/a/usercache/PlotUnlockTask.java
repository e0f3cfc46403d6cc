/*
 * Runs on the thread pool. For each id from 1 to the stored main plot id (capped at 98) that
 * ChallengeManager lacks, it adds a score-0 track record and registers a Standing, then stores 0
 * so a rerun adds nothing.
 */
package com.a.usercache;

import com.app.model.racer.Standing;
import com.game.state.ChallengeManager;

/**
 * 赛道更新，异步解锁
 *
 */
final class PlotUnlockTask implements Runnable {
	final TrackCache trackCache;

	PlotUnlockTask(TrackCache trackCache) {
		this.trackCache = trackCache;
	}

	@Override
	public final void run() {
		int maxPlot = this.trackCache.getMainPlotId();
		if (maxPlot > 98) {
			maxPlot = 98;
		}
		for (int id = 1; id <= maxPlot; id++) {
			Standing t = new Standing();
			t.setRacerId(id);
			t.setPoints(0);
			
			if (ChallengeManager.getInstance().getItem(id) == null) {
				trackCache.addTrack(id, 0, false, false);			
				t.register();
			}			
		}		
		this.trackCache.putInt("mainPlot_id", 0);
	}
}
