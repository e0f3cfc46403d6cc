/*
 * Tracks one racer's event points and registers the entry with ChallengeManager. addPoints keeps
 * the best score, and getCappedPoints and getEffectivePoints apply limits to it. register keeps
 * ChallengeManager's keyed item and its list pointing at this same object for the racerId.
 */
package com.app.model.racer;

import com.game.state.ChallengeManager;

import java.util.List;

//本轮赛事的积分
public final class Standing
{
	private int racerId;
	private int points;
	private int effectivePoints;
	private boolean boosted = false;
	private boolean doublePoints = false;
	
	public int getRacerId()
	{
		return racerId;
	}
	public void setRacerId(int racerId)
	{
		this.racerId = racerId;
	}
	public void setBoosted(boolean boosted)
	{
		this.boosted = boosted;
	}
	public int getEffectivePoints()
	{
		// Double points add 2 before the cap of 5: points 2 gives 4, and points 4 gives 6, which
		// is capped to 5.
		if(doublePoints)
		{
			effectivePoints = points+2;
		}
		else
		{
			effectivePoints = points;
		}
		
		if(effectivePoints>5)	effectivePoints = 5;
		
		return effectivePoints;
	}
	public void setPoints(int points)
	{
		this.points = points;
	}
	public void setDoublePoints(boolean doublePoints)
	{
		this.doublePoints = doublePoints;
	}
	
	/** 赛事积分 */
	public int getCappedPoints()
	{
		// The cap is stored back into points. After this call getEffectivePoints also starts from
		// at most 3, and addPoints only accepts values above 3.
		if(points>3)	points = 3;
		
		return points;
	}
	/** 只保留较高的赛事积分 */
	public void addPoints(int validPoints)
	{
		// Lower or equal values are ignored, so 2 followed by 1 leaves 2.
		if(validPoints > points)
			points = validPoints;
	}
	
	public boolean isBoosted()
	{
		return boosted;
	}
	
	public boolean isDoublePoints()
	{
		return doublePoints;
	}
	
	public void register()
	{
		// If an entry already exists for this racer, putItem replaces it and the first list
		// element with the same racerId is swapped for this object, so the list gains no
		// duplicate. Otherwise this object is both put and appended.
		if(ChallengeManager.getInstance().getItem(racerId) != null)
		{
			ChallengeManager.getInstance().putItem(this);
			
			List items = ChallengeManager.getInstance().getItems();
			for(int i=0; i< items.size(); ++i)
			{
				Standing item = (Standing)items.get(i);
				if(item.racerId == racerId)
				{
					items.set(i, this);
					break;
				}
			}
		}
		else
		{
			ChallengeManager.getInstance().putItem(this);
			ChallengeManager.getInstance().getItems().add(this);
		}
	}
}
