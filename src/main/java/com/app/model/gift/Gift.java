/*
 * Holds one gift entry decoded from a ByteReader in either of two layouts, plus a partial copy.
 * read fills id, display value, type and typeId, while readCompact fills id, typeId and the
 * numeric value, so which getters carry data depends on the reader used.
 */
package com.app.model.gift;

import com.game.io.ByteReader;

public final class Gift {
    private int id;
    private int value;
    private String name;
    private int type;
    private int typeId;
    private String displayValue;

    public final int getId() {
        return id;
    }

    public final void setName(String n) {
        name = n;
    }

    /**
     * For example, an id of 3 followed by the integer 500 yields displayValue "500", while value
     * stays untouched.
     */
    public final void read(ByteReader ibuffer) {
        id = ibuffer.readByte();
        // id 10 carries a text value, every other id a number
        switch (id) {
        case 10:
            displayValue = ibuffer.readString();
            break;

        default:
            displayValue = String.valueOf(ibuffer.readInt());
            break;
        }
        type = ibuffer.readByte();
        typeId = ibuffer.readByte();
    }

    public final void setId(int i) {
        id = i;
    }

    public final int getValue() {
        return value;
    }

    /**
     * The compact layout puts typeId before the integer value and has no type field or string
     * branch.
     */
    public final void readCompact(ByteReader ibuffer) {
        id = ibuffer.readByte();
        typeId = ibuffer.readByte();
        value = ibuffer.readInt();
    }

    public final void setValue(int v) {
        value = v;
    }

    public final int getType() {
        return type;
    }

    public final void setTypeId(int tid) {
        typeId = tid;
    }

    public final int getTypeId() {
        return typeId;
    }

    public final String getDisplayValue() {
        return displayValue;
    }

    /**
     * Only id, typeId and value are copied; name, type and displayValue stay null or 0 in the
     * copy.
     */
    public final Gift copy() {
        Gift g = new Gift();
        g.id = id;
        g.typeId = typeId;
        g.value = value;
        return g;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Gift [id=").append(id).append(", value=").
            append(value).append(", name=").append(name).append(", type=").
            append(type).append(", typeId=").append(typeId).append("]").
            toString();
    }
}
