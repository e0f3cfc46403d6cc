/*
 * Holds a reward tier: a count, a raw gift list and a description, all set through setters rather
 * than read from a stream.
 */
package com.app.model;

import java.util.List;

public final class MotoBhReward {

	private int koNum;
	private List giftList;
	private String rewardDes;
	
	public final int getKoNum() {
		return koNum;
	}
	
	public final void setKoNum(int koNum) {
		this.koNum = koNum;
	}
	
	public final void setRewardDes(String rewardDes) {
		this.rewardDes = rewardDes;
	}
	
	/**
	 * Stores the caller's list reference itself, so later changes to that list show up here.
	 */
	public final void setGiftList(List giftList) {
		this.giftList = giftList;
	}

	/**
	 * @return the giftList
	 */
	public final List getGiftList() {
		return giftList;
	}

	/**
	 * @return the rewardDes
	 */
	public final String getRewardDes() {
		return rewardDes;
	}

	@Override
	public final String toString() {
		return "MotoBhReward [koNum=" + koNum + ", giftList=" + giftList
				+ ", rewardDes=" + rewardDes + "]";
	}
	
	
}
