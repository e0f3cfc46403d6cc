/*
 * Base for mail entries. create picks a subclass by kind code, and read decodes the common header
 * that every subclass reads before its own fields.
 */
package com.app.model.mail;

import com.game.io.ByteReader;

public abstract class MailItem
{
	protected int kind;
	
	private String senderName;
	private String messageText;

	/**
	 * Codes 0 to 3 map to notice, gift, reward and result; any other code returns null.
	 */
	public static MailItem create(int kind)
	{
		MailItem item = null;
		switch (kind)
		{
			case 0:
				item = new MailNotice();
			break;
			case 1:
				item = new MailGift();
			break;
			case 2:
				item = new MailReward();
			break;
			case 3:
				item = new MailResult();
			break;
		}

		return item;
	}

	public void read(ByteReader packet)
	{
		// Replaces the kind set by the subclass constructor with the value taken from the packet.
		kind = packet.readByte();
		senderName = packet.readString();
		messageText = packet.readString();
	}

}
