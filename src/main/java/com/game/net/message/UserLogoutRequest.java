/*
 * Sends the user id for logout and reads nothing from the reply; the id can be set through
 * setUserId or through the public field directly.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class UserLogoutRequest extends NetRequest {

    public int userId;

    public UserLogoutRequest() {
        super(82);
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public final void handleResponse(ByteReader byteReader) {

    }

    @Override
    public final void fillParams(Map map) {
        // The id is put as an Integer object, not as a string as some other requests do.
        map.put("userId", Integer.valueOf(this.userId));
    }
}
