/*
 * Sends a purchase request whose map fields depend on type, and decodes a reply that either
 * reports a failure text or refreshes the current user's ladder data from the same reader. Type 1
 * sends a props id and count, and type 0 a diamond count. The reply overwrites type with the
 * server's byte, so getType reflects the response afterwards.
 */
package com.game.net.message;

import com.client.AppContext;
import com.game.io.ByteReader;
import com.app.model.User;
import com.game.net.NetRequest;

import java.util.Map;

public class DiamondBuyMessage extends NetRequest {

    private int userId;
    private int type;
    private int diamondNum;
    private int propsId;
    private int propsNum;

    private int result = 1;
    private String text;

    public DiamondBuyMessage() {
        super(83);
    }

    public final void clearResult(int gameId) {
        this.result = 0;
    }

    @Override
    public final void handleResponse(ByteReader byteReader) {
        result = byteReader.readByte();
        type = byteReader.readByte();
        // Results 0 and -1 carry only a message string. Any other result carries a string for type
        // 0 only, then ladder data, which the current User reads straight from the stream.
        if (result == 0 || result == -1) {
            text = byteReader.readString();
        } else {
            if (type == 0)
                text = byteReader.readString();

            // A logged-in user is required here; if getUser returned null, the next call would
            // throw a NullPointerException.
            User user = AppContext.getInstance().getUser();
            user.loadLadderData(byteReader);
        }
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public final void setPropsId(int propsId) {
        this.propsId = propsId;
    }

    public final void setPropsNum(int propsNum) {
        this.propsNum = propsNum;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public final void fillParams(Map map) {
        // Unlike the messages that send string values, these values are put as boxed Integers.
        map.put("userId", userId);
        map.put("type", type);
        if (type == 1) {
            map.put("propsId", propsId);
            map.put("propsNum", propsNum);
        } else if (type == 0) {
            map.put("diamondNum", diamondNum);
        }
    }

    public final int getResult() {
        return result;
    }

    public final String getText() {
        return text;
    }

    public final int getType() {
        return type;
    }

    public final int getDiamondNum() {
        return diamondNum;
    }

    public final int getPropsId() {
        return propsId;
    }

    public final int getPropsNum() {
        return propsNum;
    }
}
