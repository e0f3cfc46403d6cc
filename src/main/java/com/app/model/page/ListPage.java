/*
 * Mutable holder for one page of list data: an item list, a rank list and a history list, plus a
 * page index and the loaded and has-more flags that callers set after fetching. Each list setter
 * keeps the caller's reference rather than a copy, so later changes to that list show through the
 * getters.
 */
package com.app.model.page;

import java.util.List;

public final class ListPage
{
	private List itemList;
	private int pageIndex;
	private List rankList;
	private List historyList;
	/**
	 * Both flags start false until a caller sets them.
	 */
	private boolean loaded;
	private boolean hasMore = false;
	
	public List getItemList()
	{
		return itemList;
	}
	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}
	public void setItemList(List itemList)
	{
		this.itemList = itemList;
	}
	public void setLoaded(boolean loaded)
	{
		this.loaded = loaded;
	}
	public List getRankList()
	{
		return rankList;
	}
	public void setRankList(List rankList)
	{
		this.rankList = rankList;
	}
	public void setHasMore(boolean hasMore)
	{
		this.hasMore = hasMore;
	}
	public void setHistoryList(List historyList)
	{
		this.historyList = historyList;
	}
	public boolean isLoaded()
	{
		return loaded;
	}
	public boolean isHasMore()
	{
		return hasMore;
	}
}
