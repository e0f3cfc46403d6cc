/*
 * Holds the current race choices in one shared instance: a car list, the chosen car and track
 * indexes, and a derived list of selected entries. setCars supplies the list, mergeSelected builds
 * selectedCars from its head, and getSelectedCars returns that result. The getters return the live
 * lists, not copies.
 */
package com.jallatro.storage;

import com.app.model.gift.Gift;

import java.util.ArrayList;
import java.util.List;

public final class RaceSelection
{

    public RaceSelection()
    {
        cars = new ArrayList();
        selectedCars = new ArrayList();
    }

    public static RaceSelection getInstance()
    {
        if(instance == null)
            instance = new RaceSelection();
        return instance;
    }

    public final int getCarIndex()
    {
        return carIndex;
    }

    public final void setCarIndex(int carIndex)
    {
        this.carIndex = carIndex;
    }

    /**
     * Empties the previous list object before switching to the new one, so anyone still holding
     * the old list sees it emptied.
     */
    public final void setCars(List cars)
    {
        this.cars.clear();
        this.cars = cars;
    }

    public final int getTrackIndex()
    {
        return trackIndex;
    }

    public final void setTrackIndex(int trackIndex)
    {
        this.trackIndex = trackIndex;
    }

    public final List getCars()
    {
        return cars;
    }

    // copies the first objectsNum entries (all of them when there are fewer) and merges adjacent entries with the same id by summing their values
    public final void mergeSelected(int objectsNum)
    {
        selectedCars.clear();
        if(objectsNum > cars.size())
            objectsNum = cars.size();
        if(objectsNum == 0)
            return;
        // Entries are copied so that merging never changes the values stored in cars.
        for(int i = 0; i < objectsNum; i++)
            selectedCars.add(((Gift)cars.get(i)).copy());

        for(int i = 0; i < objectsNum; i++)
            if(i + 1 < objectsNum)
            {
                Gift curCar = (Gift)selectedCars.get(i);
                Gift nextCar = (Gift)selectedCars.get(i + 1);
                if(curCar.getId() == nextCar.getId())
                {
                    Gift retuCar = (Gift)selectedCars.get(i);
                    int curCarValue = curCar.getValue();
                    retuCar.setValue(curCarValue + nextCar.getValue());
                    selectedCars.remove(i + 1);
                    // Stepping back re-checks the same index against its new neighbour, so runs
                    // longer than two also merge, and objectsNum shrinks to match the removal.
                    // Example: ids A,A,A with values 1,2,3 become A 3 then A 6, leaving one entry.
                    i--;
                    objectsNum--;
                }
            }

    }

    public final List getSelectedCars()
    {
        return selectedCars;
    }

    private static RaceSelection instance;
    private int carIndex;
    private int trackIndex;
    private List cars;
    private List selectedCars;
}
