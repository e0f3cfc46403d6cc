/*
 * Member-less interface; implementing it adds the type and nothing else.
 */
package com.game.listener.item;

public interface CoreMarkerI {

}
