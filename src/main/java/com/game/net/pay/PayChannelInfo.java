/*
 * Requests pay channel data and decodes the reply into fields and lists that the getters expose.
 * Callers set the channel id, mac, mode and card type before fillParams sends them, along with a
 * charge string taken from UpdateGame. handleResponse overwrites mode from the first reply byte,
 * so getMode afterwards returns the server's value rather than the one set. The long tail of the
 * reply is read only when that mode is 1; other modes leave everything after the first four values
 * untouched.
 */
package com.game.net.pay;

import com.game.io.ByteReader;
import com.app.model.gift.Gift;
import com.app.model.racer.Racer;
import com.game.net.NetRequest;
import com.jallatro.pay.util.update.UpdateGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayChannelInfo extends NetRequest {
	private int channelId;
	private String mac;
	private int mode;
	private int cardType;

	private int serverId;
	private boolean enabled;
	
	private int count;
	private String extra;
	private int levelCount;
	private Map codeMap = new HashMap();
	private List itemIds = new ArrayList();
	private List typeIds = new ArrayList();
	private List subIds = new ArrayList();
	private int limit;
	private boolean paid = false;
	private int rank;
	private String title;
	
	private List taskList = new ArrayList();
	private List rewardList = new ArrayList();

	public PayChannelInfo() {
		super(100);
	}

	public final void setChannelId(int value) {
		channelId = value;
	}

	@Override
	public final void handleResponse(ByteReader br) {
		int idx;
		// The reads must follow the server's byte layout exactly, because one read out of order
		// shifts every later value.
		mode = br.readByte();
		count = br.readByte();
		serverId = br.readShort();
		enabled = br.readBoolean();
		if (mode == 1) {
			extra = br.readString();
			// Each count is one byte. The loops append to lists that are never cleared, so
			// handling a second response on the same object adds to the earlier entries.
			int cnt = br.readByte();
			for (idx = 0; idx < cnt; idx++) {
				int code = br.readInt();
				int appId = br.readByte();
				// Keys are the int codes and values are the byte-sized app ids, so a repeated code
				// keeps only its last id.
				codeMap.put(code, appId);
			}
			cnt = br.readByte();
			for (idx = 0; idx < cnt; idx++) {
				int id = br.readByte();
				itemIds.add(id);
			}
			levelCount = br.readInt();
			cnt = br.readByte();
			for (idx = 0; idx < cnt; idx++) {
				int id = br.readByte();
				typeIds.add(id);
			}
			cnt = br.readByte();
			for (idx = 0; idx < cnt; idx++) {
				int id = br.readByte();
				subIds.add(id);
			}
			limit = br.readShort();
			paid = br.readBoolean();
			rank = br.readInt();
			title = br.readString();
			
			cnt = br.readByte();
			for (idx = 0; idx < cnt; idx++) {
				Gift g = new Gift();
				// Gift and Racer each read their own section of the stream, so these loops depend
				// on readCompact and readBrief consuming exactly their entry's bytes.
				g.readCompact(br);	
				this.taskList.add(g);
			}
			
			cnt = br.readByte();
			for (idx = 0; idx < cnt; idx++) {
				Racer r = new Racer();
				r.readBrief(br);	
				this.rewardList.add(r);
			}
		}
	}

	public final void setMac(String value) {
		mac = value;
	}

	@Override
	public final void fillParams(Map param) {
		param.put("mac", mac);
		param.put("channelId", channelId);
		// mode goes out as setMode left it, or as the last reply left it if this object has
		// already handled a response.
		param.put("mode", mode);
		param.put("cardType", cardType);
		
		String v = UpdateGame.getPayCharge();
		System.out.println("------sysssss---------"+v);
		param.put("chargeStr",v);
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final int getServerId() {
		return this.serverId;
	}

	public final void setCardType(int type) {
		this.cardType = type;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final int getMode() {
		return mode;
	}

	public final int getCount() {
		return count;
	}

	public final String getExtra() {
		return extra;
	}

	public final int getLevelCount() {
		return levelCount;
	}

	/**
	 * Returns the map filled in handleResponse itself, not a copy, so callers see later additions
	 * and can change it.
	 */
	public final Map<Integer, Integer> getCodeMap() {
		return codeMap;
	}

	public final List getItemIds() {
		return itemIds;
	}

	public final List getTypeIds() {
		return typeIds;
	}

	public final List getSubIds() {
		return subIds;
	}

	public final int getLimit() {
		return limit;
	}

	public final boolean isPaid() {
		return this.paid;
	}
	
	public final int getRank() {
		return this.rank;
	}
	
	public final String getPayTitle() {
		return this.title;
	}

	public final List getTaskList() {
		return taskList;
	}

	public final List getRewardList() {
		return rewardList;
	}
}
