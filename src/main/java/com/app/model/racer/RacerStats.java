/*
 * Per-racer record of race count, car level and rating, read by Racer's getters to override their
 * stored values.
 */
package com.app.model.racer;

//个人纪录
public final class RacerStats
{
	private int totalRaces;
	private int carLevel;
	private int rating;
	
	public int getTotalRaces()
	{
		return totalRaces;
	}
	public int getRating()
	{
		return rating;
	}
	public int getCarLevel()
	{
		return carLevel;
	}
}
