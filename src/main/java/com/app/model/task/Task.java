/*
 * Plain mutable description of a task: id, name, reward type, level, count, common and type codes,
 * and a raw gift list, all filled through setters. UserTask reads its level and reward type, and
 * Racer keeps a reference to its current task.
 */
package com.app.model.task;

import java.util.List;

public final class Task
{
	private int id;
	private String taskName;
	private int rewardType;	//奖励类型
	private int taskLevel;
	private int num;
	private int taskCommon;
	private int taskType;
	
	/**
	 * The setter stores and the getter returns the same list reference, so changes made by a
	 * caller show through getGiftList.
	 */
	private List giftList;
	
	private String giftDes;
	
	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public void setTaskName(String taskName)
	{
		this.taskName = taskName;
	}
	public void setGiftList(List giftList)
	{
		this.giftList = giftList;
	}
	
	public String getTaskName()
	{
		return this.taskName;
	}
	
	public void setRewardType(int rewardType)
	{
		this.rewardType = rewardType;
	}
	public int getRewardType()
	{
		return rewardType;
	}
	public int getTaskLevel()
	{
		return taskLevel;
	}
	public void setTaskLevel(int taskLevel)
	{
		this.taskLevel = taskLevel;
	}
	public int getNum()
	{
		return num;
	}
	public void setNum(int num)
	{
		this.num = num;
	}
	public int getTaskCommon()
	{
		return taskCommon;
	}
	public void setTaskCommon(int taskCommon)
	{
		this.taskCommon = taskCommon;
	}
	public int getTaskType()
	{
		return taskType;
	}
	public void setTaskType(int taskType)
	{
		this.taskType = taskType;
	}
	
	public List getGiftList()
	{
		return giftList;
	}

	@Override
	public String toString()
	{
		return "Task [id=" + id + ", taskName=" + taskName + ", rewardType="
				+ rewardType + ", num=" + num +  ", taskCommon=" + taskCommon
				+ ", taskType=" + taskType + ", giftList=" + giftList + ", giftDes="
				+ giftDes + "]";
	}
}
