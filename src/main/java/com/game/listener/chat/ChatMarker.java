/*
 * Empty interface declaring no methods; implementers gain only the type itself.
 */
package com.game.listener.chat;

public interface ChatMarker {

}
