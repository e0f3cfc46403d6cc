/*
 * Requires its listener to be set, then reads four counters from a stats packet and prints the
 * first one to standard output. Neither the listener nor the user object receives any of these
 * values.
 */
package com.a.a.rewards;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.listener.item.CoreMarkerI;
import com.game.net.NetRequest;
import com.app.net.ladder.StatsPacket;

public final class UserRewardHandler extends PacketHandler {
    private static UserRewardHandler instance = new UserRewardHandler();
    private CoreMarkerI listener;

    public static UserRewardHandler getInstance() {
        return instance;
    }

    public final void setListener(CoreMarkerI listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        StatsPacket callResultPacket = (StatsPacket) packet;
        if (listener == null) {
            throw new MissingInterfaceException(CoreMarkerI.class);
        }
        // The user is fetched but the result is not kept.
        AppContext.getInstance().getUser();
        // The first counter is also the one printed below.
        int remaining = callResultPacket.getA();
        System.out.println("----用户奖励-----" + remaining);
        int cashLimit = callResultPacket.getB();
        int cashRedeemed = callResultPacket.getC();
        // The last three counters are read into locals that this method does not use further.
        int redeemableCash = callResultPacket.getD();
    }
}
