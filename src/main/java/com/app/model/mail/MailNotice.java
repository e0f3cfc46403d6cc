/*
 * Notice mail with kind 0, which carries only the shared header.
 */
package com.app.model.mail;

import com.game.io.ByteReader;

public final class MailNotice extends MailItem
{
	public MailNotice()
	{
		kind = 0;
	}

	@Override
	public void read(ByteReader packet)
	{
		super.read(packet);
	}
}
