/*
 * Uploads a user's profile fields as parameters and decodes the reply as a flag byte, a user id,
 * four strings, a counted list of UserGamePoint badges and a final status int, in that exact
 * order. The parameter map also takes a channel from GameManager.appId and a pv value from the
 * total diamond count in UserPrefs, both read when fillParams runs. Unlike the other requests,
 * values go into the map as their own types, with ints boxed rather than turned into strings.
 */
package com.game.net.user;

import com.client.GameManager;
import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.a.usercache.UserPrefs;
import com.app.model.UserGamePoint;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UserProfile extends NetRequest {
    private int flag;
    private int userId;
    private String nickName;
    private String location;
    private String mac;
    private int userLevel;
    private String phoneType;
    private int avatarImg;
    private int bestCarId;
    private int bestCarLevel;
    private int curCarId;
    private int curCarLevel;
    private List badges;
    private String bio;
    private String signature;
    private String birthday;
    private int status;

    public UserProfile() {
        super(91);
        this.flag = 0;
        this.badges = new LinkedList();
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.flag = reader.readByte();
        this.userId = reader.readInt();
        this.location = reader.readString();
        this.bio = reader.readString();
        this.signature = reader.readString();
        this.birthday = reader.readString();
        // Badges are appended to the list made in the constructor. A count of zero or less adds
        // none, and status is read straight after.
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            UserGamePoint badge = new UserGamePoint();
            badge.load(reader);
            this.badges.add(badge);
        }
        this.status = reader.readInt();
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", this.userId);
        params.put("nickName", this.nickName);
        params.put("mac", this.mac);
        params.put("userLevel", this.userLevel);
        params.put("channel", GameManager.appId);
        params.put("phoneType", this.phoneType);
        params.put("avatarImg", this.avatarImg);
        params.put("bestCarId", this.bestCarId);
        params.put("bestCarLevel", this.bestCarLevel);
        params.put("curCarId", this.curCarId);
        params.put("curCarLevel", this.curCarLevel);
        params.put("pv", UserPrefs.getInstance().getTotalDiamond());
    }
}
