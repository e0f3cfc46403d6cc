/*
 * Reward mail with kind 2: the shared header followed by gold and exp ints.
 */
package com.app.model.mail;

import com.game.io.ByteReader;

public final class MailReward extends MailItem
{
	private int rewardExp;
	private int rewardGold;

	public MailReward()
	{
		kind = 2;
	}

	@Override
	public void read(ByteReader packet)
	{
		super.read(packet);
		// Gold is read before exp, matching the wire order.
		rewardGold = packet.readInt();
		rewardExp = packet.readInt();
	}
}
