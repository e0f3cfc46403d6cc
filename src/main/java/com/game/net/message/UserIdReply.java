/*
 * Decodes a reply that consists of a single int user id, exposed through getUserId; the request
 * adds nothing to the parameter map.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class UserIdReply extends NetRequest {
    private int userId;

    public UserIdReply() {
        super(73);
    }

    @Override
    public final void handleResponse(ByteReader byteReader) {
        userId = byteReader.readInt();
    }

    @Override
    public final void fillParams(Map map) {

    }

    public final int getUserId() {
        return userId;
    }
}
