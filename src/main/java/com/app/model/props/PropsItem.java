/*
 * Describes one prop item by id, count, name, description and level. It can be filled field by
 * field through setters, or all at once by read, which decodes every field from a ByteReader.
 */
package com.app.model.props;

import com.game.io.ByteReader;

public final class PropsItem
{
	private int itemId;
	private int itemNum;
	private String itemName;
	private String itemDesc;
	
	private int itemLevel;

	public int getItemId()
	{
		return itemId;
	}
	
	public void setItemId(final int itemId)
	{
		this.itemId = itemId;
	}
	
	public void read(ByteReader packet)
	{
		// Wire order is an int id, a short count, the name and description strings, then a short
		// level.
		itemId = packet.readInt();
		itemNum = packet.readShort();
		itemName = packet.readString();
		itemDesc = packet.readString();
		itemLevel = packet.readShort();
	}
	
	//setter, getter
	
	public void setItemName(final String itemName)
	{
		this.itemName = itemName;
	}

	public String getItemName()
	{
		return itemName;
	}
	
	public void setItemDesc(final String itemDesc)
	{
		this.itemDesc = itemDesc;
	}
	
	public void setItemNum(int itemNum)
	{
		this.itemNum = itemNum;
	}

	public String getItemDesc()
	{
		return itemDesc;
	}
	
	public void setItemLevel(int itemLevel)
	{
		this.itemLevel = itemLevel;
	}
	
	
	public int getItemNum()
	{
		return itemNum;
	}
	
	public int getItemLevel()
	{
		return itemLevel;
	}

}
