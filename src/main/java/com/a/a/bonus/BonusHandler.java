/*
 * Handles a draw-result packet by charging diamonds for the draw, logging the spend and applying
 * the returned rewards, but only when the packet's flag is 1. For any flag it then passes the flag
 * and the packet's device list to the count listener. The listener must be set on the shared
 * instance before any packet arrives, or handling throws before any state changes.
 */
package com.a.a.bonus;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.listener.count.CountListener;
import com.game.net.NetRequest;
import com.app.net.shop.DeviceListPacket;
import com.game.state.DrawService;
import com.a.usercache.LogCache;
import com.a.usercache.UserPrefs;

import java.util.List;

public final class BonusHandler extends PacketHandler {
    private static BonusHandler instance = new BonusHandler();
    private CountListener listener;

    public static BonusHandler getInstance() {
        return instance;
    }

    public final void setListener(CountListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        DeviceListPacket calledPacket = (DeviceListPacket) packet;
        if (listener == null) {
            throw new MissingInterfaceException(CountListener.class);
        }
        byte flag = calledPacket.getFlag();
        if (flag == 1) {
            int p1 = calledPacket.getNum();
            // 单次与十连的扣除数量
            int amount = 0;
            // A count of 1 costs 100 and a count of 11 costs 1000. Any other count leaves amount
            // at 0, so both balances get addDiamond(0) and no event is logged.
            if (p1 == 1) {
                LogCache.getInstance().logEvent("18", 100);
                amount = -100;
            } else if (p1 == 11) {
                LogCache.getInstance().logEvent("19", 1000);
                amount = -1000;
            }
            // The same negative amount goes to the in-memory user and to the stored prefs, so both
            // balances drop together, e.g. by 1000 for an 11-draw.
            AppContext.getInstance().getUser().addDiamond(amount);
            UserPrefs.getInstance().addDiamond(amount);
            List calledPacket1 = calledPacket.getDevices();
            // The device list is both applied here with mode 2 and later handed to the listener at
            // the end of handle.
            DrawService.getInstance().applyRewards(calledPacket1, 2);
        }
        listener.onCountChanged(flag, calledPacket.getDevices());
    }
}
