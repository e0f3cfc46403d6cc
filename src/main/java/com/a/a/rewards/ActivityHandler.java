/*
 * Settles a ladder race result. For type 1 with rank 0, it credits gold and experience, rolls
 * daily gifts when the record shows a win, optionally triples them and grants them, then reports
 * everything with the filled box. For other types it reports the same fields with a null box. Two
 * listeners must be set beforehand: the shop-item listener and the record listener. The record
 * listener is checked but not called in this method.
 */
package com.a.a.rewards;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.listener.item.CoreMarkerD;
import com.game.listener.item.ShopItemListener;
import com.app.model.gift.BoxGift;
import com.app.model.gift.Gift;
import com.app.model.ladder.FightingRecord;
import com.game.net.NetRequest;
import com.app.net.ladder.RivalResultPacket;
import com.a.usercache.UserPrefs;
import com.game.reward.RewardTables;
import com.game.state.QuestManager;

import java.util.List;

public final class ActivityHandler extends PacketHandler {
    private static ActivityHandler instance = new ActivityHandler();
    private ShopItemListener listener;
    private CoreMarkerD recordListener;

    public static ActivityHandler getInstance() {
        return instance;
    }

    public final void setListener(ShopItemListener listener) {
        this.listener = listener;
    }

    public final void setRecordListener(CoreMarkerD recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {

        RivalResultPacket raceResultPacket = (RivalResultPacket) packet;
        if (listener == null) {
            throw new MissingInterfaceException(ShopItemListener.class);
        }
        if (recordListener == null) {
            throw new MissingInterfaceException(CoreMarkerD.class);
        }
        // All packet fields are read up front, and each listener call receives the same values.
        int type = raceResultPacket.getType();
        String wuZhuang = raceResultPacket.getMessage();
        int status = raceResultPacket.getRank();
        int winCm = raceResultPacket.getWinTotal();
        int wLs = raceResultPacket.getWinCount();
        int oldScore = raceResultPacket.getScore();
        int doubleScore = raceResultPacket.isRevenge();

        // With type 1 and any rank other than 0, the method ends without calling the listener.
        if (type == 1) {
            FightingRecord bonusNotifyPacket1 = raceResultPacket.getRecord();
            // Gold and experience are credited only here, so only rank 0 changes the stored
            // balances.
            if (status == 0) {
                // Gold is added to both the in-memory user and preferences so they stay
                // consistent. The won total is the gold amount and score the experience.
                AppContext.getInstance().getUser().addGold(winCm);
                UserPrefs.getInstance().addGold(winCm);
                UserPrefs.getInstance().addExperience(oldScore);
                // The box holds the gifts rolled (and granted) below, and none without a win.
                BoxGift boxGift = new BoxGift();
                // A record without a win leaves the box empty, but the listener is still notified
                // with it.
                if (bonusNotifyPacket1.getWinState() == 1) {
                    // The roll is driven by the sum of the two gains, e.g. a score gain of 30 and
                    // a cash gain of 20 roll with 50.
                    List<Gift> gifts = RewardTables.rollDailyReward(bonusNotifyPacket1.getScoreGain() + bonusNotifyPacket1.getCashGain());
                    // 三倍奖励
                    if (doubleScore == 2) {
                        // The revenge value 2 triples every gift in place before it is granted,
                        // e.g. a value of 40 becomes 120. Both values are printed to standard
                        // output.
                        for (Gift gift : gifts) {
                            System.out.println("三倍奖励前----" + gift.getValue());
                            gift.setValue(3 * gift.getValue());
                            System.out.println("三倍奖励后----" + gift.getValue());
                        }
                    }
                    // Gifts are granted before being added to the box, so the box shows what was
                    // granted, after any tripling.
                    QuestManager.grantRewards(gifts);
                    boxGift.getGiftList().addAll(gifts);
                }
                // The score gap is read from the user after the gold update, so it reflects the
                // current user state.
                listener.onShopItem(type, wuZhuang, winCm, wLs, oldScore, raceResultPacket.getRivalCarId(), AppContext.getInstance().getUser().getLadderScoreGap(), boxGift);
            }

        } else {
            // Types other than 1 never credit anything and pass a null box, so the listener must
            // handle null.
            listener.onShopItem(type, wuZhuang, winCm, wLs, oldScore, raceResultPacket.getRivalCarId(), AppContext.getInstance().getUser().getLadderScoreGap(), null);
        }
    }
}
