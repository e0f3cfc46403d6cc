/*
 * Groups chat records by the id of the other party in each conversation. load must come first: it
 * keeps the caller's map itself and takes the current User from AppContext, which addEntry and
 * removeEntry compare ids against. getLatest then returns the last record of each conversation.
 */
package com.game.state;

import com.client.AppContext;
import com.app.model.ChatData;
import com.app.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 缓存朋友的聊天记录
 * 
 *
 */
public final class ItemCache {

	private User user;

	private static ItemCache instance = null;
	
	private Map entries = new HashMap();
	
	private boolean loaded = false;
	
	public static ItemCache getInstance(){
		if(instance == null){
			instance = new ItemCache();
		}
		return instance;
	}
	
	/**
	 * 删除与某个用户的聊天记录，传入当前用户的id时删除全部
	 * @param id
	 */
	public final void removeEntry(int id){
		if(id == this.user.getId()){
			this.entries.clear();
		}else{
			this.entries.remove(id);
		}
	}
	/**
	 * 添加一条聊天记录
	 * @param chatData
	 */
	public final void addEntry(ChatData chatData){
		int sid;
		// Example: with current user 7, a message sent 7 to 12 and one sent 12 to 7 both file
		// under key 12.
		if(chatData.getReceiveId() == this.user.getId()){
			sid = chatData.getSendId();
		}else{
			sid = chatData.getReceiveId();
		}
		List record = (List) this.entries.get(sid);
		if(record == null){
			record = new ArrayList();
			this.entries.put(sid, record);
		}
		record.add(chatData);
	}
	/**
	 * 加载缓存的用户聊天记录
	 * @param entries
	 */
	public final void load(Map entries){
		this.entries = entries;
		AppContext appContext = AppContext.getInstance();
		this.user = appContext.getUser();
		this.loaded = true;
	}
	/**
	 * 是否已经记载缓存的用户聊天记录
	 * @return
	 */
	public final boolean isLoaded(){
		return this.loaded;
	}
	/**
	 * 删除所有的缓存记录
	 */
	public final void reset(){
		// Because load kept the caller's map, clearing here empties that map too.
		this.entries.clear();
		this.loaded = false;
	}
	/**
	 * 获取当前最新的聊天列表
	 * @return
	 */
	public final List getLatest(){
		List list = new ArrayList();
		Set set = this.entries.entrySet();
		Iterator iterator = set.iterator();
		while(iterator.hasNext()){
			Map.Entry entry = (Map.Entry) iterator.next();
			List lists = (List) entry.getValue();
			// Lists created by addEntry always hold at least one record, so the last element
			// exists. Results follow the map's iteration order.
			Object data = lists.get(lists.size() - 1);
			list.add(data);
		}
		return list;
	}
}
