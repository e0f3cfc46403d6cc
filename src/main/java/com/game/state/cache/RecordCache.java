/*
 * Caches the car list with a map by car id; setItems refills both, getById looks up in the map and
 * clear empties both.
 */
package com.game.state.cache;

import com.app.model.car.Car;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有车辆数据
 */
public final class RecordCache {

    private static RecordCache instance = null;
    public static RecordCache getInstance() {
        if(instance == null)
            instance = new RecordCache();

        return instance;
    }

    private List items;
    private Map byId;

    public RecordCache() {
        this.items = new ArrayList();
        this.byId = new HashMap();
    }

    public final Car getById(int id) {
        return (Car) this.byId.get(id);
    }

    /**
     * The map is not cleared first, so a car absent from the new list still resolves through
     * getById until clear is called.
     */
    public final void setItems(List itemList) {
        this.items.clear();
        this.items.addAll(itemList);
        for (Car car : (List<Car>)items){
            int carId = car.getCarId();
            this.byId.put(carId,car);
        }
    }

    public final List getItems() {
        return items;
    }

    public final void clear (){
        this.items.clear();
        this.byId.clear();
    }
}
