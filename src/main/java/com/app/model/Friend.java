/*
 * Wraps a single User. load always builds a fresh User from the stream, replacing any earlier one,
 * while id changes only through setId.
 */
package com.app.model;

import com.game.io.ByteReader;

public final class Friend {
	private int id;
	private User user;
	
	public final User getUser() {
		return this.user;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void load(ByteReader bis){
		this.user = new User();
		this.user.load(bis);
	}
	public final void setUser(User user) {
		this.user = user;
	}
	
	@Override
	public final String toString() {
		// Requires load or setUser to have run first, since this calls user.toString().
		return "Friend [" + user.toString() + "]";
	}
	
}
