/*
 * Logs the player in: it loads the saved player state, loads the configuration tables on first
 * launch, and installs the user in AppContext with the device details from the request. It then
 * replies through SecurityHandler. When the context level is above the stored version, the reply
 * is flagged as needing auth, the stored version is renewed and track plots are scheduled to
 * unlock.
 */
package com.evtavia.handler;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.a.usercache.TrackCache;
import com.a.usercache.UserPrefs;
import com.app.model.User;
import com.game.net.NetRequest;
import com.game.net.message.LoginMessage;
import com.game.handler.system.SecurityHandler;

/**
 * 登录
 */
public final class LoginHandler extends PacketHandler {
	private static LoginHandler INSTANCE = new LoginHandler();

	public static LoginHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {
		LoginMessage detailRequest = (LoginMessage) request;
		// The first-launch flag is read before loadPlayerState and is echoed back later as the
		// session-changed flag.
		boolean fristLaunch = UserPrefs.getInstance().isFirstLaunch();
		User user = UserPrefs.getInstance().loadPlayerState();
		// the configuration tables are loaded on the first launch
		if (fristLaunch) {
			GameInfoHandler.getInstance();
			GameInfoHandler.syncAll(null);
		}

		AppContext.getInstance().initUser(user);
		user.setMac(detailRequest.getMac());
		user.setExtraData(detailRequest.getPhoneType());
		// The result is always 1; failures are not reported through this field here.
		detailRequest.setResult((byte)1);
		detailRequest.setSessionChanged(fristLaunch);

		//机台版本与包内版本不同,开放地图
		int version = UserPrefs.getInstance().getNewVersion();
		
		System.out.println("----version-------"+version+"----2---:"+AppContext.getInstance().getLevel());
		
		if(AppContext.getInstance().getLevel() > version){
			System.out.println("----version-------"+version+"----2---:"+AppContext.getInstance().getLevel());
			detailRequest.setNeedsAuth(true);
			//重新配置透版本号
			UserPrefs.getInstance().setNewVersion();
			//开放所有测速
			TrackCache.getInstance().scheduleUnlockPlots();
		}

		SecurityHandler.getInstance().handle(detailRequest);

	}
}
