/*
 * Keeps the prize list and an id map together, draws a random prize, and prices prize kind 2 by
 * quantity.
 */
package com.game.state.cache;

import com.app.model.props.PropsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 奖品池
 */
public final class PrizePool {

    private static PrizePool instance = null;
    public static PrizePool getInstance() {
        if(instance == null)
            instance = new PrizePool();

        return instance;
    }

    private List items;
    private Map byId;

    public PrizePool() {
        this.items = new ArrayList();
        this.byId = new HashMap();
    }

    /**
     * Only kind 2 with quantity 1, 5, 20 or 50 has a value (20, 95, 350 or 800); any other kind or
     * quantity, such as kind 2 with 10, gives 0.
     */
    public static int getPrizeValue(int prizeKind,int quantity ){
        int prizeValue = 0;
        if (prizeKind == 2){
            switch (quantity){
                case 1:
                    prizeValue = 20;
                    break;
                case 5:
                    prizeValue = 95;
                    break;
                case 20:
                    prizeValue = 350;
                    break;
                case 50:
                    prizeValue = 800;
                    break;
            }
        }
        return prizeValue;
    }

    public final PropsItem getById(int id) {
        return (PropsItem) this.byId.get(id);
    }

    /**
     * The map is not cleared, so ids missing from the new list still resolve through getById.
     */
    public final void setItems(List itemList) {
        this.items.clear();
        this.items.addAll(itemList);
        for (PropsItem prop : (List<PropsItem>)items){
            int id = prop.getItemId();
            this.byId.put(id,prop);
        }
    }

    public final List getItems() {
        return items;
    }

    public final PropsItem drawRandom(){
        Random r = new Random();
        // The draw is uniform over the current list; an empty list makes nextInt(0) throw
        // IllegalArgumentException.
        int num  = r.nextInt(items.size());
        return (PropsItem) items.get(num);
    }

}
