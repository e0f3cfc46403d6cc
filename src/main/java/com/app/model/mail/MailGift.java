/*
 * Gift mail: the shared mail header followed by one int gift id.
 */
package com.app.model.mail;

import com.game.io.ByteReader;

public final class MailGift extends MailItem
{
	private int giftId;

	public MailGift()
	{
		kind = 1;
	}

	@Override
	public void read(ByteReader packet)
	{
		super.read(packet);
		// The gift id follows the header on the wire, so the super call must come first.
		giftId = packet.readInt();
	}
}
