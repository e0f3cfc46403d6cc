/*
 * Holds a racer's profile and car stats. read decodes the full record, while readBrief reads only
 * the leading racer and car ids that both layouts share. getCarId, getTopSpeed, getRaceLevel and
 * getBestLap look up TrackRewardCache by racerId; when it has matching data, they write that value
 * into the field before returning it. The override therefore persists after the cache changes, and
 * a value set through a setter can be replaced at the next get.
 */
package com.app.model.racer;

import com.game.io.ByteReader;
import com.app.model.task.Task;
import com.game.state.cache.TrackRewardCache;

public final class Racer
{
	private int racerId;
	private int carId;
	private int power;
	private int handling;
	private int weight;
	private int topSpeed;
	private int accel;
	private int nitro;
	private String nickName;
	private int rankPoint; //排名积分
	private int baseLimit = 50;
	private int speedLevel;			 //车手等级
	private String signature; 		//个人签名
	private Task task;				//当前任务
	private int rankIndex;
	private int winCount;
	private int lossCount;
	private int slotCount;
	private int raceLevel;
	private int bestLap;
	private int stamina;
	private int boost;
	private int grade;
	
	public int getRacerId()
	{
		return racerId;
	}
	public void setRacerId(final int racerId)
	{
		this.racerId = racerId;
	}
	//decode
	public void read(ByteReader packet)
	{
		// Order is four ints, a weight byte, the nickname, a top speed byte, then two shorts;
		// readBrief depends on the first two ints staying first.
		racerId = packet.readInt();
		carId = packet.readInt();
		power = packet.readInt();
		handling = packet.readInt();
		weight = packet.readByte();
		nickName = packet.readString();
		topSpeed = packet.readByte();
		accel = packet.readShort();
		nitro = packet.readShort();
	}
	
	public void setTask(Task task)
	{
		this.task = task;
	}
	public void setSignature(String signature)
	{
		this.signature = signature;
	}
	public int getSpeedLevel()
	{
		return speedLevel;
	}
	public void setSpeedLevel(int speedLevel)
	{
		this.speedLevel = speedLevel;
	}
	//decode
	public void readBrief(ByteReader packet)
	{
		// Reads only the two ids that begin a full record.
		racerId = packet.readInt();
		carId = packet.readInt();
	}
	
	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}
	
	public String getSignature()
	{
		return signature;
	}
	
	public void setSlotCount(int slotCount)
	{
		this.slotCount = slotCount;
	}
	public int getSlotCount()
	{
		return this.slotCount;
	}
	
	public void setRankIndex(int rankIndex)
	{
		this.rankIndex = rankIndex;
	}
	
	public int getRankIndex()
	{
		return rankIndex;
	}
	
	public void setWinCount(int winCount)
	{
		this.winCount = winCount;
	}
	
	public int getWinCount()
	{
		return winCount;
	}
	
	public void setCarId(int carId)
	{
		this.carId = carId;
	}
	
	public int getCarId()
	{
		// Runs only when the cache holds reward items. A nonzero count for this racer then
		// replaces carId and is stored; an empty cache returns the stored carId unchanged.
		if(TrackRewardCache.getInstance().getRewardItems().size() > 0)
		{
			int rewardCarId = TrackRewardCache.getInstance().getRewardCount(racerId);
			if(rewardCarId != 0)	carId = rewardCarId;
		}
		
		return carId;
	}
	public void setPower(int power)
	{
		this.power = power;
	}
	
	public int getPower()
	{
		return power;
	}
	public void setHandling(int handling)
	{
		this.handling = handling;
	}
	public int getHandling()
	{
		return handling;
	}
	public void setWeight(int weight)
	{
		this.weight = weight;
	}
	public int getWeight()
	{
		return weight;
	}
	public void setRankPoint(int rankPoint)
	{
		this.rankPoint = rankPoint;
	}
	
	public Task getTask()
	{
		return task;
	}
	public void setTopSpeed(int speed)
	{
		this.topSpeed = speed;
	}
	public String getNickName()
	{
		return this.nickName;
	}
	
	public void setAccel(int accel)
	{
		this.accel = accel;
	}
	public int getRankPoint()
	{
		return this.rankPoint;
	}
	
	public void setNitro(int nitro)
	{
		this.nitro = nitro;
	}
	public int getTopSpeed()
	{
		// Only a single-race record with a nonzero car level overrides: totalRaces 1 and carLevel
		// 7 make this return and store 7, while totalRaces 2 keeps the current topSpeed.
		RacerStats stat = TrackRewardCache.getInstance().getRewardById(racerId);
		if(stat!= null && stat.getCarLevel()!= 0 && stat.getTotalRaces() == 1) topSpeed = stat.getCarLevel();
		return topSpeed;
	}
	
	public void setRaceLevel(int raceLevel)
	{
		this.raceLevel = raceLevel;
	}
	public int getAccel()
	{
		return accel;
	}
	public void setBestLap(int bestLap)
	{
		this.bestLap = bestLap;
	}
	
	public int getNitro()
	{
		return nitro;
	}
	
	public void setStamina(int stamina)
	{
		this.stamina = stamina;
	}
	public int getRaceLevel()
	{
		// Any stats record for the racer replaces raceLevel with its total race count, even when
		// that count is 0.
		RacerStats stat = TrackRewardCache.getInstance().getRewardById(racerId);
		if(stat != null)
			raceLevel = stat.getTotalRaces();
			
		return raceLevel;
	}
	
	public void setBoost(int boost)
	{
		this.boost = boost;
	}
	
	public int getBestLap()
	{
		// Follows the same single-race rule as getTopSpeed, using the rating: totalRaces 1 with
		// rating 0 leaves bestLap as it was.
		RacerStats stat = TrackRewardCache.getInstance().getRewardById(racerId);
		if(stat!= null)
		{
			if(stat.getRating() != 0 && stat.getTotalRaces() == 1)	bestLap = stat.getRating();
		}
		return bestLap;
	}
	public void setLossCount(int lossCount)
	{
		this.lossCount = lossCount;
	}
	public int getStamina()
	{
		return stamina;
	}
	
	public void setGrade(int grade)
	{
		this.grade = grade;
		
	}
	public int getBoost()
	{
		return boost;
	}
	
	public int getLossCount()
	{
		return lossCount;
	}
}
