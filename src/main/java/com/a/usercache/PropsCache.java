/*
 * Keeps item counts in the "moto2_props" preferences as parallel propsId and num keys with a
 * propsSize count, and mirrors each change into InventoryStore. saveProps loads the stored counts
 * into it.
 */
package com.a.usercache;

import com.app.model.props.UserProps;
import com.game.state.InventoryStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具缓存数据信息
 */
public final class PropsCache extends PrefsStore {
	private static PropsCache instance = new PropsCache();

	private PropsCache() {
		super("moto2_props");
	}

	public static PropsCache getInstance() {
		return instance;
	}

	/**
	 * Linear scan of the stored ids; returns -1 when the id is absent.
	 */
	private int findPropsIndex(int propsId) {
		int propsSize = getInt("propsSize");
		int index = -1;
		for (int i = 0; i < propsSize; i++) {
			if (getInt("propsId" + i) == propsId) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Adds one each of ids 0, 1 and 2, so calling it twice gives two of each.
	 */
	public static void initDefaultProps() {
		instance.addProp(0, 1);
		instance.addProp(1, 1);
		instance.addProp(2, 1);
	}

	/**
	 * An unknown id reads the key "num-1", which addProp never writes, so it reads 0 and nothing
	 * changes. A count already at 0 is also left alone.
	 */
	public final void useProp(int propsId) {
		int index = findPropsIndex(propsId);
		int num = getInt("num" + index);
		if (num > 0) {
			putInt("num" + index, --num);
			InventoryStore.getInstance().addCount(propsId, -1);
		}
	}

	/**
	 * 添加道具数量， int propsId, 道具id int num 道具数量
	 */
	public final void addProp(int propsId, int num) {
		int index = findPropsIndex(propsId);
		if (index < 0) {
			int propsSize = getInt("propsSize");
			putInt("propsId" + propsSize, propsId);
			putInt("num" + propsSize, num);
			putInt("propsSize", propsSize + 1);
		} else {
			int nums = getInt("num" + index);
			putInt("num" + index, nums + num);
		}
		InventoryStore.getInstance().addCount(propsId, num);
	}

	/**
	 * 读取缓存的道具并交给道具管理
	 */
	public final void saveProps() {
		int propsSize = getInt("propsSize");
		List<UserProps> result = new ArrayList<UserProps>();
		for (int i = 0; i < propsSize; i++) {
			UserProps p = new UserProps();
			int id = getInt("propsId" + i);
			int num = getInt("num" + i);
			p.setPropsId(id);
			p.setNum(num);
			result.add(p);
		}
		InventoryStore.getInstance().setEntries(result);
	}

}
