/*
 * Declares no members, so implementers take on just this type.
 */
package com.game.listener.system;

public interface SystemMarkerJ {
	
}
