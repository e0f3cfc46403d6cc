/*
 * Holds one leaderboard row. load reads a title string, then the score, then the rank, in that
 * order.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class RankEntry {
	private String title;
	private int score;
	private int rank;
	/**
	 * @return the score
	 */
	public final int getScore() {
		return score;
	}
	
	public final void load(ByteReader bis) {
		this.title = bis.readString();
		this.score = bis.readInt();
		this.rank = bis.readInt();
	}
	
	public final int getRank(){
		return rank;
	}
	
	public final String getTitle(){
		return title;
	}
}
