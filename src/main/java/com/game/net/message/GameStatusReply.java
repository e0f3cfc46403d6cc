/*
 * Sends userId and gameStatus, and decodes a reply whose result code gates the rest: only code 1
 * carries a user id and a status byte, and only status 0 adds a data string. On other codes the
 * previous userId and gameStatus remain, so they are sent again if the object is reused.
 */
package com.game.net.message;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class GameStatusReply extends NetRequest {
    private int resultCode;
    private int gameStatus;
    private int userId;
    private String dataText;

    public GameStatusReply() {
        super(48);
    }

    @Override
    public final void handleResponse(ByteReader byteReader) {
        resultCode = byteReader.readByte();
        if (resultCode == 1) {
            userId = byteReader.readInt();
            gameStatus = byteReader.readByte();
            if (gameStatus == 0) {
                dataText = byteReader.readString();
            }
        }
    }

    @Override
    public final void fillParams(Map map) {
        map.put("userId", userId + "");
        map.put("gameStatus", gameStatus + "");
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final int getGameStatus() {
        return gameStatus;
    }

    public final int getUserId() {
        return userId;
    }
}
