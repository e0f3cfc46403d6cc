/*
 * Tracks how many of one prop a user holds. read decodes only the prop id and the count, leaving
 * userId, endDate and gameProps as they were, and setNum lets callers adjust the count afterwards.
 */
package com.app.model.props;

import com.game.io.ByteReader;

import java.util.Date;

public final class UserProps
{
	private int userId;
	private int propsId;
	private int num;
	private Date endDate;

	private PropsItem gameProps;

	public int getPropsId()
	{
		return propsId;
	}

	public void setPropsId(final int propsId)
	{
		this.propsId = propsId;
	}

	public void read(ByteReader packet)
	{
		// The prop id int is followed by the count int.
		propsId = packet.readInt();
		if (num < 0) num = 0;
		num = packet.readInt();
	}

	public int getNum()
	{
		return num;
	}

	public void setNum(int num)
	{
		this.num = num;
	}

	@Override
	public String toString()
	{
		return "UserProps [userId=" + userId + ", propsId=" + propsId
				+ ", num=" + num + ", endDate=" + endDate + ", gameProps="
				+ gameProps + "]";
	}
}
