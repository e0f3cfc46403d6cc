package com.game.net.message;

import com.app.model.User;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class PlayerSnapshot extends NetRequest {
    private byte state;
    private User session;

    private int userId;

    public PlayerSnapshot() {
        super(49);
    }

    @Override
    public final void handleResponse(ByteReader byteReader) {
        // State 1 is followed by the user, read into a new User; other states keep the
        // previous session.
        state = byteReader.readByte();
        if (state == 1) {
            session = new User();
            session.load(byteReader);
        }
    }

    @Override
    public final void fillParams(Map map) {
        map.put("userId", userId + "");
    }

    public final byte getState() {
        return state;
    }

    public final User getSession() {
        return session;
    }
}
