/*
 * Handles a LoginResult. When its state is 1, each gift is applied by id to the in-memory User and
 * to local stores: props, gold, diamonds, bonus components and car data. A state of -1 sends the
 * message id to the EventHub sink; every other state goes to the TripleCallback with the token and
 * extra data.
 */
package com.app.handler.login;

import com.client.AppContext;
import com.game.state.EquipmentManager;
import com.app.callback.triple.TripleCallback;
import com.a.usercache.CarCache;
import com.a.usercache.LogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.UserPrefs;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.app.model.User;
import com.app.model.gift.Gift;
import com.game.net.NetRequest;
import com.app.net.login.LoginResult;
import com.jallatro.storage.ProfileInitializer;

import java.util.Iterator;
import java.util.List;

public final class SyncHandler extends PacketHandler {
    private static SyncHandler instance = new SyncHandler();
    
    private TripleCallback callback;

    public static SyncHandler getInstance() {
        return instance;
    }
    
    public final void setCallback(TripleCallback callback){
    	this.callback = callback;
    }
    
    
    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        LoginResult loginData = (LoginResult)request;
        
        // This check comes first, so with no callback registered no gifts are applied and no event
        // is sent.
        if(callback == null)
            throw new MissingInterfaceException(TripleCallback.class);
        
        String token = loginData.getToken();
        int state = loginData.getState();
        
        // for gift items
        if (state == 1) {
            User user = AppContext.getInstance().getUser();
            List gifts = loginData.getItems();
            Iterator iter = gifts.iterator();
            while (iter.hasNext()) {
                Gift gift = (Gift)iter.next();
                
                // The User may be null, in which case the currency branches update only UserPrefs.
                // Ids other than 3, 4, 5, 6, 9 and 10 are ignored, and each id matches at most one
                // of the separate ifs.
                int cls = gift.getId();
                // Id 9 picks prop keys by gift type. Type 1 adds to key 1, type 2 to key 0, type 3
                // to key 2, and type 4 adds the same amount to all three; other types add nothing.
                if (cls == 9) {
                    if(gift.getType() == (byte)3){
                        // Every amount is parsed from the display text with Integer.valueOf. A
                        // non-numeric value throws NumberFormatException out of handle, and the
                        // remaining gifts are not applied.
                        PropsCache.getInstance().addProp(2, Integer.valueOf(gift.getDisplayValue()).intValue());
                    }else if(gift.getType() == (byte)4){
                    	PropsCache.getInstance().addProp(2, Integer.valueOf(gift.getDisplayValue()).intValue());
                        PropsCache.getInstance().addProp(1, Integer.valueOf(gift.getDisplayValue()).intValue());
                        PropsCache.getInstance().addProp(0, Integer.valueOf(gift.getDisplayValue()).intValue());
                    }else if(gift.getType() == (byte)2){
                        PropsCache.getInstance().addProp(0, Integer.valueOf(gift.getDisplayValue()).intValue());
                    }else if(gift.getType() == (byte)1){
                        PropsCache.getInstance().addProp(1, Integer.valueOf(gift.getDisplayValue()).intValue());
                    }
                }
                
                if(cls == 3){
                	if(user != null) {
                		// Gold goes to the live User when there is one and to UserPrefs in every
                		// case.
                		user.addGold(Integer.valueOf(gift.getDisplayValue()).intValue());
                	}
                    UserPrefs.getInstance().addGold(Integer.valueOf(gift.getDisplayValue()).intValue());
                }
                
                if (cls == 4) {
                	if(user != null) {
                		user.addDiamond(Integer.valueOf(gift.getDisplayValue()).intValue());
                	}
                	UserPrefs.getInstance().addDiamond(Integer.valueOf(gift.getDisplayValue()).intValue());
                    // The diamond amount is also logged as text under the event key "2".
                    LogCache.getInstance().logEvent("2", gift.getDisplayValue());
                    
                }
                
                if (cls == 5) {
                    int carId = Integer.valueOf(gift.getDisplayValue());
                    // The display value is a single car id. Its data is reset, then the equipment
                    // slots are saved.
                    CarCache.getInstance().resetCarData(carId);
                    ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
                }
                
                if(cls == 6){
                    int count = Integer.valueOf(gift.getDisplayValue());
                    
                    if (user != null) {
                    	user.addBonus(count);
                    }
                    
                    // The same count becomes the User's bonus and is added to the UserPrefs
                    // component total.
                    UserPrefs.getInstance().addComponent(count);
                }
                
                // a slash-separated list of car ids; blank values are skipped
                if (cls == 10) {
                    String gids = gift.getDisplayValue();
                    // A value made only of whitespace becomes null, and the else keeps the text as
                    // it was. For example, "12/7" resets cars 12 and 7 and then saves the slots
                    // once, while "  " resets nothing.
                    if (gids != null && gids.trim().length() == 0)
                        gids = null;
                    else
                        gids = gift.getDisplayValue();
                    
                    if(gids != null) {
                        String sids[] = gids.split("/");
                        for (int i = 0; i < sids.length; i++) {
                            CarCache.getInstance().resetCarData(Integer.valueOf(sids[i]));
                        }
                        
                        ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
                    }
                }
            }
        }
        
        // Only -1 goes to the event sink, and in that case the callback is not called.
        if(state == -1) {
            EventHub.getInstance().getEventSink().onSystemCode(loginData.getMessageId());
        } else {
            callback.notifyTriple(loginData.getState(), token, loginData.getExtra());
        }
    }

}
