/*
 * Groups a box's gifts with its type and description for display through toString. The type starts
 * at -1, and getGiftList returns the live list itself, so callers add gifts to it directly.
 */
package com.app.model.gift;

import java.util.ArrayList;
import java.util.List;

public final class BoxGift {
    private List giftList = new ArrayList();
    private int boxType = -1;
    private String description;

    public final List getGiftList() {
        return giftList;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BoxGift [giftList=").append(giftList).
            append(", boxType=").append(boxType).append(", description=").
            append(description).append("]").toString();
    }

}
