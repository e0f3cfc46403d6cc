package com.jallatro.tools;

import java.util.List;

/**
 * Keeps the recharge reward offer the server sends with the daily info (switch 13): the price
 * ranges and their reward types.
 */
public final class SignRewardManager
{
    private static SignRewardManager instance = null;

    private boolean enabled;
    private List priceRanges;
    private List priceTypes;

    public static SignRewardManager getInstance()
    {
        if (instance == null) {
            instance = new SignRewardManager();
        }
        return instance;
    }

    public void applyRewards(boolean enabled, List priceRanges, List priceTypes)
    {
        // All three are replaced together and kept by reference, so a null list or later edits by
        // the caller show here.
        this.enabled = enabled;
        this.priceRanges = priceRanges;
        this.priceTypes = priceTypes;
    }
}
