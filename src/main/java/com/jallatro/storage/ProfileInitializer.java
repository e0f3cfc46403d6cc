package com.jallatro.storage;

import java.util.List;

/**
 * The player's profile as set up from the server: the car and track catalogues
 * (SaveDataManager.setInitialData) and the player's car slots (EquipmentManager).
 */
public final class ProfileInitializer
{
    private static ProfileInitializer instance = null;

    List carList;
    List trackList;
    List slots;

    /**
     * Lazy creation; every caller shares the one profile for the process.
     */
    public static ProfileInitializer getInstance()
    {
        if(instance == null)
            instance = new ProfileInitializer();
        return instance;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show in the profile.
     */
    public final void initCars(List list)
    {
        carList = list;
    }

    public final void initTracks(List list)
    {
        trackList = list;
    }

    /**
     * Installs the player's current car slots in the profile.
     */
    public final void saveSlots(List list)
    {
        // Replaces any earlier slots; a null list is stored as is.
        slots = list;
    }
}
