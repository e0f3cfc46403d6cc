/*
 * Sorts Friend objects by their user's online value, highest first. Equal values compare as 0, so
 * Collections.sort, being stable, keeps such friends in their previous order.
 */
package com.game.state;

import com.app.model.Friend;

import java.util.Comparator;

/**
 * 对朋友进行比较排序
 * 
 *
 */
final class ItemOrderComparator implements Comparator{

    final ItemStore itemStore;
	
    ItemOrderComparator(ItemStore itemStore) {
        this.itemStore = itemStore;
    }
	
	public final int compare(Object obj1, Object obj2) {
		Friend friend1 = (Friend) obj1;
		Friend friend2 = (Friend) obj2;
		int online1 = friend1.getUser().getOnline();
		int online2 = friend2.getUser().getOnline();
		// Example: online values 1 and 0 give -1, putting the first friend ahead.
		if(online1 > online2){
			return -1;
		}else if(online1 == online2){
			return 0;
		}else{
			return 1;
		}
	}
	
}
