/*
 * Carries only the code given to NetRequest; it adds no parameters and consumes no reply bytes.
 */
package com.game.net.user;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class NoopRequest extends NetRequest {
    public NoopRequest() {
        super(92);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
    }

    @Override
    public final void fillParams(Map params) {
    }
}
