/*
 * Applies a player info packet. In mode 1 it may adopt a new user id from the server. It then
 * reports the ladder flag, ladder id and car list to the item listener, and only after that starts
 * the report timer. Two listeners must be present before handling: the item listener and the
 * public detail field.
 */
package com.a.a.rewards;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.listener.item.ItemUpdateListener;
import com.game.listener.item.CoreMarker;
import com.app.model.User;
import com.game.net.NetRequest;
import com.app.net.ladder.PlayerInfoPacket;
import com.app.timer.TimerManager;
import com.a.usercache.UserPrefs;

import java.util.List;

public final class StateHandler extends PacketHandler {
    private static StateHandler instance = new StateHandler();
    /**
     * No setter exists for this field, so callers must assign it directly before the first packet,
     * or handle throws.
     */
    public CoreMarker detailListener;
    private ItemUpdateListener listener;

    public static StateHandler getInstance() {
        return instance;
    }

    public final void setListener(ItemUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        PlayerInfoPacket playerInfoPacket = (PlayerInfoPacket) packet;
        if (listener == null) {
            throw new MissingInterfaceException(ItemUpdateListener.class);
        }
        if (detailListener == null) {
            throw new MissingInterfaceException(CoreMarker.class);
        }
        User user = AppContext.getInstance().getUser();
        // The id is considered only in mode 1; other modes leave the user's id untouched.
        if (playerInfoPacket.getMode() == 1) {
            int userId = playerInfoPacket.getUserId();
            // 服务器下发了新的有效用户 id 时更新本地记录
            if (userId > 20000000 && userId != user.getId()) {
                // A new id replaces the user's id only when it is above 20000000 and different
                // from the current one. For example, 20000001 replaces 5, while 20000000 is
                // ignored. The id is stored in both the user and prefs.
                user.setId(userId);
                UserPrefs.getInstance().setUserId(userId);
            }
        }
        boolean hasCar = playerInfoPacket.hasLadderFlag();
        int carId = playerInfoPacket.getLadderId();
        List items = playerInfoPacket.getCarList();
        // Listeners are notified before the heartbeat report starts.
        listener.onItemsChanged(hasCar, carId, items);
        // The timer starts after every successful handle, following the listener call.
        TimerManager.getInstance().startReportTimer();

    }
}
