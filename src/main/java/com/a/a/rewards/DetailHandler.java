/*
 * Handles a rival ladder packet. For rival type 1, mode 0 spends strength and mode 1 spends
 * diamonds if the balance allows. Type -1 sends the packet's message id to the event hub's
 * system-code sink. Every other type is passed to the reward listener with the packet's stats and
 * car info. The listener is checked even when the packet goes to the event hub.
 */
package com.a.a.rewards;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.game.listener.item.RewardListener;
import com.app.model.User;
import com.app.model.ladder.LadderChallenge;
import com.game.net.NetRequest;
import com.app.net.ladder.RivalLadderPacket;
import com.a.usercache.UserPrefs;

public final class DetailHandler extends PacketHandler {
    private static DetailHandler instance = new DetailHandler();
    private RewardListener listener;

    public static DetailHandler getInstance() {
        return instance;
    }

    public final void setListener(RewardListener listener) {
        this.listener = listener;
    }


    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        RivalLadderPacket raceCarUpdatePacket = (RivalLadderPacket) packet;
        if (listener == null) {
            throw new MissingInterfaceException(RewardListener.class);
        }
        int result = raceCarUpdatePacket.getMode();
        User user = AppContext.getInstance().getUser();

        // Mode 0 consumes 100 strength in prefs, then copies the prefs value back to the user, so
        // prefs decide the final number.
        if (raceCarUpdatePacket.getRivalType() == 1 && result == 0) {
            UserPrefs.getInstance().consumeStrength(100);
            user.setStrength(UserPrefs.getInstance().getStrength());
        }
        if (raceCarUpdatePacket.getRivalType() == 1 && result == 1) {
            // 200 diamonds are deducted only when at least 200 remain. For example, 250 leaves 50,
            // while a balance of 150 is left unchanged.
            if (UserPrefs.getInstance().getDiamond() >= 200) {
                UserPrefs.getInstance().addDiamond(-200);
                // The user's diamonds are overwritten with the prefs balance rather than adjusted,
                // which keeps both sides equal.
                user.setDiamond(UserPrefs.getInstance().getDiamond());
            }
        }

        LadderChallenge car = raceCarUpdatePacket.getCarInfo();
        // 类型 -1 交给事件中心处理
        if (raceCarUpdatePacket.getRivalType() == -1) {
            // Type -1 goes only to the event hub, and the reward listener is not called.
            EventHub.getInstance().getEventSink().onSystemCode(raceCarUpdatePacket.getMessageId());

        } else {
            // This branch also covers type 1, so the listener hears about a race after any cost
            // has been charged.
            listener.onReward(raceCarUpdatePacket.getRivalType(), raceCarUpdatePacket.getSpeed(), raceCarUpdatePacket.getAccel(), raceCarUpdatePacket.getScore(),
                    raceCarUpdatePacket.getWuzhuang(), raceCarUpdatePacket.getName(), car);
        }

    }
}
