/*
 * Sends a user id and props id to use an item, and decodes a state byte that selects the rest of
 * the reply. State 1 carries a full UserProps read into a new object, and state 2 an int count.
 * Other states read nothing more, leaving props and count as they were.
 */
package com.game.net.message;

import com.app.model.props.UserProps;
import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class UsePropsMessage extends NetRequest {

    private int userId;
    private int propsId;

    private UserProps props;
    private int state;
    private int count;

    public UsePropsMessage() {
        super(81);
    }

    public final void setStateOne(int gameId) {
        this.state = 1;
    }

    @Override
    public final void handleResponse(ByteReader byteReader) {
        state = byteReader.readByte();
        if (state == 1) {
            props = new UserProps();
            props.read(byteReader);
        } else if (state == 2)
            count = byteReader.readInt();
    }

    public final void setProps(UserProps props) {
        this.props = props;
    }

    @Override
    public final void fillParams(Map map) {
        // Both ids are put as boxed Integers rather than strings.
        map.put("userId", userId);
        map.put("propsId", propsId);
    }

    public final int getState() {
        return state;
    }

    public final UserProps getProps() {
        return props;
    }

    public final int getPropsId() {
        return propsId;
    }

    public final int getCount() {
        return count;
    }
}
