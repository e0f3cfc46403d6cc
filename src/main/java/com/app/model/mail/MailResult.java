/*
 * Result mail with kind 3: the shared header followed by two ints.
 */
package com.app.model.mail;

import com.game.io.ByteReader;

public final class MailResult extends MailItem
{
	private int resultRank;
	private int resultScore;

	public MailResult()
	{
		kind = 3;
	}

	@Override
	public void read(ByteReader packet)
	{
		super.read(packet);
		// The score comes before the rank on the wire; swapping these reads would swap the values.
		resultScore = packet.readInt();
		resultRank = packet.readInt();
	}
}
