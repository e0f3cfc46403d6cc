/*
 * Holds friends keyed by their user's id, so adding one with an existing id replaces the old
 * entry. loadItems adds to whatever is already present and sets loaded, and clear empties both.
 * removeItem also deletes that id's chat history in ItemCache, but only once that cache is loaded,
 * because removeEntry compares against a user that its load sets.
 */
package com.game.state;

import com.app.model.Friend;
import com.app.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemStore {

	private static ItemStore instance = null;
	
	private Map items = new HashMap();
	
	private boolean loaded = false;
	
	public static ItemStore getInstance(){
		if(instance == null){
			instance = new ItemStore();
		}
		return instance;
	}
	/**
	 * 删除当前的朋友
	 * @param id
	 */
	public final void removeItem(int id){
		this.items.remove(id);
		if(ItemCache.getInstance().isLoaded()){
			ItemCache.getInstance().removeEntry(id);
		}
	}
	/**
	 * 添加新的朋友
	 * @param friend
	 */
	public final void addItem(Friend friend){
		this.items.put(friend.getUser().getId(), friend);
	}
	/**
	 * 加载朋友
	 * @param friend
	 */
	public final void loadItems(List friend){
		Iterator iterator = friend.iterator();
		for (; iterator.hasNext(); ) {
			Friend genericFriend = (Friend) iterator.next();
			User newFriend = genericFriend.getUser();
			this.items.put(newFriend.getId(), genericFriend);
		}
		this.loaded = true;
	}
	
	/**
	 * Looks up by the user id key, not by position.
	 */
	public final Friend getItem(int index){
		return (Friend) items.get(index);
	}
	
	public final List getAll(){
		List list = new ArrayList();
		Set set = this.items.entrySet();
		Map.Entry entry;
		// The add sits in the loop's update clause, so it runs after the body has set entry for
		// that pass.
		for (Iterator iterator = set.iterator(); iterator.hasNext(); list.add(entry.getValue())) {
			entry = (Map.Entry) iterator.next();
		}
		//用比较器对朋友进行排序
		Collections.sort(list, new ItemOrderComparator(this));
		return list;
	}
	/**
	 * 判断是否已经加载了朋友
	 * @return
	 */
	public final boolean isLoaded(){
		return this.loaded;
	}	
	
	public final void clear(){
		 this.items.clear();
		 this.loaded = false;
	}
}
