/*
 * Holds racer lists for track rewards. setItems stores racers by id and attaches a Task built from
 * each racer's fields, setRewardCounts stores a count per racer id, and drawRewards builds a
 * random reward description from RewardTables and the player's PVP win count.
 */
package com.game.state.cache;

import com.a.usercache.UserPrefs;
import com.game.reward.RewardTables;
import com.app.model.racer.Racer;
import com.app.model.racer.RacerStats;
import com.app.model.task.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class TrackRewardCache {

    private static TrackRewardCache instance = null;
    public static TrackRewardCache getInstance() {
        if(instance == null)
            instance = new TrackRewardCache();

        return instance;
    }

    // 返回列表依次为: index, goldPrice, limit, itemType, 1, childType
    public static List drawRewards(){
        int[] indexes = RewardTables.INDEX_RANGE;
        Random r = new Random();
        // Picks one entry of INDEX_RANGE uniformly; the price, item type and child type come from
        // that index, while limit depends only on the win count read from UserPrefs.
        int betIndex = r.nextInt(indexes.length);
        int index = indexes[betIndex];
        int goldPrice = RewardTables.getSlotBase(index);
        int winCount = UserPrefs.getInstance().getPvpWinCount();
        System.out.println("-----连胜次数---track-" + winCount);
        int limit = RewardTables.getSlotCount(winCount);
        int itemType = RewardTables.isValidItemType(index);
        RewardTables.getFixedOne(index);
        int childType = RewardTables.getSlotLimit(index);
        List result = new ArrayList();
        result.add(index);
        result.add(goldPrice);
        result.add(limit);
        result.add(itemType);
        result.add(1);
        result.add(childType);
        return result;
    }

    private List items;
    private Map byId;
    private List rewardItems;
    private Map rewardCounts;
    private List rewardList;
    private Map rewardsById;

    public TrackRewardCache() {
        this.items = new ArrayList();
        this.byId = new HashMap();
        this.rewardItems = new ArrayList();
        this.rewardCounts = new HashMap();
        this.rewardList = new ArrayList();
        this.rewardsById = new HashMap();
    }

    public final Racer getById(int id) {
        return (Racer) this.byId.get(id);
    }

    public final void setItems(List itemList) {
        this.items.clear();
        this.items.addAll(itemList);
        for (Racer racer : (List<Racer>)items){
            int id = racer.getRacerId();
            // Each racer gets a new Task whose name comes from the signature, level from the slot
            // count, num from the rank index, common from the win count and gifts from the rank
            // points.
            Task task = new Task();
            task.setTaskName(racer.getSignature());
            task.setTaskLevel(racer.getSlotCount());
            task.setNum(racer.getRankIndex());
            task.setTaskCommon(racer.getWinCount());
            task.setGiftList(RewardTables.buildGoldReward(racer.getRankPoint()));
            racer.setTask(task);
            this.byId.put(id, racer);
        }
    }

    public final int getRewardCount(int id){
        // Unknown ids give 0 rather than null.
        return rewardCounts.containsKey(id) ? ((Integer)this.rewardCounts.get(id)).intValue() : 0;
    }

    public final List getItems() {
        return items;
    }

    /**
     * The parameter rewardList shadows the field of the same name, so this method reads only the
     * argument. Counts come from each racer's getCarId, and rewardCounts is not cleared, so
     * earlier counts remain for ids not in the new list.
     */
    public final void setRewardCounts(List rewardList){
        this.rewardItems.clear();
        this.rewardItems.addAll(rewardList);
        for (Racer racer : (List<Racer>)rewardItems){
            int racerId = racer.getRacerId();
            int count = racer.getCarId();
            this.rewardCounts.put(racerId,count);
        }
    }

    public final RacerStats getRewardById(int id) {
        return rewardsById.containsKey(id) ? (RacerStats)this.rewardsById.get(id) : null;
    }

    public final List getRewardItems() {
        return rewardItems;
    }

    public final void clear (){
        // Only items and byId are emptied; reward items and counts stay.
        this.items.clear();
        this.byId.clear();
    }
}
