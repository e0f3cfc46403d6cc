/*
 * Holds the pay switches and game name that Payment reads by deserialisation; the private fields
 * have only getters, so their values come from the serialised asset.
 */
package com.jallatro.pay;

import java.io.Serializable;

/**
 * Pay config, deserialised by Payment from the xo.const.bin2 asset.
 */
public class Const implements Serializable {
    /**
     * Without a declared serialVersionUID, adding, removing or renaming any field changes the
     * computed one, and reading an existing xo.const.bin2 then fails with InvalidClassException.
     */
    public String GameId;
    private String gameName;
    private boolean closeMM;
    private boolean closeCmcc;
    private boolean closeCT189;
    private boolean closeUnicomWo;
    private boolean closeAlipay;
    private boolean closeWeiXin;
    private boolean debug;

    public String getGameName() {
        return this.gameName;
    }

    public boolean isCloseMM() {
        return this.closeMM;
    }

    public boolean isCloseCmcc() {
        return this.closeCmcc;
    }

    public boolean isCloseCT189() {
        return this.closeCT189;
    }

    public boolean isCloseUnicomWo() {
        return this.closeUnicomWo;
    }

    public boolean isCloseAlipay() {
        return this.closeAlipay;
    }

    public boolean isCloseWeiXin() {
        return this.closeWeiXin;
    }

    public boolean isDebug() {
        return this.debug;
    }
}
