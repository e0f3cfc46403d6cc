/*
 * On the done callback, reads the record, track-reward and prize-pool caches and saves all three
 * lists together through SaveDataManager.
 */
package com.client;

import com.app.callback.file.DoneCallback;
import com.game.state.cache.PrizePool;
import com.game.state.cache.RecordCache;
import com.game.state.cache.TrackRewardCache;
import com.jallatro.race.GameActivity;
import com.jallatro.storage.SaveDataManager;

import java.util.List;

final class ReloadListener implements DoneCallback {
    final GameManager manager;

    ReloadListener(GameManager gameManager) {
        this.manager = gameManager;
    }

    /**
     * Prints each list's size, then writes all three lists in one call, with trace markers before
     * and after so a save that never returns shows only the first marker.
     */
    @Override
    public final void notifyDone() {
        List carList = RecordCache.getInstance().getItems();
        List trackList = TrackRewardCache.getInstance().getItems();
        List propsList = PrizePool.getInstance().getItems();
        System.out.println("doReload carList.size" + carList.size());
        System.out.println("doReload trackList.size" + trackList.size());
        System.out.println("doReload propsList.size" + propsList.size());
        GameActivity.trace("write_before");
        SaveDataManager.getInstance().saveAll(carList, trackList, propsList);
        GameActivity.trace("write");
    }
}
