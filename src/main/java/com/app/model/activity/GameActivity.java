/*
 * Decodes one activity record from a ByteReader into fields and renders them as text through
 * toString. The game id is read first and decides whether anything else is taken from the stream.
 */
package com.app.model.activity;

import com.game.io.ByteReader;
import java.util.Date;

public final class GameActivity {

    private int activityId;
    private int gameId;
    private int type;
    private int open;
    private Date startDate;
    private Date endDate;
    private String title;
    private String content;
    private int count;
    private boolean receive;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;

    /**
     * The fields must be read in exactly this order, because each call advances the shared reader.
     * For any game id other than 102 only the id is consumed, and every other field keeps its
     * earlier value, which is zero or null on a fresh object.
     */
    public final void read(ByteReader ibuffer) {
        gameId = ibuffer.readInt();
        // only game 102 sends the rest of the record
        switch (gameId) {
        case 102:
            activityId = ibuffer.readInt();
            type = ibuffer.readInt();
            // The open flag arrives as one byte and is stored widened to an int.
            open = ibuffer.readByte();
            title = ibuffer.readString();
            content = ibuffer.readString();
            count = ibuffer.readInt();
            receive = ibuffer.readBoolean();
            extra1 = ibuffer.readString();
            extra2 = ibuffer.readString();
            extra3 = ibuffer.readString();
            extra4 = ibuffer.readString();
            extra5 = ibuffer.readString();
            break;
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder("GameActivity [id=").append(activityId).
            append(", gameId=").append(gameId).append(", type=").
            append(type).append(", isOPen=").append(open).
            append(", startDate=").append(startDate).append(", endDate=").
            append(endDate).append(", title=").append(title).
            append(", content=").append(content).append(", count=").
            append(count).append(", isReceive=").append(receive).
            append(", g1=").append(extra1).append(", g2=").append(extra2).
            append(", g3=").append(extra3).append(", g4=").append(extra4).
            append(", g5=").append(extra5).append("]").toString();
    }
}
