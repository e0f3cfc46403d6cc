/*
 * Binds each incoming message id to the single handler instance that processes it.
 * MessageDispatcher.registerAll copies every constant into its id map, and dispatch looks up the
 * id of a request and calls that handler. Ids must stay distinct, because registration puts each
 * constant into a HashMap keyed by id, and a later constant with the same id would replace the
 * earlier one.
 */
package com.client.handler;

import com.evtavia.handler.BuyCarHandler;
import com.evtavia.handler.CarTipsHandler;
import com.evtavia.handler.ChangeCarStatHandler;
import com.evtavia.handler.ChangeUserHandler;
import com.evtavia.handler.DiamondBuyHandler;
import com.evtavia.handler.GameInfoHandler;
import com.evtavia.handler.LoginHandler;
import com.evtavia.handler.TrackFinishHandler;
import com.evtavia.handler.TrackStartHandler;
import com.evtavia.handler.UpdateTeachHandler;
import com.evtavia.handler.UsePropsHandler;

// Message ids and the handlers that process them.
public enum MessageType {
	Message_Login(2, LoginHandler.getInstance()),

	Message_Complete_Info(5, ChangeUserHandler.getInstance()),
	Message_BUY_CAR(64, BuyCarHandler.getInstance()),
	Message_CHANGE_CARSTAT(75, ChangeCarStatHandler.getInstance()),

	Message_TRACK_START(70, TrackStartHandler.getInstance()),

	Message_TRACK_FINISH(71, TrackFinishHandler.getInstance()),

	Message_Game_Info(44, GameInfoHandler.getInstance()),

	Message_USE_PROPS(81, UsePropsHandler.getInstance()),
	Message_DIAMOND_BUY(83, DiamondBuyHandler.getInstance()),

	Message_CAR4_TIPS(84, CarTipsHandler.getInstance()),

	Message_UPDATE_TEACH(82, UpdateTeachHandler.getInstance());

	/**
	 * The key under which the dispatcher files this constant, matched against the message id of
	 * each request.
	 */
	private int id;

	private PacketHandler handler;

	/**
	 * Runs once for each constant when the enum is initialised, so every listed handler's
	 * getInstance is called at that point.
	 */
	private MessageType(int id, PacketHandler handler) {
		this.id = id;
		this.handler = handler;
	}

	public final int getId() {
		return id;
	}

	public final PacketHandler getHandler() {
		return handler;
	}

}
