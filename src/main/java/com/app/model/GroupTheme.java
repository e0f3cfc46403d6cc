/*
 * Holds a discussion theme and its tree of ThemeItem replies. themeItems keeps the top-level
 * replies in arrival order and itemMap indexes those same replies by id. Deeper replies live
 * inside each ThemeItem's own list and map. load reads the theme header, and loadItems reads
 * counters plus the reply trees as a separate step. addItem and removeItem reach nested replies
 * through the recursive ThemeItem methods.
 */
package com.app.model;

import com.game.io.ByteReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GroupTheme {
	private int id;
	private int userId;
	private String nickName;
	private int groupId;
	private String title;
	private String content;
	private int replyNum;
	private int browseNum;
	private int praiseNum;
	private String  publishTime;
	private List themeItems = new ArrayList();
	private Map itemMap = new HashMap();
	
	public final int getId() {
		return id;
	}
	
	public final void setPraiseNum(int num){
		praiseNum = num;
	}
	
	public final void load(ByteReader bis){
		this.id = bis.readInt();
		this.title = bis.readString();
		this.content = bis.readString();
		this.groupId = bis.readInt();
		this.userId = bis.readInt();
		this.nickName = bis.readString();
		this.replyNum = bis.readInt();
		this.browseNum  = bis.readInt();
		this.praiseNum = bis.readInt();
		this.publishTime = bis.readString();
	}
	
	/**
	 * replyNum rises for every call, even when no node with the given parent id exists and the
	 * item ends up stored nowhere.
	 */
	public final void addItem(ThemeItem item) {
		replyNum ++;
		int parentId = item.getParentId();
		// A parentId of -1 marks a top-level reply.
		if(parentId == -1){
			themeItems.add(item);
			itemMap.put(item.getId(), item);
		} else {
			// Fast path for when the parent is itself a top-level reply; deeper parents fall
			// through to the tree walk.
			if(itemMap.containsKey(parentId)){
				ThemeItem tItem = (ThemeItem)itemMap.get(parentId);
				tItem.addChild(item);
			} else {
				// Each top-level reply searches its own subtree, and the loop stops at the first
				// subtree that accepts the item.
				Iterator it = themeItems.iterator();
				while(it.hasNext()){
					ThemeItem tmpItem = (ThemeItem)it.next();
					if(tmpItem.attachToParent(item)){
						break;
					}
				}
			}
		}
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final int getGroupId() {
		return groupId;
	}

	public final void setTitle(String title) {
		this.title = title;
		
	}

	/**
	 * Overwrites the three counters, then appends replies without clearing existing ones. A second
	 * call therefore adds duplicate list entries, while map entries with the same ids are
	 * replaced.
	 */
	public final void loadItems(ByteReader bis) {
		replyNum=bis.readInt();
		browseNum=bis.readInt();
		praiseNum=bis.readInt();
		int num = bis.readInt();
		for(int i=0;i<num;i++){
			ThemeItem item = new ThemeItem();
			// Each item's load also consumes its whole nested subtree from the stream.
			item.load(bis);
			themeItems.add(item);
			itemMap.put(item.getId(), item);
		}
		
	}

	/**
	 * A top-level id is removed from both the map and the list and its subtree is cleared. Any
	 * other id is handed to each top-level reply until one reports a removal.
	 */
	public final void removeItem(int id) {
		if(itemMap.containsKey(id)){
			ThemeItem item = (ThemeItem)itemMap.remove(id);
			// List removal matches by equals, which ThemeItem does not override, so it removes
			// this exact object.
			themeItems.remove(item);
			item.clear();
		} else {
			Iterator it = themeItems.iterator();
			while(it.hasNext()){
				ThemeItem tmpItem = (ThemeItem)it.next();
				if(tmpItem.removeItem(id)){
					break;
				}
			}
		}
		
	}

	@Override
	public final String toString() {
		return "GroupTheme [id=" + id + ", userId=" + userId + ", nickName="
				+ nickName + ", groupId=" + groupId + ", title=" + title
				+ ", content=" + content + ", replyNum=" + replyNum
				+ ", browseNum=" + browseNum + ", praiseNum=" + praiseNum
				+ ", publishTime=" + publishTime + ", themeItems=" + themeItems
				+ "]";
	}
	
	
}
