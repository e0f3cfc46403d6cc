/*
 * Holds one player's point entry. read decodes the user id, points, car and avatar bytes, and the
 * nickname; hp is not in the packet and is set only through setHp.
 */
package com.app.model.speed;

import com.game.io.ByteReader;

public final class SpeedPoint
{
	private int userId;
	private int point;
	private String nickName;
	private int avatarImg;
	private int carId;
	private int hp;
	
	public int getPoint()
	{
		return point;
	}
	public void setHp(int hp)
	{
		this.hp = hp;
	}
	//decode
	public void read(ByteReader packet)
	{
		// Wire order is two ints, the car byte, the avatar byte, then the nickname string.
		userId = packet.readInt();
		point = packet.readInt();
		carId = packet.readByte();
		avatarImg = packet.readByte();
		nickName = packet.readString();
	}
	
	public int getHp()
	{
		return hp;
	}
	
	public String getNickName()
	{
		return nickName;
	}
	
	public int getAvatarImg()
	{
		return avatarImg;
	}
	
	public int getCarId()
	{
		return carId;
	}
	
	@Override
	public String toString()
	{
		return "SpeedPoint [userId=" + userId + ", point=" + point
				+ ", nickName=" + nickName + ", avatarImg=" + avatarImg
				+ ", carId=" + carId + ", hp=" + hp + "]";
	}
}
