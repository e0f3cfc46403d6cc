/*
 * Holds the text and two flags of an activity notice, decoded from a ByteReader. Nothing is
 * exposed except through toString.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class CyberGame {
	private String activityTitle;
	private String activityContent;
	private String  activityReward;
	private boolean remind;
	private boolean hasActivity;
	
	public final void load(ByteReader bis){
		this.activityTitle = bis.readString();
		this.activityContent = bis.readString();
		this.activityReward = bis.readString();
		// The two booleans come after the three strings, with remind first; swapping them would
		// silently exchange their meanings.
		this.remind = bis.readBoolean();
		this.hasActivity = bis.readBoolean();
	}

	@Override
	public final String toString() {
		return "CyberGame [activityReward=" + activityReward
				+ ", activityTitle=" + activityTitle + ", activityContent="
				+ activityContent + ", remind=" + remind + ", hasActivity="
				+ hasActivity + "]";
	}
	
}
