/*
 * Holds per-stage records in a list and in a map keyed by racer id, grouped in rounds of 14 ids (1
 * to 14, 15 to 28, and so on). getStatus, isCompleted, getMaxId and the sums read these records to
 * derive a status per id and to total their points. A record counts as completed when its capped
 * points are from 1 to 5.
 */
package com.game.state;

import com.game.reward.RewardTables;
import com.game.io.ByteReader;
import com.app.model.racer.Standing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闯关记录管理,每轮14关,最多7轮
 */
public final class ChallengeManager {

    private static ChallengeManager instance = null;
    public static ChallengeManager getInstance() {
        if(instance == null) {
            instance = new ChallengeManager();
        }
        return instance;
    }

    /**
     * Searches the list in order, not the map; an id with no record also gives 0, the same as a
     * match at position 0.
     */
    public static int indexOfId(int id){
        if(instance == null) {
            instance = new ChallengeManager();
        }
        List<Standing> berths = instance.items;
        for (int i = 0; i < berths.size(); i++) {
            if(berths.get(i).getRacerId() == id){
                return i;
            }
        }
        return 0;
    }
    /**
     * 第 i 轮的阈值, i 不在0~6之间时返回100000
     */
    public static int getThreshold(int i) {
        return  i >= 0 && i <=6 ?  RewardTables.STAGE_TIMES[i]  : 100000;
    }

    private List items;
    private Map itemsById;

    public ChallengeManager() {
        this.items = new ArrayList();
        this.itemsById = new HashMap();
    }

    public final Standing getItem(int id) {
        return (itemsById.containsKey(id)) ? (Standing) this.itemsById.get(id) : null;
    }

    /**
     * Reads only a count from in and appends that many fresh Standing objects to the existing
     * list; nothing is cleared first.
     */
    public final void initItems(ByteReader in){
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            Standing racer = new Standing();
            items.add(racer);
            itemsById.put(racer.getRacerId(),racer);
        }
    }

    /**
     * Updates only the map, so the record is seen by getItem, getStatus and isCompleted but not by
     * getItems, the sums or getMaxId.
     */
    public final void putItem(Standing racer){
        itemsById.put(racer.getRacerId(),racer);
    }

    /**
     * The list is replaced but the map is not cleared, so ids absent from itemList keep their old
     * map entries.
     */
    public final void setItems(List itemList) {
        this.items.clear();
        this.items.addAll(itemList);

        for (Standing racer : (List<Standing>)items){
            int berthId = racer.getRacerId();
            this.itemsById.put(berthId, racer);
        }
    }

    /**
     * 闯关状态: 每轮第一关和第2关返回0; 前一关已完成(1~5)返回0;
     * 否则本关没有记录返回2, 有记录返回1
     * @param id
     * @return
     */
    public final int getStatus(int id) {
        int status = 0;
        // For example, id 15 gives (15-1)%14 == 0 and returns 0, as do ids 1 and 29; the id == 2
        // test matches only id 2 itself, not 16. For id 16 the record for 15 is checked: capped
        // points of 3 return 0; otherwise the result is 2 if 16 has no record and 1 if it has one.
        if((id - 1)% 14 == 0 || id == 2){
            return status;
        }
        Standing last = this.getItem(id - 1);
        if(last != null){
            int passTime = last.getCappedPoints();
            if(passTime > 0 && passTime <=5 ){
                return status;
            }
        }
        status = this.getItem(id) == null ? 2 : 1;
        return status;
    }

    public final List getItems() {
        return items;
    }

    /**
     * 累加所有记录的值
     * @return
     */
    public final int sumValues() {
        int result = 0;
        int cust;
        for (int i = 0; i < items.size(); i++) {
            cust = ((Standing) items.get(i)).getEffectivePoints();
            result+=cust;
        }
        return result;
    }

    /**
     * 判断是否已完成
     * @param id
     * @return
     */
    public final boolean isCompleted(int id){
        boolean flag = false;
        Standing racer = getItem(id);
        if(racer != null){
            int passTime = racer.getCappedPoints();
            if(passTime > 0 && passTime <= 5 ){
                return true;
            }
        }
        return flag;
    }

    /**
     * 有值记录中的最大编号, 至少为1
     */
    public final int getMaxId(){
        // Starts at 1, so an empty list, or one with no positive capped points, returns 1.
        int result = 1;
        int berthId,passTime;
        for (int i = 0; i < items.size(); i++) {
            berthId = ((Standing) items.get(i)).getRacerId();
            passTime = ((Standing) items.get(i)).getCappedPoints();
            if(berthId > result && passTime > 0 ){
                result = berthId;
            }
        }
        return result;
    }

    /**
     * 累加第 round 轮(每轮14关)内记录的值, round 不小于7时为0
     * @return
     */
    public final int sumValueInRange(int round) {
        // For example, round 2 spans ids 29 to 42 (2*14+1 to 3*14).
        int begin = round * 14 + 1;
        int end = (round + 1) * 14;
        int result = 0;
        if(round < 7){
            for (int i = 0; i < items.size(); i++) {
                int berthId = ((Standing) items.get(i)).getRacerId();
                if(berthId >= begin &&  berthId <= end){
                    result += ((Standing) items.get(i)).getEffectivePoints();
                }
            }
        }
        return result;
    }

    public final void clear (){
        this.items.clear();
        this.itemsById.clear();
    }
}
