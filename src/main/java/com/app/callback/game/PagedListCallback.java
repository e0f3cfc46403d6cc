/*
 * Callback receiving current page, total page count and that page's list.
 */
package com.app.callback.game;

import java.util.List;

public interface PagedListCallback{
	void notifyPagedList(int curPage,int totalPage,List list);
}
